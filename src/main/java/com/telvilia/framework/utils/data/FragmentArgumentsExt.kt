package com.telvilia.framework.utils.data

import androidx.fragment.app.Fragment

/**
 * 单个数据获取
 * @param key : 数据名称
 * @param defaultValue : 默认值
 */
inline fun <reified T : Any> Fragment.argument(key: String? = null, defaultValue: T? = null) =
    FragmentArgumentDelegate(key, defaultValue, T::class.java)

/**
 * 集合数据获取
 * @param key : 数据名称
 * @param defaultValue : 默认值
 */
inline fun <reified T : Any, reified R : Any> Fragment.arguments(key: String? = null, defaultValue: T? = null) =
    FragmentArrayListArgumentDelegate(key, defaultValue, T::class.java, R::class.java)
