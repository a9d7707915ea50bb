/*
 * Shows a relation info panel only when the user has a relation other than None, the view model
 * holds the partner's profile, and the plate visibility flag is true. Otherwise the panel slides
 * away vertically. Three independent states drive the visibility, so a change to any one of them
 * animates the panel in or out.
 */
package com.valmevik.dym.ui.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo

class RelationPanelContent(
    private val activity: MainActivity,
    private val currentRelationType: MutableState<UserRelationType>,
    private val userRelationModePlateVisible: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The delegated read subscribes this composable to the view model's partner state, so the
        // visibility is re-evaluated when the state changes.
        val relationPartnerInfo: UserOnlineProfileInfo? by activity.viewModel.relationPartnerInfo
        // The default vertical slide moves the panel from half its own height above its resting
        // place, and back there on exit.
        AnimatedVisibility(
            visible = currentRelationType.value != UserRelationType.None && relationPartnerInfo != null
                        && userRelationModePlateVisible.value,
            enter = fadeIn(initialAlpha = 0F) + slideInVertically(),
            exit = slideOutVertically() + fadeOut(targetAlpha = 0F),
        ) {
            // The safe call matters because exit animations still compose this content. If the
            // partner info turns null, that is what hides the panel, and the nickname is then
            // null.
            RelationInfoView(
                relation = currentRelationType.value,
                relationNickName = relationPartnerInfo?.nickName,
            )
        }
    }
}
