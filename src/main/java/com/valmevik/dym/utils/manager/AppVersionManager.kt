/*
 * Keeps the version codes the user chose to ignore as a string set in SharedPrefsUtils, reached
 * through one lazily created instance.
 */
package com.valmevik.dym.utils.manager

import com.valmevik.dym.utils.app.SharedPrefsUtils

/**
 * 被用户忽略（不再提示升级）的版本号列表
 */
class AppVersionManager private constructor() {

    private val prefs: SharedPrefsUtils by lazy { SharedPrefsUtils.singleton() }

    private var ignoredVersions: Set<String>
        get() = prefs.getStringSet(KEY_IGNORED_VERSIONS, emptySet()) ?: emptySet()
        set(value) {
            prefs.setValue(KEY_IGNORED_VERSIONS, value)
        }

    fun contains(versionInt: Int): Boolean = versionInt.toString() in ignoredVersions

    fun addVersion(versionInt: Int) {
        // Each change reads the whole set and writes back a new one. For example, {"120"} plus 121
        // stores {"120","121"}, and adding a version already present changes nothing.
        ignoredVersions = ignoredVersions + versionInt.toString()
    }

    fun removeVersion(versionInt: Int) {
        ignoredVersions = ignoredVersions - versionInt.toString()
    }

    companion object {
        private const val KEY_IGNORED_VERSIONS = "app_ignored_versions"

        private var instance: AppVersionManager? = null

        @JvmStatic
        fun singleton(): AppVersionManager {
            // The outer check skips locking once the instance exists. The inner check stops two
            // threads that both saw null from building two instances.
            if (instance == null) {
                synchronized(AppVersionManager::class.java) {
                    if (instance == null) {
                        instance = AppVersionManager()
                    }
                }
            }
            return instance!!
        }
    }
}
