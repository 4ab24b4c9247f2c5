/*
 * Launches the free app under different countries and checks the consent dialog's layout, what
 * each button stores, and whether the ad strip fills. The country comes from the SIM, or in the
 * last test only from the locale qualifier. Each test finds the dialog as the latest shown
 * MyConsentDialog. Stopping or destroying the activity and launching again shows whether the
 * stored answer is honoured on the next start.
 */
package galmelio.levelcompasslib;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import galmelio.levelcompass.MainActivityFree;
import galmelio.spaceadcbbad.MyOfflineAdEngine;
import galmelio.userconsentcbb.MyConsentDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import rennetec.ads.SpaceAds;
import rennetec.ads.admob.AdmobEngine;
import rennetec.ads.rennetec.RennetecAdEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsentAndAdsTest extends AppTest {

	/**
	 * A dismissed consent dialog or any other kind of dialog counts as no dialog, so null also
	 * means "not asked".
	 */
	private static MyConsentDialog consentDialog() {
		return ShadowDialog.getLatestDialog() instanceof MyConsentDialog && ShadowDialog.getLatestDialog().isShowing()
				? (MyConsentDialog) ShadowDialog.getLatestDialog() : null;
	}

	private static boolean shows(MyConsentDialog dialog, int id) {
		return dialog.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The ad in the ad strip, beside the strip's own image; null when there is none. */
	private static TextView ad(MainActivity activity) {
		LinearLayout strip = (LinearLayout) activity.findViewById(R.id.linearLayout_ad);
		assertTrue(strip.getChildCount() <= 2);
		return strip.getChildCount() == 2 ? (TextView) strip.getChildAt(1) : null;
	}

	@Test
	public void firstRunOutsideTheEuAsksWithOkThenShowsTheAdEachStart() {
		country("us");
		ActivityController<MainActivityFree> controller = launch();
		MainActivityFree activity = controller.get();
		MyConsentDialog dialog = consentDialog();
		assertTrue(shows(dialog, galmelio.userconsentcbb.R.id.linlay_cd_buttonOk));
		assertFalse(shows(dialog, galmelio.userconsentcbb.R.id.linlay_cd_buttonsMustAccept));
		// Outside the EU the dialog is in OK mode and, in the free app, offers the link to the
		// paid version.
		assertTrue(shows(dialog, galmelio.userconsentcbb.R.id.button_cd_hint_link));
		assertNull(ad(activity));

		dialog.findViewById(galmelio.userconsentcbb.R.id.button_cd_ok).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("Ad", ad(activity).getText().toString());
		drawFrames(activity);
		// The ad strip must sit just under the level view's layout, separated by the button bottom
		// padding; positions exist only once drawFrames has laid the window out.
		assertEquals(activity.linLayAd.getTop(), activity.linLayMyLCView.getBottom()
				+ (int) activity.getResources().getDimension(R.dimen.button_padding_bottom));
		SharedPref.COLOR_ONE = 200;
		activity.updateColors();
		// The ad text follows the app colour: hue 200 at full saturation and half value.
		assertEquals(Color.HSVToColor(new float[] {200, 1f, 0.5f}), ad(activity).getCurrentTextColor());

		// Stopping removes the ad view; restarting builds it again with three engines in order
		// offline, Rennetec and AdMob, and no consent dialog, since the answer is stored.
		controller.pause().stop();
		assertNull(ad(activity));
		controller.restart().resume();
		assertEquals(3, SpaceAds.instance.config.getEngines().size());
		assertTrue(SpaceAds.instance.config.getEngines().get(0) instanceof MyOfflineAdEngine);
		assertTrue(SpaceAds.instance.config.getEngines().get(1) instanceof RennetecAdEngine);
		assertTrue(SpaceAds.instance.config.getEngines().get(2) instanceof AdmobEngine);
		assertEquals("Ad", ad(activity).getText().toString());
		assertNull(consentDialog());
	}

	@Test
	public void euUserWhoDisagreesGetsNoAdAndIsAskedAgain() {
		country("de");
		ActivityController<MainActivityFree> controller = launch();
		MyConsentDialog dialog = consentDialog();
		assertTrue(shows(dialog, galmelio.userconsentcbb.R.id.linlay_cd_buttonsMustAccept));
		assertTrue(shows(dialog, galmelio.userconsentcbb.R.id.txt_cd_euText));
		assertFalse(shows(dialog, galmelio.userconsentcbb.R.id.linlay_cd_buttonOk));

		dialog.findViewById(galmelio.userconsentcbb.R.id.button_cd_disagree).performClick();
		assertFalse(dialog.isShowing());
		assertNull(ad(controller.get()));
		controller.pause().stop().destroy();

		MainActivityFree next = launch().get();
		// The next launch must open a new dialog instance rather than report the dismissed one,
		// and the strip stays empty.
		assertTrue(consentDialog() != null && consentDialog() != dialog);
		assertNull(ad(next));
	}

	@Test
	public void euUserWhoAgreesGetsTheAdAndIsNotAskedAgain() {
		country("fr");
		ActivityController<MainActivityFree> controller = launch();
		consentDialog().findViewById(galmelio.userconsentcbb.R.id.button_cd_agree).performClick();
		assertEquals("Ad", ad(controller.get()).getText().toString());
		controller.pause().stop().destroy();

		MainActivityFree next = launch().get();
		// Agreeing is remembered: the next launch asks nothing and shows the ad at once.
		assertNull(consentDialog());
		assertEquals("Ad", ad(next).getText().toString());
	}

	@Test
	@Config(qualifiers = "de-rAT")
	public void withoutSimCountryTheLocaleDecides() {
		// No SIM country is set, so checkIfEuCountry falls back to the locale's country, AT, which
		// is in the EU list and brings the agree/disagree row.
		launch();
		assertTrue(shows(consentDialog(), galmelio.userconsentcbb.R.id.linlay_cd_buttonsMustAccept));
	}
}
