/*
 * Runs the VIP center screen: it loads VIP center data through VipCenterViewModel, shows a
 * loading, error or content view by its load state, and turns taps into navigation, tracking or
 * payment. A purchase runs startPay, then createTradeOrder, then startAliPay or startWechatPay
 * through OnePay. The result comes back to payResultReceiver, which marks the user as VIP and
 * reloads with user info. That receiver is registered in onCreate and unregistered in onDestroy.
 * The two top-level composables draw one banner card and one priced product row for the activity's
 * content.
 */
package com.valmevik.dym.ui.vip

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.view.WindowCompat
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.zenvotec.onepay.OnePay
import com.zenvotec.onepay.enums.OnePayChannel
import com.zenvotec.onepay.enums.OnePayResult
import com.zenvotec.onepay.pay.WechatPayParams
import com.zenvotec.onepay.receiver.OnePayResultReceiver
import com.zenvotec.onepay.receiver.registerOnePayResultReceiver
import com.zenvotec.onepay.receiver.unregisterOnePayResultReceiver
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.data.enums.PageJumpType
import com.valmevik.dym.databinding.IncForDefaultDataLoadFailedWithButtonBinding
import com.valmevik.dym.databinding.IncForDefaultDataLoadingBinding
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.ui.main.MainActivity
import com.valmevik.dym.uim.vip.VipCenterViewModel
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.showToastMessage
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import coil.compose.rememberImagePainter
import com.valmevik.dym.data.http.trade.VipCenterInfo
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ripple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.view.width
import com.telvilia.framework.utils.number.stripTrailingZeros
import com.telvilia.framework.utils.number.toStripTrailingZeros
import java.math.BigDecimal

/**
 * Keeps no state of its own beyond the receiver; load state, VIP flag, chosen pay channel and
 * fetched info all live in the view model, so the Compose content recomposes from its state
 * values.
 */
class VipCenterActivity : BaseActivity() {

    /**
     * Scoped to this activity by viewModels, so loaded data and the chosen pay channel survive
     * configuration changes while the activity stays in the back stack.
     */
    private val viewModel by viewModels<VipCenterViewModel>()

    /** Activity 的内容的总入口 */
    @Composable
    private fun ShowPageContentView() {
        PageContentView {
            // Holds the state object, not its value; the value is read inside the content lambda
            // so that a change of VIP status recomposes MainContentView with the new flag.
            val isVip = viewModel.isVipUser
            // The Unit key makes the first load run once when this content enters composition, not
            // on every recomposition; later reloads come from the retry button, an expired
            // discount or a successful payment.
            LaunchedEffect(Unit) { getVipCenterInfo() }
            ContentView(
                modifier = Modifier.padding(it),
                onNavigationClick = { onPressBackToHistory() }
            ) { mf ->
                when (viewModel.pageLoadState.value) {
                    // Each load state maps to one view; any other state draws nothing and only
                    // prints a log line.
                    LoaderState.Loading -> LoadingView(mf)
                    LoaderState.Failed -> ErrorView(mf)
                    LoaderState.Succeed -> MainContentView(mf, isVip.value)
                    else -> println("None Layout View")
                }
            }
        }
    }

    /** 在加载数据的时候，显示加载页面 */
    @Composable
    private fun LoadingView(modifier: Modifier) {
        // 处理加载中的状态
        AndroidViewBinding(
            factory = { inflater, parent, attachToParent ->
                IncForDefaultDataLoadingBinding.inflate(
                    inflater,
                    parent,
                    attachToParent
                )
            },
            modifier = modifier
        )
    }

    /** 在加载数据失败的时候，显示错误页面 */
    @Composable
    private fun ErrorView(modifier: Modifier) {
        // 处理异常状态的状态
        AndroidViewBinding(
            factory = { inflater, parent, attachToParent ->
                IncForDefaultDataLoadFailedWithButtonBinding.inflate(inflater, parent, attachToParent)
                    .apply { btnReload.setOnSingleTapListener { getVipCenterInfo() } }
            },
            modifier = modifier
        )
    }

