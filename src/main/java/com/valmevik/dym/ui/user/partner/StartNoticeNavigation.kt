/*
 * Adds fade transitions and the brought-to-front intent flag to a navigation postcard.
 */
package com.valmevik.dym.ui.user.partner

import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.R

internal object StartNoticeNavigation : (Postcard) -> Unit {
  override fun invoke(postcard: Postcard) {
    // Each call returns the postcard, so the settings chain.
    postcard
        .withTransition(R.anim.fade_in, R.anim.fade_out)
        .withFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
  }
}
