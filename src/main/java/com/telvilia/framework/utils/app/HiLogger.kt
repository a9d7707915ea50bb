/*
 * Wraps android.util.Log so each level method passes its tag, message and exception through only
 * when the enabled flag, fixed at construction, is true. Loggers come from the constructor,
 * newInstance, or the shared singleton, which uses the defaults and so stays disabled.
 */
package com.telvilia.framework.utils.app

import android.util.Log

/**
 * Description: <LoggerTool>
 **/
class HiLogger(
        private val tagName: String = "HiLogger",
        private val isEnabled: Boolean = false) {


    /**
     * Runs the logging block only when isEnabled is true; otherwise the call does nothing.
     */
    private fun checkLogIsEnabled(doSomething: () -> Unit) {
        if (isEnabled)
            doSomething()
    }

    @JvmOverloads
    fun info(msg: String? = null, throwable: Exception? = null) =
            checkLogIsEnabled { Log.i(tagName, msg, throwable) }

    @JvmOverloads
    fun debug(msg: String? = null, throwable: Exception? = null) =
            checkLogIsEnabled { Log.d(tagName, msg, throwable) }

    @JvmOverloads
    fun verb(msg: String? = null, throwable: Exception? = null) =
            checkLogIsEnabled { Log.v(tagName, msg, throwable) }

    @JvmOverloads
    fun error(msg: String? = null, throwable: Exception? = null) =
            checkLogIsEnabled { Log.e(tagName, msg, throwable) }

    @JvmOverloads
    fun waring(msg: String? = null, throwable: Exception? = null) =
            checkLogIsEnabled { Log.w(tagName, msg, throwable) }

    @JvmOverloads
    fun wtf(msg: String? = null, throwable: Exception? = null) =
            checkLogIsEnabled { Log.wtf(tagName, msg, throwable) }

    /**
     * Writes to the standard error stream rather than Log, and does nothing for a null throwable.
     */
    fun printStackTrace(throwable: Exception?) = checkLogIsEnabled { throwable?.printStackTrace() }

    companion object {

        private var instance: HiLogger? = null

        @JvmStatic
        fun singleton(): HiLogger {
            // The outer check skips the lock once the instance exists; the inner check stops two
            // threads that both saw null from each creating one.
            if (instance == null) {
                synchronized(HiLogger::class.java) {
                    if (instance == null) {
                        instance = HiLogger()
                    }
                }
            }
            return instance!!
        }

        /**
         * Returns a new, unshared logger on each call, whose tag and enabled flag can be set,
         * unlike singleton.
         */
        @JvmStatic
        fun newInstance(tagName: String = "HiLogger", isEnabled: Boolean = false) = HiLogger(tagName, isEnabled)

    }
}