    /** 在加载数据成功后，显示正常列表内容 */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    private fun MainContentView(modifier: Modifier, isVip: Boolean) {
        // Only the state holder is captured here; each lambda below reads infoState.value when it
        // runs, so refreshed data reaches the banner and list without rebuilding these lambdas.
        val infoState = viewModel.vipCenterInfo
        // Remembered here rather than inside VipBanner, so the current banner page is kept across
        // recompositions of the banner content; it starts at page 0.
        val pagerState = rememberPagerState(0)
        // Each slot lambda receives the modifier from InnerContentView; every child forwards taps
        // back to activity methods, so navigation and payment logic stays out of the composables.
        InnerContentView(
            modifier = modifier,
            vipExpireTime = viewModel.vipExpireTime.value,
            vipIntroduce = infoState.value?.config?.description ?: "",
            bannerContent = { mf ->
                VipBanner(
                    modifier = mf,
                    pagerState = pagerState,
                    pagerCount = infoState.value?.carousels?.size ?: 0,
                    dataSource = infoState.value?.carousels.orEmpty(),
                    onPageItemClick = {
                        AnalyticsTracker.singleton().trackVipUseAlertEnterVipCenter(it + 1)
                    },
                    onJumpClick = { onJumpToTargetPage(it) }
                )
            },
            payListContent = { mf ->
                PayListView(
                    modifier = mf,
                    isVip = isVip,
                    dataSource = infoState.value?.product?.skus.orEmpty(),
                    onItemTap = { startPay(it) },
                    onPayTap = { startPay(it) }
                )
            },
            payChannelContent = { mf ->
                PayChannelView(
                    modifier = mf,
                    channel = viewModel.currentPayChannel.value,
                    onPayChannelTap = { onChoosePayChannel(it) }
                )
            },
            policyContent = {
                PolicyContentView(
                    onShowVipPolicy = { showWebPage(2) },
                    onShowPrivacyPolicy = { showWebPage(1) }
                )
            },
            onShowNewFuture = { gotoNewFutureActivity() },
            onShowDevGroup = { gotoDevGroupActivity() }
        )
    }

    /**
     * Receives payment results broadcast by OnePay for both channels; only a Success result
     * changes state, and the message is shown as a toast for every result, including failures and
     * cancellations.
     */
    private val payResultReceiver = object : OnePayResultReceiver() {
        override fun onPayResult(payChannel: OnePayChannel, payResult: OnePayResult, message: String?) {
            if (payResult == OnePayResult.Success) {
                when (payChannel) {
                    // The tracking codes differ by channel: AliPay reports 2 and WechatPay reports
                    // 1, matching the order of the branches here; other channels are not tracked.
                    OnePayChannel.AliPay -> AnalyticsTracker.singleton().trackBuyVipServiceSuccess(2)
                    OnePayChannel.WechatPay -> AnalyticsTracker.singleton().trackBuyVipServiceSuccess(1)
                    else -> println()
                }
                // Sets the VIP flag at once so pay buttons switch to the renew label before the
                // reload finishes.
                viewModel.isVipUserValue = true
                // Passes true so the reload also fetches user info, refreshing the expiry time
                // shown after a purchase.
                getVipCenterInfo(true)
            }
            showToastMessage(message)
        }
    }

    /**
     * Order matters: the window is made edge to edge before content is set, and the receiver is
     * registered while creating, so a result arriving during this activity's life is always
     * handled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 适配状态栏透明
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { ShowPageContentView() }
        // 注册接收Pay Result的接收器
        registerOnePayResultReceiver(payResultReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume event to the view model, which may refresh state when returning from
        // payment apps or other pages.
        viewModel.onResume()
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so the receiver, which refers to this activity and
        // its view model, is not called after teardown.
        unregisterOnePayResultReceiver(payResultReceiver)
        super.onDestroy()
    }

    /**
     * When this page was opened without the main screen alive (for example from outside the app),
     * back routes to the home route and finishes this page only once the home screen is reached,
     * instead of leaving an empty task.
     */
    override fun onBackPressed() {
        if (MainActivity.isAlive()) {
            super.onBackPressed()
        } else {
            navigateForwardWithCallback("/app/home", onArrival = { finish() })
        }
    }

    /** 点击返回按钮 */
    private fun onPressBackToHistory() {
        // Same rule as onBackPressed, for the toolbar navigation button.
        if (MainActivity.isAlive()) {
            goBackToHistory()
        } else {
            navigateForwardWithCallback("/app/home", onArrival = { finish() })
        }
    }

