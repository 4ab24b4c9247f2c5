/*
 * Checks the free app's main screen against fake sensor events: loading settings, averaging tilt,
 * swapping axes, rounding the heading, calibrating, the view and colour buttons, the options menu
 * and keeping settings across restarts. Tests set SharedPref statics directly after launch, so a
 * value takes effect on the next sensor event rather than during start-up. Level view buttons are
 * reached by index through AppTest and tapped at their centres.
 */
package galmelio.levelcompasslib;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import galmelio.levelcompass.MainActivityFree;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

	/**
	 * Standard gravity in m/s², used to build an accelerometer vector tilted by a known angle.
	 */
	private static final double G = 9.81;

	@Test
	public void startLoadsSettingsRegistersSensorsAndShowsTheLevelView() {
		// Stored before launch, so the asserts below prove the start reads MyPrefs into
		// SharedPref.
		prefs("MyPrefs").edit().putInt("prec", 3).putInt("color1", 40).commit();
		MainActivityFree activity = launch().get();

		assertEquals(3, SharedPref.PRECISION);
		assertEquals(40, SharedPref.COLOR_ONE);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertSame(activity.myLCView, ((LinearLayout) activity.findViewById(R.id.linearLayout_myCompassView)).getChildAt(0));
		assertTrue(sensors.hasListener(sensors.getListeners().get(0)));
		// One listener is expected for each of the three sensors AppTest adds.
		assertEquals(3, sensors.getListeners().size());
		assertNull(ShadowToast.getLatestToast());
		drawFrames(activity);
		// The five buttons exist only after the two frames drawn by drawFrames.
		assertEquals(5, activity.myLCView.buttons.size());
		assertTrue(activity.myLCView.drawableLC instanceof DrawableLC2);
	}

	@Test
	public void withoutOrientationSensorTheStartWarns() {
		sensors.removeSensor(orient);
		MainActivityFree activity = launch().get();

		assertFalse(activity.isOrientSensorAvailable);
		assertEquals(activity.getString(R.string.noSensor), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tiltIsAveragedOverPrecisionSamples() {
		MainActivityFree activity = launch().get();
		SharedPref.PRECISION = 3;
		send(mag, 0, 30, -40);
		for (float x : new float[] {1, 2, 3, 4})
			send(acc, x, 0.5f, 9.5f);

		// xDegree is atan2 of the averaged x over z; yDegree is asin of y over the vector length,
		// where 9 + 0.25 are 3² and 0.5².
		assertEquals(3f, activity.accX, 1e-5); // 2, 3, 4: the oldest sample is dropped
		assertEquals(Math.toDegrees(Math.atan2(3, 9.5)), activity.xDegree, 0.01);
		assertEquals(Math.toDegrees(Math.asin(0.5 / Math.sqrt(9 + 0.25 + 9.5 * 9.5))), activity.yDegree, 0.01);
	}

	@Test
	public void tiltNeedsNoMagnetometer() {
		sensors.removeSensor(mag);
		// With the magnetometer gone, tilt must still follow the accelerometer alone.
		MainActivityFree activity = launch().get();
		SharedPref.PRECISION = 1;
		send(acc, 1.7f, 0, 9.6f);

		assertEquals(Math.toDegrees(Math.atan2(1.7, 9.6)), activity.xDegree, 0.01);
		send(acc, 9.81f, 0, 0); // on its side, gravity along x
		assertEquals(90, activity.xDegree, 0.01);
	}

	@Test
	public void axesSwapWhenLandscapeXorSwapXY() {
		MainActivityFree activity = launch().get();
		SharedPref.PRECISION = 1;
		send(mag, 0, 30, -40);
		// A 10° tilt about one axis: ax = 9.81·sin 10° ≈ 1.70 and az = 9.81·cos 10° ≈ 9.66.
		float ax = (float) (G * Math.sin(Math.toRadians(10))), az = (float) (G * Math.cos(Math.toRadians(10)));
		// The axes come out swapped when exactly one of portrait-off and swap-on holds: landscape
		// alone or portrait with swap put the 10° on y.
		boolean[][] cases = {{true, false, false}, {false, false, true}, {true, true, true}, {false, true, false}};
		for (boolean[] c : cases) { // portrait, swap XY, swapped
			SharedPref.IS_PORTRAIT = c[0];
			SharedPref.IS_SWAP_XY = c[1];
			send(acc, ax, 0, az);
			assertEquals(c[2] ? 0 : 10, activity.xDegree, 0.01);
			assertEquals(c[2] ? 10 : 0, activity.yDegree, 0.01);
		}
	}

	@Test
	public void headingIsRoundedAndTurnedInLandscape() {
		MainActivityFree activity = launch().get();
		send(orient, 299.6f, 0, 0);
		// 299.6 rounds to 300; 359.7 rounds to 360, which must show as 0.
		assertEquals(300, activity.calcCompassAngleForDisplay());
		send(orient, 359.7f, 0, 0);
		assertEquals(0, activity.calcCompassAngleForDisplay());

		SharedPref.IS_PORTRAIT = false;
		send(orient, 300f, 0, 0);
		// In landscape the shown heading is turned: here a reading of 300 shows as 30, both as int
		// and as float.
		assertEquals(30, activity.calcCompassAngleForDisplay());
		assertEquals(30f, activity.calcCompassAngleForDisplayAsFloat(), 0);
	}

	@Test
	public void calibrateMakesReadingsRelativeAndResetClearsIt() {
		MainActivityFree activity = launch().get();
		SharedPref.PRECISION = 1;
		send(mag, 0, 30, -40);
		send(orient, 120, 0, 0);
		send(acc, 3, 0, 9.3f);
		double x0 = Math.toDegrees(Math.atan2(3, 9.3));

		// Calibrate stores the current x tilt and heading as offsets, so the same sample then
		// reads 0 and a level sample reads minus the offset.
		tap(activity.myLCView, button(activity, 3)); // Calibrate
		send(acc, 3, 0, 9.3f);
		assertEquals(x0, SharedPref.X_DEGREE_CAL, 0.01);
		assertEquals(120f, SharedPref.COMPASS_CAL, 0);
		assertEquals(0, activity.xDegree, 0.01);
		send(acc, 0, 0, 9.8f);
		assertEquals(-x0, activity.xDegree, 0.01);

		// Reset zeroes the tilt offsets, sets the heading offset to -1 and empties the averaging
		// buffer.
		tap(activity.myLCView, button(activity, 4)); // Reset
		assertEquals(0f, SharedPref.X_DEGREE_CAL, 0);
		assertEquals(0f, SharedPref.Y_DEGREE_CAL, 0);
		assertEquals(-1f, SharedPref.COMPASS_CAL, 0);
		assertTrue(activity.accXcollection.isEmpty());
	}

	@Test
	public void viewButtonCyclesTheFacesAndTheChoiceIsSaved() {
		ActivityController<MainActivityFree> controller = launch();
		MainActivityFree activity = controller.get();
		// From the start face DrawableLC2, each tap of the view button advances the face in this
		// order back to DrawableLC2.
		Class<?>[] faces = {DrawableLC1.class, DrawableLC3.class, DrawableLC2.class};
		for (Class<?> face : faces) {
			tap(activity.myLCView, button(activity, 2));
			drawFrames(activity);
			assertSame(face, activity.myLCView.drawableLC.getClass());
		}
		// One more tap, then pausing must save the face number DRAWABLE_2 under actView.
		tap(activity.myLCView, button(activity, 2));
		controller.pause();
		assertEquals(MyLCView.DRAWABLE_2, prefs("MyPrefs").getInt("actView", -1));
	}

	@Test
	public void colourDialogRecoloursLiveResetsAndSavesOnOk() {
		MainActivityFree activity = launch().get();
		// Button 0 opens the colour dialog; its controls change SharedPref and the live colour at
		// once, without storing anything.
		tap(activity.myLCView, button(activity, 0));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogColor && dialog.isShowing());

		SeekBar hue = (SeekBar) dialog.findViewById(R.id.seekBar_dialog_color1_color);
		shadowOf(hue).getOnSeekBarChangeListener().onProgressChanged(hue, 300, true);
		SeekBar bright = (SeekBar) dialog.findViewById(R.id.seekBar_dialog_color1_bright);
		shadowOf(bright).getOnSeekBarChangeListener().onProgressChanged(bright, 150, true);
		((CheckBox) dialog.findViewById(R.id.checkBox_dialog_pointerColor)).setChecked(false);
		assertEquals(300, SharedPref.COLOR_ONE);
		assertEquals(150, SharedPref.COLOR_ONE_BRIGHT);
		assertFalse(SharedPref.IS_BLACK_POINTER);
		assertEquals("300", ((TextView) dialog.findViewById(R.id.textView_dialog_color1_value)).getText().toString());
		assertEquals(android.graphics.Color.HSVToColor(new float[] {300, 1f, 0.5f}), activity.calcIntColor());

		// The standard button restores hue 165, brightness progress 15 and the black pointer, and
		// moves the seek bars to match.
		dialog.findViewById(R.id.button_dialog_standard).performClick();
		assertEquals(165, SharedPref.COLOR_ONE);
		assertEquals(165, hue.getProgress());
		assertEquals(15, bright.getProgress());
		assertTrue(SharedPref.IS_BLACK_POINTER);
		assertEquals(-1, prefs("MyPrefs").getInt("color1", -1)); // nothing saved before OK

		shadowOf(hue).getOnSeekBarChangeListener().onProgressChanged(hue, 20, true);
		((Button) dialog.findViewById(R.id.button_dialog_ok)).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(20, prefs("MyPrefs").getInt("color1", -1));
	}

	@Test
	public void optionsMenuItemsDoTheirJobs() {
		MainActivityFree activity = launch().get();
		shadowOf(activity).clickMenuItem(R.id.menu_playStore);
		// The store item opens the developer's search page and the rate item this app's details
		// page, both as VIEW intents.
		assertEquals("market://search?q=pub:galmelio", shadowOf(activity).getNextStartedActivity().getDataString());
		shadowOf(activity).clickMenuItem(R.id.menu_rateApp);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=galmelio.levelcompass", rate.getDataString());
		shadowOf(activity).clickMenuItem(R.id.menu_settings);
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.menu_changeView);
		assertEquals(MyLCView.DRAWABLE_2, SharedPref.CURRENT_LC_DRAWABLE);
		shadowOf(activity).clickMenuItem(R.id.menu_changeColor);
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogColor);
	}

	@Test
	public void settingsAreKeptAcrossARestart() {
		ActivityController<MainActivityFree> first = launch();
		SharedPref.PRECISION = 7;
		SharedPref.IS_SWAP_XY = true;
		SharedPref.IS_WITH_DECIMAL = true;
		SharedPref.RANGE_FB = 2.5f;
		SharedPref.X_DEGREE_CAL = 4f;
		SharedPref.CURRENT_LC_DRAWABLE = MyLCView.DRAWABLE_3;
		// Destroying saves the values; the statics are then cleared so the next launch can only
		// get them back from MyPrefs.
		first.pause().stop().destroy();
		SharedPref.PRECISION = 0;
		SharedPref.IS_SWAP_XY = false;
		SharedPref.IS_WITH_DECIMAL = false;
		SharedPref.RANGE_FB = 0;
		SharedPref.X_DEGREE_CAL = 0;
		SharedPref.CURRENT_LC_DRAWABLE = 0;

		launch();
		assertEquals(7, SharedPref.PRECISION);
		assertTrue(SharedPref.IS_SWAP_XY);
		assertTrue(SharedPref.IS_WITH_DECIMAL);
		assertEquals(2.5f, SharedPref.RANGE_FB, 0);
		assertEquals(4f, SharedPref.X_DEGREE_CAL, 0);
		assertEquals(MyLCView.DRAWABLE_3, SharedPref.CURRENT_LC_DRAWABLE);
	}
}
