/*
 * Builds the Compose pieces of the user centre screen: a title bar, a header with a themed
 * background and partner badge, an avatar with medal and nickname, a menses settings section, a
 * menu list, a VIP entrance card and two previews. The pieces hold no screen state. They take
 * values and callbacks from the caller and report taps back through those callbacks. The theme
 * picks the resources: Blue uses one set, and every other AppThemeType uses an alternative image
 * or a bitmap background loaded through AppUtils and stretched to the drawn size. Sizes come from
 * R.dimen lookups, including those passed to the size, width and height helpers.
 */
package com.valmevik.dym.ui.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.utils.view.pixelToDip
import com.valmevik.dym.utils.view.size
import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.data.enums.AppThemeType
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.view.fontDimensionResource
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberImagePainter
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.width
import com.telvilia.framework.utils.app.AppUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import androidx.compose.runtime.remember
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.composed
import androidx.compose.ui.tooling.preview.Preview

// Title bar: a toolbar pushed below the status bar, with a navigation click and a settings icon.
@Composable
internal fun TitleBar(
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit,
    onSettingsClick: () -> Unit
) {
    // Window insets are not available in edit mode, so a fixed height is used there.
    val statusBarHeight = if (LocalView.current.isInEditMode) 32.dp else
        pixelToDip(LocalWindowInsets.current.statusBars.top)

    // offset moves the toolbar down by the status bar height only when it is drawn, not in the
    // measured size. The parent must leave room for that shift, or the bar's bottom overlaps
    // whatever sits below it.
    Toolbar(
        modifier = modifier.offset(y = statusBarHeight),
        onNavigationClick = onNavigationClick,
        actions = {
            Image(
                painter = painterResource(R.mipmap.ic_for_user_central_config),
                contentDescription = null,
                modifier = Modifier
                    .size(R.dimen.dp_21)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = ripple(
                            radius = dimensionResource(id = R.dimen.dp_21)
                        )
                    ) {
                        // Only the settings callback runs here, while navigation clicks go
                        // straight to Toolbar. The icon is clipped to a circle before clickable,
                        // so the ripple of radius dp_21 is drawn inside that circle.
                        onSettingsClick()
                    }
            )
        }
    )
}

// Header of the user centre screen: a background image, an optional protection-day canvas,
// a partner badge and, when not signed in, an identify button, laid out with constraints.

