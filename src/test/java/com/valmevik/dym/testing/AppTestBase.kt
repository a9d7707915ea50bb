package com.valmevik.dym.testing

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Before
import org.junit.BeforeClass

/**
 * Base of the tests that run the app as a whole: skipped where the app's store can't load (checked before the
 * Application is created), the stand-in server's address set before the app reads it, the manifest's providers
 * created and the device online before each test.
 */
abstract class AppTestBase {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startHost() {
            AppHost.assumeStoreLoads()
            AppHost.server
        }
    }

    @Before
    fun startPlatform() {
        AppHost.installProviders()
        AppHost.enableNetwork()
    }

    /** Opens an ARouter [path] from [from], as a tap on an entry does, and returns the screen it started. */
    fun open(path: String, from: Activity): Activity {
        ARouter.getInstance().build(path).navigation(from)
        AppHost.idle()
        return AppHost.followNext() ?: error("$path opened no screen")
    }
}
