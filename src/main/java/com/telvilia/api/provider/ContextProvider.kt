/*
 * Lazily builds one shared holder around the context read from AppContextProvider.mContext, using
 * double-checked locking on the class object. get() throws IllegalStateException while that
 * context is still null, so it can only succeed after that context is set.
 */
package com.telvilia.api.provider

import android.app.Application
import android.content.Context

class ContextProvider private constructor(private val mContext: Context?) {
    val context: Context?
        get() = mContext

    val application: Application
        get() = mContext?.applicationContext as Application

    companion object {
        @Volatile
        private var instance: ContextProvider? = null

        fun get(): ContextProvider {
            if (instance == null) {
                synchronized(ContextProvider::class.java) {
                    if (instance == null) {
                        val ctx = AppContextProvider.mContext
                        if (ctx == null) {
                            throw IllegalStateException("context == null")
                        }
                        instance = ContextProvider(ctx)
                    }
                }
            }
            return instance!!
        }
    }
}
