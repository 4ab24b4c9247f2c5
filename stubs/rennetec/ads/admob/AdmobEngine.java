/*
 * Stand-in for the AdMob engine of the SpaceAds SDK (see rennetec.ads.SpaceAds): it fails like
 * SpaceAdAdmob, having no ad server here.
 */
package rennetec.ads.admob;

public class AdmobEngine extends SpaceAdAdmob {

	public AdmobEngine(String adUnitId) {
	}
}
