/*
 * Declares a chained setup for a number text view: set the value and duration, register an end
 * callback, then call start.
 */
package com.valmevik.dym.ui.common.widget.textview;

public interface RiseNumberBase {
    RiseNumberTextView withNumber(int number);

    RiseNumberTextView withNumber(float number);

    RiseNumberTextView withNumber(float number, boolean isInt);

    RiseNumberTextView setDuration(long duration);

    void setOnEnd(RiseNumberTextView.EndListener callback);

    void start();
}
