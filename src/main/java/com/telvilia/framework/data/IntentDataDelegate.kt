/*
 * Exposes a single Intent extra as a read-only delegated property whose type is given by the Java
 * class clazz. Each read takes the key from key or the property name and returns defaultValue when
 * the key is absent. Otherwise an exact match on clazz picks a getter that tries the extras bundle
 * before the Intent's own getter. A class with no exact match is read as Parcelable or
 * Serializable if it implements either interface, and any other class throws.
 */
package com.telvilia.framework.data

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * intent ext数据委托类
 */
class IntentDataDelegate<T>(
        private val key: String? = null,
        private val defaultValue: T? = null,
        private val clazz: Class<T>
) : ReadOnlyProperty<Intent, T?> {

    /**
     * The explicit key takes precedence over the property name.
     */
    private fun getExtraName(property: KProperty<*>): String {
        return key ?: property.name
    }

    /**
     * Reads one extra of the type named by clazz, matched by exact class first; a concrete
     * Parcelable or Serializable class is read through that interface's getter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Intent, property: KProperty<*>): T? {
        val extraName = getExtraName(property)
        // Either check finding the key is enough to go on to the typed getters below.
        if (!thisRef.hasExtra(extraName) && thisRef.extras?.containsKey(extraName) != true) {
            return defaultValue
        }

        @Suppress("IMPLICIT_CAST_TO_ANY")
        return when (clazz) {
            // getChar returns the passed default when the stored value is not a char. Only the
            // primitive char class matches; a boxed Character class is handled further down.
            Char::class.java -> {
                // A null or non-Char defaultValue falls back to the zero char.
                thisRef.extras?.getChar(extraName, defaultValue as? Char ?: '\u0000') ?: thisRef.getCharExtra(extraName, defaultValue as? Char ?: '\u0000')
            }
            // When extras is non-null, getBoolean returns a non-null value (false for a value of
            // another type), so the Intent getter and defaultValue are reached only when extras is
            // null. The same holds for the Short, Int, Long, Float and Double branches.
            Boolean::class.java, Boolean::class.javaObjectType -> {
                thisRef.extras?.getBoolean(extraName) ?: thisRef.getBooleanExtra(extraName, defaultValue as? Boolean ?: false)
            }
            Short::class.java -> {
                thisRef.extras?.getShort(extraName) ?: thisRef.getShortExtra(extraName, defaultValue as? Short ?: 0)
            }
            Int::class.java, Int::class.javaObjectType -> {
                thisRef.extras?.getInt(extraName) ?: thisRef.getIntExtra(extraName, defaultValue as? Int ?: 0)
            }
            Long::class.java, Long::class.javaObjectType -> {
                thisRef.extras?.getLong(extraName) ?: thisRef.getLongExtra(extraName, defaultValue as? Long ?: 0)
            }
            Float::class.java, Float::class.javaObjectType -> {
                thisRef.extras?.getFloat(extraName) ?: thisRef.getFloatExtra(extraName, defaultValue as? Float ?: 0f)
            }
            Double::class.java, Double::class.javaObjectType -> {
                thisRef.extras?.getDouble(extraName) ?: thisRef.getDoubleExtra(extraName, defaultValue as? Double ?: 0.toDouble())
            }
            // Neither the String nor the CharSequence branch falls back to defaultValue, so when
            // both getters miss, the property reads null.
            String::class.java -> {
                thisRef.extras?.getString(extraName) ?: thisRef.getStringExtra(extraName)
            }
            CharSequence::class.java -> {
                thisRef.extras?.getCharSequence(extraName) ?: thisRef.getCharSequenceExtra(extraName)
            }
            // This matches only when clazz is the Parcelable interface itself; concrete classes
            // reach the assignability checks below.
            Parcelable::class.java -> {
                thisRef.extras?.getParcelable<Parcelable>(extraName) ?: thisRef.getParcelableExtra<Parcelable>(extraName) ?: defaultValue
            }
            Serializable::class.java -> {
                thisRef.extras?.getSerializable(extraName) ?: thisRef.getSerializableExtra(extraName) ?: defaultValue
            }
            // Each primitive array uses its typed getters and falls back to defaultValue when the
            // stored value is missing or of another type.
            CharArray::class.java -> {
                thisRef.extras?.getCharArray(extraName) ?: thisRef.getCharArrayExtra(extraName) ?: defaultValue
            }
            BooleanArray::class.java -> {
                thisRef.extras?.getBooleanArray(extraName) ?: thisRef.getBooleanArrayExtra(extraName) ?: defaultValue
            }
            ShortArray::class.java -> {
                thisRef.extras?.getShortArray(extraName) ?: thisRef.getShortArrayExtra(extraName) ?: defaultValue
            }
            IntArray::class.java -> {
                thisRef.extras?.getIntArray(extraName) ?: thisRef.getIntArrayExtra(extraName) ?: defaultValue
            }
            LongArray::class.java -> {
                thisRef.extras?.getLongArray(extraName) ?: thisRef.getLongArrayExtra(extraName) ?: defaultValue
            }
            FloatArray::class.java -> {
                thisRef.extras?.getFloatArray(extraName) ?: thisRef.getFloatArrayExtra(extraName) ?: defaultValue
            }
            DoubleArray::class.java -> {
                thisRef.extras?.getDoubleArray(extraName) ?: thisRef.getDoubleArrayExtra(extraName) ?: defaultValue
            }
            else -> when {
                // Parcelable is tested first, so a class implementing both Parcelable and
                // Serializable is read with getParcelable.
                Parcelable::class.java.isAssignableFrom(clazz) -> {
                    thisRef.extras?.getParcelable<Parcelable>(extraName) ?: thisRef.getParcelableExtra<Parcelable>(extraName) ?: defaultValue
                }
                // Boxed Character and Short classes skip the exact matches above and land here
                // because both implement Serializable; for example, clazz = java.lang.Short reads
                // via getSerializable.
                Serializable::class.java.isAssignableFrom(clazz) -> {
                    thisRef.extras?.getSerializable(extraName) ?: thisRef.getSerializableExtra(extraName) ?: defaultValue
                }
                else -> throw Throwable("错误：无法解析数据类型")
            }
        } as? T
    }
}
