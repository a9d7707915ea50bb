/*
 * Prepares an ARouter postcard by attaching the risk data as the parcelable "transition_data" and
 * setting a fade-in enter animation with no exit animation.
 */
package com.valmevik.dym.ui.main

import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.R
import com.valmevik.dym.data.http.user.UserAccountRiskOfMissingInfo

class AccountRiskNavigator(private val data: UserAccountRiskOfMissingInfo) :
    (Postcard) -> Unit {

    override fun invoke(postcard: Postcard) {
        postcard
            .withParcelable("transition_data", data)
            .withTransition(R.anim.fade_in, 0)
    }


}
