package galmelio.handy.rateapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import galmelio.handy.playstore.PlayStore;
import galmelio.handycollection.R;

/**
 * Asks the user to rate the app once the app has been started a given number of times.
 */
public class ManageRateApp {

	private static final String PREFS = "RateApp";
	private static final String STARTS = "starts";
	private static final String NEVER_ASK_AGAIN = "neverAskAgain";

	/**
	 * Counts the calls; from the startsUntilAsk-th call on, unless "never ask again" is stored, it
	 * shows the rate dialog. alwaysShow shows it at every call.
	 */
	public static void manageRateDialog(final Activity activity, final String packageName, int startsUntilAsk,
			boolean showNeverAskAgain, boolean alwaysShow) {
		final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getBoolean(NEVER_ASK_AGAIN, false) && !alwaysShow)
			return;
		int starts = prefs.getInt(STARTS, 0) + 1;
		prefs.edit().putInt(STARTS, starts).commit();
		if (starts < startsUntilAsk && !alwaysShow)
			return;

		final Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.dialog_rate);
		dialog.setTitle(activity.getResources().getString(R.string.diaRate_title));
		final CheckBox chBoxNeverAskAgain = (CheckBox) dialog.findViewById(R.id.checkBox_diaRate_neverAskAgain);
		chBoxNeverAskAgain.setVisibility(showNeverAskAgain ? View.VISIBLE : View.GONE);

		dialog.findViewById(R.id.button_diaRate_goToPlayStore).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PlayStore.goToRateApp(activity, packageName);
				prefs.edit().putBoolean(NEVER_ASK_AGAIN, true).commit();
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.button_diaRate_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				prefs.edit().putBoolean(NEVER_ASK_AGAIN, chBoxNeverAskAgain.isChecked()).putInt(STARTS, 0).commit();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
