/*
 * Stand-in for the Android support library's Fragment, which is served only as AARs and Maven puts
 * no AAR on a class path: the platform's android.app.Fragment, whose members have the same names.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
