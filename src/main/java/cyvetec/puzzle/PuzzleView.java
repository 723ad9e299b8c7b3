/*
 * Runs a drag-and-drop picture puzzle. loadImage cuts a drawable into a grid of PuzzleSlice
 * objects, mix scatters them, and onTouch drags the slice under the finger and snaps it to a
 * nearby home slot on release. onDraw paints slices in list order, so later ones lie on top, and
 * searchIndex scans from the end to match. currentSlice and its offsets carry state from
 * ACTION_DOWN through MOVE to UP, with -1 meaning nothing is held.
 */
package cyvetec.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class PuzzleView extends View implements View.OnTouchListener
{
	byte grid_x = 4;
	byte grid_y = 4;
	int x, y;
	byte currentSlice = -1;
	int currentSliceOffsetX = 0;
	int currentSliceOffsetY = 0;
	
	List<PuzzleSlice> slices = new ArrayList<PuzzleSlice>();
	Paint p = new Paint();
	Random rnd;
	
	public PuzzleView(Context context)
	{
		super(context);
		
		this.setOnTouchListener(this);
		this.rnd = new Random();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.save();
		for (PuzzleSlice slice : this.slices)
			canvas.drawBitmap(slice.getBitmap(), slice.getX(), slice.getY(), this.p);

		canvas.restore();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{	
		
		x = (int) event.getX();
		y = (int) event.getY();
		
		if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			if (currentSlice >= 0)
			{
				slices.get(currentSlice).setX(x + currentSliceOffsetX);
				slices.get(currentSlice).setY(y + currentSliceOffsetY);
				invalidate();
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			currentSlice = searchIndex(x, y);
			if (currentSlice >= 0)
			{
				// The offsets keep the grab point: a slice at (100,50) touched at (130,70) gives
				// (-30,-20), so a move to (200,90) puts it at (170,70).
				currentSliceOffsetX = slices.get(currentSlice).getOffsetX(x);
				currentSliceOffsetY = slices.get(currentSlice).getOffsetY(y);
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			if (currentSlice >= 0)
			{
				// snap the dropped slice onto the first slot closer than 30 px
				for (PuzzleSlice slot : slices)
				{
					// Euclidean distance from the slot's home to the dropped slice; for example,
					// slice (105,98) and slot (101,101) give 5, so it snaps. The dragged slice's
					// own slot is in the list, and occupied slots are not skipped.
					if (Math.sqrt(Math.pow(slot.getOriginalX() - slices.get(currentSlice).getX(), 2) + Math.pow(slot.getOriginalY() - slices.get(currentSlice).getY(), 2)) < 30)
					{
						slices.get(currentSlice).setX(slot.getOriginalX());
						slices.get(currentSlice).setY(slot.getOriginalY());
						invalidate();
						break;
					}
				}				
			}
			
			currentSlice = -1;
			currentSliceOffsetX = 0;
			currentSliceOffsetY = 0;
			
			// Only slices on their own original positions count, so snapping into another slice's
			// slot does not finish the puzzle.
			if (isEnd())
			{
				Toast.makeText(this.getContext(), "Sikeresen kiraktad! :-D", Toast.LENGTH_LONG).show();
			}
		}
		
		return true;
	}
	
	private byte searchIndex(int x, int y)
	{
		for (int i = slices.size() - 1; i >= 0; i--)
			if (slices.get(i).isWithIn(x, y))
				return (byte) i;
		
		return -1;
	}
	
	private void clearList()
	{
		for (byte i = 0; i < this.slices.size(); i++)
			this.slices.get(i).recycle();
		
		this.slices.clear();
		
		System.gc();
	}
	
	private boolean isEnd()
	{
		// An empty list is no puzzle, so it is not solved.
		if (this.slices.size() > 0)
		{
			for (PuzzleSlice s : this.slices)
				if (!s.onPlace())
					return false;
			
			return true;
		}
		else
			return false;
	}
	
	public void loadImage()
	{	
		Bitmap bt = BitmapFactory.decodeResource(getResources(), R.drawable.landscape);
		
		// Integer division: a 600x400 image at 3x3 gives 200x133 pieces. The piece at column 1,
		// row 2 is cut from (200,266) but placed at (201,268); the +1 leaves one-pixel gaps
		// between slots.
		int sizeX = bt.getWidth() / grid_x;
		int sizeY = bt.getHeight() / grid_y;
		
		this.clearList();
		for (byte i = 0; i < grid_x; i++)
			for (byte j = 0; j < grid_y; j++)
				slices.add(new PuzzleSlice((sizeX + 1) * i, (sizeY + 1) * j, 
						Bitmap.createBitmap(bt, i * sizeX, j * sizeY, sizeX, sizeY)));
		
		bt.recycle();
		System.gc();
		invalidate();
	}
	
	public void mix()
	{
		for (byte i = 0; i < slices.size(); i++) 
		{
			// The bound keeps each slice fully inside the view, so the view must be larger than a
			// slice.
			slices.get(i).setX(rnd.nextInt(this.getWidth() - slices.get(i).getBitmap().getWidth()));
			slices.get(i).setY(rnd.nextInt(this.getHeight() - slices.get(i).getBitmap().getHeight()));
		}
		
		invalidate();
	}
	
	public void setGrid(byte x, byte y)
	{
		this.grid_x = x;
		this.grid_y = y;
	}

}
