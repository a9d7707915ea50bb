// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a point in double pixels.
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