    /** 轮播图点击后的页面跳转 */
    private fun onJumpToTargetPage(position: Int) {
        // Any out-of-range position or missing data ends the jump quietly; getOrNull avoids an
        // index exception when the pager and data are out of sync.
        val dataRecord = viewModel.vipCenterInfoValue?.carousels?.getOrNull(position) ?: return
        if (dataRecord.jumpAddr.isNullOrEmpty()) return
        val regex = Regex("^http[s]?://")
        if (regex.containsMatchIn(dataRecord.jumpAddr)) {
            navigateForward("/app/common/web_page") {
                withInt("content_type", 1)
                withString("content", dataRecord.jumpAddr)
            }
        } else {
            // toPageJumpType is resolved within the PageJumpType scope; an unknown key maps to
            // None and the tap is ignored.
            val jumpType = with(PageJumpType) { dataRecord.jumpAddr.toPageJumpType() }
            if (jumpType == PageJumpType.None) return
            navigateForward(jumpType.route)
        }
    }

    /** 选择支付渠道 */
    private fun onChoosePayChannel(payChannel: OnePayChannel) {
        if (viewModel.currentPayChannelValue != OnePayChannel.None) {
            // 选择支付方式
            viewModel.currentPayChannelValue = payChannel
        } else {
            viewModel.currentPayChannelValue = OnePayChannel.None
        }
    }

    /** 加载数据 */
    private fun getVipCenterInfo(isFetchUserInfo: Boolean = false) {
        // Success needs no action here because the view model updates the load state that drives
        // the page; only failures surface a toast.
        viewModel.getVipCenterInfo(isFetchUserInfo) { success, message ->
            if (!success) showToastMessage(message)
        }
    }

    /** 开始支付 */
    private fun startPay(index: Int) {
        // Users who are not logged in on one particular app channel are sent to the login board
        // with a fade-in instead of paying; every other case continues to the checks below.
        if (UserGlobalConfig.loginType == LoginWayType.None && AppGlobalConfig.appChannelName == "vivo") {
            navigateForward("/app/logio/login_board") {
                withTransition(R.anim.fade_in, 0)
            }
            return
        }
        // A pay channel must be chosen first; otherwise a toast asks for one and no order is
        // created.
        if (viewModel.currentPayChannelValue == OnePayChannel.None) {
            showToastMessage("请选择支付方式")
            return
        }
        // The index comes from the list item or its button; a missing SKU at that index shows a
        // toast and stops.
        val data = viewModel.vipCenterInfoValue?.product?.skus?.getOrNull(index)
            ?: return showToastMessage("没有发现商品信息")
        // An expired discount triggers a reload so the list shows current prices, and the purchase
        // is refused; tracking runs only for purchases that go on to order creation.
        if (data.isDiscountExpired) {
            getVipCenterInfo()
            return showToastMessage("优惠已过期，无法购买")
        } else {
            // 支付购买会员
            AnalyticsTracker.singleton().trackBuyVipService(index)
        }
        // The loading dialog is dismissed inside the callback on both success and failure, so the
        // callback must fire for the dialog to close.
        showLoadingDialog("正在提交...")
        viewModel.createTradeOrder(data.productId, data.id, data.title) { isSucceed, message, info ->
            dismissLoadingDialog()
            if (isSucceed && info != null) {
                // The channel is read when the order returns, not when the user tapped, so a
                // change made while the order was pending is used; any channel other than AliPay
                // goes to WeChat Pay.
                val payChannel = viewModel.currentPayChannelValue
                when (payChannel) {
                    OnePayChannel.AliPay -> startAliPay(info.aliPayParams)
                    else -> startWechatPay(info.wechatPayData)
                }
            } else {
                showToastMessage(message)
            }
        }
    }

    /** 开始微信支付 */
    private fun startWechatPay(wechatParams: WechatPayParams?) {
        // The app is checked before the parameters, so a missing WeChat app is reported even when
        // the order data is also missing.
        if (!OnePay.isWechatInstalled()) return showToastMessage("请安装微信后，再支付")
        wechatParams ?: return showToastMessage("支付参数有误，无法完成支付")
        OnePay.startWechatPay(wechatParams)
    }

    /** 开始支付宝支付 */
    private fun startAliPay(aliPayArg: String?) {
        // Blank or null order strings are rejected before calling the SDK; the activity is passed
        // because the AliPay call needs one to start from.
        if (!OnePay.isAliPayInstalled()) return showToastMessage("请安装支付宝后，再支付")
        if (aliPayArg.isNullOrBlank()) return showToastMessage("支付参数有误，无法完成支付")
        OnePay.startAliPayV2(this, aliPayArg)
    }

