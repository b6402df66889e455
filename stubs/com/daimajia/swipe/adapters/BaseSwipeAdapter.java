/*
 * Stand-in for AndroidSwipeLayout's list adapter base: a plain BaseAdapter that keeps its swipe
 * mode; rows do not swipe.
 */
package com.daimajia.swipe.adapters;

import android.widget.BaseAdapter;

import com.daimajia.swipe.d.b;

public abstract class BaseSwipeAdapter extends BaseAdapter {
    private b mode;

    /** Sets the swipe mode. */
    public void a(b swipeMode) {
        mode = swipeMode;
    }
}
