/*
 * Stand-in for the Android support library's DialogFragment, which is served only as AARs: the
 * platform's android.app.DialogFragment, whose members have the same names.
 */
package android.support.v4.app;

public class DialogFragment extends android.app.DialogFragment {
}
