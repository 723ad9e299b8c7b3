/*
 * Hosts the puzzle: onCreate adds a PuzzleView to the layout, and the options menu drives it.
 * "start" shuffles the slices, and "load" opens a dialog that picks a grid size and then cuts the
 * image.
 */
package cyvetec.puzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends Activity
{
	PuzzleView puzzle;
	TextView msg;
	LinearLayout linlay;
	AlertDialog.Builder ad;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		puzzle = new PuzzleView(this);
		msg = findViewById(R.id.msg);
		linlay = findViewById(R.id.linearLayout1);
		linlay.addView(puzzle);
		
		// One builder is kept, and each Load call replaces its item list and listener before
		// showing it.
		ad = new AlertDialog.Builder(this);
		ad.setTitle("Puzzle darabok mérete?");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.start:
				puzzle.mix();	
				return true;
			case R.id.load:
				Load();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
		
	}
	
	private void Load()
	{
		CharSequence[] cs = {"Nagy darabok - 3x3", "Közepes darabok - 4x3", "Apró darabok - 5x4"};
		ad.setItems(cs, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The grid must be set before loadImage, because loadImage reads grid_x and grid_y
				// when cutting the image.
				switch (which)
				{
					case 0:
						puzzle.setGrid((byte) 3, (byte) 3);
						break;
						
					case 1:
						puzzle.setGrid((byte) 4, (byte) 3);
						break;
						
					case 2:
						puzzle.setGrid((byte) 5, (byte) 4);
						break;
				}
				
				puzzle.loadImage();
			}
		});
		
		ad.show();	
		// The msg view is taken out of the layout once a dialog is first opened.
		linlay.removeView(msg);		
	}
}
