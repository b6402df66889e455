/*
 * Stand-in for the Android support library's DialogFragment, under the obfuscated member names the
 * app calls. Every call is handed on to the platform's android.app.DialogFragment.
 */
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;

public class DialogFragment extends android.app.DialogFragment {

    /** Builds the dialog. */
    public Dialog c() {
        return super.onCreateDialog(null);
    }

    public final Activity j() {
        return getActivity();
    }

    public final void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return c();
    }
}
