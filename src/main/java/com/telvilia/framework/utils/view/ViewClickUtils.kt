/*
 * Extension functions attach a click listener to a view by wrapping either a lambda or an existing
 * OnClickListener, plus a time span, in OnViewSingleTapClickListener or
 * OnViewDoubleTapClickListener. Each call goes through setOnClickListener, so it replaces whatever
 * click listener the view had before.
 */
package com.telvilia.framework.utils.view

import android.view.View
import android.view.View.OnClickListener

/**
 * 每次点击都触发方法
 */
fun View.setOnSingleTapListener(timeSpan: Long = 1200L, onTap: (view: View) -> Unit) {
    // The lambda is adapted into an OnClickListener, so lambda and listener overloads share one
    // wrapping path.
    setOnClickListener(OnViewSingleTapClickListener(OnClickListener { onTap.invoke(it) }, timeSpan))
}

/**
 * 每次点击都触发方法
 */
fun View.setOnSingleTapListener(listener: OnClickListener, timeSpan: Long = 1200L) {
    setOnClickListener(OnViewSingleTapClickListener(listener, timeSpan))
}

/**
 * 间隔期间的触发的点击忽略, 如果间隔之后在进行点击则触发方法
 */
fun View.setOnDoubleTapListener(timeSpan: Long = 600L, onTap: (view: View) -> Unit) {
    setOnClickListener(OnViewDoubleTapClickListener(OnClickListener { onTap.invoke(it) }, timeSpan))
}

/**
 * 间隔期间的触发的点击忽略, 如果间隔之后在进行点击则触发方法
 */
fun View.setOnDoubleTapListener(listener: OnClickListener, timeSpan: Long = 600L) {
    setOnClickListener(OnViewDoubleTapClickListener(listener, timeSpan))
}
