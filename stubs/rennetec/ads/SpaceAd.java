/*
 * Stand-in for the SpaceAds SDK (see SpaceAds): one ad engine, which makes the view of an ad.
 */
package rennetec.ads;

import android.app.Activity;
import android.view.View;

public abstract class SpaceAd {

	int order;

	/** The ad's view, or null when no ad could be had. */
	protected abstract View createAdView(Activity activity);
}
