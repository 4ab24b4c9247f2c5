/*
 * Draws a selectable DrawableLCMain and five on-canvas buttons, and a background thread requests a
 * redraw about every 40 ms. Layout runs from onSizeChanged or draw into setDimensions, which sizes
 * the drawable from the view size and then places the buttons through setButtonBounds, with
 * separate portrait and landscape arrangements. draw picks the drawable from
 * SharedPref.CURRENT_LC_DRAWABLE, lays out again when sizes look stale, and creates the buttons on
 * the first frame it can paint. Touch handling tracks one button from down to up and calls its
 * listener on release.
 */
package galmelio.levelcompasslib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class MyLCView extends View{
	
	//ids of the selectable compass drawables
	protected static int DRAWABLE_1 = 0;
	protected static int DRAWABLE_2 = 1;
	protected static int DRAWABLE_3 = 2;
	
	/**
	 * When true, the next draw rebuilds the drawable and reruns setDimensions; draw clears it only
	 * after a frame with nonzero min.
	 */
	protected boolean drawableWasChanged;
	/**
	 * Loop condition of the redraw thread; once it is false the loop ends after at most one more
	 * sleep.
	 */
	protected boolean running;
	protected DrawableLCMain drawableLC;
	protected ArrayList<MyButton> buttons = new ArrayList<MyButton>();
	
	/**
	 * btnSizeSmall is 40 dp in pixels for icon buttons, btnSize (20% of min) is the text-button
	 * height, and distShort (3% of min) is the common margin.
	 */
	private float btnSizeSmall, btnSize, distShort;
	private float extraClickSpaceForButtons, min;
	private float distBottomRoundButtons, landscapeLeftStart, landscapeCenterX;
	/**
	 * left and minCompView describe the square given to the drawable; myDrawHeight is the height
	 * left for it above the text buttons.
	 */
	private int myDrawHeight, left, minCompView;
	
	private MyButton btnColor, btnSettings, btnView, btnCalibrate, btnReset;
	/**
	 * Button that received ACTION_DOWN in the current gesture, or null.
	 */
	private MyButton currentButton;
	
	public MyLCView(Context context) {
		super(context);
		// Zero means not yet laid out; draw paints nothing until setDimensions sets it.
		min = 0;
		
		startThread();
	}
	
	public void startThread(){
		running = true;
		
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {

				while(running){
					try {
						Thread.sleep(40); //25 fps are enough
					} catch (InterruptedException e) {
						
						// An interruption is only logged; the loop keeps running while running is
						// true.
						e.printStackTrace();
					}
					// postInvalidate is used because this runs off the UI thread.
					MyLCView.this.postInvalidate();
				}
				
			}
		});
		
		t.start();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		setDimensions();
	}
	
	public void setDimensions(){
		// Runs before the null check, so the activity layout updates even before a drawable
		// exists.
		MainActivity.INSTANCE.updateLayout();
		
		if(drawableLC!=null){
			min = Math.min(getWidth(), getHeight());
				
			extraClickSpaceForButtons = min*0.03f;
			
			float d = MainActivity.INSTANCE.getResources().getDisplayMetrics().density;
			btnSizeSmall = 40*d;
			
			btnSize = min*0.2f;
			distShort = min*0.03f;
			
			// Example with getBottom 1920 and width 1080: min 1080, btnSize 216, distShort 32.4,
			// so 1920-216-32.4 gives 1671, then minus 17% gives 1386, minCompView 1080 and left 0.
			myDrawHeight = (int) (getBottom()-btnSize-distShort); //leave room for the buttons below the compass
			myDrawHeight = (int) (myDrawHeight - myDrawHeight*0.17f);
			
			minCompView = Math.min(myDrawHeight, getWidth());
			left = (getWidth()-minCompView)/2;

			
			// In landscape the drawable takes a square of the full height at the left edge, and
			// the buttons use the strip to its right.
			if(!SharedPref.IS_PORTRAIT){
				minCompView = getHeight();
				left = 0;
			}
			
			drawableLC.setBounds(left, 0, left+minCompView, minCompView);
			drawableLC.setDimensions();
			
			// Icon buttons in portrait sit with their bottom edge here, one margin above the
			// text-button row.
			distBottomRoundButtons = getHeight() - distShort*2 - btnSize;
			
			landscapeLeftStart = drawableLC.getBounds().right; 
			landscapeCenterX = landscapeLeftStart + (getWidth()-landscapeLeftStart)/2f;
			
			setButtonBounds();
		}
	}
	
	public void updateColors(){
		if(drawableLC!=null)drawableLC.updateColor();
	}
	
	@Override
	public void draw(Canvas canvas) {	
		
		// DRAWABLE_1 creates DrawableLC2 and DRAWABLE_2 creates DrawableLC1; any other value keeps
		// the current drawable.
		if( drawableLC == null || drawableWasChanged){
			if(SharedPref.CURRENT_LC_DRAWABLE == DRAWABLE_1)
				drawableLC = new DrawableLC2();
			else if(SharedPref.CURRENT_LC_DRAWABLE == DRAWABLE_2)
				drawableLC = new DrawableLC1();
			else if(SharedPref.CURRENT_LC_DRAWABLE == DRAWABLE_3)
				drawableLC = new DrawableLC3();
		}
		
		// Because && binds tighter than ||, the three ad checks form one alternative. A
		// zero-height btnColor forces another pass, so setButtonBounds runs once the buttons
		// exist.
		if(!MainActivity.INSTANCE.isPayVersion && MainActivity.INSTANCE.linLayAd!=null  && 
				MainActivity.INSTANCE.linLayMyLCView.getBottom() + (int)getResources().getDimension(R.dimen.button_padding_bottom) != MainActivity.INSTANCE.linLayAd.getTop() //getBottom()!=Ad.getTop()
				|| min == 0 || btnColor.bounds.height() == 0
				|| drawableWasChanged
				){
			setDimensions();
		}
		
		if(min != 0){
			drawableLC.draw(canvas);	
			
			if(buttons.size()==0){
				createButtons();	
			}
			
			for(int i=0;i<buttons.size();i++) buttons.get(i).draw(canvas);
			// Cleared only after a painted frame, so a change flagged before layout keeps forcing
			// setDimensions.
			drawableWasChanged = false;
		}
	}
	
	/**
	 * getButtonByXY returns the first match, so buttons added earlier win where the enlarged touch
	 * areas overlap.
	 */
	public void createButtons(){
		buttons.clear();
		btnColor = new MyButton(false); 
		btnColor.setIcon(R.drawable.color_icon);
		btnColor.setOnClickListener(new MyButton.MyButtonClickListener() {
			
			@Override
			public void onClick(MyButton btn) {
				MainActivity.INSTANCE.openColorDialog();
			}
		});
		
		buttons.add(btnColor);
		
		btnSettings = new MyButton(false);
		btnSettings.setIcon(R.drawable.settings);
		btnSettings.setOnClickListener(new MyButton.MyButtonClickListener() {
			
			@Override
			public void onClick(MyButton btn) {
				Intent intent = new Intent(MainActivity.INSTANCE, SettingsActivity.class);
				MainActivity.INSTANCE.startActivity(intent);
			}
		});
		
		buttons.add(btnSettings);
		
		
		btnView = new MyButton(false);
		btnView.setIcon(R.drawable.view);
		btnView.setOnClickListener(new MyButton.MyButtonClickListener() {
			
			@Override
			public void onClick(MyButton btn) {
				MainActivity.INSTANCE.changeView();
			}
		});

		buttons.add(btnView);
		
		
		btnCalibrate = new MyButton(true);
		btnCalibrate.setText(getResources().getString(R.string.main_btnCalibrate));
		btnCalibrate.setOnClickListener(new MyButton.MyButtonClickListener() {
			
			@Override
			public void onClick(MyButton btn) {
				// Only sets a flag on MainActivity; no calibration happens here.
				MainActivity.INSTANCE.doCalibrate = true;
			}
		});

		buttons.add(btnCalibrate);
		
		btnReset = new MyButton(true);
		btnReset.setText(getResources().getString(R.string.main_btnReset));
		btnReset.setOnClickListener(new MyButton.MyButtonClickListener() {
			
			@Override
			public void onClick(MyButton btn) {
				MainActivity.INSTANCE.resetCalib();
			}
		});
		
		buttons.add(btnReset);
	}
	
	public void setButtonBounds(){

		// Does nothing until createButtons has run, because every button is assigned together.
		if(btnColor != null){
			if(SharedPref.IS_PORTRAIT){
				btnColor.setBounds(new RectF(getWidth() - btnSizeSmall - distShort, distBottomRoundButtons - btnSizeSmall, 
						getWidth() - distShort, distBottomRoundButtons));
				btnSettings.setBounds(new RectF(distShort, distBottomRoundButtons - btnSizeSmall, 
						btnSizeSmall+distShort, distBottomRoundButtons));
				
				//place the view button beside the compass if there is enough room, otherwise in the corner
				if(drawableLC!=null && drawableLC.rightHor>0 && getWidth() - drawableLC.rightHor > btnSizeSmall+distShort){
					btnView.setBounds(new RectF(getWidth() - btnSizeSmall - distShort, distShort, getWidth() - distShort,
							btnSizeSmall+distShort));
				}
				else
					btnView.setBounds(new RectF(getWidth() - btnSizeSmall, 0, getWidth(), btnSizeSmall));
				
				// The row splits at the centre. With width 1080 and distShort 32.4, calibrate
				// spans 32.4 to 507.6 and reset spans 572.4 to 1047.6.
				btnCalibrate.setBounds(new RectF(distShort, getHeight() - distShort - btnSize, getWidth()/2 - distShort, 
						getHeight() - distShort));
				btnReset.setBounds(new RectF(getWidth()/2 + distShort, getHeight() - distShort - btnSize, 
						getWidth() - distShort, getHeight() - distShort));
			}
			else{
				// Color is centred in the strip, settings sits at its left and view at its right
				// edge.
				btnColor.setBounds(new RectF(landscapeCenterX - btnSizeSmall*0.5f, distShort, 
						landscapeCenterX + btnSizeSmall*0.5f, distShort + btnSizeSmall));
				btnSettings.setBounds(new RectF(landscapeLeftStart + distShort, distShort, 
						landscapeLeftStart + distShort + btnSizeSmall, distShort + btnSizeSmall));
				
				btnView.setBounds(new RectF(getWidth() - distShort - btnSizeSmall, distShort, 
						getWidth() - distShort, distShort + btnSizeSmall));
				
				
				btnCalibrate.setBounds(new RectF(landscapeLeftStart + distShort, getHeight() - distShort - btnSize, 
						landscapeCenterX - distShort, getHeight() - distShort));
				btnReset.setBounds(new RectF(landscapeCenterX + distShort, getHeight() - distShort - btnSize, 
						getWidth() - distShort, getHeight() - distShort));
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean touchDone = true;
		// Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			MyButton b = getButtonByXY(event.getX(), event.getY());
			if(b!=null) b.pressed = true;
			currentButton = b;
		}
		
		else if(event.getAction()==MotionEvent.ACTION_MOVE){
			// Leaving the area only unpresses; currentButton stays set, so moving back in presses
			// it again.
			if(currentButton!=null){
				if(currentButton.createTouchButton(extraClickSpaceForButtons).contains(event.getX(), event.getY()))
					currentButton.pressed = true;
				else
					currentButton.pressed = false;
			}
		}
		
		else{
			if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
				if(currentButton!=null){
					currentButton.pressed = false;
					// The click fires only if the finger is released inside the area where it went
					// down; a cancelled gesture never clicks.
					if(event.getAction()==MotionEvent.ACTION_UP && currentButton.createTouchButton(extraClickSpaceForButtons).contains(event.getX(), event.getY())){
						if(currentButton.listener!=null) currentButton.listener.onClick(currentButton); 
					}
				}
				currentButton = null;
			}
			// Only up, cancel and other actions reach the superclass; down and move are consumed
			// here.
			touchDone = super.onTouchEvent(event);
		}
		
		return touchDone;
	}
	
	protected MyButton getButtonByXY(float fX, float fY){
		for(int i=0;i<buttons.size();i++){
			MyButton b = buttons.get(i);
			// Hit test uses the area createTouchButton builds from the 3%-of-min extra space, not
			// the drawn bounds alone.
			if(b.createTouchButton(extraClickSpaceForButtons).contains(fX, fY)){
				return b;
			}
		}
		return null;
	}
}
