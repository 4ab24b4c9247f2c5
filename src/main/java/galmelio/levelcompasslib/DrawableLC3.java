package galmelio.levelcompasslib;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws the level-and-compass circle on top of what DrawableLCMain.draw adds, which is the level
 * bars and the calibration values.
 */
public class DrawableLC3 extends DrawableLCMain
{
	
	private MyBall ballLevelCenter = new MyBall();
	
	private MyBall par;
	private float radiusAim;
	private float strokeWidthBorder;


	
	//KONSTRUKTOR
	public DrawableLC3()
	{
	
		ballLevelCenter.parentBall = new MyBall();
	}

	
	@Override
	public void draw(Canvas canvas)
	{
		// Must run first: it fills intActDegree and intDiffDegree, which the calibration arc,
		// lines and text below read in the same frame.
		super.draw(canvas);
		// widthView stays 0 until setDimensions has run, so nothing is drawn before that.
		if (widthView != 0)
		{
			
				
				//BALL FOR NEW POSITION
				ballLevelCenter.setBall(centerXCircle, centerYCircle, widthView*0.05f, MyBall.IS_BALL);
				
				
				
				
				//BIG BALL (PARENT BALL)
				ballLevelCenter.parentBall.setBall(centerXCircle, centerYCircle, boundRectCircle.width()/2, MyBall.IS_PARENT);
				// Reassigned every frame because the parent ball is reset just above.
				par = ballLevelCenter.parentBall; //short alias because it is used very often
				
				
				
				
				//BackgroundCircle (Uses drawer from mainclass DrawableLCMain)
				drawBackgroundForCircle(canvas);

				//COMPASS ROTATION
				canvas.save();
				// Only the degree line and arc are drawn on the rotated canvas. The restore below
				// puts the zero line, bubble and cross back in fixed screen position.
				manageRotation(canvas);
	
				//draws the line and arc for the current compass degree
				drawCalActLine(canvas);
	
				canvas.restore();
				
				//OVERWRITES beginning of RangeCirlceBorder where Rotation starts counting
				drawCalZeroLine(canvas);
				
				
				
				//CALC NEW POSITION for Bubble
				ballLevelCenter.moveBallInParentBall();
				
				
				//BUBBLE
				drawBubble(canvas, ballLevelCenter, false);
				
				
				//DRAW small cross, compass-like
				paint.setColor(Color.DKGRAY);
				if(SharedPref.IS_INDICATION_VISUALLY)
				{
					if(DrawableLevelBar.checkIfXisLevelled()	&& DrawableLevelBar.checkIfYisLevelled())
					{
						paint.setColor(colorFull);
					}
				}
				// Set after setColor because setColor also replaces the alpha.
				paint.setAlpha(200);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(ballLevelCenter.radius*0.1f);
				radiusAim = ballLevelCenter.radius*1.05f;
				canvas.drawCircle(par.x, par.y, radiusAim , paint);
				// Each arm runs from the circle rim inward to the ring around the bubble, leaving
				// the ring itself uncrossed.
				canvas.drawLine(par.x-par.radius, par.y, par.x-radiusAim, par.y, paint);
				canvas.drawLine(par.x+par.radius, par.y, par.x+radiusAim, par.y, paint);
				canvas.drawLine(par.x, par.y-par.radius, par.x, par.y-radiusAim, paint);
				canvas.drawLine(par.x, par.y+par.radius, par.x, par.y+radiusAim, paint);
				
			paint.setAlpha(255);
			//CIRCLE GRADIENT
			drawForgroundGradientForCircle(canvas);
				

			//CIRCLEBORDER
			paint.setColor(colorBorder);

			//color changing for levelled Compareindicator
			if(SharedPref.IS_INDICATION_VISUALLY)
			{
				if(DrawableLevelBar.checkIfXisLevelled()	&& DrawableLevelBar.checkIfYisLevelled())
				{
					paint.setColor(colorFull);
				}
			}
			
			paint.setStyle(Paint.Style.STROKE);
			strokeWidthBorder = Math.max(3, boundRectCircle.width()*0.012f);
			paint.setStrokeWidth(strokeWidthBorder);
			canvas.drawOval(boundRectCircle, paint);
			
			//DARK OUTER LINE
			paint.setColor(0x99000000);
			paint.setStrokeWidth(boundRectCircle.width()*0.005f);
			// Radius is the circle radius plus half the border width, so this line sits on the
			// outer edge of the border stroke.
			canvas.drawCircle(centerXCircle, centerYCircle, boundRectCircle.width()/2+strokeWidthBorder/2, paint);	
			
			
			
			
			//ROTATION DEGREE TEXT
			drawCalDegreeText(canvas);
		}
	}
	
	
	
	
	

}
