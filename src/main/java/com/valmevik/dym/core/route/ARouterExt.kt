package com.valmevik.dym.core.route

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.Postcard

/**
 * 跳转
 *
 * @param context 上下文对象
 * @param onFound (Postcard) -> Unit
 * @param onLost (Postcard) -> Unit
 * @param onArrival (Postcard) -> Unit
 * @param onInterrupt (Postcard) -> Unit
 */
fun Postcard.navigationWithCallback(
    context: Context,
    onFound: ((Postcard) -> Unit)? = null,
    onLost: ((Postcard) -> Unit)? = null,
    onArrival: ((Postcard) -> Unit)? = null,
    onInterrupt: ((Postcard) -> Unit)? = null
) {
    // The lambdas are passed in the order found, lost, arrival, interrupt, which must match the
    // SimpleNavigationCallback constructor.
    navigation(
        context, SimpleNavigationCallback(onFound, onLost, onArrival, onInterrupt)
    )
}

/**
 * 跳转
 *
 * @param activity 当前Activity
 * @param requestCode 请求代码
 * @param onFound (Postcard) -> Unit
 * @param onLost (Postcard) -> Unit
 * @param onArrival (Postcard) -> Unit
 * @param onInterrupt (Postcard) -> Unit
 */
fun Postcard.navigationWithCallback(
    activity: Activity,
    requestCode: Int,
    onFound: ((Postcard) -> Unit)? = null,
    onLost: ((Postcard) -> Unit)? = null,
    onArrival: ((Postcard) -> Unit)? = null,
    onInterrupt: ((Postcard) -> Unit)? = null
) {
    // This form starts the target for a result on activity under requestCode.
    navigation(
        activity, requestCode, SimpleNavigationCallback(onFound, onLost, onArrival, onInterrupt)
    )
}
