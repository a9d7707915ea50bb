// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): what every data set answers: its
// entries, bounds, axis and style.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    T getEntryForXValue(float xValue, float closestToY);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    YAxis.AxisDependency getAxisDependency();

    boolean isDrawValuesEnabled();

    boolean isHighlightEnabled();

    int getColor();

    int getValueTextColor(int index);

    float getValueTextSize();

    int getHighLightColor();

    ValueFormatter getValueFormatter();

    void calcMinMax();
}
