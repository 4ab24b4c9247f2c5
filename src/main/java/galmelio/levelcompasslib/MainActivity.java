/*
 * Runs the level-and-compass screen. onCreate loads the saved settings, sets the layout for the
 * saved orientation and builds listeners for the orientation, accelerometer and magnetic-field
 * sensors. onResume registers those listeners and rebuilds the drawing view and layout, and
 * onPause unregisters them and saves the settings. The accelerometer listener keeps a sliding
 * window of samples, averages it and turns the averages plus the latest field reading into tilt
 * angles, which other classes read through the static INSTANCE. Settings live in static fields of
 * SharedPref that every class reads and writes.
 */
package galmelio.levelcompasslib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import galmelio.handy.playstore.PlayStore;
import galmelio.handy.rateapp.ManageRateApp;
import galmelio.handy.stuff.Stuff;

import java.util.ArrayList;

public class MainActivity extends Activity 
{
	// STATIC VARIABLES \\
	public static String PACKAGENAME;
	/**
	 * Set in onCreate; MyBall and MyButton read tilt angles and colours through it, so it must be
	 * set before they run.
	 */
	protected static MainActivity INSTANCE;
	/**
	 * Ad height remembered across instances, used while the ad container is still unmeasured or
	 * its height has not changed.
	 */
	private static int LAST_AD_HEIGHT = 50;
	
	// CONTEXT & CONSTANTS \\	
	public boolean isPayVersion = true;
	
	// LAYOUT & DRAWABLE VARIABLES \\
	public LinearLayout linLayMyLCView, linLayAd;
	public ImageView imgViewMyWerbung;
	private DrawableBackgroundMain drawableBackgroundMain;
	private RelativeLayout relLayMain;	
	private RelativeLayout.LayoutParams layoutParams;

	// MAIN OBJECTS \\
	protected boolean onCreateWasCalled;
	protected MyLCView myLCView;
	
	// ACCELEROMETER VARIABLES \\
	protected float accX, accY, accZ; 	// m/s^2 
	/**
	 * Pixels kept clear below the drawing view; 0 when the ad container is hidden.
	 */
	public int heightAd;
	
	// SENSOR VARIABLES \\
	private Sensor sensorAcc, sensorOrient, sensorMF;
	private SensorManager sensorManagerAcc, sensorManagerOrient, sensorManagerMF; 
	private SensorEventListener sensorEventListenerAcc, sensorEventListenerOrient, sensorEventListenerMF;
	/**
	 * Sliding windows of raw accelerometer samples, one per axis, holding up to
	 * SharedPref.PRECISION values each; recreated on every onResume and cleared on calibration.
	 */
	protected ArrayList<Float> accXcollection = new ArrayList<Float>();
	protected ArrayList<Float> accYcollection = new ArrayList<Float>();
	protected ArrayList<Float> accZcollection = new ArrayList<Float>();
	/**
	 * When set, the next accelerometer event stores the current angles and heading as offsets and
	 * then clears this flag.
	 */
	protected boolean doCalibrate;
	private float[] rotationMatrix, allAcc, allValues, allMF;
	
	// DEGREE VARIABLES \\
	protected float xAbsDegree, yAbsDegree, zAbsDegree;
	/**
	 * Calibrated tilt, absolute angle minus the stored offset; MyBall scales these into bubble
	 * positions.
	 */
	protected float xDegree, yDegree;
	protected float mfX, mfY, mfZ;	// magnetic field
	/**
	 * Latest heading in degrees, taken from the first value of the orientation sensor.
	 */
	protected float degreeCompass = 0;	
		
	/**
	 * orientationDidChange is true when the saved orientation differs from the current shape of
	 * the screen.
	 */
	public boolean isOrientSensorAvailable, currentOrientationIsPortrait = true, orientationDidChange = true;

	private int iMyDegree;
	private float fMyDegree;
	
	private float oldXAbsDegree;
	
	private float saturation, value;
	private int color1;

	private float sum;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
				
		// CONTEXT & CONSTANTS \\	
		INSTANCE = this;
		
		// Settings must load before manageOrientation, which picks the layout from
		// SharedPref.IS_PORTRAIT; the sensor listeners are only built here and get registered in
		// onResume.
		onCreateWasCalled = true;
		
