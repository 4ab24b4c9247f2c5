/*
 * Keeps the app's settings as static fields shared by every caller, persisting them in the private
 * preferences file "MyPrefs". loadSharedPref copies each stored value into its field, falling back
 * to the matching STANDARD_ value when a key is missing. saveSharedPref writes the same fields
 * back under the same keys. Fields hold Java defaults (0 or false) until loadSharedPref has run,
 * so it must be called before the settings are read.
 */
package galmelio.levelcompasslib;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class SharedPref 
{
	// methods
	
	public static void  standardizeColors()
 	{
 		// Resets only the in-memory colour fields and the pointer flag; they reach storage only
 		// when saveSharedPref runs next.
 		COLOR_ONE = STANDARD_COLOR_ONE;
		COLOR_ONE_BRIGHT = STANDARD_COLOR_ONE_BRIGHT;
		IS_BLACK_POINTER = STANDARD_IS_BLACK_POINTER;
	}  

////////////////////////////////////////////////////////////////////////////////

	public static void loadSharedPref(final MainActivity main)
	{
		// The file name must stay the same in saveSharedPref, or saved
		// values are no longer found.
		SharedPreferences settings = main.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

		// On first start, when no file or key exists yet, this flag loads as false.
		SHOW_POLICY_DIALOG_AFTER_SETTINGS_CLOSED = settings.getBoolean("showDialog", false);  

		X_DEGREE_CAL = settings.getFloat("xDegCal", 0);
		Y_DEGREE_CAL = settings.getFloat("yDegCal", 0);
		// A missing compass calibration loads as -1, while the two level calibrations load as 0.
		COMPASS_CAL = settings.getFloat("compCal", -1);  

		// Each getter must match the type used by the put for that key in saveSharedPref, since
		// SharedPreferences throws ClassCastException when a stored value has another type.
		PRECISION = settings.getInt("prec", STANDARD_PRECISION);
		COLOR_ONE = settings.getInt("color1", STANDARD_COLOR_ONE);
		COLOR_ONE_BRIGHT = settings.getInt("color1Bright", STANDARD_COLOR_ONE_BRIGHT);
		IS_BLACK_POINTER = settings.getBoolean("blackPointer", STANDARD_IS_BLACK_POINTER);
		IS_PORTRAIT = settings.getBoolean("portrait", STANDARD_IS_PORTRAIT);
		IS_KEEP_SCREEN_ON = settings.getBoolean("screenOn", STANDARD_IS_KEEP_SCREEN_ON);
		SHOW_STATUS_BAR = settings.getBoolean("statusBar", STANDARD_SHOW_STATUS_BAR);
		IS_WITH_DECIMAL = settings.getBoolean("withDecimal", STANDARD_IS_WITH_DECIMAL);
		IS_INDICATION_VISUALLY = settings.getBoolean("indicateVisually", STANDARD_IS_INDICATION_VISUALLY);
		IS_CUSTOM_RANGE_FB = settings.getBoolean("isCustomRange", STANDARD_IS_CUSTOM_RANGE_FB);
		IS_SWAP_XY = settings.getBoolean("switchXY", STANDARD_IS_SWAP_XY);
		CURRENT_LC_DRAWABLE = settings.getInt("actView", STANDARD_CURRENT_LC_DRAWABLE);
		RANGE_FB = settings.getFloat("rangeFb", STANDARD_RANGE_FB);

	} 

////////////////////////////////////////////////////////////////////////////////

	public static void saveSharedPref(final MainActivity main)
	{
		// The file name and every key must match loadSharedPref exactly.
		SharedPreferences settings = main.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean("showDialog", SHOW_POLICY_DIALOG_AFTER_SETTINGS_CLOSED); 

		editor.putFloat("xDegCal", X_DEGREE_CAL);
		editor.putFloat("yDegCal", Y_DEGREE_CAL);
		editor.putFloat("compCal", COMPASS_CAL);
		editor.putInt("prec", PRECISION);
		editor.putInt("color1", COLOR_ONE);
		editor.putInt("color1Bright", COLOR_ONE_BRIGHT);
		editor.putBoolean("blackPointer", IS_BLACK_POINTER);
		editor.putBoolean("portrait", IS_PORTRAIT);
		editor.putBoolean("screenOn", IS_KEEP_SCREEN_ON);
		editor.putBoolean("statusBar", SHOW_STATUS_BAR);
		editor.putBoolean("withDecimal", IS_WITH_DECIMAL);
		editor.putBoolean("indicateVisually", IS_INDICATION_VISUALLY);
		editor.putBoolean("isCustomRange", IS_CUSTOM_RANGE_FB);
		editor.putBoolean("switchXY", IS_SWAP_XY);
		editor.putInt("actView", CURRENT_LC_DRAWABLE);
		editor.putFloat("rangeFb", RANGE_FB);

		// commit writes synchronously, so the values are on disk when this method returns, at the
		// cost of blocking the calling thread.
		editor.commit();
	}
	
	protected static float X_DEGREE_CAL, Y_DEGREE_CAL; // for level
	protected static float COMPASS_CAL;  // for level-compass

	protected static int PRECISION;
	public static int COLOR_ONE_BRIGHT, COLOR_ONE;
	/**
	 * Not saved or loaded, so it starts as black in every new process.
	 */
	protected static int COLOR_POINTER = Color.BLACK;   // not in preferences
	protected static boolean IS_BLACK_POINTER;
	public static boolean IS_WITH_DECIMAL, IS_PORTRAIT, IS_KEEP_SCREEN_ON, SHOW_STATUS_BAR;
	protected static boolean IS_INDICATION_VISUALLY, IS_CUSTOM_RANGE_FB;
	public static boolean IS_SWAP_XY;
	protected static float RANGE_FB;
	protected static int CURRENT_LC_DRAWABLE;

	public static boolean SHOW_POLICY_DIALOG_AFTER_SETTINGS_CLOSED;

	/**
	 * These non-final values serve as fallbacks in loadSharedPref and as reset values in
	 * standardizeColors, so changing one at runtime alters both.
	 */
	protected static boolean STANDARD_IS_NEVER_ASK_AGAIN = false; // not in preferences
	protected static int STANDARD_PRECISION = 5, STANDARD_COLOR_ONE = 165, STANDARD_COLOR_ONE_BRIGHT = 15;
	protected static boolean STANDARD_IS_BLACK_POINTER = true, STANDARD_IS_KEEP_SCREEN_ON = true, STANDARD_SHOW_STATUS_BAR = false;
	protected static boolean STANDARD_IS_WITH_DECIMAL = false, STANDARD_IS_SWAP_XY = false;
	protected static boolean STANDARD_IS_PORTRAIT = true, STANDARD_IS_INDICATION_VISUALLY = true;
	protected static int STANDARD_CURRENT_LC_DRAWABLE = 0;
	protected static boolean STANDARD_IS_CUSTOM_RANGE_FB = false;
	protected static float STANDARD_RANGE_FB = 0;
}
