package galmelio.levelcompasslib;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import galmelio.handy.playstore.PlayStore;
import galmelio.handy.stuff.Stuff;

public class SettingsActivity extends Activity {

	private Activity that;

	private RelativeLayout relLayRangeFBZero;
	private RelativeLayout relLayRangeFbCustom;
	private LinearLayout linlayBtnPV;
	private TextView txtRangeFBGrayLayer;
	private TextView txtHeader;
	private TextView txtHeaderLevel;
	private TextView txtHeaderPrecision;
	private TextView txtRangeFbZeroDegreeSign;
	private TextView txtRangeFbCustomDegreeSign;
	private TextView txtRangeFbPlusMinusSign;
	private TextView txtRangeFbValue;
	private CheckBox chBoxKeepScreenOn;
	private CheckBox chBoxStatusBar;
	private CheckBox chBoxWithDecimal;
	private CheckBox chBoxIndicateVisually;	
	private CheckBox chBoxSwapXY;
	private RadioGroup rdGroupOrienation;
	private RadioButton rdbtnPortrait;
	private RadioButton rdbtnLandscape;
	private RadioButton rdbtnRangeFbZero;
	private RadioButton rdbtnRangeFbCustom;
	private SeekBar seekBarChangePrecision;
	private TextView txtPrecisionValue;
	private TextView txtPrecisionLeft;
	private TextView txtPrecisionRight;
	private Button btnRangeFbMinus;
	private Button btnRangeFbPlus;
	private Button btnPlayStore;
	private Button btnInfo;
	private Button btnPolicy;
	private Button btnRateApp;
	private Button btnOk;
	private Button btnGetPV;

	private int color1;
	private int color2;
	
	private boolean isLongClick;
	private float rangeFb;
	private String sRangeFbZero;
	private String sRangeFbCustom;
	
	
	
	/**
	 * 
	 * Functions handling activity
	 * 
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		that = this;
		
		setContentView(R.layout.activity_settings);
		
		createLayout();
		
		// set the volume control with action key
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	} // end onCreate
	
	@Override
    public void onResume(){
        super.onResume();
        manageKeepScreenOn();
    } // end onResume
	
	/**
	 * Copies widget states into SharedPref and saves them. Keep screen on, status bar, precision
	 * and orientation are already written by their listeners as they change, so they are not read
	 * back here.
	 */
	@Override
	public void onPause(){
		// save shared preferences 
		SharedPref.IS_WITH_DECIMAL = chBoxWithDecimal.isChecked();
		SharedPref.IS_SWAP_XY = chBoxSwapXY.isChecked();
		SharedPref.IS_INDICATION_VISUALLY = chBoxIndicateVisually.isChecked();
		SharedPref.IS_PORTRAIT = rdbtnPortrait.isChecked();
		SharedPref.IS_CUSTOM_RANGE_FB = rdbtnRangeFbCustom.isChecked();		

		// Zero stores 0.0. With decimals the value is parsed back from the shown text, which ends in
		// a space (e.g. "2.5 "); Float.valueOf trims it. Text that fails to parse falls back to
		// STANDARD_RANGE_FB with a toast. Without decimals the text is rounded, so RANGE_FB stays.
		if (rdbtnRangeFbZero.isChecked()){
			SharedPref.RANGE_FB = 0.0f;
		} else if (SharedPref.IS_WITH_DECIMAL){
			try{				
				SharedPref.RANGE_FB = Float.valueOf(txtRangeFbValue.getText()+"");
			} catch (Exception e){
				e.printStackTrace();
				SharedPref.RANGE_FB = SharedPref.STANDARD_RANGE_FB;
				Toast to = Toast.makeText(that, R.string.hint_probWithRangeFb, Toast.LENGTH_SHORT);
				to.show(); 
			}
		} //end if
			
		// Saved with MainActivity.INSTANCE as the context, so this activity expects that instance
		// to be set while it is open.
		SharedPref.saveSharedPref(MainActivity.INSTANCE);
		
		super.onPause();
	} // end onPause
	
	@Override
	public void onStop(){
		
		super.onStop();
	} // end onStop
	
	
	
	/**
	 * 
	 * Custom functions
	 * 
	 */
	
