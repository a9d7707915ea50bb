package com.valmevik.dym.core.route

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.valmevik.dym.R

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
    // The block runs before navigation, so extras and transitions set here take effect. A custom
    // block replaces the default, which drops the slide animation unless the block calls
    // withTransition itself.
    funPostcard.invoke(postcard)

    postcard.navigation(this)
}

/**
 * 前进
 */
fun Fragment.navigateForward(routeName: String, funPostcard: Postcard.() -> Unit = {
    withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
}) {
    // requireActivity() throws IllegalStateException if this fragment is not attached. Navigation
    // goes through the host activity.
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

    // Starting from the activity means the result is delivered to that activity's onActivityResult
    // under requestCode.
    postcard.navigation(this, requestCode)
}

/**
 * 前进
 */
fun Fragment.navigateForward(routeName: String, requestCode: Int, funPostcard: Postcard.() -> Unit = {
    withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
}) {
    // The result reaches the host activity, not this fragment, so the fragment has to receive it
    // from there.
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

    // The four callbacks default to no-ops, so a caller can pass only the one it needs.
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
    // With no requestCode this resolves to the Context overload, because Activity is a Context.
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
