/*
 * Builds the Compose UI of a VIP center screen. ContentView stacks a cropped background, the
 * caller's content, a frame image over that content, a toolbar pushed below the status bar and a
 * title image, using constraints so the content fills the space under the title. InnerContentView
 * is a vertically scrolling column. It places banner, pay list, pay channel and policy slots that
 * callers pass in as composable lambdas, and it builds the modifier each slot receives. VipBanner
 * drives a HorizontalPager whose pages shrink and fade with distance from the current page, plus
 * an indicator that shares the same PagerState. The list and channel views hold no selection
 * state: they report taps as list indices or channels, and the caller passes the chosen state back
 * in.
 */
package com.valmevik.dym.ui.vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.pixelToDip
import com.valmevik.dym.utils.view.size
import android.graphics.Typeface
import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.em
import com.valmevik.dym.utils.view.*
import org.joda.time.DateTime
import kotlin.math.min
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentWidth
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.valmevik.dym.data.http.trade.VipCenterInfo
import com.valmevik.dym.utils.view.height
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.util.lerp
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import kotlin.math.absoluteValue
import com.zenvotec.onepay.enums.OnePayChannel
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.graphics.drawscope.Stroke
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.width

/**
 * 内容框
 *
 * @param modifier 布局和工具栏的修饰符
 * @param onNavigationClick 左侧按钮点击事件
 * @param content 内容
 */
