/*
 * A no-argument title-bar action whose invocation has no effect.
 */
package com.valmevik.dym.ui.user.config

private object TitleBarAction : () -> Unit {

    override fun invoke() {
        // click ignore
    }
}