	public void createLayout(){
		// manage screen orientation
		manageScreenOrientation();
		
		// manage status bar
		manageStatusBar();
		
		relLayRangeFBZero = (RelativeLayout)findViewById(R.id.relativeLayout_settings_zeroFeedback);
		relLayRangeFbCustom = (RelativeLayout)findViewById(R.id.relativeLayout_settings_rangeFeedback);
		linlayBtnPV = (LinearLayout)findViewById(R.id.linearLayout_settings_NPV_forButton);
		txtRangeFBGrayLayer = (TextView)findViewById(R.id.txt_settings_indication_grayLayer);
		txtHeader = (TextView)findViewById(R.id.textView_settings_header);
		txtHeaderLevel = (TextView)findViewById(R.id.textView_settings_headerLevel);
		txtHeaderPrecision = (TextView)findViewById(R.id.textView_settings_precisionHeader);
		txtRangeFbZeroDegreeSign = (TextView)findViewById(R.id.textView_settings_rangeFb_zeroDegreeSign);
		txtRangeFbCustomDegreeSign = (TextView)findViewById(R.id.textView_settings_rangeFb_customDegreeSign);
		txtRangeFbPlusMinusSign = (TextView)findViewById(R.id.textView_settings_rangeFb_plusMinusSign);
		txtRangeFbValue = (TextView)findViewById(R.id.textView_settings_rangeFeedback_value);
		chBoxKeepScreenOn = (CheckBox)findViewById(R.id.checkBox_settings_keepScreenOn);
		chBoxStatusBar = (CheckBox)findViewById(R.id.checkBox_settings_showStatusBar);
		chBoxWithDecimal = (CheckBox)findViewById(R.id.checkBox_settings_levelDecimal);
		chBoxIndicateVisually = (CheckBox)findViewById(R.id.checkBox_settings_indicateVisually);
		chBoxSwapXY = (CheckBox)findViewById(R.id.checkBox_settings_levelSwapXY);
		rdGroupOrienation = (RadioGroup)findViewById(R.id.radioGroup_settings_orientation);
		rdbtnPortrait = (RadioButton)findViewById(R.id.radioButton_settings_portrait);
		rdbtnLandscape = (RadioButton)findViewById(R.id.radioButton_settings_landscape);
		rdbtnRangeFbZero = (RadioButton)findViewById(R.id.radioButton_settings_indication_zeroDegree);
		rdbtnRangeFbCustom = (RadioButton)findViewById(R.id.radioButton_settings_indication_customDegree);
		seekBarChangePrecision = (SeekBar)findViewById(R.id.seekBar_settings_precision);
		txtPrecisionValue = (TextView)findViewById(R.id.textView_settings_precisionValue);
		txtPrecisionLeft = (TextView)findViewById(R.id.textView_settings_seekBarPrecisionLeft);
		txtPrecisionRight = (TextView)findViewById(R.id.textView_settings_seekBarPrecisionRight);
		btnRangeFbMinus = (Button)findViewById(R.id.button_settings_rangeFeedback_minus);
		btnRangeFbPlus = (Button)findViewById(R.id.button_settings_rangeFeedback_plus);
		btnPlayStore = (Button)findViewById(R.id.button_settings_playStore);
		btnInfo = (Button)findViewById(R.id.button_settings_info);
		btnPolicy = (Button)findViewById(R.id.button_settings_policy);
		btnRateApp = (Button)findViewById(R.id.button_settings_rateApp);
		btnOk = (Button)findViewById(R.id.set_btn_done);
		btnGetPV = (Button)findViewById(R.id.button_settings_NPV_getPV);
		
		// manage pay version
		if (MainActivity.INSTANCE.isPayVersion){
			// Only the paid version may use the range feedback rows. Otherwise they are
			// unclickable and covered by the gray layer, and the get-PV row is shown.
			relLayRangeFBZero.setClickable(true);	// enable components
			relLayRangeFbCustom.setClickable(true);
			txtRangeFBGrayLayer.setVisibility(View.GONE);
			chBoxIndicateVisually.setText(MainActivity.INSTANCE.getResources().getString(R.string.set_indicate_visually_PV_header));
			// set shared preferences
			if (SharedPref.IS_CUSTOM_RANGE_FB){
				// Both buttons are set explicitly; keeping them mutually exclusive is done by the
				// listeners added in createListener().
				rdbtnRangeFbCustom.setChecked(true);
				rdbtnRangeFbZero.setChecked(false);
			} else{
				rdbtnRangeFbCustom.setChecked(false);
				rdbtnRangeFbZero.setChecked(true);
			}
			linlayBtnPV.setVisibility(View.GONE);
		} else{
			relLayRangeFBZero.setClickable(false); // disable components
			relLayRangeFbCustom.setClickable(false);
			txtRangeFBGrayLayer.setVisibility(View.VISIBLE);
			linlayBtnPV.setVisibility(View.VISIBLE);
		} // end if
		
		// set shared prefs data that the user can see
		chBoxKeepScreenOn.setChecked(SharedPref.IS_KEEP_SCREEN_ON);
		chBoxStatusBar.setChecked(SharedPref.SHOW_STATUS_BAR);
		chBoxWithDecimal.setChecked(SharedPref.IS_WITH_DECIMAL);
		chBoxIndicateVisually.setChecked(SharedPref.IS_INDICATION_VISUALLY);
		chBoxSwapXY.setChecked(SharedPref.IS_SWAP_XY);
		// set the shared pref orientation
		if (SharedPref.IS_PORTRAIT){
			rdbtnPortrait.setChecked(true);
		} else{
			rdbtnLandscape.setChecked(true);
		} // end set shared prefs				
		
		// put entries to the rangeFeedback View
		rdbtnRangeFbZero.setText(createZeroRangeFbText());				
		// The custom field shows SharedPref.RANGE_FB even while the zero option is selected.
		txtRangeFbValue.setText(createCustomRangeFbText());	
		
		// set text to view
		txtPrecisionValue.setText(SharedPref.PRECISION+"");	
		// set seekBar progress
		seekBarChangePrecision.setProgress(SharedPref.PRECISION-1);	
		
		// All setChecked/setProgress calls above run before createListener(), so restoring saved
		// state fires no listener and writes nothing back to SharedPref.
		btnRangeFbMinus.setLongClickable(true);
		btnRangeFbPlus.setLongClickable(true);
		
		// update the colors of the components
		updateColors();
		
		// create the listeners
		createListener();
	} // end createLayout
	