@Composable
internal fun ContentView(
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit = {},
    content: @Composable (modifier: Modifier) -> Unit
) = ConstraintLayout(modifier.fillMaxSize()) {
    // refTitle is bound to the title image and refContainer to the modifier handed to content, so
    // the content's top can be anchored to the title's bottom.
    val (refTitle, refContainer) = createRefs()

    // Drawn first, so it sits beneath everything else; Crop fills the whole screen while keeping
    // the image's aspect ratio and trimming the overflow.
    Image(
        painter = painterResource(id = R.mipmap.bg_for_vip_center),
        contentDescription = "背景",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )

    // The content only gets the title-to-bottom area if the caller applies this modifier; content
    // that ignores it is laid out at the parent's top-left instead.
    content(
        Modifier.constrainAs(refContainer) {
            top.linkTo(refTitle.bottom)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
            // fillToConstraints sizes the content to the span between its linked anchors instead
            // of wrapping it, so the container stretches from the title bottom to the screen
            // bottom.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        })

    // Declared after the content, so this frame is painted over it; FillBounds stretches it to the
    // full screen without keeping its aspect ratio.
    Image(
        painter = drawablePainter(id = R.mipmap.bg_for_vip_center_frame),
        contentDescription = "背景框",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )

    // In the layout preview there are no window insets, so a fixed status bar height is used
    Toolbar(
        modifier
            .offset(
                y = if (LocalView.current.isInEditMode) 32.dp else pixelToDip(LocalWindowInsets.current.statusBars.top)
            ), onNavigationClick = onNavigationClick
    )

    // dimensionResource is composable and the constrainAs block is not, so the margin has to be
    // read here and captured by the block.
    val titleTop = dimensionResource(id = R.dimen.dp_38)
    Image(
        painter = painterResource(id = R.mipmap.ic_for_vip_center_title),
        contentDescription = "标题",
        modifier = Modifier
            .constrainAs(refTitle) {
                // Linking both start and end to the parent centres the title horizontally, offset
                // from the top by titleTop.
                top.linkTo(parent.top, titleTop)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .size(R.dimen.dp_132, R.dimen.dp_32)
    )
}

// Inner body of the VIP center screen: banner, expiry line, pay rows,
// feature entries, introduction and policy block.
@Composable
internal fun InnerContentView(
    modifier: Modifier = Modifier,
    vipExpireTime: DateTime? = null,
    vipIntroduce: String?,
    bannerContent: @Composable (modifier: Modifier) -> Unit,
    payListContent: @Composable (modifier: Modifier) -> Unit,
    payChannelContent: @Composable (modifier: Modifier) -> Unit,
    policyContent: @Composable () -> Unit,
    onShowNewFuture: () -> Unit = {},
    onShowDevGroup: () -> Unit = {}
) = Column(
    modifier = modifier
        .verticalScroll(rememberScrollState())
        .padding(bottom = dimensionResource(R.dimen.dp_80)),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top
) {
    // The banner spans the full width; the 40-unit side insets used below come from the pager's
    // own contentPadding, not from this modifier.
    bannerContent(Modifier.fillMaxWidth())
    Spacer(modifier = Modifier.height(R.dimen.dp_20))
    // The width is 77.5% of the column and the height is width / 15.5; a 400dp column gives 310dp
    // × 20dp.
    Image(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth(0.775f)
            .aspectRatio(15.5f),
        painter = painterResource(R.mipmap.ic_for_vip_center_buy_vip_service_title),
        contentDescription = "副标题"
    )
    Spacer(modifier = Modifier.height(R.dimen.dp_20))
    // The expiry line and its trailing spacer appear only when vipExpireTime is non-null. The Joda
    // pattern prints month and day without zero padding.
    vipExpireTime?.run {
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = "当前VIP有效期至: ${this.toString("yyyy年M月d日")}",
            style = TextStyle(
                color = colorResource(R.color.pink_600),
                fontSize = fontDimensionResource(R.dimen.sp_11),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        )
        Spacer(modifier = Modifier.height(R.dimen.dp_12))
    }
    // The pay list and the pay channel row share the same dp_40 horizontal inset, so their edges
    // line up with the feature row and intro box below.
    payListContent(
        Modifier
            .align(Alignment.CenterHorizontally)
            .padding(
                horizontal = dimensionResource(R.dimen.dp_40),
                vertical = 0.dp
            )

    )
    Spacer(modifier = Modifier.height(R.dimen.dp_20))
    payChannelContent(
        Modifier
            .align(Alignment.CenterHorizontally)
            .padding(
                horizontal = dimensionResource(R.dimen.dp_40),
                vertical = 0.dp
            )
    )
    Spacer(modifier = Modifier.height(R.dimen.dp_20))
    // Each image has weight 0.457, and a dp_20 spacer sits between them. SpaceBetween has little
    // effect because weighted children take up the remaining width, and each image's height is its
    // width / 1.753.
    Row(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(
                horizontal = dimensionResource(R.dimen.dp_40),
                vertical = 0.dp
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier
                .weight(0.45714286f)
                .aspectRatio(1.7534246f)
                // click without ripple
                .composed {
                    // composed gives each element its own remembered MutableInteractionSource, and
                    // indication = null removes the ripple; the tap simply calls onShowNewFuture.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onShowNewFuture
                    )
                },
            painter = painterResource(R.mipmap.ic_for_vip_center_new_future),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(R.dimen.dp_20))
        Image(
            modifier = Modifier
                .weight(0.45714286f)
                .aspectRatio(1.7534246f)
                .composed {
                    // Same ripple-free click setup as the left image, but it calls onShowDevGroup.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onShowDevGroup
                    )
                },
            painter = painterResource(R.mipmap.ic_for_vip_center_mm_group),
            contentDescription = null
        )
    }
    // The introduction title reuses the subtitle's sizing: 77.5% wide with a 15.5 aspect ratio.
    Spacer(modifier = Modifier.height(R.dimen.dp_20))
    Image(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth(0.775f)
            .aspectRatio(15.5f),
        painter = painterResource(R.mipmap.ic_for_vip_center_introduce_title),
        contentDescription = "副标题"
    )
    // Modifier order matters here. The outer padding comes first, so it stays transparent. The
    // clip and background then paint a translucent white rounded panel, and the final padding
    // insets the text inside that panel. heightIn keeps at least dp_80 even for short text.
    Box(
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.dp_40),
                top = dimensionResource(R.dimen.dp_14),
                end = dimensionResource(R.dimen.dp_40)
            )
            .fillMaxWidth()
            .heightIn(min = dimensionResource(R.dimen.dp_80))
            .clip(RoundedCornerShape(dimensionResource(R.dimen.dp_12)))
            .background(
                Color.White.copy(alpha = 0.7f),
                RoundedCornerShape(dimensionResource(R.dimen.dp_12))
            )
            .padding(dimensionResource(R.dimen.dp_10)),
        contentAlignment = Alignment.TopStart
    ) {
        // A null introduction renders as empty text, so the panel still shows at its minimum
        // height.
        Text(
            text = vipIntroduce ?: "",
            style = TextStyle(
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF),
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em
            )
        )
    }
    Spacer(modifier = Modifier.height(R.dimen.dp_12))
    // The policy slot is last; the column's dp_80 bottom padding adds space after it while
    // scrolling.
    policyContent()
}

