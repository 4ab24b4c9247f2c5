package galmelio.handy.stuff;

/**
 * Small helpers shared by the apps.
 */
public class Stuff {

	/**
	 * Rounds half up to the given number of decimals: round(2.45f, 1) gives 2.5, round(2.5f, 0)
	 * gives 3.
	 */
	public static float round(float value, long decimals) {
		double factor = Math.pow(10, decimals);
		return (float) (Math.round(value * factor) / factor);
	}
}
