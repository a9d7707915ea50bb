/*
 * Android creates this provider when the app starts, and onCreate stores the application context
 * in a static field. All of its data operations do nothing and return null or 0.
 */
package com.telvilia.api.provider

import android.annotation.SuppressLint
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Takes the application context when the app starts (providers are created before
 * Application.onCreate), so that ContextProvider.get() works without any setup call.
 */
class AppContextProvider : ContentProvider() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        var mContext: Context? = null
            private set
    }

    override fun onCreate(): Boolean {
        mContext = context?.applicationContext ?: context
        // Returning true reports that the provider loaded.
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
