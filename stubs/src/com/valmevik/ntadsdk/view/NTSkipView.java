// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): the splash's skip button, a text view.
package com.valmevik.ntadsdk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NTSkipView extends AppCompatTextView {
    private boolean mIsAcceptAction = true;

    public NTSkipView(Context context) {
        super(context);
    }

    public NTSkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NTSkipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether a tap on the button counts as a skip. */
    public void setIsAcceptAction(boolean accept) {
        mIsAcceptAction = accept;
    }
}
