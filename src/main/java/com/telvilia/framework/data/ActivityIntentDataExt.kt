/*
 * Adds inline reified factories on Activity that turn the type arguments into Class objects and
 * pass them, with key and default, to IntentDataDelegate or IntentArrayListDataDelegate.
 */
package com.telvilia.framework.data

import android.app.Activity

inline fun <reified T : Any> Activity.argument(key: String? = null, defaultValue: T? = null) = IntentDataDelegate(key, defaultValue, T::class.java)

inline fun <reified T : Any, reified R : Any> Activity.arguments(key: String? = null, defaultValue: T? = null) = IntentArrayListDataDelegate(key, defaultValue, T::class.java, R::class.java)