@Composable
internal fun HeaderView(modifier: Modifier = Modifier, bottomPadding: Dp, theme: AppThemeType = AppThemeType.Blue,
               isSignIn: Boolean = false, protectionDayCount: Int? = null, content: @Composable BoxScope.() -> Unit, onIdentifyClick: () -> Unit, onShowMyPartnerClick: () -> Unit) {
    // Every child is placed against the refs created below, except the protection-day canvas,
    // which just fills the layout.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
    ) {
        // identify is only bound when the user is not signed in. When it stays unused it has no
        // effect on the layout.
        val (bg, header, identify, partner) = createRefs()
        // In edit mode the protection-day canvas is forced on, so previews show it even when
        // protectionDayCount is null.
        val isInPreview = LocalView.current.isInEditMode
        // The corner dimension goes to both the partner and the identify constraint helpers. The
        // identify helper receives its raw dp number through .value.
        val corner = dimensionResource(R.dimen.dp_12)
        // The context is read here because the Canvas draw lambda below is not composable and
        // cannot read LocalContext itself.
        val context = LocalContext.current
        // Every theme except Blue gets the VIP header background, so AppThemeType.Pink, for
        // example, uses bg_for_user_central_vip_header.
        val bgForHeader = when (theme) {
            AppThemeType.Blue -> R.mipmap.bg_for_user_central_header
            else -> R.mipmap.bg_for_user_central_vip_header
        }
        // The partner badge follows the same split: Blue gets the plain icon and any other theme
        // gets the VIP icon.
        val partnerDraw = when (theme) {
            AppThemeType.Blue -> R.mipmap.ic_for_user_central_my_partner
            else -> R.mipmap.ic_for_user_central_vip_my_partner
        }
        // The background is declared first, so every later child paints over it. Crop scales it to
        // cover its bounds and cuts off the overflow instead of letting it be letterboxed.
        Image(
            painter = painterResource(id = bgForHeader),
            contentDescription = null,
            modifier = Modifier.constrainAs(bg) {
                // The constraint body is delegated to HeaderViewFillConstraint, which is applied
                // to this constrain scope.
                HeaderViewFillConstraint(this)
            },
            contentScale = ContentScale.Crop
        )
        // A null count counts as 0, so null, 0 or a negative value hide the canvas and a count of
        // 5 shows it. In preview the canvas also shows with a null count, so the draw helper must
        // accept null.
        if ((protectionDayCount ?: 0) > 0 || isInPreview) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // HeaderViewProtectionDayDraw returns a draw function, which is then invoked with
                // the Canvas DrawScope.
                HeaderViewProtectionDayDraw(protectionDayCount, context)(this)
            }
        }
        // The caller's content is hosted in this Box, which is positioned by
        // HeaderViewCenterConstraint and starts its children at the top-start corner.
        Box(modifier = Modifier.constrainAs(header) {
            HeaderViewCenterConstraint(this)
        },
            contentAlignment = Alignment.TopStart) {
            // content runs with a BoxScope receiver, so the caller can use align on its own
            // children.
            content()
        }
        // The partner badge has a fixed size of dp_58 by dp_52. Its taps are handed to
        // detectPartnerTaps together with onShowMyPartnerClick.
        Image(
            painter = painterResource(id = partnerDraw),
            contentDescription = "我的呵护",
            modifier = Modifier
                .size(R.dimen.dp_58, R.dimen.dp_52)
                .constrainAs(partner) {
                    // HeaderViewEndConstraint(corner) builds a constraint block, which is then
                    // applied to this scope.
                    HeaderViewEndConstraint(corner)(this)
                }
                .pointerInput(Unit) { detectPartnerTaps(onShowMyPartnerClick) }
        )
        // isSignIn defaults to false, so a caller that omits it gets the identify button.
        if (!isSignIn) {
            // The button keeps its pink colours, white serif text and 1dp border whatever the
            // theme is.
            CommonButton(
                modifier = Modifier
                    .constrainAs(identify) {
                        // The button is placed relative to the header ref, using the raw dp
                        // numbers of bottomPadding and corner.
                        HeaderAvatarConstraintBlock(bottomPadding.value, corner.value, header)(this)
                    }
                    .size(R.dimen.dp_90, R.dimen.dp_33),
                text = stringResource(id = R.string.activity_user_central_bind_identify),
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF)
                ),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.pink_500)
                ),
                border = BorderStroke(1.dp, colorResource(id = R.color.pink_600)),
                onClick = { onIdentifyClick() }
            )
        }
    }
}

