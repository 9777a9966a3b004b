package lanteria.izv;

import android.app.Activity;

/**
 * Base of the favourites grid.
 */
public class EssenceFvtActivity extends Activity {
}
