/*
 * Positions a bubble from the calibrated tilt read through MainActivity.INSTANCE. The type set in
 * setBall decides whether it moves in two dimensions inside a parent circle or along one axis
 * inside a parent rectangle, and moveBall dispatches on that type. The parent ball or rectangle
 * must be assigned before moving. In both cases 70 degrees of tilt maps to the parent's
 * half-extent.
 */
package galmelio.levelcompasslib;

import android.graphics.RectF;
import android.util.FloatMath;

public class MyBall
{
	protected static int IS_BALL = 0;
	protected static int IN_HORIZONTAL = 1;
	protected static int IN_VERTICAL = 2;
	/**
	 * Type codes; IS_PARENT makes moveBall do nothing.
	 */
	protected static int IS_PARENT = 3;
	
	protected float x, y;
	protected float radius;
	protected int type;
	protected MyBall parentBall;
	protected RectF parentRect;
	
	private float accFactor;
	private float rectCenter;
	private float accX, accY;
	private float dx, dy;	
	private float maxDistanceFromCenter;
	private float distFromCenter;
	private float newX, newY;
	
	public MyBall()
	{
		
	}
	
	public void setBall(float x, float y, float radius, int type)
	{
		this.x = x;
		this.y = y;
		this.radius = radius;
		this.type = type;
	}
	
	public void moveBall()
	{
		if(type == MyBall.IS_BALL)
		{
			moveBallInParentBall();
		}
		else if(type == MyBall.IN_HORIZONTAL)
		{
			moveBallInHorizontal();
		}
		else if(type == MyBall.IN_VERTICAL)
		{
			moveBallInVertical();
		}		
	}
	
	public void moveBallInParentBall()
	{
		// Scales so that 70 degrees reaches the parent radius; a radius of 140 gives 2 px per
		// degree.
		accFactor = parentBall.radius/70f;
		
		accX = MainActivity.INSTANCE.xDegree;
		x = parentBall.x + accX * accFactor;
		dx = x - parentBall.x;
		
		// Y tilt enters with its sign flipped before scaling.
		accY = -MainActivity.INSTANCE.yDegree;
		y = parentBall.y + accY * accFactor;
		dy = y - parentBall.y;
		
		maxDistanceFromCenter = parentBall.radius - radius;
		distFromCenter = FloatMath.sqrt((float) Math.pow(dx, 2) + (float) Math.pow(dy, 2)); // sqrt(x*x + y*y)
		
		// Past the rim, the bubble is pulled back along the same direction to a distance of parent
		// radius minus own radius; an offset of (30,40), length 50, with limit 25 becomes (15,20).
		if(distFromCenter > maxDistanceFromCenter)
		{
			float ratio = maxDistanceFromCenter/distFromCenter;
			x = parentBall.x + dx * ratio;
			y = parentBall.y + dy * ratio;			
		}		
	}
	
	public void moveBallInHorizontal()
	{
		accFactor = calcAccFactor(parentRect.left, parentRect.right);
		rectCenter = parentRect.left + (parentRect.right - parentRect.left)/2f;
		accX = MainActivity.INSTANCE.xDegree;
		newX = rectCenter + accX * accFactor;
		
		// Clamps the bubble so it stays wholly inside the rectangle.
		if(newX < parentRect.left + radius)
			newX = parentRect.left + radius;
		else if(newX > parentRect.right - radius)
			newX = parentRect.right - radius;
		
		x = newX;		
	}
	
	public void moveBallInVertical()
	{
		accFactor = calcAccFactor(parentRect.top, parentRect.bottom);
		rectCenter = parentRect.top + (parentRect.bottom - parentRect.top)/2f;
		accY = -MainActivity.INSTANCE.yDegree;
		newY = rectCenter + accY * accFactor;
		
		if(newY < parentRect.top + radius)
			newY = parentRect.top + radius;
		else if(newY > parentRect.bottom - radius)
			newY = parentRect.bottom - radius;
		
		y = newY;	
	}	
	
	/**
	 * Half the axis length divided by 70; left 0 and right 280 give 2 px per degree.
	 */
	public static float calcAccFactor(float parentRectAxisLengthMin, float parentRectAxisLengthMax)
	{
		return (parentRectAxisLengthMax - parentRectAxisLengthMin)/2f/70f;
	}
}
