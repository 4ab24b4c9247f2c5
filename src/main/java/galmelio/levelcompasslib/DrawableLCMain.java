package galmelio.levelcompasslib;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.FloatMath;

import galmelio.handy.stuff.Stuff;

public class DrawableLCMain extends Drawable
{

	protected Paint paint = new Paint();
	
	
	//COORDINATES OF CIRCLE CENTER
	protected float centerXCircle;
	protected float centerYCircle;
	
	
	//circle boundrect
	protected RectF boundRectCircle = new RectF();
	
	//DIMENSIONS
		// for horizonal and vertical
		protected float widthView;
		protected float heightView;
		protected float margin;
		protected float shortParent;
		protected float longParent;
		protected float left;
		protected float right;
		protected float top;
		protected float bottom;
	
	
	
	
	//LEVEL BAR

		// H O R I Z O N T A L
		protected int leftHor;
		protected int rightHor;
		protected int topHor;
		protected int bottomHor;
		
		//D E C L A R A T I O N S
		private DrawableLevelBar lbHor;
		
		
		// V E R T I C A L
		protected int leftVert;
		protected int rightVert;
		protected int topVert;
		protected int bottomVert;
		private DrawableLevelBar lbVert;
		
		
		
		
	
	//OTHER
	protected float strokeWidth;
	
	//BUBBLE GRADIENT
	private RadialGradient gradientBubble;
	private int colorBubbleHighlight = 0x33ffffff; //light highlight color of the bubble
	private int colorBubble;
	
	
	//F O R   C I R C L E   G R A D I E N T
	private RadialGradient gradientCircleBg;
	private int colorGrad1 = 0x00000000;
	private int colorGrad2 = 0x33000000;

	//F O R   A C T   D E G R E E   T E X T
	private float textSize;
	private float xText;
	private float yText;
	
	

	//F O R   A C T   D E G R E E   (P O S I T I O N )   L I N E
	//intern variables
	private int actCompassDegreeForText;
	private float actCompassDegree;
	private float rad;
	private float x1;
	private float y1;
	private float x2;
	private float y2;

	//F O R   C A L   D E G R E E   T E X T
	private String txtDegreeSign = "°";
	private float actDegree;
	private float calValue;
	private int intActDegree;
	private float diffDegree; //meaning: difference between calValue and acutal compass value
	
	
	private float distance;
	
	private int intDiffDegree;

	//F O R   C O L O R I N G
	protected int color1;
	protected int colorFull;
	protected int colorEdge;
	protected int colorBorder;
	
	
	private int rotationDegree;
	
	//CONSTRUCTOR
	public DrawableLCMain()
	{
		paint.setAntiAlias(true);
		
		lbHor = new DrawableLevelBar(true);
		lbVert = new DrawableLevelBar(false);

		
		
	}
	
