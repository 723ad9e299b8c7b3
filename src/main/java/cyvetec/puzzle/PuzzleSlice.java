/*
 * One draggable piece of the image. x and y are its current top-left corner, and originalX and
 * originalY are its home slot, fixed at construction; PuzzleView moves it and compares the two to
 * detect a solved puzzle.
 */
package cyvetec.puzzle;

import android.graphics.Bitmap;

public class PuzzleSlice
{
	int x, y, originalX, originalY;
	Bitmap bitmap;
	
	public PuzzleSlice(int x, int y, Bitmap bmp)
	{
		this.x = x;
		this.y = y;
		this.originalX = x;
		this.originalY = y;
		this.bitmap = bmp;
	}
	
	public boolean isWithIn(int x, int y)
	{
		// The comparisons are strict, so a point on the slice's border is not a hit.
		return ((x > this.x) && (x < this.x + this.bitmap.getWidth()) && 
				(y > this.y) && (y < this.y + this.bitmap.getHeight()));
	}
	
	public boolean onPlace()
	{
		return ((this.x == this.originalX) && (this.y == this.originalY));
	}
	
	/**
	 * Slice position minus touch point; for example, slice x 100 and touch x 130 gives -30.
	 */
	public int getOffsetX(int x)
	{
		return this.x - x;
	}
	
	public int getOffsetY(int y)
	{
		return this.y - y;
	}
	
	public void recycle()
	{
		this.bitmap.recycle();
		this.bitmap = null;
	}

	public int getX()
	{
		return x;
	}

	public void setX(int x)
	{
		this.x = x;
	}

	public int getY()
	{
		return y;
	}

	public void setY(int y)
	{
		this.y = y;
	}

	public int getOriginalX()
	{
		return originalX;
	}

	public int getOriginalY()
	{
		return originalY;
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}
	
}
