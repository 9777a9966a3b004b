package lanteria.izv;

/**
 * Shared values of the screens; HEYZAP_5CLICKS_ENUM tells who showed the five-click interstitial,
 * so that only an adapter's ad opens the player when it closes.
 */
public class Constants {
	public enum Heyzap5 { START, ADAPTER }

	/**
	 * Static, so it outlives the screens; tests set it back to START.
	 */
	public static Heyzap5 HEYZAP_5CLICKS_ENUM = Heyzap5.START;
}
