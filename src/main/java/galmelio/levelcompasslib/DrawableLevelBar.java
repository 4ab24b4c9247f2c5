/*
 * Draws one spirit-level bar, horizontal or vertical, as a rounded rectangle with a moving bubble,
 * guide lines around the centre, a shading gradient, a border and the current angle as text.
 * setDimensions must run after the bounds are set, and updateColors must run before draw, because
 * draw relies on the geometry, gradients and colours they cache. Each frame, draw reads the angles
 * from MainActivity.INSTANCE through the static calcXandYofBallsForText. The same method backs
 * checkIfXisLevelled and checkIfYisLevelled, which pick the highlight colour for the border and
 * guide lines.
 */
package galmelio.levelcompasslib;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import galmelio.handy.stuff.Stuff;

public class DrawableLevelBar extends Drawable {

	private RectF rectBounds = new RectF();
	private RectF borderBorder = new RectF();
	protected boolean isHorizontal;
	protected MyBall ball;
	private float x, y;
	/**
	 * Static fields, so every bar shares them, and each call to calcXandYofBallsForText overwrites
	 * them.
	 */
	private static float xx, yy;
	private int type;
	private float textSize;
	private float lineWidth;
	private float startX, stopX, startXLeftLine, startXRightLine, stopY, startY,
			startYTopLine, startYBottomLine;
	private String degree = "\u00b0",
			textHor, textVert;
	private LinearGradient gradientHor, gradientVert;
	private float radius, roundRectAngle;
	private DashPathEffect dashPathEffect = new DashPathEffect(new float[] {
			6, 4 }, 0);
	private int colorFull, colorBorder;
	private int colorGrad1 = Color.TRANSPARENT,
	colorGrad2 = 0xAA000000; // for gradient


	private Paint paint;
	private int color1;
	private int colorEdge;

	public DrawableLevelBar(boolean isHorizontal) {

		this.isHorizontal = isHorizontal;

		ball = new MyBall();

		paint = new Paint();
		paint.setAntiAlias(true);
	}

	/**
	 * Radius is half the bar's short side: horizontal bounds of 400x60 give a radius of 30. The
	 * same value is used as the corner radius, so both ends become semicircles.
	 */
	public void setDimensions() {
		
		rectBounds.set(getBounds());

		
		if (isHorizontal) {
			radius = rectBounds.height() / 2;
			type = MyBall.IN_HORIZONTAL;
		} else {
			radius = rectBounds.width() / 2;
			type = MyBall.IN_VERTICAL;
		}

		roundRectAngle = radius;
		
		ball.setBall(rectBounds.centerX(), rectBounds.centerY(), radius, type);
		// The ball keeps a reference to this same RectF, not a copy, so later set calls on
		// rectBounds are seen by the ball.
		ball.parentRect = rectBounds;
		
		//shaders
		gradientHor = new LinearGradient(rectBounds.left, rectBounds.centerY() - rectBounds.height()*0.1f,
				rectBounds.left, rectBounds.top - rectBounds.height()*0.15f, 
				 colorGrad1, colorGrad2,
				 Shader.TileMode.MIRROR);
		
		// This mirrors gradientHor on the x axis, fading from transparent near the centre line to
		// translucent black; MIRROR tiling reflects the fade past both end points.
		gradientVert = new LinearGradient(rectBounds.centerX() - rectBounds.width()*0.1f, rectBounds.top,
				rectBounds.left - rectBounds.width()*0.15f, rectBounds.top, 
				 colorGrad1, colorGrad2,
				 Shader.TileMode.MIRROR);
	}

	public void updateColors() {

		color1 = MainActivity.INSTANCE.calcIntColor();
		
		colorEdge = MainActivity.INSTANCE.calcEdgeColor();
		
		// Hue SharedPref.COLOR_ONE at full saturation and value is the highlight; colorBorder
		// below uses the same hue at value 0.3 as the darker default.
		colorFull = Color.HSVToColor(new float[] { SharedPref.COLOR_ONE, 1, 1 });
		
		colorBorder = Color.HSVToColor(new float[] { SharedPref.COLOR_ONE, 1, 0.3f });
	}

