/*
 * Stand-in for the offline ad engine of the SpaceAds SDK (see rennetec.ads.SpaceAds): its ad is a
 * text reading "Ad" in the font colour last set.
 */
package galmelio.spaceadcbbad;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import rennetec.ads.SpaceAd;

public class MyOfflineAdEngine extends SpaceAd {

	private static int fontColor = 0xFF000000;
	private static TextView shownText;

	/** Also recolours the ad already shown. */
	public static void setFontColor(int color) {
		fontColor = color;
		if (shownText != null)
			shownText.setTextColor(color);
	}

	@Override
	protected View createAdView(Activity activity) {
		shownText = new TextView(activity);
		shownText.setText("Ad");
		shownText.setTextColor(fontColor);
		return shownText;
	}
}