/**
 * Draws a fixed-size circular avatar with a crown for VIP users, an optional medal at its
 * bottom-end corner and a one-line nickname centred below it. Taps anywhere in the layout call
 * onUserAvatarClick.
 */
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
    // Tap detection sits on the whole ConstraintLayout, so taps on the avatar, the medal or the
    // nickname all reach onUserAvatarClick.
    ConstraintLayout(
        modifier = modifier
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = { onUserAvatarClick() }
                )
            }
    ) {
        // The context is needed to load the VIP ring bitmap in the branch below.
        val context = LocalContext.current

        // This is the vertical gap between the bottom of the avatar box and the top of the
        // nickname.
        val defaultAvatarPadding = dimensionResource(id = R.dimen.dp_6)
        // The avatar box is dp_55 square. The same size sets the corner radius of the nickname
        // background.
        val defaultAvatarSize = dimensionResource(id = R.dimen.dp_55)
        // BoyFriend and Confidante each get their own default picture and every other role gets
        // the generic one. For example, a Confidante with a null userAvatar shows the confidante
        // default.
        val avatarDefaultImage: Int = when (roleType) {
            UserRoleType.BoyFriend -> R.mipmap.ic_for_user_default_bf_avatar
            UserRoleType.Confidante -> R.mipmap.ic_for_user_default_confidante_avatar
            else -> R.mipmap.ic_for_user_default_avatar
        }
        // medal is only constrained when medalUri is not null. With no medal, only avatar and name
        // take part in the layout.
        val (avatar, medal, name) = createRefs()
        // 头像
        Box(
            modifier = Modifier
                .constrainAs(avatar) {
                    // The box is pinned to the top-start corner at a fixed size, and the medal and
                    // nickname are placed relative to it.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    width = Dimension.value(defaultAvatarSize)
                    height = Dimension.value(defaultAvatarSize)
                },
            contentAlignment = Alignment.Center
        ) {
            // The background, border or ring is applied before padding(dp_3) and clip, so it
            // covers the full dp_54 circle while the photo is clipped inside the inner circle. The
            // dp_3 band shows the white circle and purple border, or the VIP ring.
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
                    // The ring bitmap is loaded during composition. If it comes back null, the
                    // photo is drawn with no ring.
                    val drawable: Bitmap? =
                        AppUtils.getBitmapById(
                            context,
                            R.mipmap.bg_for_avatar_vip_circle
                        )
                    Modifier
                        .size(R.dimen.dp_54)
                        .drawWithContent {
                            // VIP 头像的圆形边框背景
                            drawable?.let {
                                // dstSize stretches the bitmap to the modifier's own size, so the
                                // ring fits the dp_54 circle whatever the source dimensions are.
                                drawImage(
                                    image = it.asImageBitmap(),
                                    dstSize = IntSize(size.width.toInt(), size.height.toInt())
                                )
                            }
                            // drawContent runs after the ring, so the photo paints on top of it.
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

            // The crown shows only for VIP users. It is centred at the top and shifted up by
            // dp_22, and because offset does not grow the layout, it reaches above the box without
            // moving the nickname.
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
            // The medal painter is created only when medalUri is not null. Coil loads it with no
            // placeholder or fallback.
            val medalRememberImagePainter = rememberImagePainter(data = it)
            // The -dp_3 offset on both axes pulls the badge up and to the left, so it sits over
            // the avatar's bottom-end corner instead of hanging outside it.
            Image(
                painter = medalRememberImagePainter,
                contentDescription = "标识",
                modifier = Modifier
                    .offset(
                        -dimensionResource(R.dimen.dp_3),
                        -dimensionResource(R.dimen.dp_3)
                    )
                    .constrainAs(medal) {
                        // The badge's end and bottom edges line up with those of the avatar box.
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
                // Linking to both the start and end of the avatar centres the nickname under it.
                // top places it dp_6 below the avatar.
                start.linkTo(avatar.start)
                end.linkTo(avatar.end)
                top.linkTo(avatar.bottom, margin = defaultAvatarPadding)
            }
            .wrapContentHeight()
        // When isLimitNickName is true, the row is at most dp_54 wide, the width of the avatar
        // image. Otherwise it grows with the text.
        Row(
            modifier = if (isLimitNickName) {
                nickNameModifier.widthIn(max = dimensionResource(R.dimen.dp_54))
            } else {
                nickNameModifier.wrapContentWidth()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null nickName shows as an empty string. weight(1f, fill = false) lets the text
            // shrink and ellipsize, leaving room for the arrow, while never growing past its own
            // width.
            Text(
                text = nickName ?: "",
                modifier = (if (!isLeftAvatar) {
                    // Outside left-avatar mode, a translucent black rounded background is drawn
                    // behind the text. The padding comes after drawWithContent, so the background
                    // also covers the padding.
                    Modifier
                        .drawWithContent {
                            // 昵称的圆角背景
                            if (!nickName.isNullOrEmpty()) {
                                // The background is skipped for a null or empty nickname, so an
                                // empty name draws nothing. Its corner radius is half the avatar
                                // size.
                                drawRoundRect(
                                    color = Color.Black.copy(alpha = 0.3f),
                                    cornerRadius = CornerRadius(defaultAvatarSize.toPx() / 2)
                                )
                            }
                            drawContent()
                        }
                        .padding(
                            horizontal = dimensionResource(R.dimen.dp_5),
                            vertical = dimensionResource(R.dimen.dp_2)
                        )
                } else {
                    // In left-avatar mode there is no background and only vertical padding.
                    Modifier.padding(vertical = dimensionResource(R.dimen.dp_2))
                }).weight(1f, fill = false),
                color = Color.White,
                fontSize = fontDimensionResource(id = if (isLeftAvatar) {
                    // The left-avatar layout uses sp_12 for the name, while the default uses
                    // sp_10.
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
            // Only in left-avatar mode does a white-tinted forward arrow follow the name, dp_6
            // after the text.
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

// Menses settings section: a header with a knowledge link, then the period and duration items.
@Composable
fun MensesSettingsView(
    modifier: Modifier = Modifier,
    theme: AppThemeType = AppThemeType.Blue,
    mensesPeriodDays: Int,
    mensesContinueDays: Int,
    onMensesPeriodDaysSet: (Int) -> Unit,
    onMensesContinueDaysSet: (Int) -> Unit,
    onShowMensesKnowledge: () -> Unit
) {
    // The column holds two rows: the header with the knowledge link, then the two setting items.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            UnderlineText(
                text = stringResource(id = R.string.activity_user_central_menses_settings),
                fontSize = fontDimensionResource(R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF),
                color = colorResource(id = R.color.text_primary_color)
            )
            // The weighted spacer takes all the free width, pushing the knowledge link to the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))
            // Tapping the label or its icon opens the menses knowledge page
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .pointerInput(Unit) {
                        detectTapGestures {
                            onShowMensesKnowledge()
                        }
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.activity_user_central_menses_settings_knowledge),
                    fontSize = fontDimensionResource(R.dimen.sp_11),
                    fontFamily = FontFamily(Typeface.SERIF),
                    color = colorResource(id = R.color.purple_150)
                )
                Image(
                    painter = painterResource(id = R.mipmap.ic_for_user_central_knowledge_info),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.dp_3))
                        .size(R.dimen.dp_12)
                )
            }
        }
        // The items row sits dp_15 below the header. Both items have weight 1f with a dp_12 spacer
        // between them, so they split the rest of the width equally.
        Row(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.dp_15))
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The click hands back the current value rather than a new one. With mensesPeriodDays
            // = 28, for example, a tap calls onMensesPeriodDaysSet(28) and the value text shows
            // the day counter string formatted with 28.
            MensesSettingItemView(
                Modifier.weight(1f),
                theme,
                R.mipmap.ic_for_user_central_menses_peroid,
                stringResource(id = R.string.activity_user_central_period),
                stringResource(
                    id = R.string.activity_user_central_day_counter,
                    mensesPeriodDays
                ),
                { onMensesPeriodDaysSet(mensesPeriodDays) }
            )
            Spacer(modifier = Modifier.width(R.dimen.dp_12))
            // The duration item works the same way, reporting the current mensesContinueDays when
            // tapped.
            MensesSettingItemView(
                Modifier.weight(1f),
                theme,
                R.mipmap.ic_for_user_central_menses_day_count,
                stringResource(id = R.string.activity_user_central_menses_day_count),
                stringResource(
                    id = R.string.activity_user_central_day_counter,
                    mensesContinueDays
                ),
                { onMensesContinueDaysSet(mensesContinueDays) }
            )
        }
    }
}

