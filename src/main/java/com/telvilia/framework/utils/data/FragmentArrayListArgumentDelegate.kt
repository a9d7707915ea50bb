/*
 * Reads a list or array entry from a Fragment's arguments Bundle each time the delegated property
 * is read. The key is the explicit key, or else the property name. clazz picks the branch: object
 * array or exactly ArrayList. subClazz then picks the element getter. A missing key or a null
 * getter result yields defaultValue. Any other combination throws a Throwable, which catch blocks
 * for Exception do not intercept.
 */
package com.telvilia.framework.utils.data

import android.os.Parcelable

import androidx.fragment.app.Fragment

import java.util.ArrayList

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 集合数据代理类
 * @param key : 键值
 * @param defaultValue : 默认值
 * @param clazz : 数据类型
 * @param subClazz : 数组子类型
 */
class FragmentArrayListArgumentDelegate<T : Any?, R : Any?>(
    private val key: String? = null,
    private val defaultValue: T? = null,
    private val clazz: Class<T>,
    private val subClazz: Class<R>? = null
) : ReadOnlyProperty<Fragment, T?> {

    /**
     * Nothing is cached here, so every read of the property queries the Bundle again.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        val extraName = getExtraName(property)
        // A null arguments Bundle makes this false, so defaultValue is returned.
        if (thisRef.arguments?.containsKey(extraName) == true) {

            return when {
                // Any object array class matches, such as Array<String>; subClazz alone picks
                // the element getter.
                Array<Any>::class.java.isAssignableFrom(clazz) -> {
                    when (subClazz) {
                        // Only the boxed Integer class matches here, and primitive int falls to
                        // the throwing branch. The stored IntArray is boxed, so [1, 2] becomes an
                        // Array<Int> of [1, 2].
                        Int::class.javaObjectType -> {
                            (thisRef.arguments?.getIntArray(extraName)?.toTypedArray() ?: defaultValue) as T?
                        }
                        String::class.java -> {
                            (thisRef.arguments?.getStringArray(extraName) ?: defaultValue) as T?
                        }
                        CharSequence::class.java -> {
                            (thisRef.arguments?.getCharSequenceArray(extraName) ?: defaultValue) as T?
                        }
                        // when compares classes by equality, so subClazz must be Parcelable
                        // itself, not a concrete Parcelable type.
                        Parcelable::class.java -> {
                            (thisRef.arguments?.getParcelableArray(extraName) ?: defaultValue) as T?
                        }
                        else -> throw Throwable("错误：无法解析数据类型")
                    }
                }
                // This is an exact match, so a List or LinkedList class does not qualify. Example:
                // a property ids declared as ArrayList<Int> with element type Int, with no key,
                // calls getIntegerArrayList("ids").
                clazz == ArrayList::class.java -> {
                    when (subClazz) {
                        Int::class.java, Int::class.javaObjectType -> {
                            (thisRef.arguments?.getIntegerArrayList(extraName) ?: defaultValue) as T?
                        }
                        String::class.java -> {
                            (thisRef.arguments?.getStringArrayList(extraName) ?: defaultValue) as T?
                        }
                        CharSequence::class.java -> {
                            (thisRef.arguments?.getCharSequenceArrayList(extraName) ?: defaultValue) as T?
                        }
                        Parcelable::class.java -> {
                            (thisRef.arguments?.getParcelableArrayList<Parcelable>(extraName) ?: defaultValue) as T?
                        }
                        else -> throw Throwable("错误：无法解析数据类型")
                    }
                }
                else -> throw Throwable("错误：无法解析数据类型")
            }
        } else {
            return defaultValue
        }
    }

    /**
     * 获取定义名称
     * * @param property : 属性值
     * * @return 数据KEY值
     */
    private fun getExtraName(property: KProperty<*>) = key ?: property.name
}