	/**
	 * Both colors share hue COLOR_ONE at full brightness. color1 is the stronger tint (saturation
	 * 0.6) for headers, color2 the paler one (0.3) for labels.
	 */
	public void updateColors(){
		color1 = Color.HSVToColor(new float[]{SharedPref.COLOR_ONE, 0.6f, 1});
		color2 = Color.HSVToColor(new float[]{SharedPref.COLOR_ONE, 0.3f, 1});
		
		// Alpha 0xAA (170 of 255) leaves the rows behind the layer partly visible.
		txtRangeFBGrayLayer.setBackgroundColor(0xAA000000);
		
		// In the paid version the gray layer follows IS_INDICATION_VISUALLY. When it is off, the
		// layer is visible and clickable so it covers the range controls; when on, it is hidden.
		// In the free version the visibility set in createLayout stays.
		if (MainActivity.INSTANCE.isPayVersion){
			if (SharedPref.IS_INDICATION_VISUALLY){
				txtRangeFBGrayLayer.setVisibility(View.INVISIBLE);
				txtRangeFBGrayLayer.setClickable(false);
			} else {
				txtRangeFBGrayLayer.setVisibility(View.VISIBLE);
				txtRangeFBGrayLayer.setClickable(true);
			} // end if/else
		} // end if
		
		txtHeader.setTextColor(color1);
		txtHeaderLevel.setTextColor(color1);
		txtHeaderPrecision.setTextColor(color2);
		chBoxKeepScreenOn.setTextColor(color2);
		chBoxStatusBar.setTextColor(color2);
		chBoxWithDecimal.setTextColor(color2);
		chBoxIndicateVisually.setTextColor(color2);
		rdbtnRangeFbZero.setTextColor(color2);
		rdbtnRangeFbCustom.setTextColor(color2);
		chBoxSwapXY.setTextColor(color2);
		rdbtnPortrait.setTextColor(color2);
		rdbtnLandscape.setTextColor(color2);
		txtPrecisionValue.setTextColor(color2);
		txtPrecisionLeft.setTextColor(color2);
		txtPrecisionRight.setTextColor(color2);
		txtRangeFbZeroDegreeSign.setTextColor(color2);
		txtRangeFbCustomDegreeSign.setTextColor(color2);
		txtRangeFbPlusMinusSign.setTextColor(color2);
		txtRangeFbValue.setTextColor(color2);
	} // end updateColors
	
