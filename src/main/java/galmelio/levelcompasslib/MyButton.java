/*
 * Draws a button inside a rectangle: a translucent fill, an outline, an optional tinted icon inset
 * by 10% of the width and optional centred text, with alpha chosen by the pressed state. A
 * calibration button is a dark rounded rectangle with a permanent outline, while others are faint
 * ovals outlined only while pressed. Colours come from MainActivity.INSTANCE and are refetched at
 * the end of each draw, so a changed colour shows from the next frame.
 */
package galmelio.levelcompasslib;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

public class MyButton
{
	protected BitmapDrawable icon;
	protected String text;
	protected RectF bounds = new RectF();
	protected RectF touchButton = new RectF();
	protected Paint paint;
	/**
	 * Set by the caller; switches the alpha of the fill and the outline.
	 */
	protected boolean pressed;
	private int color;
	private float textSize;
	protected boolean isCalButton;
	
	protected MyButtonClickListener listener;
	private int iconDist;
	
	public MyButton(boolean isCalButton)
	{	
		this.isCalButton = isCalButton;
				
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
	}

	public void setIcon(int drawable)
	{
		icon = new BitmapDrawable(MainActivity.INSTANCE.getResources(), BitmapFactory.decodeResource(MainActivity.INSTANCE.getResources(), drawable));
		
		// Uses iconDist from the last setBounds call, which is 0 before any call.
		if(bounds != null)
			icon.setBounds((int) bounds.left + iconDist, (int) bounds.top + iconDist, (int) bounds.right - iconDist, (int) bounds.bottom - iconDist);
	}
	
	public void setText(String s)
	{	
		text = s;
	}	
	
	public void setBounds(RectF r)
	{
		bounds.set(r);
		// Inset of 10% of the width; 200 px wide gives 20 px on each side.
		iconDist = (int) (r.width() * 0.10f);
		if(icon != null)
			icon.setBounds((int) r.left + iconDist, (int) r.top + iconDist, (int) r.right - iconDist, (int) r.bottom - iconDist);
	}
	
	public void draw(Canvas canvas)
	{		
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		
		if(pressed)
			paint.setAlpha(10);
		else
			paint.setAlpha(50);
		
		if(isCalButton)
		{
			// Calibration buttons fill black at the chosen alpha; other buttons instead get a
			// fixed alpha of 20 in the edge colour.
			paint.setColor(Color.argb(paint.getAlpha(), 0, 0, 0));
			canvas.drawRoundRect(bounds, 10, 10, paint);
		}
		else
		{
			paint.setAlpha(20);
			canvas.drawOval(bounds, paint);
		}		
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(bounds.width() * 0.02f);
		paint.setColor(color);
		
		if(pressed)
			paint.setAlpha(255);
		else
			paint.setAlpha(100);
		
		if(isCalButton)
			canvas.drawRoundRect(bounds, 10, 10, paint);
		else if(pressed)
			canvas.drawOval(bounds, paint);
		
		// icon \\
		if(icon != null)
			icon.draw(canvas);
	
		// text \\
		if(text != null)
		{
			textSize = bounds.width()*0.18f;
			paint.setColor(color);
			paint.setTextAlign(Align.CENTER);
			paint.setTextSize(textSize);
			paint.setStyle(Paint.Style.FILL);
			// Text size is 18% of the width; adding a third of it to centerY lowers the baseline
			// so the glyphs sit near the middle.
			canvas.drawText(text, bounds.centerX(), bounds.centerY() + textSize/3, paint);
		}
		
		// This frame used the colour fetched by the previous draw, so the first draw uses 0, which
		// is fully transparent.
		updateColor();
	}

	public void updateColor()
	{
		color = MainActivity.INSTANCE.calcEdgeColor();
		if(icon != null)
			icon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}
	
	public RectF createTouchButton(float r)
	{
		// Grows the bounds by r on every side for a larger hit area; the same RectF is reused and
		// returned on each call.
		touchButton.set(bounds.left - r, bounds.top - r, bounds.right + r, bounds.bottom + r);
		return touchButton;
	}
	
	public void setOnClickListener(MyButtonClickListener l)
	{
		listener = l;
	}
	
	/**
	 * Callback that receives the button that was clicked.
	 */
	public abstract static class MyButtonClickListener
	{
		public abstract void onClick(MyButton button);
	}
}
