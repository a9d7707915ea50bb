// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a bar chart's entries and colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}