	@Override
	public void draw(Canvas canvas) {

		// Each call re-reads both angles and allocates a new array, so x and y come from two
		// separate reads.
		x = calcXandYofBallsForText()[0];
		y = calcXandYofBallsForText()[1];
		
		//roundrect
		paint.setColor(color1);
		// setColor also sets alpha from the colour, so the alpha override has to come after it.
		paint.setAlpha(10);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(rectBounds, roundRectAngle, roundRectAngle, paint);
		
		paint.setAlpha(255);
		
		// The bubble moves before drawBubble so it is drawn at its new position, and it is drawn
		// before the gradient so the shading lies over it.
		ball.moveBall();
		
		MainActivity.INSTANCE.myLCView.drawableLC.drawBubble(canvas, ball, false);

		//draw ONE gradient
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(150);
		paint.setDither(true);
		if(isHorizontal)
			paint.setShader(gradientHor);	
		else
			paint.setShader(gradientVert);
		
		canvas.drawRoundRect(rectBounds, roundRectAngle, roundRectAngle, paint);
		
		paint.setAlpha(255);
		
		// Clearing the shader is needed, or the lines, border and text drawn next would be filled
		// with the gradient.
		paint.setShader(null);
		
		drawRectCenterLines(canvas);
		
		// Radius 30 gives a lineWidth of 3, so the dark outer ring is a 1.5 px stroke on a rect
		// grown by 1.5 px on each side.
		lineWidth = radius * 0.1f;

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(lineWidth / 2);
		paint.setColor(0x99000000);
		borderBorder.set(rectBounds.left - lineWidth / 2, rectBounds.top
				- lineWidth / 2, rectBounds.right + lineWidth / 2, rectBounds.bottom
				+ lineWidth / 2);
		canvas.drawRoundRect(borderBorder, roundRectAngle, roundRectAngle,
				paint);

		paint.setColor(colorBorder);
		// The stroke is never thinner than 3 px, even for small bars.
		paint.setStrokeWidth(Math.max(3, lineWidth));
		
		
		if(isHorizontal && checkIfXisLevelled())
			paint.setColor(colorFull);
		if(!(isHorizontal) && checkIfYisLevelled())
			paint.setColor(colorFull);
		

		canvas.drawRoundRect(rectBounds, roundRectAngle, roundRectAngle, paint);

		drawText(canvas);
	}


	/**
	 * Two lines sit one ball radius plus half a line width from the centre, bracketing the
	 * bubble's centred position. When the extra conditions hold, dashed copies are pushed outward
	 * by RANGE_FB times calcAccFactor to show the tolerance band.
	 */
	public void drawRectCenterLines(Canvas canvas) {

		// draw center lines
		lineWidth = ball.radius*0.1f;

		paint.setColor(Color.DKGRAY);
		
		paint.setAlpha(200); 
		paint.setStyle(Paint.Style.FILL);

		paint.setStrokeWidth(lineWidth);

		if (isHorizontal) {

			// The solid lines are highlighted only when RANGE_FB is 0; otherwise the dashed lines
			// carry the highlight.
			if (SharedPref.RANGE_FB == 0 && checkIfXisLevelled())
				paint.setColor(colorFull);
			
			startXLeftLine = rectBounds.left + rectBounds.width() / 2
							- ball.radius - lineWidth / 2;

			startXRightLine = ball.parentRect.left + rectBounds.width() / 2
								+ ball.radius + lineWidth / 2;

			startY = ball.parentRect.top;
			stopY = ball.parentRect.bottom;
			canvas.drawLine(startXLeftLine, startY, startXLeftLine, stopY,
					paint);
			canvas.drawLine(startXRightLine, startY, startXRightLine, stopY,
					paint);
			
			if (MainActivity.INSTANCE.isPayVersion && !(SharedPref.RANGE_FB == 0)
					&&SharedPref.IS_INDICATION_VISUALLY) {
				
				//acceleration drop
				startXLeftLine = startXLeftLine - SharedPref.RANGE_FB
									* MyBall.calcAccFactor(rectBounds.left, rectBounds.right);
				
				startXRightLine = startXRightLine + SharedPref.RANGE_FB
									* MyBall.calcAccFactor(rectBounds.left, rectBounds.right);

				if (checkIfXisLevelled())
					paint.setColor(colorFull);
					
				paint.setPathEffect(dashPathEffect);
				
				canvas.drawLine(startXLeftLine, startY,
						startXLeftLine, stopY, paint);
				canvas.drawLine(startXRightLine, startY,
						startXRightLine, stopY, paint);
				// The path effect is reset so the border and text are not dashed.
				paint.setPathEffect(null);

			}
		}

		else {

			if (SharedPref.RANGE_FB == 0 && checkIfYisLevelled())
				paint.setColor(colorFull);
			
			startX = ball.parentRect.left;
			stopX = ball.parentRect.right;
			startYTopLine = ball.parentRect.top + rectBounds.height() / 2
					- ball.radius - lineWidth / 2;
			startYBottomLine = ball.parentRect.top + rectBounds.height() / 2
					+ ball.radius + lineWidth / 2;
			
			canvas.drawLine(startX, startYTopLine, stopX, startYTopLine,
					paint);
			canvas.drawLine(startX, startYBottomLine, stopX,
					startYBottomLine, paint);
			if (MainActivity.INSTANCE.isPayVersion && !(SharedPref.RANGE_FB == 0)
					&& SharedPref.IS_INDICATION_VISUALLY) {
				
				startYTopLine = startYTopLine - SharedPref.RANGE_FB 
								* MyBall.calcAccFactor(rectBounds.top, rectBounds.bottom);
								
				startYBottomLine = startYBottomLine + SharedPref.RANGE_FB
									* MyBall.calcAccFactor(rectBounds.top, rectBounds.bottom);
								
				if (checkIfYisLevelled())
					paint.setColor(colorFull);
					
				paint.setPathEffect(dashPathEffect);
				
				canvas.drawLine(startX, startYTopLine, stopX,
						startYTopLine, paint);
				canvas.drawLine(startX, startYBottomLine, stopX,
						startYBottomLine, paint);
				paint.setPathEffect(null);
			}
		}

		paint.setAlpha(255);

	}
	
