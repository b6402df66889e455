/*
 * Stand-in for the Android support library's Fragment, under the obfuscated member names the app
 * calls. Every call is handed on to the platform's android.app.Fragment.
 */
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /** Makes the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Runs once the view and the activity exist. */
    public void c(Bundle savedInstanceState) {
    }

    /** Resume. */
    public void w() {
    }

    /** Pause. */
    public void x() {
    }

    /** Destroy. */
    public void y() {
    }

    public final FragmentActivity j() {
        return (FragmentActivity) getActivity();
    }

    public final Context i() {
        return getActivity();
    }

    /** The fragment's tag. */
    public final String l() {
        return getTag();
    }

    public final android.app.FragmentManager m() {
        return getFragmentManager();
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        w();
    }

    @Override
    public final void onPause() {
        super.onPause();
        x();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        y();
    }
}