	/**
	 * With a width of 1000, margin is 35, shortParent 100 and longParent 795. The circle is a 795
	 * square starting 170 from the top. In portrait the vertical bar lies at x 865 to 965. In
	 * landscape it moves to the left and the circle shifts right by 170.
	 */
	public void setDimensions()
	{
		widthView = getBounds().width();
		heightView = getBounds().height();
		
		//first values
		margin = widthView*0.035f;
		shortParent = widthView/10;
		longParent = widthView-shortParent-3*margin;
		left = getBounds().left+margin;
		right = left + longParent;
		if(!SharedPref.IS_PORTRAIT)
		{
			left = getBounds().left + margin*2 + shortParent;
			right = left + longParent;
		}
		
		top = getBounds().top+2*margin+shortParent;
		bottom = top+longParent; // top+longParent
		boundRectCircle.set(left, top, right, bottom);
		
		//COORDINATES OF CIRCLE CENTER
		centerXCircle = boundRectCircle.left + boundRectCircle.width()/2;
		centerYCircle = boundRectCircle.top + boundRectCircle.height()/2;
		
		
		leftHor = (int) (getBounds().left + margin);
		rightHor = (int) (leftHor+longParent);
		if(!SharedPref.IS_PORTRAIT)
		{
			leftHor = (int) (getBounds().left + shortParent + margin*2);
			rightHor = (int) (leftHor+longParent);
		}
		topHor = getBounds().top + (int) margin;
		bottomHor = topHor + (int) shortParent;
		lbHor.setBounds(leftHor, topHor, rightHor, bottomHor);
		lbHor.setDimensions();
		
		
		
		leftVert = (int) (getBounds().left + margin*2 + longParent);
		rightVert = (int) (leftVert + shortParent);
		if(!SharedPref.IS_PORTRAIT)
		{
			leftVert = (int) (getBounds().left + margin);
			rightVert = (int) (leftVert + shortParent);
		}
		topVert = getBounds().top + (int) (2*margin + shortParent);
		bottomVert = topVert + (int) longParent;
		lbVert.setBounds(leftVert, topVert, rightVert, bottomVert);
		lbVert.setDimensions();		
	}
	public void updateColor()
	{
		color1 = MainActivity.INSTANCE.calcIntColor();
		colorFull = Color.HSVToColor(new float[] {SharedPref.COLOR_ONE, 1f, 1f});
		colorEdge = MainActivity.INSTANCE.calcEdgeColor();
		colorBorder = Color.HSVToColor(new float[]{SharedPref.COLOR_ONE, 1f, 0.3f});
		colorBubble = colorFull;
		if(lbHor != null)lbHor.updateColors();
		if(lbVert != null)lbVert.updateColors();
	}
	
	
	@Override
	public void draw(Canvas canvas)
	{
		if (widthView != 0)
		{
			
				
				
		
				//CALC CAL AND ACT - DEGREE
				calcCalActAndDiffDegree();
				
				
				
				//LEVEL BARS
				lbHor.draw(canvas);
				lbVert.draw(canvas);

	
		}
		
	
	

	}
	public void drawBubble(Canvas canvas, MyBall myBall, boolean shadowbubble)
	{
		
		//BUBBLE
		//STROKE
		 strokeWidth = 0.03f*myBall.radius;
		//BUBBLE
		
		if(SharedPref.IS_BLACK_POINTER)colorBubble = SharedPref.COLOR_POINTER;
		// The highlight centre sits up and to the left of the ball centre.
		gradientBubble = new RadialGradient(myBall.x-myBall.radius/5, myBall.y-myBall.radius/4, myBall.radius*0.9f, colorBubbleHighlight, colorBubble, Shader.TileMode.CLAMP);
		paint.setAlpha(185);
		paint.setStyle(Paint.Style.FILL);
		paint.setDither(true);
		paint.setShader(gradientBubble);
		if(shadowbubble)paint.setAlpha(150);

		// Drawn 3 percent smaller than the ball radius.
		canvas.drawCircle(myBall.x, myBall.y, myBall.radius-strokeWidth, paint);
	
	
		//GRADIENT
		paint.setShader(null);
		paint.setAlpha(255);
	
	}
	public void drawCompassDegreeText(Canvas canvas)
	{	
		
			
			//TEXTSIZE
			textSize = widthView*0.17f;
		
			//POSITION
			xText = getBounds().centerX();
			if(!SharedPref.IS_PORTRAIT)
			{
				// In landscape the text is centred half of the width not covered by the bounds to
				// the right of the bounds.
				xText = (MainActivity.INSTANCE.myLCView.getWidth() - getBounds().width())/2 + getBounds().right;
			}
			yText = boundRectCircle.bottom + textSize;
			if(!SharedPref.IS_PORTRAIT)
			{
				yText = boundRectCircle.centerY();
			}
			
			paint.setTextSize(textSize);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(0x99000000);
			// The text is drawn twice, stroke then fill, to give it an outline.
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(textSize*0.08f);
			canvas.drawText(actCompassDegreeForText + txtDegreeSign, xText, yText, paint);
			
			paint.setColor(colorFull);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText(actCompassDegreeForText + txtDegreeSign, xText, yText, paint);
			
			
}
	public void drawCompassDegreeLine(Canvas canvas, float degree, int color, float distance)
	{
		//DRAW LINE
			rad = (float) Math.PI*degree/180f;
		
			//LINE
			x1 = FloatMath.cos(rad) * distance  + centerXCircle;
			y1 = FloatMath.sin(rad) * distance + centerYCircle;
			x2 = FloatMath.cos(rad) * boundRectCircle.width()/2  + centerXCircle;
			y2 = FloatMath.sin(rad) * boundRectCircle.width()/2 + centerYCircle;
			//COLOR
			paint.setColor(color);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawLine(x1, y1, x2, y2, paint);
			
	}
	public void manageRotation(Canvas canvas)
	{
		//ROTATION
		rotationDegree = (int) Stuff.round(MainActivity.INSTANCE.degreeCompass,0);
			
			// Turns the dial against the heading so it stays aligned with the ground. Landscape
			// turns a further quarter turn the other way. Callers must wrap this in save and
			// restore.
			if(SharedPref.IS_PORTRAIT)	canvas.rotate(360-rotationDegree, centerXCircle, centerYCircle);
			else						//in OVERLAYMODE
			{
				
				canvas.rotate(270-rotationDegree, centerXCircle, centerYCircle);		
			}
	
	}
	public void drawCalZeroLine(Canvas canvas)
	{
		// Nothing calibration-related is drawn while calValue is negative, here or in the two
		// methods below.
		if(calValue >= 0)
		{
			//cover beginning (zero-line)
					drawCalLine(canvas, 0);
		}
	}
	
