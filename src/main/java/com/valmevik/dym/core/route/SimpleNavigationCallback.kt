/*
 * Adapts ARouter's NavigationCallback to optional lambdas, so a caller supplies only the
 * navigation events it cares about; each override forwards the postcard to its matching lambda.
 */
package com.valmevik.dym.core.route

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback

/**
 * 简单的路由回调方法
 */
class SimpleNavigationCallback(
    private val found: ((postcard: Postcard) -> Unit)? = null,
    private val lost: ((postcard: Postcard) -> Unit)? = null,
    private val arrival: ((postcard: Postcard) -> Unit)? = null,
    private val interrupt: ((postcard: Postcard) -> Unit)? = null
) : NavigationCallback {

    override fun onFound(postcard: Postcard) {
        // When no lambda was given, this event does nothing; the same holds for the other three
        // events.
        this.found?.invoke(postcard)
    }

    override fun onLost(postcard: Postcard) {
        this.lost?.invoke(postcard)
    }

    override fun onArrival(postcard: Postcard) {
        this.arrival?.invoke(postcard)
    }

    override fun onInterrupt(postcard: Postcard) {
        this.interrupt?.invoke(postcard)
    }
}