    /** 前往开启新未来 */
    private fun gotoNewFutureActivity() {
        // 开启新未来打点
        AnalyticsTracker.singleton().trackClickNewFuture()
        navigateForward("/app/vip_center/new_future")
    }

    /** 点击前往加入开发者群 */
    private fun gotoDevGroupActivity() {
        // 加入开发者群打点
        AnalyticsTracker.singleton().trackClickDevGroup()
        navigateForward("/app/vip_center/dev_group_intro")
    }

    /** 显示内嵌页面(隐私协议；会员协议) */
    private fun showWebPage(type: Int) {
        // Type 1 opens the privacy agreement; any other value, including the 2 passed by the
        // caller, opens the VIP agreement.
        val (title, url) = when (type) {
            1 -> "《棉棉月历隐私议》" to "https://api.calendar.example/privacyagreement"
            else -> "《棉棉月历会员协议》" to "https://api.calendar.example/android_vip_agreement"
        }
        // content_type 1 is the same value used for http jumps in onJumpToTargetPage, so both open
        // content as a web address.
        navigateForward("/app/common/web_page") {
            withString("title", title)
            withString("content", url)
            withInt("content_type", 1)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

}

// Draws one VIP banner card: image, title, optional jump link and description.
@Composable
internal fun VipBannerItemView(
    modifier: Modifier = Modifier,
    info: VipCenterInfo.VipCenterCarouselInfo? = null,
    onJumpClick: () -> Unit = {}
) {
    // The card is clipped and filled with the same rounded shape, so the image below cannot draw
    // past the rounded corners.
    Column(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(dimensionResource(R.dimen.dp_10)))
            .background(
                color = Color.White
                ,shape = RoundedCornerShape(dimensionResource(R.dimen.dp_10))
            )
        ,verticalArrangement = Arrangement.Top
        ,horizontalAlignment = Alignment.Start
    ) {
        val ctx = LocalView.current
        // isInEditMode is true only in the layout preview, where no image loads, so the preview
        // branch adds a grey background to make the image area visible.
        val isPreview = ctx.isInEditMode

        // Banner Img View
        Image(
            painter = rememberImagePainter(data = info?.img ?: "") {
                // Cross-fades the loaded image over the empty area instead of swapping it in
                // abruptly.
                crossfade(true)
            },
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = if (isPreview) Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(topStart = dimensionResource(R.dimen.dp_10)
                    , topEnd = dimensionResource(R.dimen.dp_10)))
                .background(color = Color.LightGray
                    ,shape = RoundedCornerShape(topStart = dimensionResource(R.dimen.dp_10)
                        , topEnd = dimensionResource(R.dimen.dp_10))
                ) else Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(topStart = dimensionResource(R.dimen.dp_10)
                    , topEnd = dimensionResource(R.dimen.dp_10)))
        )
        // The image takes all remaining height through weight, and these spacers and texts take
        // fixed room, so the card's total height is decided by the caller's modifier.
        Spacer(modifier = Modifier.height(R.dimen.dp_12))

        // Content View
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(R.dimen.dp_16))
            ,horizontalArrangement = Arrangement.Start
            ,verticalAlignment = Alignment.CenterVertically
        ) {
            // Content
            Text(
                text = info?.title ?: "",
                modifier = Modifier.wrapContentWidth(),
                style = TextStyle(
                    color = colorResource(R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_13_5),
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            )

            // Jump View
            if(!info?.jumpAddr.isNullOrEmpty()) {
                // Spacer
                Spacer(modifier = Modifier.weight(1f))
                // Shown only when a jump address exists; the weighted spacer above pushes this
                // link to the row's end, leaving the title at the start.
                Row(
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.dp_12))
                        .wrapContentSize()
                        // Click without ripple indication
                        .composed {
                            // composed lets remember run inside the modifier chain so the
                            // interaction source survives recomposition; null indication removes
                            // the ripple.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    onJumpClick()
                                }
                            )
                        }
                    ,horizontalArrangement = Arrangement.Start
                    ,verticalAlignment = Alignment.CenterVertically
                ) {
                    // Content
                    Text(
                        text = "前往探索",
                        style = TextStyle(
                            color = colorResource(R.color.pink_500),
                            fontSize = fontDimensionResource(R.dimen.sp_12),
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                    )

                    // Image Arrow
                    Image(
                        painter = painterResource(id = R.mipmap.ic_for_vip_center_banner_item_arrow_right),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.dp_6))
                            .size(width = R.dimen.dp_5, height = R.dimen.dp_6)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(R.dimen.dp_5))
        // Description text spans the full width under the title row, so long text wraps within the
        // same horizontal padding.
        Text(
            text = info?.description ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.dp_16))
            ,style = TextStyle(
                color = colorResource(R.color.purple_150),
                fontSize = fontDimensionResource(R.dimen.sp_11_5),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        )
        Spacer(modifier = Modifier.height(R.dimen.dp_12))
    }
}

