package com.valmevik.dym.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.utils.view.size

/**
 * Shows the user's avatar, then the related user's avatar, side by side, each with its own default
 * image, VIP flag and optional click handler.
 */
@Composable
fun RelationAvatarView(
    modifier: Modifier = Modifier,
    type: UserRelationType,
    defaultAvatar: Int,
    userAvatar: Any,
    userIsVip: Boolean = false,
    relationDefaultAvatar: Int,
    relationAvatar: Any,
    relationIsVip: Boolean = false,
    onUserAvatarClick: (() -> Unit)? = null,
    onRelationAvatarClick: (() -> Unit)? = null
){
    Box(modifier = modifier,contentAlignment = Alignment.BottomCenter){
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            AvatarView(defaultAvatar = defaultAvatar, avatar = userAvatar, isVip = userIsVip, onClick = onUserAvatarClick)
            AvatarView(defaultAvatar = relationDefaultAvatar, avatar = relationAvatar, isVip = relationIsVip, onClick = onRelationAvatarClick)
        }
        // Drawn after the Row, so the tag overlays both avatars at the bottom centre. Only
        // Confidante has its own tag; every other relation type falls back to the valentine tag.
        Image(
            painter = painterResource(id = when(type){UserRelationType.Confidante -> R.mipmap.ic_for_user_central_relation_confidante_tag else -> R.mipmap.ic_for_user_central_relation_valentine_tag }),
            contentDescription = null,
            modifier = size(Modifier.align(Alignment.BottomCenter), R.dimen.dp_40),
            contentScale = ContentScale.Inside
        )
    }
}
