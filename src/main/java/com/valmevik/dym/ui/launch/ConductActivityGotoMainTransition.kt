/*
 * Stateless singleton that only sets a fade-in enter and a fade-out exit animation on the Postcard
 * it receives.
 */
package com.valmevik.dym.ui.launch

import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.R

/**
 * 跳转到首页
 */
object ConductActivityGotoMainTransition : (Postcard) -> Unit {
  override fun invoke(postcard: Postcard) {
    postcard.withTransition(R.anim.fade_in, R.anim.fade_out)
  }

}
