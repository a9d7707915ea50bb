/*
 * Reads a Fragment argument on each property access and returns it as T, falling back to
 * defaultValue. getValue resolves the Bundle key, checks that it is present, and then picks a
 * typed Bundle getter from clazz. For arrays and ArrayLists it inspects the stored value itself to
 * choose the getter. Types it cannot map cause a Throwable to be thrown, which catch blocks for
 * Exception do not intercept.
 */
package com.telvilia.framework.utils.data

import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Read-only delegate over Fragment arguments. clazz is matched by exact class first; a concrete
 * Parcelable or Serializable class is read through that interface's getter.
 */
class FragmentArgumentDelegate<T>(
    private val key: String? = null,
    private val defaultValue: T? = null,
    private val clazz: Class<T>
) :
    ReadOnlyProperty<Fragment, T> {
    /**
     * A null key means the delegated property's own name is used as the Bundle key.
     */
    private fun getExtraName(extraName: KProperty<*>): String {
        return key ?: extraName.name
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        /**
         * 第一步：获取参数名字
         */
        val extraName = getExtraName(property)

        /**
         * 第二步：获取传参
         */
        @Suppress("UNCHECKED_CAST")
        return when {
            // A missing key, or a fragment with no arguments, returns defaultValue without any
            // read. Nothing is cached, so each access reads the current arguments.
            thisRef.arguments?.containsKey(extraName) == true -> {
                // clazz is compared by equality, so only the listed Class objects match. Boolean,
                // Int, Long, Float and Double accept both primitive and boxed classes, but Char
                // and Short match only the primitive class. Boxed Character and Short therefore
                // fall through to the Serializable read at the end.
                when (clazz) {
                    Char::class.javaPrimitiveType -> thisRef.arguments?.getChar(extraName) ?: defaultValue
                    Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> thisRef.arguments?.getBoolean(
                        extraName,
                        false
                    ) ?: defaultValue
                    Short::class.javaPrimitiveType -> thisRef.arguments?.getShort(extraName) ?: defaultValue
                    Int::class.javaPrimitiveType, Int::class.javaObjectType -> thisRef.arguments?.getInt(extraName)
                        ?: defaultValue
                    Long::class.javaPrimitiveType, Long::class.javaObjectType -> thisRef.arguments?.getLong(extraName) ?: defaultValue
                    Float::class.javaPrimitiveType, Float::class.javaObjectType -> thisRef.arguments?.getFloat(extraName) ?: defaultValue
                    Double::class.javaPrimitiveType, Double::class.javaObjectType -> thisRef.arguments?.getDouble(extraName)
                        ?: defaultValue
                    String::class.java -> thisRef.arguments?.getString(extraName) ?: defaultValue
                    CharSequence::class.java -> thisRef.arguments?.getCharSequence(extraName)
                        ?: defaultValue
                    Parcelable::class.java -> thisRef.arguments?.getParcelable<Parcelable>(extraName)
                        ?: defaultValue
                    Serializable::class.java -> thisRef.arguments?.getSerializable(extraName)
                        ?: defaultValue
                    CharArray::class.java -> thisRef.arguments?.getCharArray(extraName) ?: defaultValue
                    BooleanArray::class.java -> thisRef.arguments?.getBooleanArray(extraName)
                        ?: defaultValue
                    ShortArray::class.java -> thisRef.arguments?.getShortArray(extraName) ?: defaultValue
                    IntArray::class.java -> thisRef.arguments?.getIntArray(extraName) ?: defaultValue
                    LongArray::class.java -> thisRef.arguments?.getLongArray(extraName) ?: defaultValue
                    FloatArray::class.java -> thisRef.arguments?.getFloatArray(extraName) ?: defaultValue
                    DoubleArray::class.java -> thisRef.arguments?.getDoubleArray(extraName) ?: defaultValue
                    // Only a clazz equal to Object[] reaches this branch, and the stored array's
                    // runtime component type picks the getter. For example, an int[] has component
                    // int and is boxed into Array<Int> by toTypedArray, while a String[] is
                    // returned through getStringArray.
                    Array<Any>::class.java -> {
                        val genericParameterType =
                            thisRef.arguments?.get(extraName)?.javaClass?.componentType
                        when (genericParameterType) {
                            Int::class.javaPrimitiveType -> thisRef.arguments?.getIntArray(extraName)?.toTypedArray()
                                ?: defaultValue
                            String::class.java -> thisRef.arguments?.getStringArray(extraName)
                                ?: defaultValue
                            CharSequence::class.java -> thisRef.arguments?.getCharSequenceArray(
                                extraName
                            ) ?: defaultValue
                            // This matches only when the stored array's component type is exactly
                            // Parcelable, not a subclass of it.
                            Parcelable::class.java -> thisRef.arguments?.getParcelableArray(extraName)
                                ?: defaultValue
                            else -> throw Throwable("错误：无法解析数据类型")
                        }
                    }
                    ArrayList::class.java -> {
                        // A value that is not an ArrayList becomes null here and yields
                        // defaultValue. An empty list, or one whose first element is null, is
                        // returned as stored.
                        val list = thisRef.arguments?.get(extraName) as? ArrayList<*>
                        // Only the first element decides the getter. String is tested before
                        // CharSequence because every String is also a CharSequence.
                        when (list?.firstOrNull()) {
                            null -> list ?: defaultValue
                            is Int -> thisRef.arguments?.getIntegerArrayList(
                                extraName
                            ) ?: defaultValue
                            is String -> thisRef.arguments?.getStringArrayList(extraName)
                                ?: defaultValue
                            is CharSequence -> thisRef.arguments?.getCharSequenceArrayList(
                                extraName
                            ) ?: defaultValue
                            is Parcelable -> thisRef.arguments?.getParcelableArrayList<Parcelable>(
                                extraName
                            ) ?: defaultValue
                            else -> throw Throwable("错误：无法解析数据类型")
                        }
                    }
                    else -> when {
                        // Parcelable is tested first, so a class implementing both Parcelable and
                        // Serializable is read with getParcelable.
                        Parcelable::class.java.isAssignableFrom(clazz) -> thisRef.arguments?.getParcelable<Parcelable>(extraName)
                            ?: defaultValue
                        Serializable::class.java.isAssignableFrom(clazz) -> thisRef.arguments?.getSerializable(extraName)
                            ?: defaultValue
                        else -> throw Throwable("错误：无法解析数据类型")
                    }
                }
            }
            else -> defaultValue
        } as T
    }
}
