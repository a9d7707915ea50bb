package com.valmevik.dym.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width
import com.telvilia.framework.utils.app.AppUtils

// Draws a user avatar inside a circular frame, adds a VIP ring background and crown when
// needed, and calls the tap handler, if one is set, when the avatar is tapped.

@Composable
private fun AvatarView(
    modifier: Modifier = Modifier,
    defaultAvatar: Int,
    userAvatar: Any?,
    isVipUser: Boolean = true,
    onUserAvatarClick: (() -> Unit)? = null
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val context = LocalContext.current

        // Outer size of the avatar including its frame: 40dp minus 3dp padding on each side leaves
        // a 34dp photo.
        val avatarModifier = Modifier.size(R.dimen.dp_40)

        // The ring background or bitmap is applied before the padding and clip, so it fills the
        // whole 40dp circle, while the photo is inset 3dp and clipped inside it.
        val bgForAvatarModifier = when (isVipUser) {
            false -> {
                avatarModifier
                    .background(Color.White, CircleShape)
                    .border(1.dp, colorResource(R.color.purple_150), CircleShape)
            }
            else -> {
                // 此时是VIP用户
                val bgForAvatarForVipBitmap =
                    AppUtils.getBitmapById(context, R.mipmap.bg_for_avatar_vip_circle)
                // Draw the VIP ring bitmap scaled to the avatar bounds behind the content
                avatarModifier.drawWithContent {
                    // Drawn before drawContent so the VIP ring stays behind the avatar photo
                    // rather than covering it.
                    drawImage(
                        bgForAvatarForVipBitmap.asImageBitmap(),
                        dstSize = IntSize(size.width.toInt(), size.height.toInt())
                    )
                    drawContent()
                }
            }
        }.then(
            Modifier
                .padding(dimensionResource(R.dimen.dp_3))
                .clip(CircleShape)
        )

        // The tap detector is attached only when a handler is given, so an avatar without one
        // takes no tap input.
        val finalMod =
            if (onUserAvatarClick != null) {
                bgForAvatarModifier.pointerInput(Unit) {
                    detectTapGestures(onTap = { onUserAvatarClick() })
                }
            } else {
                bgForAvatarModifier
            }
        // A null avatar, one still loading and one that fails to load all show defaultAvatar.
        Image(
            painter = rememberImagePainter(
                data = userAvatar,
                builder = {
                    fallback(defaultAvatar)
                    placeholder(defaultAvatar)
                    error(defaultAvatar)
                }
            ),
            contentDescription = "头像",
            modifier = finalMod,
            contentScale = ContentScale.Crop
        )

        // The crown is aligned to the bottom centre of the Box, then lifted 25dp so it sits over
        // the avatar.
        if (isVipUser) {
            Image(
                painter = painterResource(id = R.mipmap.ic_for_avatar_vip_king_hat),
                contentDescription = null,
                modifier = Modifier
                    .offset(
                        y =
                        -(dimensionResource(R.dimen.dp_25)) // vip会员皇冠处理
                    )
                    .align(Alignment.BottomCenter)
                    .width(R.dimen.dp_40)
                    .height(R.dimen.dp_37)
            )
        }
    }
}
