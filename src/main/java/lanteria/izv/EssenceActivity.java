package lanteria.izv;

import android.app.Activity;

/**
 * Base of the station grid and the info screen.
 */
public class EssenceActivity extends Activity {
}
