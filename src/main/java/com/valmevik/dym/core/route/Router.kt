/*
 * Wraps ARouter. Router.init must run once, before any navigation, to set up the library and load
 * the route tables. The top-level extensions then build a Postcard for a route path, let the
 * caller adjust it, and navigate. Fragment overloads hand off to their host activity, so the
 * fragment must be attached. Every default Postcard block applies the same
 * slide-in-right/slide-out-left transition; a custom block replaces it, so it must set its own
 * transition if one is wanted.
 */
package com.valmevik.dym.core.route

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.valmevik.dym.R

/**
 * 路由
 *
 */
object Router {

    /**
     * 路由初始化
     *
     * @param application 应用对象
     * @param debugEnabled 是否调试
     */
    @JvmStatic
    fun init(application: Application, debugEnabled: Boolean = false) {
        // Switched on before ARouter.init, so initialization itself already runs with logging and
        // debug mode.
        if (debugEnabled) {
            ARouter.openLog()
            ARouter.openDebug()
            ARouter.printStackTrace()
        }
        // ARouter finds its route tables by scanning the APK's dex files (or through its Gradle
        // plugin); where neither works, the checked-in tables are added here. The library's own
        // group (autowired and interceptor services) must be there before init looks it up.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        ARouter.init(application)
        // The app's tables are named like the plugin names them and made by name, as ARouter does.
        for (group in arrayOf("app", "travel")) {
            // Two groups are loaded, app and travel, each by the class name built from the group.
            // If a class is missing, Class.forName throws ClassNotFoundException and init stops
            // there.
            val table = Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$$group")
            // Runs after ARouter.init because it goes through getInstance; each table class needs
            // a public no-argument constructor.
            ARouter.getInstance().addRouteGroup(table.getConstructor().newInstance() as IRouteGroup)
        }
    }

    /**
     * 注入组件
     *
     * @param obj 需要注入的对象
     */
    @JvmStatic
    fun inject(obj: Any) {
        // Fills the annotated fields of obj from its routing arguments; ARouter.getInstance needs
        // init to have run first.
        ARouter.getInstance().inject(obj)
    }
}

/**
 * 前进
 */
fun Context.navigateForward(
    routeName: String,
    funPostcard: Postcard.() -> Unit = {
        withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
) {
    val postcard = ARouter.getInstance().build(routeName)
    // The block runs before navigation, so whatever it sets on the Postcard (extras, flags,
    // transition) is what navigation uses.
    funPostcard.invoke(postcard)

    postcard.navigation(this)
}

/**
 * 前进
 */
fun Fragment.navigateForward(routeName: String, funPostcard: Postcard.() -> Unit = {
    withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
}) {
    // requireActivity throws IllegalStateException when the fragment is not attached; navigation
    // starts from the activity, not the fragment.
    requireActivity().navigateForward(routeName, funPostcard)
}

/**
 * 前进
 */
fun Activity.navigateForward(
    routeName: String,
    requestCode: Int,
    funPostcard: Postcard.() -> Unit = {
        withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
) {
    val postcard = ARouter.getInstance().build(routeName)
    funPostcard.invoke(postcard)

    // The request code goes with the start, so the result comes back to this activity's
    // onActivityResult.
    postcard.navigation(this, requestCode)
}

/**
 * 前进
 */
fun Fragment.navigateForward(routeName: String, requestCode: Int, funPostcard: Postcard.() -> Unit = {
    withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
}) {
    // The request code is given to the host activity, so the result arrives in the activity rather
    // than in this fragment.
    requireActivity().navigateForward(routeName, requestCode, funPostcard)
}

/**
 * 带回调的跳转
 * 向右滑入的转场动画
 */
fun Context.navigateForwardWithCallback(
    routeName: String,
    funPostcard: Postcard.() -> Unit = {
        withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    },
    onFound: Postcard.() -> Unit = { },
    onLost: Postcard.() -> Unit = { },
    onArrival: Postcard.() -> Unit = { },
    onInterrupt: Postcard.() -> Unit = { }
) {
    val postcard = ARouter.getInstance().build(routeName)
    funPostcard.invoke(postcard)

    // The four callbacks are passed on to navigationWithCallback, which wraps them in a
    // SimpleNavigationCallback; the defaults do nothing.
    postcard.navigationWithCallback(
        this,
        onFound,
        onLost,
        onArrival,
        onInterrupt
    )
}

/**
 * 带回调的跳转
 * 向右滑入的转场动画
 */
fun Activity.navigateForwardWithCallback(
    routeName: String,
    requestCode: Int,
    funPostcard: Postcard.() -> Unit = {
        withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    },
    onFound: Postcard.() -> Unit = { },
    onLost: Postcard.() -> Unit = { },
    onArrival: Postcard.() -> Unit = { },
    onInterrupt: Postcard.() -> Unit = { }
) {
    val postcard = ARouter.getInstance().build(routeName)
    funPostcard.invoke(postcard)

    // Same as the Context overload, but the target is started for a result with requestCode.
    postcard.navigationWithCallback(
        this,
        requestCode,
        onFound,
        onLost,
        onArrival,
        onInterrupt
    )
}

/**
 * 带回调的跳转
 * 向右滑入的转场动画
 */
fun Fragment.navigateForwardWithCallback(
    routeName: String,
    funPostcard: Postcard.() -> Unit = {
        withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    },
    onFound: Postcard.() -> Unit = { },
    onLost: Postcard.() -> Unit = { },
    onArrival: Postcard.() -> Unit = { },
    onInterrupt: Postcard.() -> Unit = { }
) {
    // Uses the host activity as the Context overload, so no request code is involved.
    requireActivity().navigateForwardWithCallback(
        routeName,
        funPostcard,
        onFound,
        onLost,
        onArrival,
        onInterrupt
    )
}

/**
 * 带回调的跳转
 * 向右滑入的转场动画
 */
fun Fragment.navigateForwardWithCallback(
    routeName: String,
    requestCode: Int,
    funPostcard: Postcard.() -> Unit = {
        withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    },
    onFound: Postcard.() -> Unit = { },
    onLost: Postcard.() -> Unit = { },
    onArrival: Postcard.() -> Unit = { },
    onInterrupt: Postcard.() -> Unit = { }
) {
    // The result for requestCode comes back to the host activity, not to this fragment.
    requireActivity().navigateForwardWithCallback(
        routeName,
        requestCode,
        funPostcard,
        onFound,
        onLost,
        onArrival,
        onInterrupt
    )
}
