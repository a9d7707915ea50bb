/*
 * Activity extensions that use reified type parameters to supply Class objects, so the intent-data
 * delegates are created with only an optional key and default.
 */
package com.telvilia.framework.utils.data

import android.app.Activity

inline fun <reified T> Activity.argument(
    key: String? = null,
    defaultValue: T? = null
): IntentDataDelegate<T> {
    return IntentDataDelegate(key, defaultValue, T::class.java)
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T, reified R> Activity.arguments(
    key: String? = null,
    defaultValue: T? = null
): IntentArrayListDataDelegate<T, R> {
    return IntentArrayListDataDelegate(key, defaultValue, T::class.java, R::class.java)
}
