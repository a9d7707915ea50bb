/*
 * Reads a list or array extra from an Intent each time the delegated property is read, with the
 * same branching as the Fragment arguments delegate. The key is the explicit key, or else the
 * property name. clazz chooses between object arrays and exactly ArrayList, and subClazz chooses
 * the element getter. Each branch tries the Intent's typed extra getter, then the same getter on
 * the extras Bundle, then defaultValue. Unsupported combinations throw a Throwable rather than an
 * Exception.
 */
package com.telvilia.framework.utils.data

import android.content.Intent
import android.os.Parcelable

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
class IntentArrayListDataDelegate<T : Any?, R : Any?>(
    private val key: String? = null,
    private val defaultValue: T? = null,
    private val clazz: Class<T>,
    private val subClazz: Class<R>? = null
) : ReadOnlyProperty<Intent, T?> {

    /**
     * No value is stored in the delegate, so a changed Intent is seen on the next read.
     */
    override fun getValue(thisRef: Intent, property: KProperty<*>): T? {
        val extraName = getExtraName(property)
        // Passing either test is enough. An Intent with no extras fails both, and defaultValue is
        // returned.
        if (thisRef.hasExtra(extraName) || thisRef.extras?.containsKey(extraName) == true) {

            // A value stored under a different type makes the typed getters return null, so the
            // result falls back to defaultValue instead of failing at the cast.
            return when {
                // Any object array class matches, such as Array<String>; subClazz alone picks
                // the element getter.
                Array<Any>::class.java.isAssignableFrom(clazz) -> {
                    when (subClazz) {
                        // This branch accepts only the boxed Integer class, while the ArrayList
                        // branch also accepts primitive int. The IntArray found is boxed into an
                        // Array<Int>.
                        Int::class.javaObjectType -> {
                            ((thisRef.getIntArrayExtra(extraName) ?: thisRef.extras?.getIntArray(extraName))?.toTypedArray()
                            ?: defaultValue) as T?
                        }
                        String::class.java -> {
                            (thisRef.getStringArrayExtra(extraName) ?: thisRef.extras?.getStringArray(extraName) ?: defaultValue) as T?
                        }
                        CharSequence::class.java -> {
                            (thisRef.getCharSequenceArrayExtra(extraName) ?: thisRef.extras?.getCharSequenceArray(extraName)
                            ?: defaultValue) as T?
                        }
                        Parcelable::class.java -> {
                            (thisRef.getParcelableArrayExtra(extraName) ?: thisRef.extras?.getParcelableArray(extraName)
                            ?: defaultValue) as T?
                        }
                        else -> throw Throwable("错误：无法解析数据类型")
                    }
                }
                // clazz must equal ArrayList exactly, so a property declared as List or as an
                // ArrayList subclass throws.
                clazz == ArrayList::class.java -> {
                    when (subClazz) {
                        Int::class.java, Int::class.javaObjectType -> {
                            (thisRef.getIntegerArrayListExtra(extraName) ?: thisRef.extras?.getIntegerArrayList(extraName)
                            ?: defaultValue) as T?
                        }
                        String::class.java -> {
                            (thisRef.getStringArrayListExtra(extraName) ?: thisRef.extras?.getStringArrayList(extraName) ?: defaultValue) as T?
                        }
                        CharSequence::class.java -> {
                            (thisRef.getCharSequenceArrayListExtra(extraName) ?: thisRef.extras?.getCharSequenceArrayList(extraName)
                            ?: defaultValue) as T?
                        }
                        // subClazz must equal Parcelable itself. The elements come back as
                        // Parcelable, and the list is then cast to T without a check.
                        Parcelable::class.java -> {
                            (thisRef.getParcelableArrayListExtra<Parcelable>(extraName) ?: thisRef.extras?.getParcelableArrayList<Parcelable>(extraName)
                            ?: defaultValue) as T?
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
