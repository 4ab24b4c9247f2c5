/*
 * Stand-in for the AdMob part of the SpaceAds SDK (see rennetec.ads.SpaceAds). There is no ad
 * server here, so it never has an ad.
 */
package rennetec.ads.admob;

import android.app.Activity;
import android.view.View;

import rennetec.ads.SpaceAd;

public class SpaceAdAdmob extends SpaceAd {

	public static boolean useSmartBanner;

	@Override
	protected View createAdView(Activity activity) {
		return null;
	}
}
