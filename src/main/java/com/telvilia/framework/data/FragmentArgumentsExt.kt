/*
 * Adds inline reified factories on Fragment that turn the type arguments into Class objects and
 * build FragmentArgumentDelegate, or FragmentArrayListArgumentDelegate with a second class.
 */
package com.telvilia.framework.data

import androidx.fragment.app.Fragment

/**
 * [Fragment] Argument Ext
 *
 */
inline fun <reified T : Any> Fragment.argument(key: String? = null, defaultValue: T? = null) =
    FragmentArgumentDelegate(key, defaultValue, T::class.java)

inline fun <reified T : Any, reified R : Any> Fragment.arguments(key: String? = null, defaultValue: T? = null) =
    FragmentArrayListArgumentDelegate(key, defaultValue, T::class.java, R::class.java)
