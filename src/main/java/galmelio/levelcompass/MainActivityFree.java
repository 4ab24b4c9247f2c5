/*
 * Runs the free edition of the level-compass screen by extending MainActivity with a consent
 * dialog and an ad banner. Ads are rebuilt in onStart and disposed in onStop. onResume then
 * decides whether the consent dialog appears and asks the ConsentManager whether the ad may be
 * shown. When ads load or fail, the listener posts a layout refresh to the UI thread, and colour
 * changes from the base class are passed on to the offline ad engine's font colour.
 */
package galmelio.levelcompass;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import galmelio.levelcompasslib.MainActivity;
import galmelio.levelcompasslib.SharedPref;
import galmelio.spaceadcbbad.MyOfflineAdEngine;
import galmelio.userconsent.ConsentManager;
import galmelio.userconsentcbb.MyConsentDialog;

import rennetec.ads.SpaceAd;
import rennetec.ads.SpaceAds;
import rennetec.ads.admob.AdmobEngine;
import rennetec.ads.admob.SpaceAdAdmob;
import rennetec.ads.rennetec.RennetecAdEngine;

public class MainActivityFree extends MainActivity {

	/**
	 * Created on the first call to showConsentDialog and reused afterwards, so its showTheAdNow
	 * override is the one onResume calls.
	 */
	private ConsentManager consentManager;
	/**
	 * Replaced by a new dialog only when none exists or the previous one is no longer active,
	 * which keeps two consent dialogs from stacking.
	 */
	private MyConsentDialog myConsentDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Both fields are assigned before super.onCreate, so any use of them during the base
		// class's creation already sees the free-edition values.
		PACKAGENAME = "galmelio.levelcompass";
		isPayVersion = false;		
		super.onCreate(savedInstanceState);
	
   	}
	
    //-------------------------------------------------------------------------------------
	//must be done after onCreate
	@Override
	public void onResume(){
		super.onResume();

        // The flag is cleared before the dialog is shown, so the info version appears once and
        // later resumes fall back to the normal consent check; a resume caused by rotation skips
        // the info version.
        if(SharedPref.SHOW_POLICY_DIALOG_AFTER_SETTINGS_CLOSED && !orientationDidChange){  //show info dialog
            SharedPref.SHOW_POLICY_DIALOG_AFTER_SETTINGS_CLOSED = false;
            showConsentDialog(true);
        }
        else{   //show normal consent dialog
            showConsentDialog(false);
        }

        // Stays null only if showConsentDialog was never reached; onResume calls it just above, so
        // this is normally set by now.
        if(consentManager != null){
            if(consentManager.checkIfAdMayBeShown()){
                consentManager.showTheAdNow();
            }
        }
	}

    //-------------------------------------------------------------------------------------
    @Override
    protected void onStart() {
        super.onStart();
        // Ads are rebuilt on every start, pairing with the dispose in onStop.
        createAd();
    }

    //-------------------------------------------------------------------------------------
    @Override
    public void onStop() {
        super.onStop();

        // Disposing here releases the ad setup built in onStart; the null check covers a stop
        // before any ad was initialised.
        if(SpaceAds.instance != null) {
            SpaceAds.instance.dispose();
        }
    }

    //-------------------------------------------------------------------------------------
    public void updateColors(){

        // The ad text gets the hue COLOR_ONE at full saturation and half brightness, a darker
        // shade of the theme colour.
        super.updateColors();

        //update ad and its textview
        setAdMyAdColor(Color.HSVToColor(new float[]{SharedPref.COLOR_ONE, 1f, 0.5f}));
    }

    //-------------------------------------------------------------------------------------
    public void showConsentDialog(boolean doShowAsInfo){

        if(consentManager == null) {
            consentManager = new ConsentManager(this) {
                public void showTheAdNow(){
                    if(SpaceAds.instance != null) {
                        SpaceAds.instance.displayAd(R.id.linearLayout_ad);
                    }
                }
            };
        }
        // Outside an info request, EU users see the dialog on first run or while the policy is not
        // accepted, and other users see it only on first run. For example, a non-EU user past the
        // first run never sees it, even without acceptance.
        if(doShowAsInfo || (consentManager.checkIfEuCountry() ? (consentManager.getIsFirstRun() || !consentManager.getIsPolicyAccepted()) : consentManager.getIsFirstRun())){  //if policy is not accepted show dialog
            consentManager.prepareConsentDialogStuff(doShowAsInfo, true, false);
            consentManager.setProVersionAvailability(true, "galmelio.levelcompasspro");
            consentManager.setShowDialogAtStartIfNoEuUser(true);

            // Because onResume clears SHOW_POLICY_DIALOG_AFTER_SETTINGS_CLOSED before calling
            // this, that flag is false when the info path reaches this line.
            if(myConsentDialog == null || (myConsentDialog !=null && !myConsentDialog.isDialogActive) || SharedPref.SHOW_POLICY_DIALOG_AFTER_SETTINGS_CLOSED) {
                myConsentDialog = new MyConsentDialog(consentManager);
                myConsentDialog.setTextPolicyLink(getResources().getString(R.string.userContent_policy_link));
                // Showing a dialog on a finishing activity can fail, so it is skipped then, and
                // any other exception from show() is only printed.
                if(!((Activity) consentManager.context).isFinishing()) {
                    try {
                        myConsentDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    //-------------------------------------------------------------------------------------
    public void createAd(){

        SpaceAds.init(this, true);
        SpaceAds.instance.config.setPublisher("cbb");
        // The default engines are cleared so that only the three below are used, registered with
        // indices 0, 1 and 2, and applyAdOrder is called after all are registered.
        SpaceAds.instance.config.getEngines().clear();

        SpaceAds.instance.config.registerEngine(new MyOfflineAdEngine(), 0);
        SpaceAds.instance.config.registerEngine(new RennetecAdEngine(), 1);

        SpaceAdAdmob.useSmartBanner = true;
        SpaceAds.instance.config.registerEngine(new AdmobEngine("ca-app-pub-0000000000000000/0000000000"), 2);

        SpaceAds.instance.config.applyAdOrder();

        SpaceAds.instance.setAdListener(new SpaceAds.SpaceAdListener() {
            @Override
            public void onSuccess(SpaceAd ad) {
                // The callbacks may not arrive on the UI thread, so updateLayout is posted there.
                // Success and failure both relayout, since the ad area's size can change either
                // way.
                INSTANCE.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        updateLayout();
                    }
                });
            }

            @Override
            public void onFail(SpaceAd ad, boolean failedTotally) {
                INSTANCE.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        updateLayout();
                    }
                });
            }
        });
    }

    //-------------------------------------------------------------------------------------
    public void setAdMyAdColor(int col){
        MyOfflineAdEngine.setFontColor(col);
    }
}
