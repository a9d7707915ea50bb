/*
 * Reads a Fragment argument through a read-only delegated property. On each access it finds the
 * key, returns the default when the bundle lacks it, and otherwise picks a typed Bundle getter by
 * comparing the requested class. It supports primitives, boxed numbers, String, CharSequence,
 * Parcelable, Serializable, primitive arrays, some object arrays and ArrayList, and throws for
 * anything else. Nothing is cached, so every read goes back to the bundle.
 */
package com.telvilia.framework.data

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * [Fragment] Arguments Delegate
 *
 */
class FragmentArgumentDelegate<out T>(
    private val key: String? = null,
    private val defaultValue: T? = null,
    private val clazz: Class<T>
) : ReadOnlyProperty<Fragment, T> {

    /** 名称 */
    private fun getExtraName(property: KProperty<*>): String = key ?: property.name

    /** 获取值 */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // An explicit key wins; otherwise the property name is the bundle key, so renaming the
        // property changes what it reads.
        val targetValue = getExtraName(property)

        /** 是否存在 */
        if (thisRef.arguments?.containsKey(targetValue) != true) {
            // A null arguments bundle and an absent key both end here, giving null when no default
            // was passed.
            return this.defaultValue as T
        }

        // 获取值
        var operatorValue: Any? = null

        // 基础类型
        if (clazz == java.lang.Character.TYPE) {
            // Char and Short match only their primitive TYPE, while the later numeric and Boolean
            // branches also accept the boxed class.
            operatorValue = thisRef.arguments?.getChar(targetValue) ?: this.defaultValue
        } else if (clazz == java.lang.Boolean.TYPE || clazz == java.lang.Boolean::class.java) {
            operatorValue = thisRef.arguments?.getBoolean(targetValue, false) ?: this.defaultValue
        } else if (clazz == java.lang.Short.TYPE) {
            operatorValue = thisRef.arguments?.getShort(targetValue) ?: this.defaultValue
        } else if (clazz == Integer.TYPE || clazz == Integer::class.java) {
            operatorValue = thisRef.arguments?.getInt(targetValue) ?: this.defaultValue
        } else if (clazz == java.lang.Long.TYPE || clazz == java.lang.Long::class.java) {
            operatorValue = thisRef.arguments?.getLong(targetValue) ?: this.defaultValue
        } else if (clazz == java.lang.Float.TYPE || clazz == java.lang.Float::class.java) {
            operatorValue = thisRef.arguments?.getFloat(targetValue) ?: this.defaultValue
        } else if (clazz == java.lang.Double.TYPE || clazz == java.lang.Double::class.java) {
            operatorValue = thisRef.arguments?.getDouble(targetValue) ?: this.defaultValue
        } else if (clazz == java.lang.String::class.java) {
            operatorValue = thisRef.arguments?.getString(targetValue) ?: this.defaultValue
        } else if (clazz == java.lang.CharSequence::class.java) {
            operatorValue = thisRef.arguments?.getCharSequence(targetValue) ?: this.defaultValue
        } else if (android.os.Parcelable::class.java.isAssignableFrom(clazz)) {
            // Parcelable is tested before Serializable, so a class implementing both is read with
            // getParcelable.
            operatorValue = thisRef.arguments?.getParcelable(targetValue) ?: this.defaultValue
        } else if (java.io.Serializable::class.java.isAssignableFrom(clazz) && !clazz.isArray && clazz != java.util.ArrayList::class.java) {
            operatorValue = thisRef.arguments?.getSerializable(targetValue) ?: this.defaultValue
        } else if (clazz == CharArray::class.java) {
            operatorValue = thisRef.arguments?.getCharArray(targetValue) ?: this.defaultValue
        } else if (clazz == BooleanArray::class.java) {
            operatorValue = thisRef.arguments?.getBooleanArray(targetValue) ?: this.defaultValue
        } else if (clazz == ShortArray::class.java) {
            operatorValue = thisRef.arguments?.getShortArray(targetValue) ?: this.defaultValue
        } else if (clazz == IntArray::class.java) {
            operatorValue = thisRef.arguments?.getIntArray(targetValue) ?: this.defaultValue
        } else if (clazz == LongArray::class.java) {
            operatorValue = thisRef.arguments?.getLongArray(targetValue) ?: this.defaultValue
        } else if (clazz == FloatArray::class.java) {
            operatorValue = thisRef.arguments?.getFloatArray(targetValue) ?: this.defaultValue
        } else if (clazz == DoubleArray::class.java) {
            operatorValue = thisRef.arguments?.getDoubleArray(targetValue) ?: this.defaultValue
        } else if (clazz.isArray) {
            // The element type comes from clazz's component type.
            val genericType = this.clazz.componentType
            // Only these exact component classes match. A stored int array [1, 2] becomes an
            // Array<Int> of 1 and 2, and an array of a concrete Parcelable subclass has that
            // subclass as its component type, so it throws.
            operatorValue = when (genericType) {
                Integer::class.java -> thisRef.arguments?.getIntArray(targetValue)?.toTypedArray() ?: this.defaultValue
                String::class.java -> thisRef.arguments?.getStringArray(targetValue) ?: this.defaultValue
                CharSequence::class.java -> thisRef.arguments?.getCharSequenceArray(targetValue) ?: this.defaultValue
                Parcelable::class.java -> thisRef.arguments?.getParcelableArray(targetValue) ?: this.defaultValue
                else -> throw Throwable("错误：无法解析数据类型")
            }
        } else if (clazz == java.util.ArrayList::class.java) {
            // The raw value is read first to choose a typed getter; a value that is not an
            // ArrayList makes list null.
            val list = thisRef.arguments?.get(targetValue) as? java.util.ArrayList<*>
            // The element type is judged only from the first element. A list that is empty or
            // starts with null is returned as is, and a null list falls back to the default.
            operatorValue = when (list?.firstOrNull()) {
                null -> list ?: this.defaultValue
                is Int -> thisRef.arguments?.getIntegerArrayList(targetValue)
                    ?: this.defaultValue
                is String -> thisRef.arguments?.getStringArrayList(targetValue) ?: this.defaultValue
                is CharSequence -> thisRef.arguments?.getCharSequenceArrayList(targetValue)
                    ?: this.defaultValue
                is Parcelable -> thisRef.arguments?.getParcelableArrayList<Parcelable>(targetValue)
                    ?: this.defaultValue
                else -> throw Throwable("错误：无法解析数据类型")
            }
        } else {
            // Any other requested class throws here, even though the key exists.
            throw Throwable("错误：无法解析数据类型")
        }
        // T is erased, so this cast goes unchecked, and a stored value of another type fails only
        // where the caller uses it.
        return operatorValue as T
    }
}