/**
 * Applies dp_8 vertical and dp_4 horizontal padding after any caller modifier and puts the content
 * in a Box, so the content gets BoxScope alignment.
 */
@Composable
private fun PanelBoard(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) = Box(
    modifier = modifier
        .padding(
            vertical = dimensionResource(R.dimen.dp_8),
            horizontal = dimensionResource(R.dimen.dp_4)
        ),
    content = content
)

/**
 * The VIP banner composable: a horizontal pager of carousel items with a
 * page indicator and a crown image.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun VipBanner(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    pagerCount: Int,
    dataSource: List<VipCenterInfo.VipCenterCarouselInfo>,
    onPageItemClick: (Int) -> Unit = { },
    onJumpClick: (Int) -> Unit = { }
) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(R.dimen.dp_40))
        // Height is width / 1.593. The pager fills this box and the crown image is layered over
        // it.
        Box(
            modifier
                .fillMaxWidth()
                .aspectRatio(1.5929203f)
        ) {
            // pagerCount must not exceed dataSource.size, because each page reads
            // dataSource[index]. The horizontal contentPadding lets neighbouring pages show at the
            // sides.
            HorizontalPager(
                count = pagerCount,
                Modifier.fillMaxSize(),
                state = pagerState,
                itemSpacing = 0.dp,
                contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.dp_40))
            ) { index ->
                PagerItemView(
                    index,
                    dataSource,
                    onClick = { onPageItemClick.invoke(index) },
                    onJumpClick = {
                        onJumpClick.invoke(index)
                    }
                )
            }
            // Declared after the pager, so it draws on top. It is top-centred and shifted up by
            // dp_22, so it sits partly above the box's top edge.
            Image(
                painter = painterResource(R.mipmap.ic_for_vip_center_pager_king_hat),
                null,
                Modifier
                        .offset(y = -dimensionResource(R.dimen.dp_22))
                        .align(Alignment.TopCenter).size(
                    R.dimen.dp_55,
                    R.dimen.dp_32,
                )
            )
        }
        // Reading the same pagerState makes the active dot follow the pager, with one dot per
        // page.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = dimensionResource(R.dimen.dp_8))
                .wrapContentWidth(),
            activeColor = colorResource(R.color.pink_500),
            inactiveColor = colorResource(R.color.grey_100),
            indicatorWidth = dimensionResource(R.dimen.dp_8),
            indicatorHeight = dimensionResource(R.dimen.dp_8),
            spacing = dimensionResource(R.dimen.dp_12),
            indicatorShape = CircleShape
        )
    }
}

/**
 * Wraps one carousel entry with paging effects. The scale and alpha come from this page's distance
 * to the current scroll position, and a tap anywhere on the card calls onClick.
 */
