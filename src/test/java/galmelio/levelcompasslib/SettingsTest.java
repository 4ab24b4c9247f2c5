/*
 * Exercises the settings screen as opened from the main screen's settings button: each control's
 * effect on MyPrefs and on the resumed main screen, the free app's locked range feedback, the
 * store, rate and info buttons, the policy button's hand-back to the main screen, and range
 * stepping. openSettings keeps the main screen's controller in the field main so a test can resume
 * it once the settings activity has paused, which is when settings are stored.
 */
package galmelio.levelcompasslib;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import galmelio.levelcompass.MainActivityFree;
import galmelio.userconsentcbb.MyConsentDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

	private ActivityController<MainActivityFree> main;

	/** Opens the settings as the main screen's settings button does; the main screen pauses. */
	private ActivityController<SettingsActivity> openSettings() {
		main = launch();
		tap(main.get().myLCView, button(main.get(), 1));
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		// The main screen is paused as when another activity covers it, so its later resume
		// reloads the changed settings.
		main.pause();
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
	}

	private static void click(SettingsActivity settings, int id) {
		settings.findViewById(id).performClick();
	}

	@Test
	public void eachSettingIsSavedOnLeavingAndAppliedByTheMainScreen() {
		ActivityController<SettingsActivity> controller = openSettings();
		SettingsActivity settings = controller.get();
		// Each click flips a check box from its current state; the stored values below show
		// keep-screen-on and indicate-visually were on, and status bar, decimals and swap were
		// off.
		click(settings, R.id.checkBox_settings_keepScreenOn);
		click(settings, R.id.checkBox_settings_showStatusBar);
		click(settings, R.id.checkBox_settings_levelDecimal);
		click(settings, R.id.checkBox_settings_indicateVisually);
		click(settings, R.id.checkBox_settings_levelSwapXY);
		click(settings, R.id.radioButton_settings_landscape);
		SeekBar precision = (SeekBar) settings.findViewById(R.id.seekBar_settings_precision);
		// One right-arrow key press moves the precision seek bar one step, shown as 6.
		precision.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals("6", ((TextView) settings.findViewById(R.id.textView_settings_precisionValue)).getText().toString());
		// Unticking keep-screen-on clears the flag on the settings window itself at once.
		assertFalse(shadowOf(settings.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));

		// Done finishes the activity, but MyPrefs is only read after the pause that follows it.
		click(settings, R.id.set_btn_done);
		assertTrue(settings.isFinishing());
		controller.pause();
		SharedPreferences saved = prefs("MyPrefs");
		assertFalse(saved.getBoolean("screenOn", true));
		assertTrue(saved.getBoolean("statusBar", false));
		assertTrue(saved.getBoolean("withDecimal", false));
		assertFalse(saved.getBoolean("indicateVisually", true));
		assertTrue(saved.getBoolean("switchXY", false));
		assertFalse(saved.getBoolean("portrait", true));
		assertEquals(6, saved.getInt("prec", 0));

		main.resume();
		MainActivityFree activity = main.get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertFalse(shadowOf(activity.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
		// The status bar is now shown, so the main window must not be full screen.
		assertFalse(shadowOf(activity.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN));
		assertEquals(6, SharedPref.PRECISION);
	}

	@Test
	public void freeAppKeepsRangeFeedbackLockedAndOffersThePaidVersion() {
		SettingsActivity settings = openSettings().get();
		View grayLayer = settings.findViewById(R.id.txt_settings_indication_grayLayer);
		assertEquals(View.VISIBLE, grayLayer.getVisibility());
		// In the free app a clickable gray layer covers the feedback options, whose rows cannot be
		// clicked.
		assertTrue(grayLayer.isClickable());
		assertFalse(settings.findViewById(R.id.relativeLayout_settings_zeroFeedback).isClickable());
		assertFalse(settings.findViewById(R.id.relativeLayout_settings_rangeFeedback).isClickable());

		click(settings, R.id.button_settings_NPV_getPV);
		assertEquals("market://details?id=galmelio.levelcompasspro",
				shadowOf(settings).getNextStartedActivity().getDataString());
	}

	@Test
	public void storeRateAndInfoButtons() {
		SettingsActivity settings = openSettings().get();
		click(settings, R.id.button_settings_playStore);
		assertEquals("market://search?q=pub:galmelio", shadowOf(settings).getNextStartedActivity().getDataString());
		click(settings, R.id.button_settings_rateApp);
		assertEquals("market://details?id=galmelio.levelcompass", shadowOf(settings).getNextStartedActivity().getDataString());

		click(settings, R.id.button_settings_info);
		DialogInfo info = (DialogInfo) ShadowDialog.getLatestDialog();
		assertTrue(info.isShowing());
		info.findViewById(R.id.button_diaInfo_ok).performClick();
		assertFalse(info.isShowing());
	}

	@Test
	public void policyClosesSettingsAndTheMainScreenShowsTheConsentDialogAsInfo() {
		country("de");
		ActivityController<SettingsActivity> controller = openSettings();
		((MyConsentDialog) ShadowDialog.getLatestDialog()).findViewById(galmelio.userconsentcbb.R.id.button_cd_agree).performClick();

		// The EU user agreed first; the policy button then closes the settings and, when the main
		// screen resumes, shows the consent dialog in info mode with only OK, clearing the flag
		// that asked for it.
		click(controller.get(), R.id.button_settings_policy);
		assertTrue(controller.get().isFinishing());
		controller.pause();
		main.resume();
		MyConsentDialog info = (MyConsentDialog) ShadowDialog.getLatestDialog();
		assertTrue(info.isShowing());
		assertEquals(View.VISIBLE, info.findViewById(galmelio.userconsentcbb.R.id.linlay_cd_buttonOk).getVisibility());
		assertEquals(View.GONE, info.findViewById(galmelio.userconsentcbb.R.id.linlay_cd_buttonsMustAccept).getVisibility());
		assertFalse(SharedPref.SHOW_POLICY_DIALOG_AFTER_SETTINGS_CLOSED);
	}

	@Test
	public void rangeStepsByOneOrATenthAndStaysWithinZeroToTen() {
		SettingsActivity settings = openSettings().get();
		TextView value = (TextView) settings.findViewById(R.id.textView_settings_rangeFeedback_value);
		// Minus at 0 stays at 0, and twelve plus clicks stop at 10; the value text ends with a
		// space.
		click(settings, R.id.button_settings_rangeFeedback_minus);
		assertEquals(0f, SharedPref.RANGE_FB, 0);
		for (int i = 0; i < 12; i++)
			click(settings, R.id.button_settings_rangeFeedback_plus);
		assertEquals(10f, SharedPref.RANGE_FB, 0);
		assertEquals("10 ", value.getText().toString());

		// With decimals on, steps are a tenth: 10 − 3 × 0.1 = 9.7.
		click(settings, R.id.checkBox_settings_levelDecimal);
		for (int i = 0; i < 3; i++)
			click(settings, R.id.button_settings_rangeFeedback_minus);
		assertEquals(9.7f, SharedPref.RANGE_FB, 0);
		assertEquals("9.7 ", value.getText().toString());
		// onPause is called directly so the range is stored under rangeFb.
		settings.onPause();
		assertEquals(9.7f, prefs("MyPrefs").getFloat("rangeFb", 0), 0);
	}
}
