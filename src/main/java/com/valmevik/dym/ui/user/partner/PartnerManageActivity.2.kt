package com.valmevik.dym.ui.user.partner

import android.graphics.Typeface
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberImagePainter
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.utils.view.pixelToDip
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.drawablePainter
import com.telvilia.framework.utils.app.AppUtils

/**
 * 管理關係視圖佈局
 * @param modifier Modifier
 * @param footerImgId 底部圖片資源 ID
 * @param titleBar  標題欄佈局
 * @param content 內容佈局
 */
@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    @DrawableRes footerImgId: Int,
    titleBar: @Composable Modifier.() -> Unit,
    content: @Composable Modifier.(footerBitmapViewPortHeight: Dp) -> Unit,
) {
    Box(modifier = modifier.fillMaxSize()) {
        // 底圖
        val footerBitmap = AppUtils.getBitmapById(LocalContext.current, footerImgId)
        // Width-to-height ratio of the footer bitmap. The footer is drawn at full screen width, so
        // its on-screen height is the screen width divided by this ratio. For example, a 1080x360
        // bitmap gives 3.0, and on a 360dp-wide screen the footer is 120dp tall.
        val footerBitmapWHR = footerBitmap.width.toFloat() / footerBitmap.height
        val footerBitmapViewPortHeight: Dp =
            LocalConfiguration.current.screenWidthDp.dp / footerBitmapWHR
        val r = dimensionResource(id = R.dimen.dp_12)
        val contentMinMarginTop = dimensionResource(id = R.dimen.dp_40)

        // 背景
        Image(
            painter = painterResource(id = R.mipmap.bg_for_main),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // Children are drawn in declaration order: header first, then the title bar, then the
        // content panel on top.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (titleBarWrapper, ivHeader, contentWrapper) = createRefs()
            HeaderView(modifier = Modifier.constrainAs(ivHeader) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            })
            titleBar(Modifier.constrainAs(titleBarWrapper) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            })
            // 内容
            content(
                Modifier
                    .constrainAs(contentWrapper) {
                        // Content starts at least contentMinMarginTop below the title bar. Because
                        // its height fills the constraints, it stretches down to the parent's
                        // bottom edge.
                        top.linkTo(titleBarWrapper.bottom, contentMinMarginTop)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    }
                    .background(Color.White, RoundedCornerShape(topStart = r, topEnd = r)),
                footerBitmapViewPortHeight + r
            )
        }

        // This is declared after the ConstraintLayout, so the footer is drawn on top of the white
        // content panel. Its aspectRatio matches footerBitmapWHR, so its height equals the height
        // passed to content.
        Box(modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()) {
            Image(
                bitmap = footerBitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .offset(y = dimensionResource(id = R.dimen.dp_3))
                    .fillMaxWidth()
                    .aspectRatio(footerBitmapWHR),
                contentScale = ContentScale.Crop
            )
        }

    }

}

/**
 * Title bar pushed below the status bar, with the title text drawn over a hanging background
 * image.
 */
@Composable
private fun TitleBar(
    modifier: Modifier = Modifier,
    title: String,
    onNavigationClick: () -> Unit,
) {
    val hostView = LocalView.current
    // In the preview the real status bar inset is unavailable, so a fixed 32dp is used. At runtime
    // the inset comes in pixels and is converted to dp.
    val isInspectionMode = hostView.isInEditMode
    // Compose preview 编辑模式下获取不到实际的真是状态栏高度
    val statusBarTop: Dp =
        if (isInspectionMode) 32.dp else LocalWindowInsets.current.statusBars.top.pixelToDip()
    // 自定义 toolbar
    Toolbar(
        modifier = modifier.offset(y = statusBarTop),
        onNavigationClick = onNavigationClick,
        content = {
            Box(
                modifier = Modifier
                    .offset(y = -dimensionResource(id = R.dimen.dp_15))
                    .align(Alignment.Center)
                    .wrapContentSize(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = drawablePainter(id = R.mipmap.bg_for_common_hanging_title),
                    contentDescription = "標題背景",
                    modifier = Modifier
                        .offset(y = dimensionResource(id = R.dimen.dp_5))
                        .size(
                            dimensionResource(id = R.dimen.dp_140),
                            dimensionResource(id = R.dimen.dp_52)
                        ),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = title,
                    modifier = Modifier.offset(y = dimensionResource(id = R.dimen.dp_14)),
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_17),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            }
        }
    )
}

