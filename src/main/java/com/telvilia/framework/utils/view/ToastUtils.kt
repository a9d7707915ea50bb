/*
 * Short toast helpers for Context and Fragment. Every overload ends in the CharSequence one, which
 * shows the toast with the application context when there is one.
 */
package com.telvilia.framework.utils.view

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** 显示短提示；空消息不显示 */
@JvmName("showToastMessageOf")
fun showToastMessage(context: Context, message: CharSequence?) {
    // Null or empty text shows nothing, including a string resource that resolves to "".
    if (message.isNullOrEmpty()) return
    Toast.makeText(context.applicationContext ?: context, message, Toast.LENGTH_SHORT).show()
}

/**
 * Overloads on (Context, int) can share the JVM name, since the parameter types differ.
 */
@JvmName("showToastMessageOf")
fun showToastMessage(context: Context, @StringRes messageId: Int) =
    showToastMessage(context, context.getString(messageId))

@JvmName("showToastMessageOf")
fun showToastMessage(context: Fragment, message: CharSequence?) {
    // A fragment without a context, such as one not attached, shows nothing.
    context.context?.let { showToastMessage(it, message) }
}

fun Context.showToastMessage(message: CharSequence?) = showToastMessage(this, message)

fun Context.showToastMessage(@StringRes messageId: Int) = showToastMessage(this, messageId)

fun Fragment.showToastMessage(message: CharSequence?) {
    context?.let { showToastMessage(it, message) }
}

fun Fragment.showToastMessage(@StringRes messageId: Int) {
    context?.let { showToastMessage(it, messageId) }
}
