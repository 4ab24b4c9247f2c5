/*
 * Stand-in for the own ad engine of the SpaceAds SDK (see rennetec.ads.SpaceAds). There is no ad
 * server here, so it never has an ad.
 */
package rennetec.ads.rennetec;

import android.app.Activity;
import android.view.View;

import rennetec.ads.SpaceAd;

public class RennetecAdEngine extends SpaceAd {

	@Override
	protected View createAdView(Activity activity) {
		return null;
	}
}
