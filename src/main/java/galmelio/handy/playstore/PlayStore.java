package galmelio.handy.playstore;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the market app on the developer's page or on an app's page.
 */
public class PlayStore {

	public static void goToDeveloperPage(Activity activity) {
		goToMarket(activity, "market://search?q=pub:galmelio");
	}

	public static void goToRateApp(Activity activity, String packageName) {
		goToMarket(activity, "market://details?id=" + packageName);
	}

	private static void goToMarket(Activity activity, String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		activity.startActivity(intent);
	}
}
