/*
 * Stores and reads typed values in one named, app-private SharedPreferences file, which is opened
 * lazily through the application instance on first use. The generic get and set operators pick the
 * typed read or write by the runtime type of the default value or the stored value. Every write is
 * committed synchronously before the call returns. singleton() shares one object bound to the file
 * "app_global_ini", while newInstance() builds an unshared object for any other file name.
 */
package com.valmevik.dym.utils.app

import android.content.Context
import android.content.SharedPreferences
import com.valmevik.dym.core.app.MApplication

/**
 * @description 全局SharedPreferences缓存工具
 */
class SharedPrefsUtils private constructor(iniName: String) {

    /**
     * The file is opened on first property access rather than at construction, so
     * MApplication.instance must be set by then.
     */
    private val preferences: SharedPreferences by lazy {
        MApplication.instance.getSharedPreferences(iniName, Context.MODE_PRIVATE)
    }

    /**
     * Return all preference keys.
     *
     * @return all preference keys
     */
    val allKeys: List<String>
        get() = preferences.all.keys.toList()

    /**
     * Return all values in the preferences.
     *
     * @return all values in the preferences
     */
    val all: Map<String, *>
        get() = preferences.all

    /**
     * 是否 包含指定 key
     */
    fun contains(key: String): Boolean {
        return preferences.contains(key)
    }

    /**
     * 添加或更新缓存数据
     */
    operator fun <T> set(key: String, value: T): SharedPrefsUtils {
        return this.setValue(key, value)
    }

    /**
     * 获取缓存数据
     */
    operator fun <T> get(key: String, defaultValue: T): T {
        // The branch follows the runtime type of defaultValue, so get("n", 0) reads through getInt
        // and get("s", setOf<String>()) through getStringSet; any other type is read as a String
        // whose default is defaultValue.toString().
        return when (defaultValue) {
            is Boolean -> this.getBoolean(key, defaultValue) as? T
            is Int -> this.getInt(key, defaultValue) as? T
            is Float -> this.getFloat(key, defaultValue) as? T
            is Long -> this.getLong(key, defaultValue) as? T
            is String -> this.getString(key, defaultValue) as? T
            is Set<*> -> this.getStringSet(key, defaultValue as? Set<String>) as? T
            else -> this.getString(key, defaultValue.toString()) as? T
        } as T
    }

    /**
     * Mirrors get: Set elements are each stored as their toString(), and values of any other type
     * are stored as their toString() string.
     */
    fun <T> setValue(key: String, value: T): SharedPrefsUtils {
        val editor = preferences.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is Set<*> -> putStringSet(key, value.map { it.toString() }.toSet())
                else -> putString(key, value.toString())
            }
        }

        // commit() writes synchronously on the calling thread; returning this lets calls chain, as
        // in prefs.set("a", 1).set("b", 2).
        editor.commit()
        return this
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return preferences.getFloat(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }

    fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? {
        return preferences.getStringSet(key, defaultValue)
    }

    /**
     * Each key is removed in its own editor and commit, so three keys cost three synchronous
     * writes.
     */
    fun remove(vararg keys: String?) {
        val iterator = keys.iterator()
        while (iterator.hasNext()){
            preferences.edit().apply {
                remove(iterator.next())
            }.commit()
        }
    }

    fun clear() {
        preferences.edit().apply {
            clear()
        }.commit()
    }

    companion object {

        /**
         * 单例
         */
        private var instance: SharedPrefsUtils? = null

        @JvmStatic
        fun singleton(): SharedPrefsUtils {
            // Double-checked locking creates the shared object once and takes the class lock only
            // while it is still null.
            if (instance == null) {
                synchronized(SharedPrefsUtils::class.java) {
                    if (instance == null) {
                        instance = SharedPrefsUtils("app_global_ini")
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun newInstance(iniName: String): SharedPrefsUtils {
            // Returns a new object on each call, each with its own lazy preferences handle.
            return SharedPrefsUtils(iniName)
        }
    }

}
