/*
 * Prepares a postcard before navigation: it adds type 2 for the password lock route, sets a fade
 * transition, then applies the caller's extras.
 */
package com.valmevik.dym.ui.launch

import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.R

internal class NavigateForwardCallback(
    private val routeName: String,
    private val onExtraHandle: (Postcard) -> Unit,
) : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        if (routeName == "/app/logio/password_lock")
            postcard.withInt("type", 2)

        // 设置路由动画
        postcard.withTransition(R.anim.fade_in, R.anim.fade_out) // 渐变动画

        // Runs after the defaults, so its values for the same keys win.
        onExtraHandle(postcard)
    }
}
