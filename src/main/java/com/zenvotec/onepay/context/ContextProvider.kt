/*
 * Keeps one lazily built holder for a Context taken from OnePayProvider, so pay code can reach a
 * Context without being passed one; application casts that Context's application context to
 * Application.
 */
package com.zenvotec.onepay.context

import android.app.Application
import android.content.Context

class ContextProvider private constructor(val context: Context) {
    companion object {
        private var instance : ContextProvider? = null

        @JvmStatic
        fun get() : ContextProvider {
            if(instance == null){
                synchronized(ContextProvider::class.java) {
                    if (instance == null) {
                        val contextInstance = OnePayProvider.getContextInstance()
                        // If no Context can be obtained, get() throws and nothing is cached, so a
                        // later call tries again.
                        if (contextInstance == null) {
                            throw Exception("无法实例化Context")
                        } else {
                            instance = ContextProvider(contextInstance)
                        }
                    }
                }
            }
            return instance!!
        }
    }

    val application: Application
         get() = context.applicationContext as Application

}