@Composable
@ExperimentalPagerApi
private fun PagerScope.PagerItemView(
    pageIndex: Int,
    dataSource: List<VipCenterInfo.VipCenterCarouselInfo>,
    onClick: () -> Unit = {},
    onJumpClick: () -> Unit = {}
) {
    VipBannerItemView(modifier = Modifier
        .graphicsLayer {
            // absoluteValue treats pages on either side alike, and coerceIn caps the distance at
            // one page. At offset 0 the scale is 1 and alpha is 1; at 0.5 they are 0.975 and 0.75;
            // at 1 or more they are 0.95 and 0.5.
            val pageOffset =
                calculateCurrentOffsetForPage(pageIndex).absoluteValue
            // We animate the scaleX + scaleY, between 95% and 100%
            lerp(
                start = 0.95f,
                stop = 1f,
                fraction = 1f - pageOffset.coerceIn(0f, 1f)
            ).also { scale ->
                scaleX = scale
                // X and Y use the same factor, so the card shrinks uniformly toward its centre.
                scaleY = scale
            }
            // We animate the alpha, between 50% and 100%
            alpha = lerp(
                start = 0.5f,
                stop = 1f,
                fraction = 1f - pageOffset.coerceIn(0f, 1f)
            )
        }
        .fillMaxWidth()
        .aspectRatio(1.287037f)
        .clip(RoundedCornerShape(dimensionResource(R.dimen.dp_10)))
        .background(
            Color.White.copy(0.8f),
            RoundedCornerShape(dimensionResource(R.dimen.dp_10))
        )
        .border(
            BorderStroke(
                dimensionResource(R.dimen.dp_1),
                colorResource(R.color.pink_600)
            ),
            RoundedCornerShape(dimensionResource(R.dimen.dp_10))
        )
        // Click without a ripple indication
        .composed {
            // The ripple-free click covers the whole card; onJumpClick is passed to
            // VipBannerItemView separately.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            )
        }, info = dataSource[pageIndex], onJumpClick)
}

/**
 * 商品支付列表
 */
@Composable
internal fun PayListView(modifier: Modifier = Modifier, isVip: Boolean, dataSource: List<VipCenterInfo.GoodsSkusInfo>, onItemTap: (Int) -> Unit = {}, onPayTap: (Int) -> Unit = {}) {
    // One PayListItemView per entry in list order. Both callbacks receive the entry's index, and
    // an empty list renders an empty column.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
    ) {
        for (index in dataSource.indices) {
            val item = dataSource[index]
            // The gap goes before every item except the first, so n items get n − 1 dp_16 spacers
            // and no trailing space.
            if (index > 0) {
                Spacer(Modifier.height(R.dimen.dp_16))
            }
            PayListItemView(
                isVip = isVip,
                info = item,
                onItemTap = {
                    onItemTap(index)
                },
                onPayTap = {
                    onPayTap(index)
                }
            )
        }
    }
}

// Row of payment channel options; tapping an option reports its channel to onPayChannelTap.
@Composable
internal fun PayChannelView(
    modifier: Modifier = Modifier,
    channel: OnePayChannel,
    onPayChannelTap: (OnePayChannel) -> Unit
) {
    // The checked option is derived from channel alone, and a tap only reports the option's fixed
    // channel. The check mark moves only after the caller passes the new channel back in.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.dp_8)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both options use weight 1f, so they split the padded row width equally.
        PayChannelItemView(
            modifier = Modifier
                .weight(1f),
            payIcon = R.mipmap.ic_for_vip_center_wechat_pay,
            text = "微信支付",
            isChecked = channel == OnePayChannel.WechatPay,
            onTap = {
                onPayChannelTap(OnePayChannel.WechatPay)
            }
        )
        // Checked only when channel is AliPay; any other channel value leaves both options
        // unchecked except WechatPay's own match.
        PayChannelItemView(
            modifier = Modifier
                .weight(1f),
            payIcon = R.mipmap.ic_for_vip_center_alipay,
            text = "支付宝支付",
            isChecked = channel == OnePayChannel.AliPay,
            onTap = {
                onPayChannelTap(OnePayChannel.AliPay)
            }
        )
    }
}

