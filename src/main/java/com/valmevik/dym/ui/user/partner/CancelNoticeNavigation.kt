/*
 * Configures an ARouter postcard with fade-in and fade-out transitions and adds the
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT intent flag.
 */
package com.valmevik.dym.ui.user.partner

import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.R

internal object CancelNoticeNavigation : (Postcard) -> Unit {
    override fun invoke(it: Postcard) {
        it.withTransition(R.anim.fade_in, R.anim.fade_out)
            .withFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
    }
}
