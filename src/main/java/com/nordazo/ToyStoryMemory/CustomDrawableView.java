package com.nordazo.ToyStoryMemory;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that draws one rectangle over its background: the card back on a card view. A view
 * whose bounds were never set draws nothing, so a picture view shows just its picture.
 */
public class CustomDrawableView extends View
{
	public static final int CARD_COLOR_LIGHT 	= 0xFF3949AB;
	public static final int CARD_COLOR_DARK 	= 0xFF0D1457;
	private ShapeDrawable mDrawable = new ShapeDrawable(new RectShape());

	public CustomDrawableView(Context context)
	{
		super(context);
	}

	public CustomDrawableView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * These are the rectangle's bounds inside this view, not the view's own place in its layout.
	 */
	public void setBounds(int left, int top, int right, int bottom)
	{
		mDrawable.setBounds(left, top, right, bottom);
	}

	/**
	 * Fills the rectangle with a gradient from (0,0) to (x,y) between the two card back colours.
	 */
	public void setLinearShader(int x, int y)
	{
		// CLAMP keeps the dark colour past (x,y). Every point on the line from (0,0) to (x,y)
		// takes the light colour at its start.
		mDrawable.getPaint().setShader(new LinearGradient(0, 0, x, y, CARD_COLOR_LIGHT, CARD_COLOR_DARK, Shader.TileMode.CLAMP));
	}

	/**
	 * Drops the rectangle, so that only the background shows.
	 */
	public void clearDrawable()
	{
		// After this, setBounds and setLinearShader must not be called: they use the rectangle
		// with no null check.
		mDrawable = null;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// The rectangle is null once clearDrawable has run.
		if(mDrawable != null)
			mDrawable.draw(canvas);
	}
}