	public void createListener(){
		// set listener to single components
		chBoxKeepScreenOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {	
				// Written at once and applied to this window immediately, not only in onPause.
				SharedPref.IS_KEEP_SCREEN_ON = isChecked;
				manageKeepScreenOn();	
			} // end onCheckedChanged
		});
		
		chBoxStatusBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {	
				SharedPref.SHOW_STATUS_BAR = isChecked;
				manageStatusBar();	
			} // end onCheckedChanged
		});
		
		chBoxWithDecimal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only the two range texts are reformatted; the stored RANGE_FB itself is not
				// rounded.
				SharedPref.IS_WITH_DECIMAL = isChecked;
				// put entries to the rangeFeedback View
				rdbtnRangeFbZero.setText(createZeroRangeFbText());				
				txtRangeFbValue.setText(createCustomRangeFbText());	
			} // end onCheckedChanged
		});
		
		chBoxIndicateVisually.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {	
				SharedPref.IS_INDICATION_VISUALLY = isChecked;
				updateColors();
			} // end onCheckedChanged
		});
		
		seekBarChangePrecision.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			} // end onStopTrackingTouch

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			} // end onStartTrackingTouch

			@Override
			public void onProgressChanged(SeekBar seekBar,
					int progress, boolean fromUser) {				
				// fromUser excludes the setProgress in createLayout, so opening settings does not
				// clear the pools. Progress is PRECISION-1: progress 0 gives precision 1, progress
				// 4 gives 5.
				if (fromUser){
					// set the precision value					
					SharedPref.PRECISION = Math.max(1, seekBar.getProgress()+1); // not lower than 1
					// change the text view
					txtPrecisionValue.setText(SharedPref.PRECISION+"");	
					
					// clear the pools for change
					if (MainActivity.INSTANCE != null){
						MainActivity.INSTANCE.accXcollection.clear();
						MainActivity.INSTANCE.accYcollection.clear();
					} // end if
				} // end if				
			} // end onProgressChanged
		}); // end onSeekBarChangeListener
		
		
		
		rdGroupOrienation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.radioButton_settings_portrait){
					SharedPref.IS_PORTRAIT = true;
				} else { 
					SharedPref.IS_PORTRAIT = false;
				} // end if/else
				manageScreenOrientation();
			} // end onCheckedChanged
		});
		
		rdbtnRangeFbZero.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// setChecked only notifies when the state actually changes, so this pair of
				// listeners stops after one round and cannot loop.
				rdbtnRangeFbCustom.setChecked(!isChecked);			
			} // end onCheckedChanged
		});
		
		rdbtnRangeFbCustom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				rdbtnRangeFbZero.setChecked(!isChecked);	
			} // end onCheckedChanged
		});
		
		// set long click events for the minus buttons
		btnRangeFbMinus.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {	
				// Returning false leaves the event unconsumed, so onClick still fires on release.
				// This flag makes that click skip its single step, and onClick resets it.
				isLongClick = true;
				// Repeats off the UI thread until the button is no longer pressed, one step every
				// 100 ms. For example, holding for 1 s in decimal mode moves the value by about
				// 1.0.
				Thread t = new Thread(new Runnable() {
					
					@Override
					public void run() {
						while (btnRangeFbMinus.isPressed()){							
							// false because this worker thread must not touch the view; the text
							// update is posted to the UI thread below.
							doMinusPlusRangeFb(true, false);
							
							// update text view
							runOnUiThread(new Runnable(){
								@Override
								public void run(){
									txtRangeFbValue.setText(createCustomRangeFbText());
									txtRangeFbValue.invalidate();
								} // end run
							});
							
							// pause the thread between steps
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							} // end try/catch
						} // end while
					} // end run
				}); // end Thread
				t.start();
				return false;
			} // end onLongClick
		}); // end setOnLongClickListener
		
		btnRangeFbMinus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!isLongClick){
					doMinusPlusRangeFb(true, true);
				} // end if
				isLongClick = false;
			} // end onClick
		});
		
		
		// set long click events for the plus buttons
		btnRangeFbPlus.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {	
				// Same repeat scheme as the minus button, stepping upward.
				isLongClick = true;
				Thread t = new Thread(new Runnable() {
					
					@Override
					public void run() {
						while (btnRangeFbPlus.isPressed()){							
							doMinusPlusRangeFb(false, false);
							
							// update text view
							runOnUiThread(new Runnable(){
								@Override
								public void run(){
									txtRangeFbValue.setText(createCustomRangeFbText());
									txtRangeFbValue.invalidate();
								} // end run
							});
							
							// pause the thread between steps
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							} // end try/catch
						} // end while
					} // end run
				}); // end Thread
				t.start();
				return false;
			} // end onLongClick
		}); // end setOnLongClickListener
		
		btnRangeFbPlus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!isLongClick){
					doMinusPlusRangeFb(false, true);
				} // end if
				isLongClick = false;
			} // end onClick
		});
		
		// set on click event for the play store button
		btnPlayStore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PlayStore.goToDeveloperPage(that);
			} // end onClick
		});
		
		btnRateApp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PlayStore.goToRateApp(that, MainActivity.PACKAGENAME);
			} // end onClick
		});
		
		// set on click event for the info button
		btnInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new DialogInfo(that);
			} // end onClick
		});
		
		btnPolicy.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {				
				// show the policy dialog after this activity is closed
				SharedPref.SHOW_POLICY_DIALOG_AFTER_SETTINGS_CLOSED = true;
				// close and destroy activity
				finish();
			} // end onClick
		});
		
		// set on click event for the done button
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish(); // destroy this activity
			} // end onClick
		});
		
		// set on click event for the getPV button
		btnGetPV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainActivity.INSTANCE.goGetPaidVersion(that);							
			} // end onClick
		});		
	} // end createListener	
	
	/**
	 * Steps SharedPref.RANGE_FB by 0.1 in decimal mode or by 1 otherwise, clamped to 0..10.
	 * Returns false only when an exception was caught.
	 */
	public boolean doMinusPlusRangeFb(boolean isMinus, boolean directlySetText){
		try{				 
			rangeFb = SharedPref.RANGE_FB;	

			// possible values: 0.0f to 10.0f
			if (isMinus){
				if (SharedPref.IS_WITH_DECIMAL){
					rangeFb -= 0.1f;
					// Stuff.round(..., 1) follows each 0.1 step because float steps drift, e.g.
					// 0.3f - 0.1f is not exactly 0.2f.
					rangeFb = Stuff.round(rangeFb, 1);
					if (rangeFb < 0f) rangeFb = 0f; // no negative values, max min is 0.0f;
				} else {
					// Whole steps are not rounded: a value left at 2.5 from decimal mode becomes
					// 1.5.
					rangeFb -= 1f;
					if (rangeFb < 0f) rangeFb = 0f; // max min is 0f
				} // end if/else	
				
			} else{ // plus calculation
				
				if (SharedPref.IS_WITH_DECIMAL){
					rangeFb += 0.1f;
					rangeFb = Stuff.round(rangeFb, 1);
					if (rangeFb > 10f) rangeFb = 10f;
				} else {
					rangeFb += 1f;
					if (rangeFb > 10f) rangeFb = 10f;
				} // end if/else
				
			} // end if/else		
			
			// set shared pref value
			SharedPref.RANGE_FB = rangeFb;
			// set new text to the text view
			if (directlySetText) txtRangeFbValue.setText(createCustomRangeFbText());	
			return true;
		} catch (Exception e){
			e.printStackTrace();
			return false;
		} // end try/catch
	} // end doMinusPlusRangeFb
	
	
	public String createZeroRangeFbText(){
		// put entries to the rangeFeedback View
		sRangeFbZero = "";
		if (SharedPref.IS_WITH_DECIMAL){ 
			sRangeFbZero = "0.0 ";
		}else{ 
			sRangeFbZero = "0 ";
		} // end if/else	
		return sRangeFbZero;
	} // end createZeroRangeFbText
	
	/**
	 * The trailing space is part of the text that onPause parses back into RANGE_FB.
	 */
	public String createCustomRangeFbText(){	
		sRangeFbCustom = "";
		if (SharedPref.IS_WITH_DECIMAL){
			sRangeFbCustom = Stuff.round(SharedPref.RANGE_FB, 1)+" ";
		} else {
			sRangeFbCustom = (int)Stuff.round(SharedPref.RANGE_FB, 0)+" ";
		} // end if/else
		return sRangeFbCustom;
	} // end createCustomRangeFbText
	
	
	public void manageKeepScreenOn(){
		if (SharedPref.IS_KEEP_SCREEN_ON){ // set
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else{ // clear
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} // end if/else
	} // end manageKeepScreenOn
	
	public void manageScreenOrientation(){
		if (SharedPref.IS_PORTRAIT){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} // end if/else
	} // end manageScreenOrientation
	
	public void manageStatusBar(){
		// FLAG_FULLSCREEN hides the status bar, so showing it means clearing the flag.
		if (SharedPref.SHOW_STATUS_BAR){ // clear
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else{ // set
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} // end if/else
	} // end manageStatusBar
} // end class SettingsActivity
