/*
 * Stand-in for HoloGraphLibrary's pie slice, under the names the app calls.
 */
package com.echo.holographlibrary;

public class PieSlice {
    String title;
    int color;
    float value;
    float goalValue;

    public void setTitle(String sliceTitle) {
        title = sliceTitle;
    }

    /** Sets the colour. */
    public void a(int sliceColor) {
        color = sliceColor;
    }

    /** Sets the value. */
    public void a(float sliceValue) {
        value = sliceValue;
    }

    /** Sets the value that PieGraph.b() animates to. */
    public void b(float goal) {
        goalValue = goal;
    }

    /** The value. */
    public float a() {
        return value;
    }
}
