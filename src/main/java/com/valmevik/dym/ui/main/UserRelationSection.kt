/*
 * Switches the header between a single user avatar and a paired avatar of the user and their
 * relation partner. Each view fades in while expanding from the center and fades out while
 * shrinking toward it. The choice depends on the two relation states passed in. The two visibility
 * conditions are exact opposites, so exactly one view is set visible at a time. Every avatar tap
 * opens the user central screen.
 */
package com.valmevik.dym.ui.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserRoleType

class UserRelationSection(
    private val activity: MainActivity,
    private val currentRelationType: MutableState<UserRelationType>,
    private val userRelationType: MutableState<UserRelationType>) {
    @Composable
    operator fun invoke() {
        val userInfo = activity.viewModel.userInfo
        val relationPartnerInfo = activity.viewModel.relationPartnerInfo
        val existRelation =
            currentRelationType.value != UserRelationType.None
        // Shown only when there is no current relation and userRelationType is also None. If
        // either state is anything else, this view is hidden.
        AnimatedVisibility(
            visible = !existRelation && (userRelationType.value == UserRelationType.None),
            modifier = Modifier.wrapContentSize(),
            enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
            exit = fadeOut() + shrinkOut(shrinkTowards = Alignment.Center),
        ) {
            // The placeholder image follows the user's role. Confidante and BoyFriend each get
            // their own image, and any other role or a missing user falls back to the generic one.
            AvatarView(defaultAvatar = when (userInfo.value?.roleType) {
                UserRoleType.Confidante -> R.mipmap.ic_for_user_default_confidante_avatar
                UserRoleType.BoyFriend -> R.mipmap.ic_for_user_default_bf_avatar
                else -> R.mipmap.ic_for_user_default_avatar
            }, userAvatar = userInfo.value?.avatarUrl, isVipUser = userInfo.value?.isVipValid == true) {
                activity.gotoUserCentralActivity()
            }
        }
        // Shown in every other case. For example, an existing relation with userRelationType None
        // still picks this paired view.
        AnimatedVisibility(
            visible = existRelation || (userRelationType.value != UserRelationType.None),
            modifier = Modifier.wrapContentSize(),
            enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
            exit = fadeOut() + shrinkOut(shrinkTowards = Alignment.Center)) {
            RelationAvatarView(
                type = currentRelationType.value,
                defaultAvatar = when (userInfo.value?.roleType) {
                    UserRoleType.Confidante -> R.mipmap.ic_for_user_default_confidante_avatar
                    UserRoleType.BoyFriend -> R.mipmap.ic_for_user_default_bf_avatar
                    else -> R.mipmap.ic_for_user_default_avatar
                },
                userAvatar = userInfo.value?.avatarUrl,
                userIsVip = userInfo.value?.isVipValid == true,
                relationDefaultAvatar = when(relationPartnerInfo.value?.roleType) {
                    UserRoleType.Confidante -> R.mipmap.ic_for_user_default_confidante_avatar
                    UserRoleType.BoyFriend -> R.mipmap.ic_for_user_default_bf_avatar
                    else -> R.mipmap.ic_for_user_default_avatar
                },
                relationAvatar = relationPartnerInfo.value?.avatarUrl,
                relationIsVip = relationPartnerInfo.value?.isVipValid == true,
                onUserAvatarClick = { activity.gotoUserCentralActivity() },
                onRelationAvatarClick = { activity.gotoUserCentralActivity() })
        }
    }
}
