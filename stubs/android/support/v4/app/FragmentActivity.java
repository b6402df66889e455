/*
 * Stand-in for the Android support library's FragmentActivity: the platform's android.app.Activity,
 * which hosts the platform fragments that the support stand-ins extend.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
