/*
 * Holds one fixed composable lambda that renders NonePartnerView for a female user in the
 * confidante relation, with both invite codes empty and every callback a no-op.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserSexType
import com.valmevik.dym.ui.common.widget.project.NonePartnerView

object ComposableSingletonsPartnerAddConfidanteDialogKt {
    /**
     * Stored as a val on an object, so each use gets the same lambda instance; because all
     * handlers ignore their input, typing, sharing or binding here changes nothing.
     */
    internal val lambda_1: @Composable () -> Unit = {
        NonePartnerView(
            userRelation = UserRelationType.Confidante,
            modifier = Modifier.fillMaxWidth(),
            myInviteCode = "",
            inviteCode = "",
            userSex = UserSexType.Female,
            onInviteCodeValueChanged = {},
            onShare = {},
            onInviteCodeEditorFocusChanged = {},
            onBind = {}
        )
    }
}
