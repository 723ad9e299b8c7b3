package cyvetec.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void startsWithHintPuzzleAndMenu()
	{
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(activity.getString(R.string.hello), ((TextView) activity.findViewById(R.id.msg)).getText().toString());
		assertSame(activity.findViewById(R.id.linearLayout1), activity.puzzle.getParent());
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertNotNull(menu.findItem(R.id.load));
		assertNotNull(menu.findItem(R.id.start));
	}
}
