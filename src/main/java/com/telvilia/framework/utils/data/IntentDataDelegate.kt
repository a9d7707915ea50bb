/*
 * Reads one typed extra from an Intent, serving as a read-only delegated property whose receiver
 * is the Intent. On each read, getValue picks the extra name from key or the property name and
 * returns defaultValue when that name is absent. Otherwise it branches on clazz to the matching
 * Bundle getter, falls back to the Intent getter, and returns the value as T. A class outside the
 * handled types throws.
 */
package com.telvilia.framework.utils.data

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * clazz is needed at runtime because T is erased; it alone selects the getter. defaultValue serves
 * both as the missing-key result and as the fallback inside several branches.
 */
class IntentDataDelegate<T> constructor(
    private val key: String? = null,
    private val defaultValue: T? = null,
    private val clazz: Class<T>
) : ReadOnlyProperty<Intent, T?> {

    override fun getValue(thisRef: Intent, property: KProperty<*>): T? {

        // The name is resolved on every read, so the same delegate reads the same key each time.
        val extraName = getExtraName(property)

        //判断是否有这个指定的键
        if (!thisRef.hasExtra(extraName) && thisRef.extras?.containsKey(extraName) != true) {
            //没有，返回缺省值
            return defaultValue
        }

        // Class objects are matched by equality first; a concrete Parcelable or Serializable class
        // is read through that interface's getter.
        val result = when (clazz) {
            // Only the primitive char class matches here. The boxed Character class falls through
            // to the Serializable check in the else branch.
            Char::class.javaPrimitiveType -> {
                // A null or non-Char defaultValue falls back to the null character.
                thisRef.extras?.getChar(extraName, defaultValue as? Char ?: '\u0000')
                    ?: thisRef.getCharExtra(extraName, defaultValue as? Char ?: '\u0000')
            }
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> {
                // The key is known to exist at this point, so a stored value of another type gives
                // the Bundle default of false rather than defaultValue.
                thisRef.extras?.getBoolean(extraName)
                    ?: thisRef.getBooleanExtra(extraName, defaultValue as? Boolean ?: false)
            }
            // As with Char, only the primitive short class lands here. Boxed Short is read through
            // the Serializable path instead.
            Short::class.javaPrimitiveType -> {
                thisRef.extras?.getShort(extraName)
                    ?: thisRef.getShortExtra(extraName, defaultValue as? Short ?: 0)
            }
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> {
                thisRef.extras?.getInt(extraName)
                    ?: thisRef.getIntExtra(extraName, defaultValue as? Int ?: 0)
            }
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> {
                thisRef.extras?.getLong(extraName)
                    ?: thisRef.getLongExtra(extraName, defaultValue as? Long ?: 0L)
            }
            Float::class.javaPrimitiveType, Float::class.javaObjectType -> {
                thisRef.extras?.getFloat(extraName)
                    ?: thisRef.getFloatExtra(extraName, defaultValue as? Float ?: 0F)
            }
            Double::class.javaPrimitiveType, Double::class.javaObjectType -> {
                thisRef.extras?.getDouble(extraName)
                    ?: thisRef.getDoubleExtra(extraName, defaultValue as? Double ?: 0.0)
            }
            // Unlike the Parcelable and array branches, a null result here is returned as null and
            // does not fall back to defaultValue.
            String::class.java -> {
                thisRef.extras?.getString(extraName)
                    ?: thisRef.getStringExtra(extraName)
            }
            CharSequence::class.java -> {
                thisRef.extras?.getCharSequence(extraName)
                    ?: thisRef.getCharSequenceExtra(extraName)
            }
            // This branch matches only when clazz is exactly the Parcelable interface. Concrete
            // classes are handled in the else branch.
            Parcelable::class.java -> {
                thisRef.extras?.getParcelable<Parcelable>(extraName)
                    ?: thisRef.getParcelableExtra<Parcelable>(extraName)
                        ?: defaultValue
            }
            Serializable::class.java -> {
                thisRef.extras?.getSerializable(extraName)
                    ?: thisRef.getSerializableExtra(extraName)
                        ?: defaultValue
            }
            // Each array branch returns defaultValue when neither getter yields an array of that
            // element type.
            CharArray::class.java -> {
                thisRef.extras?.getCharArray(extraName)
                    ?: thisRef.getCharArrayExtra(extraName)
                        ?: defaultValue
            }
            BooleanArray::class.java -> {
                thisRef.extras?.getBooleanArray(extraName)
                    ?: thisRef.getBooleanArrayExtra(extraName)
                        ?: defaultValue
            }
            ShortArray::class.java -> {
                thisRef.extras?.getShortArray(extraName)
                    ?: thisRef.getShortArrayExtra(extraName)
                        ?: defaultValue
            }
            IntArray::class.java -> {
                thisRef.extras?.getIntArray(extraName)
                    ?: thisRef.getIntArrayExtra(extraName)
                        ?: defaultValue
            }
            LongArray::class.java -> {
                thisRef.extras?.getLongArray(extraName)
                    ?: thisRef.getLongArrayExtra(extraName)
                        ?: defaultValue
            }
            FloatArray::class.java -> {
                thisRef.extras?.getFloatArray(extraName)
                    ?: thisRef.getFloatArrayExtra(extraName)
                        ?: defaultValue
            }
            DoubleArray::class.java -> {
                thisRef.extras?.getDoubleArray(extraName)
                    ?: thisRef.getDoubleArrayExtra(extraName)
                        ?: defaultValue
            }
            else -> when {
                // This check comes before Serializable, so a class implementing both interfaces is
                // read as a Parcelable.
                Parcelable::class.java.isAssignableFrom(clazz) -> {
                    thisRef.extras?.getParcelable<Parcelable>(extraName)
                        ?: thisRef.getParcelableExtra<Parcelable>(extraName)
                            ?: defaultValue
                }
                // Besides user types, this also catches boxed Character and Short, since both are
                // Serializable.
                Serializable::class.java.isAssignableFrom(clazz) -> {
                    thisRef.extras?.getSerializable(extraName)
                        ?: thisRef.getSerializableExtra(extraName)
                            ?: defaultValue
                }
                else -> throw Throwable("错误：无法解析数据类型")
            }
        }

        // With T erased, this cast passes the value through without a runtime type check.
        @Suppress("UNCHECKED_CAST")
        return result as? T
    }

    /**
     * With key null, a property declared as userId reads the extra named "userId".
     */
    private fun getExtraName(property: KProperty<*>) = key ?: property.name

}
