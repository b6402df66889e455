/*
 * Stand-in for AndroidSwipeLayout's list adapter base: a plain BaseAdapter that keeps its swipe
 * mode; rows do not swipe.
 */
package com.daimajia.swipe.adapters;

import android.widget.BaseAdapter;

import com.daimajia.swipe.util.Attributes;

public abstract class BaseSwipeAdapter extends BaseAdapter {
    private Attributes.Mode mode;

    public void setMode(Attributes.Mode swipeMode) {
        mode = swipeMode;
    }
}
