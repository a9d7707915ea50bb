/*
 * Fills an ARouter postcard for the share screen with an integer share type taken from the
 * relation and the profile gender, plus the code to share, and uses a fade-in with no exit
 * animation.
 */
package com.valmevik.dym.ui.user.partner

import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.R
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserSexType

internal class ShareRelationCodeNavigation(
    private val userRelation: UserRelationType,
    private val code: String
) : (Postcard) -> Unit {
    override fun invoke(it: Postcard) {
        // Confidante maps to 0; any other relation maps to 1 for a Female profile and to 2
        // otherwise, which includes a null profileInfo.
        val type = when(userRelation) {
            UserRelationType.Confidante -> {
                0
            }

            else -> {
                if(UserGlobalConfig.profileInfo?.gender == UserSexType.Female) 1 else 2
            }
        }
        it.withInt("share_type", type)
            .withString("share_code", code)
            .withTransition(R.anim.fade_in, 0)
    }
}
