/*
 * Exposes an array or ArrayList carried as an Intent extra as a read-only delegated property. Each
 * read takes the key from key or the property name, and returns defaultValue when neither the
 * Intent nor its extras bundle reports that key. Otherwise the container class clazz and the
 * element class subClazz pick a pair of getters. Each pair tries the Intent's typed getter first
 * and the extras bundle second, with defaultValue last; classes that match no branch throw.
 */
package com.telvilia.framework.data

import android.content.Intent
import android.os.Parcelable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class IntentArrayListDataDelegate<T, R> (
        private val key: String? = null,
        private val defaultValue: T? = null,
        private val clazz: Class<T>,
        private val subClazz: Class<R>? = null
): ReadOnlyProperty<Intent, T?> {

    private fun getExtraName(property: KProperty<*>): String {
        return key ?: property.name
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Intent, property: KProperty<*>): T? {
        val extraName = getExtraName(property)
        // The key counts as present if either check finds it, and a null extras bundle makes the
        // second check false rather than failing.
        if (!thisRef.hasExtra(extraName) && thisRef.extras?.containsKey(extraName) != true) {
            return  defaultValue
        }

        // Any object array class, such as Array<String>, is read as Array<Any>.
        @Suppress("IMPLICIT_CAST_TO_ANY")
        return when(if (Array<Any>::class.java.isAssignableFrom(clazz)) Array<Any>::class.java else clazz) {
            // For example, clazz = Array<String>::class.java with subClazz = String::class.java
            // arrives here through the assignability check above, then reads via
            // getStringArrayExtra.
            Array<Any>::class.java -> {
                when(subClazz) {
                    // Whichever getter finds the int[] first, it is boxed to Array<Int> before the
                    // fallback to defaultValue is considered.
                    Int::class.javaObjectType -> {
                        (thisRef.getIntArrayExtra(extraName) ?: thisRef.extras?.getIntArray(extraName))?.toTypedArray() ?: defaultValue
                    }
                    String::class.java -> {
                        thisRef.getStringArrayExtra(extraName) ?: thisRef.extras?.getStringArray(extraName) ?: defaultValue
                    }
                    CharSequence::class.java -> {
                        thisRef.getCharSequenceArrayExtra(extraName) ?: thisRef.extras?.getCharSequenceArray(extraName) ?: defaultValue
                    }
                    Parcelable::class.java -> {
                        thisRef.getParcelableArrayExtra(extraName) ?: thisRef.extras?.getParcelableArray(extraName) ?: defaultValue
                    }
                    else -> throw Throwable("错误：无法解析数据类型")
                }
            }
            ArrayList::class.java -> {
                when(subClazz) {
                    // Either int class selects the Integer list here, whereas the array branch
                    // above matches only the boxed class.
                    Int::class.java, Int::class.javaObjectType -> {
                        thisRef.getIntegerArrayListExtra(extraName) ?: thisRef.extras?.getIntegerArrayList(extraName) ?: defaultValue
                    }
                    String::class.java -> {
                        thisRef.getStringArrayListExtra(extraName) ?: thisRef.extras?.getStringArrayList(extraName) ?: defaultValue
                    }
                    CharSequence::class.java -> {
                        thisRef.getCharSequenceArrayListExtra(extraName) ?: thisRef.extras?.getCharSequenceArrayList(extraName) ?: defaultValue
                    }
                    Parcelable::class.java -> {
                        thisRef.getParcelableArrayListExtra<Parcelable>(extraName) ?: thisRef.extras?.getParcelableArrayList<Parcelable>(extraName) ?: defaultValue
                    }
                    else -> throw Throwable("错误：无法解析数据类型")
                }
            }
            else -> throw Throwable("错误：无法解析数据类型")
        } as? T
    }
}
