package com.valmevik.dym.ui.user

import android.graphics.Bitmap
import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberImagePainter
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width
import com.telvilia.framework.utils.app.AppUtils

@Composable
fun AvatarView(
    modifier: Modifier = Modifier,
    isVipUser: Boolean = false,
    isLeftAvatar: Boolean = false,
    roleType: UserRoleType,
    userAvatar: Any?,
    nickName: String?,
    /**个人标识的地址**/
    medalUri: Any? = null,
    /**是否需要限制昵称的宽度，最大值是头像的宽度**/
    isLimitNickName: Boolean = true,
    /**头像的点击事件**/
    onUserAvatarClick: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = { onUserAvatarClick() }
                )
            }
    ) {
        val context = LocalContext.current

        val defaultAvatarPadding = dimensionResource(id = R.dimen.dp_6)
        val defaultAvatarSize = dimensionResource(id = R.dimen.dp_55)
        // This default serves as placeholder, error and fallback image, so a null or failed
        // userAvatar still shows the role's default.
        val avatarDefaultImage: Int = when (roleType) {
            UserRoleType.BoyFriend -> R.mipmap.ic_for_user_default_bf_avatar
            UserRoleType.Confidante -> R.mipmap.ic_for_user_default_confidante_avatar
            else -> R.mipmap.ic_for_user_default_avatar
        }
        val (avatar, medal, name) = createRefs()
        // 头像
        Box(
            modifier = Modifier
                .constrainAs(avatar) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    width = Dimension.value(defaultAvatarSize)
                    height = Dimension.value(defaultAvatarSize)
                },
            contentAlignment = Alignment.Center
        ) {
            // Padding is applied before the clip, so the photo is cut into a smaller circle and
            // the white fill, border or VIP ring shows around it.
            Image(
                modifier = if (!isVipUser) {
                    // 设置白色背景颜色
                    Modifier
                        .size(R.dimen.dp_54)
                        .background(Color.White, shape = CircleShape)
                        .border(
                            1.dp,
                            color = colorResource(id = R.color.purple_150),
                            shape = CircleShape
                        )
                } else {
                    val drawable: Bitmap? =
                        AppUtils.getBitmapById(
                            context,
                            R.mipmap.bg_for_avatar_vip_circle
                        )
                    // The ring image is scaled to the modifier's full size. The padding and clip
                    // that follow keep the photo inside the ring.
                    Modifier
                        .size(R.dimen.dp_54)
                        .drawWithContent {
                            // VIP 头像的圆形边框背景
                            drawable?.let {
                                drawImage(
                                    image = it.asImageBitmap(),
                                    dstSize = IntSize(size.width.toInt(), size.height.toInt())
                                )
                            }
                            // Drawn after the ring bitmap so the photo sits on top of it; swapping
                            // the two calls would hide the avatar under the ring.
                            drawContent()
                        }
                }
                    .padding(dimensionResource(id = R.dimen.dp_3))
                    .clip(CircleShape),
                painter = rememberImagePainter(data = userAvatar, builder = {
                    fallback(avatarDefaultImage)
                    placeholder(avatarDefaultImage)
                    error(avatarDefaultImage)
                }),
                contentDescription = "头像"
            )

            if (isVipUser) {
                // 头像上皇冠
                Image(
                    painter = painterResource(id = R.mipmap.ic_for_avatar_vip_king_hat),
                    contentDescription = null,
                    modifier = Modifier
                        .offset(y = -dimensionResource(id = R.dimen.dp_22))
                        .align(Alignment.TopCenter)
                        .width(R.dimen.dp_40)
                        .height(R.dimen.dp_37)
                )
            }
        }

        // 设置medal
        medalUri?.let {
            // The painter is only created when medalUri is non-null; otherwise nothing is laid out
            // for the medal reference.
            val medalRememberImagePainter = rememberImagePainter(data = it)
            Image(
                painter = medalRememberImagePainter,
                contentDescription = "标识",
                modifier = Modifier
                    .offset(
                        -dimensionResource(R.dimen.dp_3),
                        -dimensionResource(R.dimen.dp_3)
                    )
                    .constrainAs(medal) {
                        // The medal is pinned to the avatar's bottom-end corner, then the offset
                        // above moves it up and left so it overlaps the avatar's edge.
                        end.linkTo(avatar.end)
                        bottom.linkTo(avatar.bottom)
                    }
                    .size(R.dimen.dp_15)
                    .clip(CircleShape)
            )
        }


        // 昵称
        val nickNameModifier = Modifier
            .constrainAs(name) {
                start.linkTo(avatar.start)
                end.linkTo(avatar.end)
                // Linking both start and end centres the name under the avatar, with a gap of
                // defaultAvatarPadding.
                top.linkTo(avatar.bottom, margin = defaultAvatarPadding)
            }
            .wrapContentHeight()
        Row(
            modifier = if (isLimitNickName) {
                // The cap uses the same dimension as the avatar image, so a long name never runs
                // wider than the avatar.
                nickNameModifier.widthIn(max = dimensionResource(R.dimen.dp_54))
            } else {
                nickNameModifier.wrapContentWidth()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, fill = false) lets the text shrink within the row instead of pushing the
            // arrow out. With the width capped, a long name ends in an ellipsis and the arrow
            // stays visible.
            Text(
                text = nickName ?: "",
                modifier = (if (!isLeftAvatar) {
                    Modifier
                        .drawWithContent {
                            // 昵称的圆角背景
                            if (!nickName.isNullOrEmpty()) {
                                drawRoundRect(
                                    color = Color.Black.copy(alpha = 0.3f),
                                    cornerRadius = CornerRadius(defaultAvatarSize.toPx() / 2)
                                )
                            }
                            // Called last so the white text draws over the translucent background.
                            drawContent()
                        }
                        .padding(
                            horizontal = dimensionResource(R.dimen.dp_5),
                            vertical = dimensionResource(R.dimen.dp_2)
                        )
                } else {
                    Modifier.padding(vertical = dimensionResource(R.dimen.dp_2))
                }).weight(1f, fill = false),
                color = Color.White,
                fontSize = fontDimensionResource(id = if (isLeftAvatar) {
                    R.dimen.sp_12
                } else {
                    R.dimen.sp_10
                }),
                fontFamily = FontFamily(Typeface.SERIF),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            // Only the left-avatar layout shows the forward arrow, and it also uses the larger
            // font size.
            if (isLeftAvatar) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_nav_forward),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.dp_6))
                        .size(R.dimen.dp_5),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}
