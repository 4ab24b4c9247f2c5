/*
 * Stand-in for the SpaceAds banner-ad SDK, which is not available here: only the members the app
 * calls. It tries the registered engines in their order and puts the first ad that loads into the
 * given layout.
 */
package rennetec.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SpaceAds {

	public static SpaceAds instance;

	public final Config config = new Config();
	private Activity activity;
	private SpaceAdListener listener;
	private View shownAd;

	/** Makes the one instance if there is none and binds it to the activity. */
	public static void init(Activity activity, boolean flag) {
		if (instance == null)
			instance = new SpaceAds();
		instance.activity = activity;
	}

	public void setAdListener(SpaceAdListener listener) {
		this.listener = listener;
	}

	/** Tries the engines in order until one gives an ad, which replaces the ad shown before. */
	public void displayAd(int layoutId) {
		ViewGroup layout = (ViewGroup) activity.findViewById(layoutId);
		removeShownAd();
		List<SpaceAd> engines = config.getEngines();
		for (int i = 0; i < engines.size(); i++) {
			SpaceAd ad = engines.get(i);
			View view = ad.createAdView(activity);
			if (view != null) {
				shownAd = view;
				layout.addView(view);
				if (listener != null)
					listener.onSuccess(ad);
				return;
			}
			if (listener != null)
				listener.onFail(ad, i == engines.size() - 1);
		}
	}

	/** Removes the shown ad and drops the activity and the listener. */
	public void dispose() {
		removeShownAd();
		activity = null;
		listener = null;
	}

	private void removeShownAd() {
		if (shownAd != null && shownAd.getParent() != null)
			((ViewGroup) shownAd.getParent()).removeView(shownAd);
		shownAd = null;
	}

	public static class Config {
		private final List<SpaceAd> engines = new ArrayList<SpaceAd>();

		public void setPublisher(String publisher) {
		}

		public List<SpaceAd> getEngines() {
			return engines;
		}

		public void registerEngine(SpaceAd engine, int order) {
			engine.order = order;
			engines.add(engine);
		}

		/** Sorts the engines by the order they were registered with. */
		public void applyAdOrder() {
			Collections.sort(engines, new Comparator<SpaceAd>() {
				public int compare(SpaceAd a, SpaceAd b) {
					return Integer.compare(a.order, b.order);
				}
			});
		}
	}

	public interface SpaceAdListener {
		void onSuccess(SpaceAd ad);

		void onFail(SpaceAd ad, boolean failedTotally);
	}
}