	public void drawCalActLine(Canvas canvas)
	{
		if(calValue >= 0)
		{
			//draw patch
			paint.setColor(colorEdge);
			paint.setAlpha(150);
			paint.setStyle(Paint.Style.FILL);
			if(intDiffDegree != 0)
			{
				// Starts at the calibrated angle, measured from the top, and sweeps back by the
				// difference. A zero difference draws no arc.
				canvas.drawArc(boundRectCircle, intActDegree-90, -1*intDiffDegree, true, paint);
			}
			paint.setAlpha(255);
			drawCalLine(canvas, intActDegree);
		}
	}
	public void drawCalDegreeText(Canvas canvas)
	{
		if(calValue >= 0)
		{
			//POSITION
			distance = boundRectCircle.width()*0.39f;
			// Places the label 39 percent of the width from the centre, on the angle of the
			// difference measured from the top.
			rad = (float) ((intDiffDegree - 90)/180f*Math.PI);
			xText = FloatMath.cos(rad) * distance  + centerXCircle;
			yText = FloatMath.sin(rad) * distance + centerYCircle;
			//PAINT
			paint.setColor(0x99000000);
			paint.setTextSize(boundRectCircle.width()*0.1f);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(boundRectCircle.width()*0.015f);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(intDiffDegree + txtDegreeSign, xText, yText, paint);
			
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText(intDiffDegree + txtDegreeSign, xText, yText, paint);
		}
			
	}

	
	
	public void calcCalActAndDiffDegree()
	{
		//calc actual and diff value
		actCompassDegreeForText = MainActivity.INSTANCE.calcCompassAngleForDisplay();
		
		calValue = SharedPref.COMPASS_CAL;
		
		
		
		//ACTUAL DEGREE
		actCompassDegree = MainActivity.INSTANCE.calcCompassAngleForDisplayAsFloat();
		diffDegree = calValue-actCompassDegree;
		// Always equals calValue here. The landscape branch then adds 90.
		actDegree = actCompassDegree + diffDegree;
		
		if(!SharedPref.IS_PORTRAIT)
		{
			//correction for overlaymode (circle rotate 90 degree left)
			diffDegree = diffDegree + 90f;
			actDegree = actDegree + 90f;
		}
		if(diffDegree < 0)
		{
			
			// Adds 360, so with calValue 10 and a display angle of 350 the difference goes from
			// -340 to 20.
			diffDegree = (int) (360f-calValue + (calValue + diffDegree));
		}
		if(diffDegree > 180)
		{
		
			// Wraps the difference into the range from -180 to 180, so 200 becomes -160, the
			// shorter way round.
			diffDegree = ((180 - (diffDegree - 180)))*(-1);
		}
		
		intDiffDegree = (int) Stuff.round(diffDegree,0);
		intActDegree = (int) Stuff.round(actDegree,0);
	}
	public void drawCalLine(Canvas canvas, float degree)
	{
			// Canvas angle 0 points right. Taking 90 away makes 0 degrees point to the top of the
			// circle.
			degree = degree - 90;
		
			paint.setAlpha(150);
	
			//regular
			paint.setStyle(Paint.Style.STROKE);
			
			paint.setStrokeWidth(boundRectCircle.width()*0.01f);
			drawCompassDegreeLine(canvas, degree, (colorFull & 0xFFFFFF) | (150 << 24), 0);
			
			paint.setStrokeWidth(boundRectCircle.width()*0.005f);
			drawCompassDegreeLine(canvas, degree, 0x99000000, 0);
		
			paint.setAlpha(255);


		
	}
	public void drawForgroundGradientForCircle(Canvas canvas)
	{
		gradientCircleBg = new RadialGradient(boundRectCircle.centerX()-boundRectCircle.width()*0.15f, boundRectCircle.centerY()-boundRectCircle.width()*0.2f, boundRectCircle.width()*0.7f, colorGrad1, colorGrad2, Shader.TileMode.MIRROR);
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(250);
		paint.setDither(true);
		paint.setShader(gradientCircleBg);
		canvas.drawOval(boundRectCircle, paint);
		paint.setAlpha(255);
		
			
		paint.setShader(null);
	}
	public void drawBackgroundForCircle(Canvas canvas)
	{
		//filled circle;
		paint.setColor(color1);
		paint.setAlpha(110);
		paint.setStyle(Paint.Style.FILL);
		
		canvas.drawOval(boundRectCircle, paint);
		paint.setShader(null);
		paint.setAlpha(255);
	}

	@Override
	public void setAlpha(int alpha)
	{
		
	
	}

	@Override
	public void setColorFilter(ColorFilter cf)
	{
		
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.UNKNOWN;
	}

	
	

}
