/*
 * Exposes an array or ArrayList stored in a Fragment's arguments bundle as a read-only delegated
 * property. Each read resolves the bundle key and returns defaultValue when that key is absent. It
 * then picks a bundle getter from the container class clazz and the element class subClazz, and
 * throws for any combination it does not handle.
 */
package com.telvilia.framework.data

import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.util.ArrayList
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * clazz selects the container, an object array or ArrayList, and subClazz selects the element
 * type. A null subClazz matches no branch, so reading a key that is present throws.
 */
class FragmentArrayListArgumentDelegate<T, R> (
        private val key: String? = null,
        private val defaultValue: T? = null,
        private val clazz: Class<T>,
        private val subClazz: Class<R>? = null
): ReadOnlyProperty<Fragment, T?> {

    /**
     * The explicit key wins; without it the property's own name is the key, so a property named
     * ids reads the arguments key ids.
     */
    private fun getExtraName(property: KProperty<*>): String {
        return key ?: property.name
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        val extraName = getExtraName(property)
        // Null arguments make the safe call yield null, which also counts as absent. A present key
        // whose value is null or of another type makes its getter return null, and defaultValue is
        // used instead.
        if (thisRef.arguments?.containsKey(extraName) != true) {
            return defaultValue
        }

        // Any object array class, such as Array<String>, is read as Array<Any>.
        @Suppress("IMPLICIT_CAST_TO_ANY")
        return when(if (Array<Any>::class.java.isAssignableFrom(clazz)) Array<Any>::class.java else clazz) {
            Array<Any>::class.java -> {
                when(subClazz) {
                    // Only the boxed Integer class matches here, and toTypedArray boxes the stored
                    // int[] into Array<Int>. A primitive IntArray clazz is not an Object[], so it
                    // reaches the outer else and throws.
                    Int::class.javaObjectType -> {
                        thisRef.arguments?.getIntArray(extraName)?.toTypedArray() ?: defaultValue
                    }
                    String::class.java -> {
                        thisRef.arguments?.getStringArray(extraName) ?: defaultValue
                    }
                    CharSequence::class.java -> {
                        thisRef.arguments?.getCharSequenceArray(extraName) ?: defaultValue
                    }
                    Parcelable::class.java -> {
                        thisRef.arguments?.getParcelableArray(extraName) ?: defaultValue
                    }
                    else -> throw Throwable("错误：无法解析数据类型")
                }
            }
            ArrayList::class.java -> {
                when(subClazz) {
                    // Here both the primitive int and the boxed Integer element classes select
                    // getIntegerArrayList.
                    Int::class.java, Int::class.javaObjectType -> {
                        thisRef.arguments?.getIntegerArrayList(extraName) ?: defaultValue
                    }
                    String::class.java -> {
                        thisRef.arguments?.getStringArrayList(extraName) ?: defaultValue
                    }
                    CharSequence::class.java -> {
                        thisRef.arguments?.getCharSequenceArrayList(extraName) ?: defaultValue
                    }
                    Parcelable::class.java -> {
                        thisRef.arguments?.getParcelableArrayList<Parcelable>(extraName) ?: defaultValue
                    }
                    else -> throw Throwable("错误：无法解析数据类型")
                }
            }
            else -> throw Throwable("错误：无法解析数据类型")
        } as? T
    }
}
