package galmelio.userconsent;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the user's answer to the consent dialog and the settings of the next dialog. The app
 * implements showTheAdNow, which the dialog calls once ads may be shown.
 */
public abstract class ConsentManager {

	/** EU and EEA countries, and GB. */
	private static final List<String> EU_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK",
			"EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK",
			"SI", "ES", "SE", "IS", "LI", "NO", "GB");

	public Context context;
	private SharedPreferences prefs;

	// settings of the next dialog
	public boolean doShowAsInfo, showShortText, showLongText, isProVersionAvailable, showDialogAtStartIfNoEuUser;
	public String proPackage;

	public ConsentManager(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("UserConsent", Context.MODE_PRIVATE);
	}

	public abstract void showTheAdNow();

	/** True until the dialog has been answered once. */
	public boolean getIsFirstRun() {
		return prefs.getBoolean("firstRun", true);
	}

	public boolean getIsPolicyAccepted() {
		return prefs.getBoolean("policyAccepted", false);
	}

	/** Stores an answer of the dialog; it is no longer the first run. */
	public void saveAnswer(boolean isPolicyAccepted) {
		prefs.edit().putBoolean("firstRun", false).putBoolean("policyAccepted", isPolicyAccepted).commit();
	}

	/** The SIM's country, else the default locale's country. */
	public boolean checkIfEuCountry() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String country = tm != null ? tm.getSimCountryIso() : null;
		if (country == null || country.isEmpty())
			country = Locale.getDefault().getCountry();
		return EU_COUNTRIES.contains(country.toUpperCase(Locale.ROOT));
	}

	/** Once answered: outside the EU always, inside only with the policy accepted. */
	public boolean checkIfAdMayBeShown() {
		return !getIsFirstRun() && (getIsPolicyAccepted() || !checkIfEuCountry());
	}

	/** Info mode shows the OK button only; otherwise EU users must agree or disagree. */
	public void prepareConsentDialogStuff(boolean doShowAsInfo, boolean showShortText, boolean showLongText) {
		this.doShowAsInfo = doShowAsInfo;
		this.showShortText = showShortText;
		this.showLongText = showLongText;
	}

	public void setProVersionAvailability(boolean isProVersionAvailable, String proPackage) {
		this.isProVersionAvailable = isProVersionAvailable;
		this.proPackage = proPackage;
	}

	public void setShowDialogAtStartIfNoEuUser(boolean showDialogAtStartIfNoEuUser) {
		this.showDialogAtStartIfNoEuUser = showDialogAtStartIfNoEuUser;
	}
}
