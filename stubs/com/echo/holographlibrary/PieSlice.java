/*
 * Stand-in for HoloGraphLibrary's pie slice, with the members the app calls.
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

    public void setColor(int sliceColor) {
        color = sliceColor;
    }

    public void setValue(float sliceValue) {
        value = sliceValue;
    }

    /** Sets the value that PieGraph.animateToGoalValues() animates to. */
    public void setGoalValue(float goal) {
        goalValue = goal;
    }

    public float getValue() {
        return value;
    }
}