// List of user-centre menu entries; a click reports the index of the entry.
@Composable
fun OperateListView(modifier: Modifier = Modifier, itemClick: Function1<Int, Unit>) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The entry list is rebuilt on each composition. Each entry is a map with an "icon" and a
        // "text" resource id, and the order in which entries are added sets the index reported on
        // click.
        val itemInfos: MutableList<Map<String, Int>> = ArrayList()
        val record_settings = mapOf("icon" to R.mipmap.ic_for_user_central_duck_assistant,"text" to R.string.activity_user_central_record_settings)
        itemInfos.add(record_settings)

        val use_settings = mapOf("icon" to R.mipmap.ic_for_user_central_settings,"text" to R.string.activity_user_central_use_settings)
        itemInfos.add(use_settings)

        val widget = mapOf("icon" to R.mipmap.ic_for_user_central_desktop_widget,"text" to R.string.activity_user_central_desktop_widgets)
        itemInfos.add(widget)

        val notice = mapOf("icon" to R.mipmap.ic_for_user_central_push_message,"text" to R.string.activity_user_central_menses_notification)
        itemInfos.add(notice)

        val support = mapOf("icon" to R.mipmap.ic_for_user_central_like,"text" to R.string.activity_user_central_like_support)
        itemInfos.add(support)

        val contact = mapOf("icon" to R.mipmap.ic_for_user_central_contact_us,"text" to R.string.activity_user_central_contact_us)
        itemInfos.add(contact)

        // The indices run from 0 to 5 in the order the entries were added, so tapping the last
        // entry, contact us, reports 5.
        for(i in itemInfos.indices) {
            // Every map built above holds both keys, so the !! lookups find values. remember keyed
            // on itemClick and i keeps the same click lambda until either one changes.
            OperateItemView(iconId = itemInfos.get(i)["icon"]!!, text = stringResource(itemInfos.get(i)["text"]!!), onClick = remember(itemClick, i) { { itemClick.invoke(i) } })
        }
    }
}

/**
 * Draws one rounded setting card: an icon, a label, a value text pushed to the end and a forward
 * arrow. It is at least dp_54 tall, and the whole padded card takes taps.
 */