	/**
	 * The text is drawn twice at the bubble: first as a thick dark-grey stroke, then as a white
	 * fill on top, giving an outline. Text size equals the ball radius, and the textSize/2 offset
	 * lowers the baseline toward the bubble's centre.
	 */
	public void drawText(Canvas canvas){
		
		textSize = ball.radius;
		
		if (!SharedPref.IS_WITH_DECIMAL) {
			// Without decimals the value is cast to int, so 3.0 becomes "3°" instead of "3.0°".
			textHor = (int)x + degree;
			textVert = (int)y + degree;
		} else {
			textHor = x + degree;
			textVert = y + degree;
		}
		
		// draw Text outline
		paint.setTextSize(textSize);
		paint.setStrokeWidth(textSize * 0.2f);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStyle(Paint.Style.STROKE);

		if (isHorizontal)
			canvas.drawText(textHor, ball.x, ball.y + textSize
					/ 2.0f, paint);
						
		else 
			canvas.drawText(textVert, ball.x, ball.y + textSize
					/ 2.0f, paint);

		// draw Text NORMAL
		paint.setColor(Color.WHITE); 
		paint.setStyle(Paint.Style.FILL);

		if (isHorizontal)
			canvas.drawText(textHor, ball.x, ball.y + textSize
					/ 2.0f, paint);

		else 
			canvas.drawText(textVert, ball.x, ball.y + textSize
					/ 2.0f, paint);
	}


	/**
	 * True only when visual indication is on and the x angle lies within ±RANGE_FB. For example,
	 * RANGE_FB 2 and x -1.5 give true; with RANGE_FB 0, x must be exactly 0.
	 */
	public static boolean checkIfXisLevelled() {
		
		return SharedPref.IS_INDICATION_VISUALLY && calcXandYofBallsForText()[0] >= (SharedPref.RANGE_FB * -1)
				&& calcXandYofBallsForText()[0] <= SharedPref.RANGE_FB;
	}
	

	public static boolean checkIfYisLevelled() {

		return SharedPref.IS_INDICATION_VISUALLY && calcXandYofBallsForText()[1] >= (SharedPref.RANGE_FB * -1)
				&& calcXandYofBallsForText()[1] <= SharedPref.RANGE_FB;

	}

	/**
	 * Passes 1L or 0L to Stuff.round depending on IS_WITH_DECIMAL, then returns the results as a
	 * new two-element array of x and y.
	 */
	public static float[] calcXandYofBallsForText(){
		
		if (SharedPref.IS_WITH_DECIMAL) {
			xx = Stuff.round(MainActivity.INSTANCE.xDegree, 1L);
		} else {
			xx = Stuff.round(MainActivity.INSTANCE.xDegree, 0L);
		}
		if (SharedPref.IS_WITH_DECIMAL) {
			yy = Stuff.round(MainActivity.INSTANCE.yDegree, 1L);
		} else {
			yy = Stuff.round(MainActivity.INSTANCE.yDegree, 0L);
		}
		
		return new float[] {xx, yy};
		
	}
	
	/**
	 * setAlpha and setColorFilter do nothing, so alpha and colour filters applied from outside
	 * have no effect on the drawing.
	 */
	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {		
	}
	
	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

}
