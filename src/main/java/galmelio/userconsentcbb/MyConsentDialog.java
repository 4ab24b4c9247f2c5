/*
 * Shows the consent dialog from a ConsentManager's settings and writes the user's button choice
 * back through it. The constructor wires the buttons once, while show() re-reads the manager's
 * flags on each call, so the manager's setters must run before show(). Agree stores consent and
 * starts the ad, disagree stores refusal, and OK keeps the stored answer and asks the manager
 * whether ads may run.
 */
package galmelio.userconsentcbb;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import galmelio.handy.playstore.PlayStore;
import galmelio.userconsent.ConsentManager;

/**
 * The consent dialog: EU users in consent mode agree or disagree, everyone else confirms with OK.
 */
public class MyConsentDialog extends Dialog {

	public boolean isDialogActive;
	private ConsentManager consentManager;

	public MyConsentDialog(final ConsentManager consentManager) {
		super(consentManager.context);
		this.consentManager = consentManager;
		setContentView(R.layout.consent_dialog);
		setTitle(getContext().getResources().getString(R.string.header));

		findViewById(R.id.button_cd_agree).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				consentManager.saveAnswer(true);
				dismiss();
				consentManager.showTheAdNow();
			}
		});
		findViewById(R.id.button_cd_disagree).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				consentManager.saveAnswer(false);
				dismiss();
			}
		});
		findViewById(R.id.button_cd_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Saving the stored acceptance unchanged only clears the first-run flag; a non-EU
				// user then passes checkIfAdMayBeShown, an EU user who never agreed does not.
				consentManager.saveAnswer(consentManager.getIsPolicyAccepted());
				dismiss();
				if (consentManager.checkIfAdMayBeShown())
					consentManager.showTheAdNow();
			}
		});
		findViewById(R.id.button_cd_hint_link).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PlayStore.goToRateApp((Activity) consentManager.context, consentManager.proPackage);
			}
		});
	}

	public void setTextPolicyLink(String link) {
		((TextView) findViewById(R.id.txt_cd_policy_link)).setText(link);
	}

	@Override
	public void show() {
		boolean isEu = consentManager.checkIfEuCountry();
		// In consent mode a non-EU user sees nothing unless the app asked for it, e.g.
		// doShowAsInfo false, country "US", showDialogAtStartIfNoEuUser false.
		if (!consentManager.doShowAsInfo && !isEu && !consentManager.showDialogAtStartIfNoEuUser)
			return;
		// Only EU users in consent mode get the agree/disagree row and EU text; everyone else gets
		// the OK row.
		boolean mustAccept = isEu && !consentManager.doShowAsInfo;
		setVisible(R.id.txt_cd_shortText, consentManager.showShortText);
		setVisible(R.id.txt_cd_longText, consentManager.showLongText);
		setVisible(R.id.txt_cd_hint, consentManager.isProVersionAvailable);
		setVisible(R.id.button_cd_hint_link, consentManager.isProVersionAvailable);
		setVisible(R.id.txt_cd_euText, mustAccept);
		setVisible(R.id.linlay_cd_buttonsMustAccept, mustAccept);
		setVisible(R.id.linlay_cd_buttonOk, !mustAccept);
		isDialogActive = true;
		super.show();
	}

	@Override
	public void dismiss() {
		isDialogActive = false;
		super.dismiss();
	}

	private void setVisible(int id, boolean visible) {
		findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