@Composable
private fun PayChannelItemView(
    modifier: Modifier = Modifier,
    payIcon: Int,
    text: String,
    isChecked: Boolean,
    onTap: () -> Unit
) {

    // A new FontFamily is built on each composition; it is shared only by the label in this row.
    val familyChineseZh = FontFamily(Typeface.SERIF)
    // Click without a ripple indication
    Row(modifier = modifier.composed {
            // The click is on the whole Row, so the checkbox, icon and label all trigger onTap.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onTap() }
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // The checkbox image is swapped by isChecked; only the unchecked image also gets the extra
        // ring drawn by the branch below.
        Image(
            painter = painterResource(id = if (isChecked) R.mipmap.ic_for_global_checkbox_checked else R.mipmap.ic_for_global_checkbox_uncheck),
            contentDescription = null,
            modifier = Modifier
                .size(R.dimen.dp_19)
                .let {
                    // Unchecked state gets an outline drawn over the checkbox
                    if (!isChecked) {
                        it.drawWithContent {
                            // The image is drawn first, so the ring paints on top of it.
                            drawContent()
                            // The radius is half the smaller side, so the circle fits the dp_19
                            // box; the 10% black 2dp stroke gives the unchecked box a faint
                            // outline.
                            drawCircle(
                                radius = size.minDimension / 2.0f,
                                color = Color.Black.copy(0.1f),
                                style = Stroke(width = 2.dp.toPx())
                            )
                        }
                    } else it
                })
        Spacer(modifier = Modifier.width(R.dimen.dp_10))
        Image(painter = painterResource(id = payIcon), contentDescription = null, modifier = Modifier.size(R.dimen.dp_23))
        Spacer(modifier = Modifier.width(R.dimen.dp_5))
        Text(text = text,
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = familyChineseZh,
            ))
    }

}

@Composable
internal fun PolicyContentView(
    modifier: Modifier = Modifier,
    onShowVipPolicy: () -> Unit = {},
    onShowPrivacyPolicy: () -> Unit = {}
) {
    // Serif font family for the link text, created on each composition.
    val familyChineseZh = FontFamily(Typeface.SERIF)
    Row(
        modifier = modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The bracketed text is a ripple-free link; tapping it calls onShowVipPolicy.
        Text(
            text = "【会员协议】",
            modifier = Modifier
                .wrapContentSize()
                .composed {
                    // Click without a ripple indication
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onShowVipPolicy() }
                },
            style = TextStyle(
                color = colorResource(id = R.color.pink_500),
                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                fontFamily = familyChineseZh
            )
        )
    }
}

/**
 * Holds ready-made slot lambdas with fixed arguments, matching the slot shapes InnerContentView
 * expects for pay channel and policy content.
 */
@Suppress("UNCHECKED_CAST")
object VipCenterActivityComposables {
    /**
     * Always shows WechatPay checked and ignores taps, so the selection never changes.
     */
    internal val lambda_1: @Composable (Modifier) -> Unit = { modifier: Modifier ->
        run {
            PayChannelView(
                modifier = modifier,
                channel = OnePayChannel.WechatPay,
                onPayChannelTap = {})
        }
    }

    /**
     * Uses PolicyContentView with its default empty callbacks, so a tap does nothing.
     */
    internal val lambda_2: @Composable () -> Unit = {
        run {
            PolicyContentView()
        }
    }

    /**
     * Same behaviour as lambda_1: fixed WechatPay selection, and taps are ignored.
     */
    internal val lambda_3: @Composable (Modifier) -> Unit = { modifier: Modifier ->
        run {
            PayChannelView(
                modifier = modifier,
                channel = OnePayChannel.WechatPay,
                onPayChannelTap = {})
        }
    }

    /**
     * Same behaviour as lambda_2: policy view with no-op callbacks.
     */
    internal val lambda_4: @Composable () -> Unit = {
        run {
            PolicyContentView()
        }
    }
}
