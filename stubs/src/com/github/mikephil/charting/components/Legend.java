// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the legend (data set labels with a
// form of their colour).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private float mFormSize = 8f;

    /** The legend is always drawn below the chart here. */
    public void setDrawInside(boolean value) {
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }
}