// Draws one pay list item: its title, price and pay button, with a coupon tag when a discount applies.
@Composable
internal fun PayListItemView(
    modifier : Modifier = Modifier,
    isVip : Boolean,
    info : VipCenterInfo.GoodsSkusInfo,
    onItemTap : () -> Unit,
    onPayTap : () -> Unit
) {
    // A Box lets the coupon tag be drawn over the row after it, placed on top by drawing order.
    Box(modifier = modifier) {
        val context = LocalContext.current
        val interactionSource = remember { MutableInteractionSource() }
        // One ripple and one interaction source are shared by the whole row; the pay button
        // handles its own clicks.
        val indication = ripple()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(R.dimen.dp_53)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_53))
                )
                .clip(
                    RoundedCornerShape(dimensionResource(id = R.dimen.dp_53))
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = { onItemTap() }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row has a fixed height with a fully rounded shape; the weighted spacer between
            // title and prices pushes prices and button to the end.
            Spacer(modifier = Modifier.width(R.dimen.dp_20))
            Text(
                text = info.title ?: "",
                style = TextStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            )
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            // With a discount, the full price is drawn struck through before the final price.
            if (info.isDiscountEnabled) {
                Text(
                    text = "${info.price?.stripTrailingZeros()}元",
                    style = TextStyle(
                        color = colorResource(id = R.color.purple_150),
                        fontSize = fontDimensionResource(id = R.dimen.sp_13),
                        fontFamily = FontFamily(Typeface.SERIF),
                        textDecoration = TextDecoration.LineThrough
                    )
                )
                Spacer(modifier = Modifier.width(R.dimen.dp_12))
            }
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontSize = fontDimensionResource(id = R.dimen.sp_23),
                            fontFamily = FontFamily(AppGlobalConfig.getNumberFontTypeface(context))
                        )
                    ) {
                        // The final price is always price minus discountPrice, even without a
                        // discount; for example price 30 and discountPrice 5 give 25. Only null
                        // falls back to 0, and BigDecimal throws NumberFormatException on text it
                        // cannot parse.
                        append(
                            BigDecimal(info.price ?: "0").subtract(
                                BigDecimal(info.discountPrice ?: "0")
                            ).toStripTrailingZeros()
                        )
                    }
                    withStyle(
                        style = SpanStyle(
                            fontSize = fontDimensionResource(id = R.dimen.sp_11)
                        )
                    ) {
                        // The currency unit uses a smaller span size than the number, and the
                        // outer style still sets color and font.
                        append("元")
                    }
                },
                style = TextStyle(
                    color = colorResource(id = R.color.pink_500),
                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            )
            Spacer(modifier = Modifier.width(R.dimen.dp_12))
            // Labeled renew for VIP users and open for others; it uses its own gradient background
            // with a transparent button color so the gradient shows, and rounds only its right
            // side to match the row end.
            CommonButton(
                text = if (isVip) "续费" else "开通",
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF)
                ),
                modifier = Modifier
                    .size(R.dimen.dp_67,R.dimen.dp_53)
                    .background(
                        Brush.linearGradient(
                            listOf(
                                Color(0xFFE8D0FC),
                                Color(0xFFFF85BE)
                            )
                        )
                    ),
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = dimensionResource(id = R.dimen.dp_53),
                    bottomEnd = dimensionResource(id = R.dimen.dp_53),
                    bottomStart = 0.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent
                ),
                onClick = onPayTap
            )
        }
        // The tag is offset up and left past the row's corner so it overhangs the card's top-left
        // edge.
        if (info.isDiscountEnabled) {
            Image(
                modifier = Modifier
                    .offset(
                        x = -dimensionResource(id = R.dimen.dp_5),
                        y = (-dimensionResource(id = R.dimen.dp_10))
                    )
                    .align(Alignment.TopStart)
                    .size(R.dimen.dp_83,R.dimen.dp_29),
                painter = painterResource(id = R.mipmap.ic_for_vip_center_coupon_tag),
                contentDescription = null
            )
        }
    }
}
