/*
 * Closes the launch activity when a navigation callback fires, ignoring the postcard.
 */
package com.valmevik.dym.ui.launch

import com.alibaba.android.arouter.facade.Postcard

internal class FinishActivityOnNavigate(private val activity: LaunchActivity) : (Postcard?) -> Unit {
    override fun invoke(postcard: Postcard?) {
        activity.finish()
    }
}
