package com.valmevik.dym.ui.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.valmevik.dym.utils.view.height

@Composable
private fun AvatarRelationView(
    modifier: Modifier = Modifier,
    userRelationType: UserRelationType,
    primaryUserInfo: UserOnlineProfileInfo?,
    relationUserInfo: UserOnlineProfileInfo?,
    onUserAvatarClick: () -> Unit,
    onRelationUserAvatarClick: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier.wrapContentSize(),
    ) {
        // In layout preview the primary avatar is drawn as VIP and the relation avatar as non-VIP,
        // so both looks show without real profile data.
        val inEditMode = LocalView.current.isInEditMode
        val (
            avatar, relationIcon, relationAvatar,
        ) = createRefs()

        AvatarView(
            modifier = Modifier.constrainAs(avatar) {},
            isVip = if (inEditMode) {
                true
            } else {
                // The `== true` comparison turns a missing profile into non-VIP rather than a
                // null.
                primaryUserInfo?.isVipValid() == true
            },
            isPrimary = true,
            roleType = primaryUserInfo?.roleType ?: UserRoleType.Default,
            avatarUrl = primaryUserInfo?.avatarUrl,
            nickName = primaryUserInfo?.nickName,
            medalUrl = primaryUserInfo?.medalUrl,
            onAvatarClick = onUserAvatarClick
        )

        Image(
            modifier = Modifier
                .height(R.dimen.dp_60)
                .let {
                    // The relation tag sits between the two avatars
                    it.constrainAs(relationIcon) {
                        // The tag is centred between the avatars, so it moves if either avatar
                        // changes width.
                        start.linkTo(avatar.end)
                        end.linkTo(relationAvatar.start)
                    }
                },
            painter = painterResource(
                when (userRelationType) {
                    // Every relation type other than Confidante gets the valentine tag.
                    UserRelationType.Confidante -> R.mipmap.ic_for_user_central_relation_confidante_tag
                    else -> R.mipmap.ic_for_user_central_relation_valentine_tag
                }
            ),
            contentDescription = null
        )

        // isPrimary and medalUrl are left out here, so AvatarView's defaults apply to the relation
        // avatar.
        AvatarView(
            modifier = Modifier.constrainAs(relationAvatar) {},
            isVip = if (inEditMode) {
                false
            } else {
                relationUserInfo?.isVipValid() == true
            },
            roleType = relationUserInfo?.roleType ?: UserRoleType.Default,
            avatarUrl = relationUserInfo?.avatarUrl,
            nickName = relationUserInfo?.nickName,
            onAvatarClick = onRelationUserAvatarClick
        )
    }
}