@Composable
private fun MensesSettingItemView(
    modifier: Modifier = Modifier,
    theme: AppThemeType = AppThemeType.Blue,
    @DrawableRes iconId: Int,
    text: String,
    subText: String,
    onClick: () -> Unit
) {
    // The context is used to load the background bitmap for non-Blue themes.
    val context = LocalContext.current
    // clip runs before the background step, so the bitmap drawn for other themes keeps the dp_12
    // rounded corners.
    Row(
        modifier = modifier
            .heightIn(min = dimensionResource(id = R.dimen.dp_54))
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.dp_12)))
            .run {
                // Blue theme uses a flat background, other themes draw a stretched bitmap behind the content
                when (theme) {
                    // The Blue theme fills the rounded shape with a fixed flat colour.
                    AppThemeType.Blue -> {
                        this.background(
                            color = Color(0xFFEEFAFF),
                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_12))
                        )
                    }
                    else -> {
                        // The bitmap is loaded during composition, each time the card is composed
                        // with a non-Blue theme.
                        val bitmap = AppUtils.getBitmapById(
                            context, R.mipmap.bg_for_user_central_menses_settings_item
                        )
                        this.drawWithContent {
                            // The bitmap is stretched to the card's full size behind the content.
                            // It is drawn before the padding step, so it also covers the padding.
                            drawImage(
                                image = bitmap.asImageBitmap(),
                                dstSize = IntSize(size.width.toInt(), size.height.toInt())
                            )
                            // The icon, texts and arrow are drawn after the bitmap, so they appear
                            // on top of it.
                            drawContent()
                        }
                    }
                }
            }
            .padding(
                horizontal = dimensionResource(id = R.dimen.dp_9),
                vertical = dimensionResource(id = R.dimen.dp_18)
            )
            .pointerInput(onClick) {
                // pointerInput is keyed on onClick, so the gesture handler restarts whenever a
                // different callback is passed in.
                detectTapGestures {
                    onClick()
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label text also serves as the icon's content description.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = text,
            modifier = Modifier.size(R.dimen.dp_19)
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dp_5)),
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        // The weighted spacer pushes the value text and arrow to the end of the card.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = subText,
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dp_5)),
            color = colorResource(id = R.color.purple_150),
            fontSize = fontDimensionResource(id = R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        Image(
            painter = painterResource(id = R.mipmap.ic_nav_forward),
            contentDescription = null,
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.dp_4))
                .size(R.dimen.dp_8)
        )
    }
}

/**
 * 会员信息入口
 * @param text 会员信息入口文本
 * @param buttonImgId 开通会员按钮图片
 * @param onOperateTap 操作
 */
@Composable
fun VipEntranceView(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes buttonImgId: Int,
    onOperateTap: () -> Unit
) {
    // composed lets remember be called for the interaction source inside the modifier. With
    // indication set to null, the whole box reacts to taps but shows no visual feedback.
    Box(
        modifier = modifier
            // Click without a ripple indication
            .composed {
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onOperateTap
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The background image fills the width and takes its height from the fixed aspect ratio,
        // so it sets the height of the whole entrance box.
        Image(
            painter = painterResource(id = R.mipmap.bg_for_user_central_vip_entrance),
            null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(6.075472f)
        )
        // The text is vertically centred at the start, then shifted dp_20 right and dp_5 down.
        Text(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(dimensionResource(id = R.dimen.dp_20), dimensionResource(id = R.dimen.dp_5)),
            text = text,
            style = TextStyle(
                color = colorResource(id = R.color.pink_550),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        )
        // The button image is only decorative, since taps are handled by the whole box. It is
        // centred at the end, shifted dp_20 left and dp_5 down, and drawn at dp_74 by dp_27.
        Image(
            painter = painterResource(id = buttonImgId),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .offset(
                    -dimensionResource(id = R.dimen.dp_20),
                    dimensionResource(id = R.dimen.dp_5)
                )
                .size(R.dimen.dp_74, R.dimen.dp_27)
        )
    }
}

/**
 * This preview renders ContentView with empty slots and no-op callbacks. It differs from the next
 * one only in the version text and the theme.
 */
@Preview
@Composable
private fun PreviewPageContentView() {
    ContentView(
        appVersionText = "App1.5",
        titleBar = {},
        avatarContent = {},
        mainContent = {},
        onIdentifyClick = {},
        onShowMyPartnerClick = {},
        onShowAppInfo = {}
    )
}

/**
 * This preview is the same but passes the Pink theme, showing the non-Blue resources.
 */
@Preview
@Composable
private fun PreviewPageContentView1() {
    ContentView(
        theme = AppThemeType.Pink,
        appVersionText = "App1.5.1",
        titleBar = {},
        avatarContent = {},
        mainContent = {},
        onIdentifyClick = {},
        onShowMyPartnerClick = {},
        onShowAppInfo = {}
    )
}