		// LOAD SHARED PREF \\
		SharedPref.loadSharedPref(INSTANCE);
				
		// ORIENTATION \\
		manageOrientation(true);		
		
		// SENSORS \\
		initSensorOrientation();
		initSensorAccelerometer();	
		initSensorMagneticField();		
	}
	
	@Override
	public void onResume()
	{	
		super.onResume();
		
		// LOAD SHARED PREF \\
		SharedPref.loadSharedPref(INSTANCE);
		
		// Compares the saved orientation with the current screen shape; for example, saved
		// portrait on a 1080x1920 display counts as no change.
		if(SharedPref.IS_PORTRAIT == checkIfPortrait())
		{
			orientationDidChange = false;
		}
		else
		{
			orientationDidChange = true;
		}
						
		// ORIENTATION \\
		manageOrientation(false);
		
		// SENSORS \\ 
		sensorManagerOrient.registerListener(sensorEventListenerOrient, sensorOrient, SensorManager.SENSOR_DELAY_GAME);			
		// Registered at game rate; each listener registered here is unregistered again in onPause.
		sensorManagerAcc.registerListener(sensorEventListenerAcc, sensorAcc, SensorManager.SENSOR_DELAY_GAME);	
		sensorManagerMF.registerListener(sensorEventListenerMF, sensorMF, SensorManager.SENSOR_DELAY_GAME);	
		
		// COLLECTIONS \\
		accXcollection = new ArrayList<Float>();
		accYcollection = new ArrayList<Float>();
		accZcollection = new ArrayList<Float>();
		
		// COMPASSVIEW \\
		myLCView = new MyLCView(this);
		
		// LAYOUT \\
		createLayout();		
		// Runs after createLayout has attached the newly built view; the window flags follow the
		// settings that were just reloaded.
		manageKeepScreenOn();
		manageStatusBar();		
		
		ManageRateApp.manageRateDialog(this, PACKAGENAME, 10, true, false);	
		
		// Shows a short centred notice when onCreate found no orientation sensor.
		if(!isOrientSensorAvailable)
		{
			Toast t = Toast.makeText(this, getResources().getString(R.string.noSensor), Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();			
		}
	}
	
	@Override
	public void onPause()
	{
		// COMPASSVIEW \\
		myLCView.running = false;	
		
		// SENSORS \\
		sensorManagerOrient.unregisterListener(sensorEventListenerOrient);
		// Sensor callbacks stop before the settings are saved, so a calibration stored by the last
		// event is included in the save.
		sensorManagerAcc.unregisterListener(sensorEventListenerAcc);
		sensorManagerMF.unregisterListener(sensorEventListenerMF);	
		
		// SHARED PREF \\
		SharedPref.saveSharedPref(INSTANCE);
		
		super.onPause();		
	}
	
	public void onStop()
	{	
		super.onStop();		
	}	
		
	// menu \\
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		this.getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    // Each known menu id is handled here and reported as consumed; any other id falls through
	    // to the default handler.
	    boolean isProcessed = true;
	    
	    if(item.getItemId() == R.id.menu_settings) 
	    {
	        Intent intent = new Intent(this, SettingsActivity.class);
	        startActivity(intent);
	    }
	    else if(item.getItemId() == R.id.menu_playStore)
	    {
	    	PlayStore.goToDeveloperPage(INSTANCE);
	    }
	    else if(item.getItemId() == R.id.menu_changeView)
	    {
	    	changeView();
	    }
	    else if(item.getItemId() == R.id.menu_changeColor)
	    {
	    	openColorDialog();
	    }
	    else if(item.getItemId() == R.id.menu_rateApp)
	    {
	    	PlayStore.goToRateApp(INSTANCE, PACKAGENAME);
	    }
	    else
	    {
	        isProcessed = super.onOptionsItemSelected(item);
	    }
	 
	    return isProcessed;
	}	
	
	// LAYOUT \\ 
	public void createLayout() 
	{	
		relLayMain = (RelativeLayout) findViewById(R.id.relativeLayout_main);		
		linLayAd = (LinearLayout) findViewById(R.id.linearLayout_ad);		
		linLayMyLCView = (LinearLayout) findViewById(R.id.linearLayout_myCompassView);
		// Emptying the container first keeps a view from an earlier onResume from staying beside
		// the new one.
		linLayMyLCView.removeAllViews();
		linLayMyLCView.addView(myLCView);	
		imgViewMyWerbung = (ImageView) findViewById(R.id.imageMyWerbung);
		drawableBackgroundMain = new DrawableBackgroundMain();
		relLayMain.setBackgroundDrawable(drawableBackgroundMain);
		updateLayout();
	}

	public void updateLayout()
	{
		if(isPayVersion)
		{
			linLayAd.setVisibility(View.GONE);
			heightAd = 0;
		}
		else
		{
			linLayAd.setVisibility(View.VISIBLE);
			if(linLayAd == null)
				return;
			// Uses the measured height only when it is positive and new, and remembers it in
			// LAST_AD_HEIGHT; otherwise it uses the remembered value, which is 50 until a
			// measurement arrives.
			if(linLayAd.getHeight() > 0 && linLayAd.getHeight() != heightAd)
			{
				heightAd = linLayAd.getHeight();
				LAST_AD_HEIGHT = linLayAd.getHeight();
			}
			else
				heightAd = LAST_AD_HEIGHT;
		}
		
		layoutParams = (RelativeLayout.LayoutParams) linLayMyLCView.getLayoutParams();		
		// Lifts the drawing view above the ad plus the padding; with a 50 px ad and 16 px padding
		// the margin is 66 px, and with the ad hidden only the padding remains.
		layoutParams.bottomMargin = heightAd + (int) getResources().getDimension(R.dimen.button_padding_bottom);
		linLayMyLCView.setLayoutParams(layoutParams);
		
		updateColors();
	}
	
	public void updateColors()
	{
		// Saved hue with fixed saturation 0.8 and full value, used to tint the image view.
		color1 = Color.HSVToColor(new float[] {SharedPref.COLOR_ONE, 0.8f, 1f});
		if(drawableBackgroundMain != null)
		{
			drawableBackgroundMain.updateColors();	
			relLayMain.invalidate();
		}
		if(imgViewMyWerbung != null)
			imgViewMyWerbung.setColorFilter(color1, PorterDuff.Mode.MULTIPLY);			
		myLCView.updateColors();
	}
	
	// SENSORS \\ 
	public void initSensorOrientation()
	{
		// Assumed available until the manager or the default orientation sensor turns out missing;
		// in that case the listener stays null.
		isOrientSensorAvailable = true;
		sensorManagerOrient = (SensorManager) getSystemService(SENSOR_SERVICE);
		if(sensorManagerOrient != null)
		{
			sensorOrient = sensorManagerOrient.getDefaultSensor(Sensor.TYPE_ORIENTATION);
			if (sensorOrient != null) 
			{
				sensorEventListenerOrient = new SensorEventListener() 
				{					
					@Override
					public void onAccuracyChanged(Sensor sensor, int accuracy) {}
					@Override
					public void onSensorChanged(SensorEvent event)
					{
						// values[0] of the orientation sensor is the azimuth in degrees.
						degreeCompass = event.values[0];
					}
				};
			}
			else isOrientSensorAvailable = false;
		}
		else isOrientSensorAvailable = false;
	}
	
	public void initSensorAccelerometer()
	{
		sensorManagerAcc = (SensorManager) getSystemService(SENSOR_SERVICE);	
		sensorAcc = sensorManagerAcc.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorEventListenerAcc = new SensorEventListener() 
		{					
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {}
			@Override
			public void onSensorChanged(SensorEvent event)
			{
				// CLEAR COLLECTIONS \\
				if(doCalibrate)
				{
					// Calibrates on the first accelerometer event after doCalibrate is set: the
					// current absolute angles and heading become offsets, and the windows restart
					// empty.
					SharedPref.X_DEGREE_CAL = xAbsDegree;
					SharedPref.Y_DEGREE_CAL = yAbsDegree;
					accXcollection.clear();
					accYcollection.clear();
					accZcollection.clear();
					SharedPref.COMPASS_CAL = degreeCompass;
					doCalibrate = false;
				}
				
				// FILL COLLECTIONS \\
				if(SharedPref.PRECISION <= 0)
				{
					
				}
				else if(accXcollection.size() < SharedPref.PRECISION)
				{
					// Window not yet full, so the sample is appended; with PRECISION 0 or less
					// nothing is added at all.
					accXcollection.add(event.values[0]);
					accYcollection.add(event.values[1]);
					accZcollection.add(event.values[2]);
				}
				else if(accXcollection.size() == SharedPref.PRECISION)
				{
					// Window full: the oldest sample is dropped and the newest appended, so the
					// average covers the last PRECISION events.
					accXcollection.remove(0);
					accYcollection.remove(0);
					accZcollection.remove(0);
					accXcollection.add(event.values[0]);
					accYcollection.add(event.values[1]);
					accZcollection.add(event.values[2]);
				}		

				// Averages each axis over its window; an empty window yields 0.
				accX = calcAverageValue(accXcollection);
				accY = calcAverageValue(accYcollection);
				accZ = calcAverageValue(accZcollection);
				
				calcLevelDegree();						
			}
		};
	}

	public void initSensorMagneticField()
	{
		sensorManagerMF = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensorMF = sensorManagerMF.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		sensorEventListenerMF = new SensorEventListener() 
		{					
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy){}
			@Override
			public void onSensorChanged(SensorEvent event)
			{
				mfX = event.values[0];
				mfY = event.values[1];
				mfZ = event.values[2];
			}
		};
	}
	
	public void calcLevelDegree()
	{
		// Fresh arrays are made on each call; 16 elements is the 4x4 matrix form that
		// getRotationMatrix accepts.
		rotationMatrix = new float[16];
		allAcc = new float[] {accX, accY, accZ};
		allMF = new float[] {mfX, mfY, mfZ};
		// Pitch and roll come from gravity alone. Without a usable field (no magnetometer, no
		// reading yet, or one along gravity) any field across gravity gives the same pitch and roll.
		if(!SensorManager.getRotationMatrix(rotationMatrix, null, allAcc, allMF)
				&& !SensorManager.getRotationMatrix(rotationMatrix, null, allAcc, new float[] {1, 0, 0}))
			SensorManager.getRotationMatrix(rotationMatrix, null, allAcc, new float[] {0, 1, 0});
		allValues = new float[4];
		// Fills azimuth, pitch and roll, in radians, into the first three slots.
		SensorManager.getOrientation(rotationMatrix, allValues);

		// Converts radians to degrees with sign flips: roll becomes X tilt and pitch becomes Y
		// tilt, so a roll of -π/6 gives xAbsDegree 30.
		xAbsDegree = -180 * allValues[2] / (float) Math.PI;
		yAbsDegree = -180 * allValues[1] / (float) Math.PI;
		zAbsDegree = 180 * allValues[0] / (float) Math.PI;

		// Swaps the axes when exactly one of landscape and the swap setting holds: X takes minus
		// the old Y, and Y takes the old X.
		if(!SharedPref.IS_PORTRAIT ^ SharedPref.IS_SWAP_XY)
		{
			oldXAbsDegree = xAbsDegree;
			xAbsDegree = -1 * yAbsDegree;
			yAbsDegree = oldXAbsDegree; 
		}

		// Subtracting the offsets stored at calibration makes the calibrated pose read 0; absolute
		// 3.5 with offset 2 gives 1.5.
		xDegree = xAbsDegree - SharedPref.X_DEGREE_CAL;
		yDegree = yAbsDegree - SharedPref.Y_DEGREE_CAL;		
	}	
	
	public int calcCompassAngleForDisplay()
	{
		// Rounds the heading to whole degrees, adds 90 in landscape and wraps once at 360; 300 in
		// landscape becomes 390, then 30.
		iMyDegree = (int) Stuff.round(degreeCompass, 0);
		if(!SharedPref.IS_PORTRAIT)
			iMyDegree += 90;
		if(iMyDegree >= 360)
			iMyDegree = iMyDegree - 360;
		return iMyDegree;		
	}
	
	public float calcCompassAngleForDisplayAsFloat()
	{
		// Float twin of calcCompassAngleForDisplay, with the same rounding, landscape shift and
		// wrap.
		fMyDegree = (int) Stuff.round(degreeCompass, 0);
		if(!SharedPref.IS_PORTRAIT)
			fMyDegree += 90;
		if(fMyDegree >= 360)
			fMyDegree = fMyDegree - 360;
		return fMyDegree;		
	}	
	
	public float calcAverageValue(ArrayList<Float> collection)
	{
		// Returns 0 for an empty list instead of dividing by zero.
		float f = 0;
		if(collection.size() > 0)
		{
			sum = 0f;
			for(int i = 0; i < collection.size(); i++)
			{
				sum += collection.get(i);
			}
			f = sum / collection.size();
		} 		
		return f;
	}
	
	public int calcIntColor()
	{
		saturation = 0;
		value = 0;
		
		// Below 100, saturation is COLOR_ONE_BRIGHT/100 at full value; from 100 up, saturation
		// stays full and the colour darkens. So 40 gives saturation 0.4 and value 1, and 150 gives
		// saturation 1 and value 0.5.
		if(SharedPref.COLOR_ONE_BRIGHT < 100)
		{
			saturation = (float) SharedPref.COLOR_ONE_BRIGHT/100;
			value = 1f;
		}
		else
		{
			saturation = 1f;
			value = 1f - (((float) SharedPref.COLOR_ONE_BRIGHT-100f)/100f);
		}
		return Color.HSVToColor(new float[] {SharedPref.COLOR_ONE, saturation, value});
	}	

	public int calcEdgeColor()
	{
		// Saved hue at half saturation and full value; MyButton uses it for outlines, text and
		// icon tint.
		return Color.HSVToColor(new float[] {SharedPref.COLOR_ONE, 0.5f, 1f});
	}		
	
	public void changeView()
	{
		// Cycles the drawables 1→2→3→1 and flags the view to pick up the change; any other stored
		// value is left as is.
		if(SharedPref.CURRENT_LC_DRAWABLE == MyLCView.DRAWABLE_1)
		{		
			SharedPref.CURRENT_LC_DRAWABLE = MyLCView.DRAWABLE_2;
			myLCView.drawableWasChanged = true;
		}
		else if(SharedPref.CURRENT_LC_DRAWABLE == MyLCView.DRAWABLE_2)
		{
			SharedPref.CURRENT_LC_DRAWABLE = MyLCView.DRAWABLE_3;
			myLCView.drawableWasChanged = true;
		}
		else if(SharedPref.CURRENT_LC_DRAWABLE == MyLCView.DRAWABLE_3)
		{
			SharedPref.CURRENT_LC_DRAWABLE = MyLCView.DRAWABLE_1;
			myLCView.drawableWasChanged = true;
		}
	}
	
	public void resetCalib()
	{
		// Zero offsets restore the raw angles; the heading offset goes back to -1.
		SharedPref.X_DEGREE_CAL = 0;
		SharedPref.Y_DEGREE_CAL = 0;
		SharedPref.COMPASS_CAL = -1;
		accXcollection.clear();
		accYcollection.clear();
		accZcollection.clear();
	}	

	public void openColorDialog()
	{
		int screenWidth;
		// Passes the width to the dialog in portrait and the height in landscape.
		if(SharedPref.IS_PORTRAIT)
			screenWidth = relLayMain.getWidth();
		else
			screenWidth = relLayMain.getHeight();
		new DialogColor(this, screenWidth);
	}
	
	public void goGetPaidVersion(Context ctx)
	{
		// Opens the store listing of another package through a market URI, using the caller's
		// context.
		Uri uri = Uri.parse("market://details?id=galmelio.levelcompasspro");
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		ctx.startActivity(intent);				
	}	
	
	// GENERAL STUFF \\		
	public boolean checkIfPortrait()
	{
		// A square screen counts as portrait.
		return getResources().getDisplayMetrics().widthPixels <= getResources().getDisplayMetrics().heightPixels;		
	}
	
	public void manageKeepScreenOn()
	{
		if(SharedPref.IS_KEEP_SCREEN_ON == true)			
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else			
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);				
	}
	
	public void manageStatusBar()
	{
		if(SharedPref.SHOW_STATUS_BAR)
		{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);			
		}
		else
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}			
	}
		
	public void manageOrientation(boolean isFromOnCreate)
	{
		// Fixes the screen orientation and inflates the matching layout; createLayout looks its
		// views up again on every resume.
		if(SharedPref.IS_PORTRAIT == true)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.activity_main);
		}	
		else if(SharedPref.IS_PORTRAIT == false)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setContentView(R.layout.activity_main_landscape);
		}		
	}		
}
