/*
 * A no-argument click action whose invocation has no effect.
 */
package com.valmevik.dym.ui.user.config

private object ThemeChooseItemViewAction : () -> Unit {

    override fun invoke() {
        // click ignore
    }
}