@Composable
private fun HeaderView(modifier: Modifier = Modifier) {
    val starWHR = 1.0878788f
    // proportion
    val viewWHR = 1.0909091f
    // Every layer is full width, so each height is the width divided by its ratio. On a 360dp-wide
    // screen, the box is 330dp tall, the star image about 331dp and the header image about 154dp.
    // The star is bottom-aligned, so it reaches about 1dp above the box's top.
    Box(modifier = modifier
        .fillMaxWidth()
        .aspectRatio(viewWHR)) {
        Image(
            painter = painterResource(id = R.mipmap.bg_for_protection_center_header_star),
            contentDescription = null,
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .fillMaxWidth()
                .aspectRatio(starWHR),
        )
        Image(
            painter = painterResource(id = R.mipmap.bg_for_protection_center_header),
            contentDescription = null,
            modifier = Modifier
                .align(alignment = Alignment.TopCenter)
                .fillMaxWidth()
                .aspectRatio(2.337662337662338f),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * One bound partner row: avatar, name, bind time and an unbind button, followed by a panel filled
 * by configContent.
 */
@Composable
private fun PartnerItemView(
    modifier: Modifier = Modifier,
    @DrawableRes defaultAvatar: Int,
    userAvatar: Any?,
    userName: String?,
    bindTime: String?,
    onUnbind: () -> Unit,
    configContent: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier.padding(top = dimensionResource(id = R.dimen.dp_25),
            start = dimensionResource(id = R.dimen.dp_20),
            end = dimensionResource(id = R.dimen.dp_20)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The same default avatar is used while loading, on failure, and when userAvatar is
            // null, so the slot always shows an image.
            val painter = rememberImagePainter(data = userAvatar) {
                fallback(defaultAvatar)
                error(defaultAvatar)
                placeholder(defaultAvatar)
            }
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(R.dimen.dp_42)
                    .clip(CircleShape)
                    .border(1.dp, colorResource(id = R.color.purple_150), CircleShape)
            )
            Column(
                modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dp_3)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null name is shown as blank text.
                    Text(
                        text = userName.orEmpty(),
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(R.dimen.sp_13),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                }
                Spacer(modifier = Modifier.height(R.dimen.dp_3))
                Text(
                    text = "绑定于：" + bindTime,
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dp_3)),
                    color = colorResource(id = R.color.purple_150),
                    fontSize = fontDimensionResource(R.dimen.sp_10),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            }
            // The weighted spacer takes all the remaining width, pushing the unbind button to the
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // 解绑按钮
            CommonButton(
                modifier = Modifier.size(R.dimen.dp_75, R.dimen.dp_25),
                text = "解除绑定",
                textStyle = TextStyle(
                    color = colorResource(R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                ),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                border = BorderStroke(
                    dimensionResource(id = R.dimen.dp_1),
                    colorResource(id = R.color.text_primary_color)
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent
                ),
                onClick = onUnbind
            )
        }
        Spacer(modifier = Modifier.height(height = R.dimen.dp_12))
        // The background is applied before the padding, so the padding falls inside the tinted
        // rounded panel that holds the caller's configContent.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF3F6FD), RoundedCornerShape(dimensionResource(id = R.dimen.dp_12)))
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dp_10),
                    vertical = dimensionResource(id = R.dimen.dp_12)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = configContent
        )
    }
}

/**
 * 選擇視圖
 * @param modifier Modifier
 * @param text 說明文本
 * @param isEnabled 是否開啓
 * @param onStateChanged 狀態改變迴調
 */
@Composable
private fun SwitchItemView(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean,
    onStateChanged: (Boolean) -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        )
        Image(
            painter = painterResource(id = if (isEnabled) R.mipmap.ic_for_switch_state_on else R.mipmap.ic_for_switch_state_off),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .composed {
                    // The state is not held here: the image changes only when the caller passes a
                    // new isEnabled. A tap reports the negated current value, so a caller that
                    // ignores onStateChanged leaves the switch visibly unchanged.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Passing null as the indication removes the ripple, so a tap only swaps the
                    // switch image. The interaction source is remembered so it survives
                    // recomposition.
                    clickable(interactionSource = interactionSource,
                        indication = null
                    ) {
                        onStateChanged(!isEnabled)
                    }
                }
        )
    }
}

/**
 * Preview only, with sample data and no-op callbacks.
 */
@Preview(device = Devices.PIXEL_3)
@Composable
private fun PreviewPartnerView() {
    ContentView(
        footerImgId = R.mipmap.bg_for_partner_manage_footer_confidante,
        titleBar = {
            TitleBar(title = "管理關係", onNavigationClick = {})
        }) {
        PartnerItemView(
            modifier = this,
            defaultAvatar = R.mipmap.ic_for_avatar_placeholder_for_user_default,
            userAvatar = "https://avatars.example/u/1?v=4",
            userName = "示例用户",
            bindTime = "2023-02-27 12:31:21",
            onUnbind = {

            },
            configContent = {
                Text("生理期预测设置")
                Divider(modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.dp_5)))
                SwitchItemView(text = "生理期开始前", isEnabled = true) { }
                Spacer(modifier = Modifier.height(height = R.dimen.dp_5))
                SwitchItemView(text = "经期间", isEnabled = false) { }
                Spacer(modifier = Modifier.height(height = R.dimen.dp_5))
            })
    }
}
