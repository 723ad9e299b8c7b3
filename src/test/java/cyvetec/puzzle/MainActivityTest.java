/*
 * Robolectric tests that drive MainActivity through its options menu, its grid-size dialog and
 * synthetic touches on the PuzzleView. They check the hint shown at start, how slices are laid out
 * and scattered, dragging with snapping, which slice a touch picks, and the completion toast. Each
 * test gets a fresh activity from start(). The load and drag helpers chain the dialog click and
 * the touch sequence that every test reuses.
 */
package cyvetec.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	MainActivity activity;
	PuzzleView puzzle;

	@Before
	public void start()
	{
		activity = Robolectric.setupActivity(MainActivity.class);
		// Every test reads slices and positions through this view, so it must be taken after setup
		// has built the layout.
		puzzle = activity.puzzle;
	}

	@Test
	public void startsWithHintPuzzleAndMenu()
	{
		assertEquals(activity.getString(R.string.hello), ((TextView) activity.findViewById(R.id.msg)).getText().toString());
		assertSame(activity.findViewById(R.id.linearLayout1), puzzle.getParent());
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertNotNull(menu.findItem(R.id.load));
		assertNotNull(menu.findItem(R.id.start));
	}

	@Test
	public void loadCutsThePictureIntoTheChosenGrid()
	{
		// The three dialog choices give 9, 12 and 20 slices, in that order.
		int[] counts = {9, 12, 20};
		for (int which = 0; which < 3; which++)
		{
			load(which);
			assertNull(activity.findViewById(R.id.msg));
			assertEquals(counts[which], puzzle.slices.size());
			PuzzleSlice last = puzzle.slices.get(counts[which] - 1);
			// Home slots leave a 1 px gap. In the 3x3 grid a 100x80 slice has its last home at
			// (101*2, 81*2) = (202, 162).
			assertEquals((last.getBitmap().getWidth() + 1) * (puzzle.grid_x - 1), last.getX());
			assertEquals((last.getBitmap().getHeight() + 1) * (puzzle.grid_y - 1), last.getY());
			for (PuzzleSlice s : puzzle.slices)
				assertTrue(s.onPlace());
		}
	}

	@Test
	public void startScattersEverySliceInsideTheView()
	{
		load(2);
		shadowOf(activity).clickMenuItem(R.id.start);
		int moved = 0;
		for (PuzzleSlice s : puzzle.slices)
		{
			// Scattering keeps every slice wholly inside the view's bounds.
			assertTrue(s.getX() >= 0 && s.getX() + s.getBitmap().getWidth() <= puzzle.getWidth());
			assertTrue(s.getY() >= 0 && s.getY() + s.getBitmap().getHeight() <= puzzle.getHeight());
			moved += s.onPlace() ? 0 : 1;
		}
		// At least one slice must have left its home, or start did nothing visible.
		assertTrue(moved > 0);
	}

	@Test
	public void dragMovesTheSliceByItsGripAndSnapsNearAHomeSlot()
	{
		load(0);
		PuzzleSlice last = puzzle.slices.get(8);
		// Gripped 48,38 inside the last slice at (202, 162), the slice moves by the pointer's
		// -100,+150.
		drag(250, 200, 150, 350);
		assertEquals(102, last.getX());
		assertEquals(312, last.getY());
		// 29 px from its home it snaps there; 18 and 24 px (exactly 30) from it, it stays.
		drag(150, 350, 250, 229);
		assertTrue(last.onPlace());
		drag(250, 200, 268, 224);
		assertEquals(220, last.getX());
		assertEquals(186, last.getY());
		// A touch where no slice lies moves nothing.
		drag(300, 400, 10, 10);
		assertEquals(220, last.getX());
		assertTrue(puzzle.slices.get(0).onPlace());
	}

	@Test
	public void touchPicksTheTopmostSliceInsideStrictEdges()
	{
		load(0);
		PuzzleSlice second = puzzle.slices.get(1), last = puzzle.slices.get(8);
		// Dropped near the second slice's home, the last slice snaps onto it and lies on top.
		drag(250, 200, 51, 121);
		assertEquals(81, last.getY());
		// x 0 lies on the slices' left edge, which does not count as inside, so neither slice
		// moves.
		drag(0, 120, 60, 120);
		drag(50, 81, 50, 300);
		assertEquals(0, last.getX());
		assertEquals(81, last.getY());
		// Both slices cover this point, and the later one in the list, the last slice, is the one
		// that moves.
		drag(50, 120, 110, 220);
		assertEquals(60, last.getX());
		assertTrue(second.onPlace());
	}

	@Test
	public void toastOnlyWhenEverySliceIsHome()
	{
		// A tap before any load is no finished puzzle.
		drag(10, 10, 10, 10);
		assertNull(ShadowToast.getLatestToast());
		load(1);
		drag(250, 200, 250, 400);
		assertNull(ShadowToast.getLatestToast());
		drag(250, 400, 250, 200);
		assertEquals("Sikeresen kiraktad! :-D", ShadowToast.getTextOfLatestToast());
	}

	void load(int which)
	{
		shadowOf(activity).clickMenuItem(R.id.load);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Puzzle darabok mérete?", shadowOf(dialog).getTitle());
		assertEquals(3, shadowOf(dialog).getItems().length);
		shadowOf(dialog).clickOnItem(which);
		// Running the main looper lets any work posted by the choice finish before the slices are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void drag(int fromX, int fromY, int toX, int toY)
	{
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	void touch(int action, int x, int y)
	{
		// Coordinates are relative to the view, and down and event times are both 0.
		puzzle.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
}
