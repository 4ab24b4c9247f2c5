/*
 * Counts starts through pauses and resumes of one activity: the launch is the first start, so
 * eight resumes stay quiet and the ninth brings the dialog at the tenth. Going to the store stops
 * all later asking; closing resets the count to zero, so the dialog returns ten starts later
 * unless "never ask again" was ticked.
 */
package galmelio.levelcompasslib;

import android.app.Dialog;
import android.widget.CheckBox;

import galmelio.handycollection.R;
import galmelio.levelcompass.MainActivityFree;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RateAppTest extends AppTest {

	/** Brings the app back to the front n times; returns the rate dialog showing then, if any. */
	private static Dialog starts(ActivityController<MainActivityFree> controller, int n) {
		for (int i = 0; i < n; i++)
			controller.pause().resume();
		// Other dialogs, such as the consent dialog, may be shown too; the rate dialog is picked
		// out by its store button.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing() && dialog.findViewById(R.id.button_diaRate_goToPlayStore) != null)
				return dialog;
		return null;
	}

	@Test
	public void asksAtTheTenthStartAndNeverAgainAfterPlayStore() {
		ActivityController<MainActivityFree> controller = launch();
		assertNull(starts(controller, 8));
		Dialog dialog = starts(controller, 1);

		dialog.findViewById(R.id.button_diaRate_goToPlayStore).performClick();
		assertEquals("market://details?id=galmelio.levelcompass",
				shadowOf(controller.get()).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());
		assertNull(starts(controller, 20));
	}

	@Test
	public void closeAsksAgainTenStartsLaterUnlessNeverAskAgainIsTicked() {
		ActivityController<MainActivityFree> controller = launch();
		starts(controller, 9).findViewById(R.id.button_diaRate_cancel).performClick();
		// Closing reset the count, so nine more starts stay below ten and the tenth asks again.
		assertNull(starts(controller, 9));
		Dialog dialog = starts(controller, 1);
		assertNotNull(dialog);

		((CheckBox) dialog.findViewById(R.id.checkBox_diaRate_neverAskAgain)).setChecked(true);
		dialog.findViewById(R.id.button_diaRate_cancel).performClick();
		assertNull(starts(controller, 20));
	}
}
