/*
 * Prepares an ARouter postcard with the version info as the parcelable "info" and a fade-in enter
 * animation with no exit animation.
 */
package com.valmevik.dym.ui.main

import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.R
import com.valmevik.dym.data.http.app.AppVersionInfo

class AppVersionNavigator(private val info: AppVersionInfo) :
    (Postcard) -> Unit {

    override fun invoke(postcard: Postcard) {
        postcard
            .withParcelable("info", info)
            .withTransition(R.anim.fade_in, 0)
    }


}
