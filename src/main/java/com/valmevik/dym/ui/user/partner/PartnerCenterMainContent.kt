/*
 * Renders the scrollable body of the partner center screen from the shared protection center info
 * and the activity's view model. Two relation sections follow in order, valentine then confidante,
 * and each shows either an invite and bind form when its partner list is null or empty, or a
 * notice list of the bound partners otherwise. Every callback is a small action object holding the
 * activity, so edits, shares, binds and taps all route back into the activity and its view model.
 * Because protectionInfo is a MutableState read during composition, assigning a new value
 * recomposes both sections.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.valmevik.dym.R
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserSexType
import com.valmevik.dym.data.http.user.ProtectionCenterInfo
import com.valmevik.dym.ui.common.widget.project.NonePartnerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A null protectionInfo value renders both sections as invite forms, since isNullOrEmpty treats a
 * null list as empty.
 */
internal class PartnerCenterMainContent(
    private val activity: PartnerCenterActivity,
    private val protectionInfo: MutableState<ProtectionCenterInfo?>
) {
    /**
     * The operator lets an instance be called like a composable function; bottomPadding is applied
     * after verticalScroll, so it pads the scrolled content instead of shrinking the visible
     * viewport.
     */
    @Composable
    operator fun invoke(
        modifier: Modifier,
        bottomPadding: Dp
    ) {
        val scope = rememberCoroutineScope()
        val scrollState = rememberScrollState()
        // Read through delegation, so a change to isVipValid recomposes this content; only an
        // explicit false turns on the expired alert in either notice view.
        val vipValid by activity.viewModel.isVipValid
        Column(
            modifier = modifier
                .verticalScroll(scrollState)
                .padding(
                    top = dimensionResource(id = R.dimen.dp_12),
                    bottom = bottomPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 恋人
            if (protectionInfo.value?.valentines.isNullOrEmpty()) {
                // myInviteCode falls back to an empty string when the info or its inviteCode is
                // missing, while inviteCode is read from the view model and edits go to
                // ValentineInviteCodeSetter.
                NonePartnerView(
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.dp_12))
                        .fillMaxWidth(),
                    userRelation = UserRelationType.Valentine,
                    userSex = UserGlobalConfig.userSex,
                    myInviteCode = protectionInfo.value?.inviteCode?.valentineCode ?: "",
                    inviteCode = activity.viewModel.valentineInviteCode.value,
                    onInviteCodeValueChanged = ValentineInviteCodeSetter(activity),
                    onShare = ValentineShareAction(activity),
                    onBind = ValentineBindAction(activity)
                )
            } else {
                // The title flips on the user's sex: Female gives "我的男友", and every other value
                // gives "我的女友".
                PartnerNoticeView(
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.dp_12)),
                    title = "我的${if (UserGlobalConfig.userSex == UserSexType.Female) "男" else "女"}友",
                    relation = UserRelationType.Valentine,
                    dataSource = protectionInfo.value?.valentines ?: emptyList(),
                    isVipExpiredAlert = vipValid == false,
                    onManageTap = ValentineManageAction(activity),
                    onNoticeTap = ValentineNoticeClickAction(activity)
                )
            }

            // 闺蜜
            if (protectionInfo.value?.confidantes.isNullOrEmpty()) {
                // Same form as the valentine section, but fed with the confidante code, the
                // confidante invite code state and the confidante actions.
                NonePartnerView(
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.dp_12))
                        .fillMaxWidth(),
                    userRelation = UserRelationType.Confidante,
                    userSex = UserGlobalConfig.userSex,
                    myInviteCode = protectionInfo.value?.inviteCode?.confidanteCode ?: "",
                    inviteCode = activity.viewModel.confidanteInviteCode.value,
                    onInviteCodeValueChanged = ConfidanteInviteCodeSetter(activity),
                    onShare = ConfidanteShareAction(activity),
                    onBind = ConfidanteBindAction(activity)
                )
            } else {
                // Unlike the valentine list, this one uses dp_18 top padding and has an add action
                // that opens the add-confidante dialog.
                PartnerNoticeView(
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.dp_18)),
                    title = "我的闺蜜",
                    relation = UserRelationType.Confidante,
                    dataSource = protectionInfo.value?.confidantes ?: emptyList(),
                    isVipExpiredAlert = vipValid == false,
                    onManageTap = ConfidanteManageAction(activity),
                    onAddTap = AddConfidanteDialogAction(activity),
                    onNoticeTap = ConfidanteNoticeClickAction(activity)
                )
            }
        }
    }
}
