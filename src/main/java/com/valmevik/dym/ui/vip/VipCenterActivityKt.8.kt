/*
 * Shows a VIP center screen: an activity observes two LiveData states from VipCenterViewModel and
 * passes them to composables that draw a loading, error or content view. On success, the content
 * stacks a looping carousel, a SKU picker that may be wrapped in a time-limited privilege view, a
 * tabbed description and a pay area. User actions travel back up as lambdas that call
 * getVipCenterInfo, prepay or pay on the view model. The chosen tab is remembered screen state,
 * while SKU and channel selection is read from state holders inside the received data. Previews
 * and rows for prices and pay channels follow.
 */
package com.valmevik.dym.ui.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.valmevik.dym.R
import com.valmevik.dym.data.http.trade.VipCenterInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import kotlin.time.Duration.Companion.seconds

/**
 * Hosts the Compose screen and wires the view model to it; the only input read from the launching
 * intent is the optional payment type string.
 */
@Suppress("NAME_SHADOWING")
@OptIn(ExperimentalPagerApi::class)
public class VipCenterActivity : AppCompatActivity() {
    /**
     * Scoped to this activity by viewModels(), so its LiveData survives configuration changes and
     * is observed again by setContent after recreation.
     */
    private val viewModel: VipCenterViewModel by viewModels()

    /**
     * 获取上一个页面的参数
     */
    private val payBiType: String? by lazy {
        // Null when the activity was started without extras or without this key; the value is
        // passed down to the screen as is.
        intent.extras?.getString(PARAM_PAY_BI_TYPE)
    }

    /**
     * Callers should build the launch intent here so the extra is stored under the same key that
     * payBiType reads.
     */
    public companion object {

        private const val PARAM_PAY_BI_TYPE = "pay_bi_type"

        /**
         * Wraps the single string extra in a Bundle.
         */
        public fun getIntent(context: Context, payBiType: String): Intent =
            Intent(context, VipCenterActivity::class.java)
                .apply {
                    putExtras(
                        Bundle().apply {
                            // The key must match the one read by the lazy payBiType property, or
                            // the screen receives null.
                            putString(PARAM_PAY_BI_TYPE, payBiType)
                        }
                    )
                }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Until the view model posts a value, the screen shows the cached profile data as a
            // success state. Its popup is cleared first, so saleTime works out to null and the
            // privilege wrapper stays hidden for this initial content.
            val vipState = viewModel.vipCenterInfoState.observeAsState(
                DataState.Success(
                    UserProfileManager.vipCenterInfo.apply {
                        this.popup = null
                    },
                    true
                )
            ).value

            // Both parts of the pay state start as Normal, so the pay area is not loading before
            // any prepay or pay call.
            val payState = viewModel.payState.observeAsState(
                PayState(
                    DataState.Normal(),
                    DataState.Normal()
                )
            ).value

            HomeTheme() {
                // Each callback maps one screen action to one view model call; pay also receives
                // this activity along with the chosen payment type.
                VipCenterView(
                    payBiType = payBiType,
                    viewState = vipState,
                    payState = payState,
                    onRefresh = {
                        viewModel.getVipCenterInfo()
                    },
                    onPrepay = {
                        viewModel.prepay(payType = it)
                    },
                    onPay = {
                        viewModel.pay(
                            activity = this@VipCenterActivity,
                            payType = it
                        )
                    }
                )
            }
        }
    }
}

/**
 * VIP中心页面
 *
 * @param viewState VIP页面状态
 * @param onRefresh 刷新VIP中心页面
 * @param onPay 立即支付
 */
@Composable
private fun VipCenterView(
    payBiType: String?,
    viewState: DataState<VipCenterInfo>,
    payState: PayState,
    onRefresh: () -> Unit,
    onPrepay: (String) -> Unit,
    onPay: (String) -> Unit
) {
    // Remembered across recompositions and starting on the intro tab; switching tabs only changes
    // which description string is passed down.
    var tab by remember {
        mutableStateOf(IntroTab.INTRO)
    }
    // Tied to this composable's lifetime; the carousel's auto-scroll launches its page animations
    // in this scope.
    val coroutineScope = rememberCoroutineScope()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = HomeTheme.colors.pageBrush)
    ) {
        // Each DataState case gets its own full-screen view: Normal draws nothing and both error
        // cases offer a retry that calls onRefresh.
        when (viewState) {
            is DataState.Normal -> {}
            is DataState.Loading -> {
                LoadingView(modifier = Modifier.fillMaxSize())
            }
            is DataState.Success -> {
                // The content lambda receives the weighted modifier from ContentView, so the inner
                // content fills whatever height remains below the top bar.
                ContentView(
                    modifier = Modifier
                        .fillMaxSize(),
                    onClose = {},
                    content = { ctrModifier ->
                        InnerContentView(
                            modifier = ctrModifier,
                            saleTime = viewState.data.serverTime?.let { serverTime ->
                                viewState.data.popup?.saleTime?.let { saleTime ->
                                    DateTime.parse(serverTime).plusSeconds(
                                        DateTime.parse(saleTime).secondOfDay
                                    )
                                }
                            },
                            content = when (tab) {
                                // The when covers both IntroTab values, so content is the intro or
                                // rules description and may be null if the data lacks it.
                                IntroTab.INTRO -> viewState.data.descriptionIntro
                                IntroTab.RULES -> viewState.data.descriptionRules
                            },
                            carouselView = remember(viewState) {
                                // Remembered per viewState, so the carousel lambda, and with it
                                // the pager, is rebuilt only when new data arrives.
                                carousel@{
                                    // The pager pretends to have Int.MAX_VALUE pages so swiping
                                    // never reaches an end, and each page is mapped back onto a
                                    // real item with a modulo. An empty carouselInfos shows no
                                    // pager, because both the modulo and this start page divide
                                    // by its count.
                                    if (viewState.data.carouselInfos.isEmpty()) return@carousel
                                    // With Int.MAX_VALUE = 2147483647, Int.MAX_VALUE / 2 is
                                    // 1073741823, and the modulo applies to that result. With
                                    // three items, 1073741823 % 3 is 0, so the pager opens on page
                                    // 0.
                                    val carouselPagerState = rememberPagerState(
                                        initialPage = Int.MAX_VALUE / 2 % viewState.data.carouselInfos.count()
                                    )
                                    // Keyed on the pager state, so a single loop runs for each
                                    // pager; LaunchedEffect cancels the loop when this carousel
                                    // leaves composition.
                                    LaunchedEffect(key1 = carouselPagerState) {
                                        while (true) {
                                            // Waits 2000 ms between steps, since 2.seconds
                                            // converts to 2000 whole milliseconds.
                                            delay(2.seconds.inWholeMilliseconds)
                                            coroutineScope.launch {
                                                // Steps forward one virtual page; the modulo in the
                                                // page lambda maps that page back onto a real item,
                                                // so after the last item the first one shows again.
                                                carouselPagerState.animateScrollToPage(carouselPagerState.currentPage+1)
                                            }
                                        }
                                    }
                                    HorizontalPager(
                                        count = Int.MAX_VALUE,
                                        state = carouselPagerState,
                                        contentPadding = if (viewState.data.carouselInfos.count() == 1) {
                                            // A single item is inset by 16 dp on each side and
                                            // fills the width; with more items, no padding is used
                                            // and each page takes 90 percent of the width.
                                            PaddingValues(horizontal = 16.dp)
                                        } else {
                                            PaddingValues()
                                        },
                                        modifier = Modifier.padding(bottom = 16.dp)
                                    ) { page ->
                                        val pageIndex = page % viewState.data.carouselInfos.count()
                                        // With three items, page 7 maps to index 7 % 3 = 1, the
                                        // second item.
                                        Carousel(
                                            carouselInfo = viewState.data.carouselInfos[pageIndex],
                                            modifier = Modifier.then(
                                                if (viewState.data.carouselInfos.count() == 1) {
                                                    Modifier.fillMaxWidth()
                                                } else {
                                                    Modifier.fillMaxWidth(0.9f)
                                                }
                                            )
                                        )
                                    }
                                }
                            },
                            skuView = remember(viewState, payState) {
                                {
                                    // Only SKUs whose goodsId starts with the fixed prefix select
                                    // the per-SKU picker; a null goodsInfo, a null list or no
                                    // match falls through to the mixed view.
                                    if (viewState.data.goodsInfo?.goodsSkus?.any {
                                            it.goodsId?.startsWith("YQYSVIP") == true
                                        } == true) {
                                        // Selecting an item writes the chosen goodsSku into the
                                        // picker's own selected state.
                                        SkuView(
                                            skus = viewState.data.goodsInfo?.goodsSkus ?: emptyList(),
                                            onSkuSelected = { sku, goodsSku ->
                                                sku.selected.value = goodsSku
                                            }
                                        )
                                    } else {
                                        // The mixed picker lists pay channels, and its selection
                                        // state comes from the prepay part of payState; a change
                                        // triggers prepay with the payBiType of the first item
                                        // handed back.
                                        SkuMixView(
                                            skus = viewState.data.payChannelList,
                                            skuSelectedState = payState.isPrepay,
                                            onSkuSelectedChanged = {
                                                onPrepay(it.first().payBiType)
                                            }
                                        )
                                    }
                                }
                            },
                            payGoodsId = remember {
                                // Recomputes whenever an isSelectedState it read changes, giving
                                // the goodsId of the first selected SKU, or null if none is
                                // selected or the list is missing.
                                derivedStateOf {
                                    viewState.data.goodsInfo?.goodsSkus?.firstOrNull {
                                        it.isSelectedState.value
                                    }?.goodsId
                                }
                            },
                            tab = tab,
                            onTabClicked = {
                                tab = it
                            },
                            payBiType = payBiType,
                            isLoading = payState.isPay.isLoading,
                            payChannelList = viewState.data.payChannelList,
                            onPay = {
                                // 取被选中的支付方式
                                var bode = ""
                                for (index in viewState.data.payChannelList) {
                                    // The first selected channel wins; if none is selected, the
                                    // initial value is passed to onPay unchanged.
                                    if (index.isSelectedState.value) {
                                        bode = index.payBiType
                                        break
                                    }
                                }
                                onPay(bode)

                            }
                        )
                    }
                )
            }
            is DataState.Error.Message -> {
                // Retrying calls onRefresh, which asks the view model to fetch the VIP center info
                // again.
                ErrorView(
                    message = viewState.message,
                    modifier = Modifier.fillMaxSize(),
                    onClick = {
                        onRefresh()
                    }
                )
            }
            is DataState.Error.Exception -> {
                // Same retry path as the message error, but the view is built from the exception.
                ErrorView(
                    exception = viewState.exception,
                    modifier = Modifier.fillMaxSize(),
                    onClick = {
                        onRefresh()
                    }
                )
            }
        }
    }
}

/**
 * VIP中心页面框架
 *
 * @param onClose 关闭
 * @param content 页面内容
 */
@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    content: @Composable (Modifier) -> Unit
) {
    // Lays out a header with a content area below it and hands the content a weighted modifier.
    Box(
        modifier = modifier
    ) {
        // Captured once here so the remembered title lambda can read the title string from it.
        val local = LocalContext.current
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Box stacks the title bar over the decorative top image, so the image serves as
            // the header background.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Color.Unspecified keeps the image's own colors instead of tinting it.
                Icon(
                    painter = painterResource(id = R.mipmap.ic_vip_center_top),
                    tint = Color.Unspecified,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                )
                // The title lambda is remembered without keys, so it is created only once for this
                // composable.
                TopBar(
                    modifier = Modifier
                        .fillMaxWidth(),
                    centerView = remember {
                        {
                            Text(
                                text = local.getString(R.string.vip_center_title),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                color = HomeTheme.colors.primary,
                                style = HomeTheme.typography.heading2.copy(
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold,
                                ),
                            )
                        }
                    },
                    onClose = onClose
                )
            }
            // Weight 1 lets the content take all height the header leaves; it is valid because
            // content is invoked inside this Column.
            content(Modifier.weight(1.0f))
        }

    }
}



/**
 * VIP中心内容视图
 *
 * @param saleTime 特惠截止时间
 * @param content VIP中心介绍
 * @param carouselView 轮播视图
 * @param skuView 商品项视图
 * @param tabsView 介绍标签视图
 * @param contentView 介绍内容视图
 * @param payView 支付视图
 */
@Composable
private fun InnerContentView(
    modifier: Modifier,
    saleTime: DateTime? = null,
    content: String?,
    carouselView: @Composable () -> Unit,
    skuView: @Composable () -> Unit,
    tabsView: @Composable () -> Unit,
    contentView: @Composable () -> Unit,
    payView: @Composable () -> Unit = {},
) {
    // Draws a full-size background image with a column of sections laid over it, from carousel at
    // the top to payView at the bottom.
    Box(
        modifier = modifier
    ) {
        // Drawn first in the Box, so the later Column is painted on top of it.
        Icon(
            painter = painterResource(id = R.mipmap.ic_vip_background),
            tint = Color.Unspecified,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),

            )
        // Hoisted outside Crossfade so both the old and new description share one scroll position.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            carouselView()
            // The privilege wrapper is shown only while saleTime is later than the device's
            // current time; otherwise the SKU view is drawn bare.
            if (saleTime != null && saleTime > DateTime.now()) {
                // Wraps the SKU view with two fixed tag labels and the sale time.
                PrivilegeView(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    privileges = listOf("android专享", "限时特惠"),
                    saleTime = saleTime
                ) {
                    skuView()
                }
            } else {
                skuView()
            }
            // Fades between description values; weight 1 makes it take the space left over, so
            // payView stays pinned at the bottom.
            Crossfade(
                targetState = content,
                modifier = Modifier
                    .weight(1.0f)
            ) { desc ->
                if (desc != null) {
                    // The content string itself is only used as the crossfade target and the null
                    // check; the scrolling column draws tabsView and contentView.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .verticalScroll(scrollState)
                            .padding(horizontal = 32.dp)
                            .padding(bottom = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        tabsView()
                        contentView()
                    }
                } else {
                    // A null description shows the empty-intro message in place of the tabs and
                    // text.
                    ErrorView(
                        message = stringResource(id = R.string.vip_center_empty_intro),
                        modifier = Modifier
                            .fillMaxWidth()
                    )
                }
            }
            // The default payView is empty, so callers that omit it get no pay area.
            payView()
        }
    }
}

/**
 * VIP中心内容视图
 *
 * @param description VIP中心介绍
 * @param carouselView 轮播视图
 * @param skuView 商品项视图
 * @param payView 支付视图
 * @param tabsView 介绍标签视图
 * @param contentView 介绍内容视图
 */
@Composable
private fun InnerContentView(
    modifier: Modifier,
    description: String,
    carouselView: @Composable () -> Unit,
    skuView: @Composable () -> Unit,
    payView: @Composable () -> Unit,
    tabsView: @Composable () -> Unit,
    contentView: @Composable () -> Unit
) {
    // Same layout as the other overload but without the privilege wrapper or crossfade; overload
    // choice depends on whether the call passes content or description.
    Box(
        modifier = modifier
    ) {

        // Painted first, so the column below draws over this background.
        Icon(
            painter = painterResource(id = R.mipmap.ic_vip_background),
            tint = Color.Unspecified,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),

            )



        // Remembered outside the scrolling column so its position persists across recompositions.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            carouselView()
            skuView()
            // Weight 1 inside the outer column makes this part fill the leftover height and
            // scroll, keeping payView at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1.0f)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 32.dp)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                tabsView()
                contentView()
            }
            // Placed last, so it sits after the weighted scroll area.
            payView()
        }
    }
}

/**
 * VIP中心页面预览
 */
@OptIn(ExperimentalPagerApi::class)
@Preview
@Composable
private fun PreviewContentView() {
    // Renders the framed page with fixed sample data for the design preview.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Opens the three-item sample carousel on its second page; unlike the live screen, this
        // pager has a fixed page count and no auto-scroll.
        val pagerState = rememberPagerState(1)
        // No saleTime is passed, so the SKU view is drawn without the privilege wrapper.
        ContentView(
            content = { modifier ->
                val carouselInfos = listOf(
                    VipCenterInfo.VipCenterCarouselInfo(description = "去广告说明", title = "去广告"),
                    VipCenterInfo.VipCenterCarouselInfo(description = "去广告说明", title = "去广告"),
                    VipCenterInfo.VipCenterCarouselInfo(description = "去广告说明", title = "去广告")
                )
                val skus = listOf(
                    VipCenterInfo.GoodsSkusInfo(goodsName = "1个月", price = "2"),
                    VipCenterInfo.GoodsSkusInfo(goodsName = "12个月", price = "18")
                )
                InnerContentView(
                    modifier = modifier,
                    content = "1、为回馈老用户的支持，特推出永久VIP限量购买活动，福利即将下架！下架后终生会员末来只在重大活动限量提供，快抓紧时间来抢！\n2、会员服务开通后不支持退款。\n3、VIP会员价格可能会因业务需要而进行调整，请以最新显示价格为准。因降价导致的差价，恕不退还。详细请查看 《VIP服务协议》，感谢理解与支持。\n4. 联系QQ：123456789",
                    carouselView = {
                        HorizontalPager(
                            count = carouselInfos.size,
                            state = pagerState
                        ) { page ->
                            Carousel(
                                carouselInfo = carouselInfos[page],
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    },
                    skuView = {
                        SkuView(
                            skus = skus,
                            onSkuSelected = { sku, goodsSku ->
                                sku.selected.value = goodsSku
                            }
                        )
                    },
                    tabsView = {},
                    contentView = {}
                )
            }
        )
    }
}

/**
 * VIP中心页面预览（限时特惠）
 */
@OptIn(ExperimentalPagerApi::class)
@Preview
@Composable
private fun PreviewContentView1() {
    // Same sample as the other preview plus a fixed saleTime, to show the privilege wrapper.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Starts on the second of the three sample pages.
        val pagerState = rememberPagerState(1)
        // saleTime is parsed with an explicit slash pattern and then compared with DateTime.now(),
        // so the wrapper appears only while that moment is still ahead.
        ContentView(
            content = { modifier ->
                val carouselInfos = listOf(
                    VipCenterInfo.VipCenterCarouselInfo(description = "拯救棉棉坠入广告深渊，体验更纯净", title = "去广告"),
                    VipCenterInfo.VipCenterCarouselInfo(description = "拯救棉棉坠入广告深渊，体验更纯净", title = "去广告"),
                    VipCenterInfo.VipCenterCarouselInfo(description = "拯救棉棉坠入广告深渊，体验更纯净", title = "去广告")
                )
                val skus = listOf(
                    VipCenterInfo.GoodsSkusInfo(goodsName = "1个月", price = "2"),
                    VipCenterInfo.GoodsSkusInfo(
                        goodsName = "12个月",
                        price = "18",
                        discountPrice = "9",
                        discountEndTime = "2025-10-01 10:00:00"
                    )
                )
                InnerContentView(
                    modifier = modifier,
                    saleTime = DateTime.parse(
                        "2022/10/22 01:01:00",
                        DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss")
                    ),
                    content = "1、为回馈老用户的支持，特推出永久VIP限量购买活动，福利即将下架！下架后终生会员末来只在重大活动限量提供，快抓紧时间来抢！\n2、会员服务开通后不支持退款。\n3、VIP会员价格可能会因业务需要而进行调整，请以最新显示价格为准。因降价导致的差价，恕不退还。详细请查看 《VIP服务协议》，感谢理解与支持。\n4. 联系QQ：123456789",
                    carouselView = {
                        HorizontalPager(
                            count = carouselInfos.size,
                            state = pagerState
                        ) { page ->
                            Carousel(
                                carouselInfo = carouselInfos[page],
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    },
                    skuView = {
                        SkuView(
                            skus = skus,
                            onSkuSelected = { sku, goodsSku ->
                                sku.selected.value = goodsSku
                            }
                        )
                    },
                    tabsView = {},
                    contentView = {}
                )
            }
        )
    }
}

// Moved here from VipCenterActivityKt.2.kt: these previews and list items belong to this other version
// (VipPriceModel, VipChannelModel, PayType, VipCenterContent).
@Composable
private fun PayListItemContent(data: VipPriceModel) = Box(modifier = Modifier.fillMaxWidth()) {
    // One color serves as border, selected fill and discount marker, so the three always match.
    val borderColor = colorResource(R.color.pink_200)
    // A selected row is filled with the border color; an unselected one stays transparent so only
    // the outline shows.
    val backgroundColor = if (data.isSelect) borderColor else Color.Transparent
    // The fill uses a 14 dp corner while the border uses 12 dp, so the two shapes are drawn
    // separately.
    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
            .background(
                backgroundColor,
                RoundedCornerShape(dimensionResource(R.dimen.dp_14))
            )
            .border(
                dimensionResource(R.dimen.dp_1_px),
                borderColor,
                RoundedCornerShape(dimensionResource(R.dimen.dp_12))
            )
            .padding(
                horizontal = dimensionResource(R.dimen.dp_12),
                vertical = dimensionResource(R.dimen.dp_6)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Text turns black on the filled background when selected and uses the primary text color
        // otherwise.
        Text(
            text = "${data.payPrice.formatPay()}",
            style = TextStyle(
                color = if (data.isSelect) Color.Black else colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF),
                fontWeight = FontWeight.Bold,
                baselineShift = BaselineShift(0.2f)
            ),
            textAlign = TextAlign.Center
        )
    }
    // The discount overlay is drawn only for a positive discount amount; zero or negative shows
    // the plain price.
    if (data.productDisAmount > 0f) {
        // matchParentSize sizes this overlay to the row without changing the row's measured size.
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .padding(
                    top = dimensionResource(R.dimen.dp_4),
                    start = dimensionResource(R.dimen.dp_4)
                )
                .drawWithContent {
                    // The line is inset by this padding on both ends.
                    val padding = 2.dp.toPx()
                    // Uses the shorter side so the line stays at 45 degrees. For a 300 by 100 px
                    // area with a 6 px padding, the length is 100 - 12 = 88, running from (6, 94)
                    // to (94, 6).
                    val lineLength = min(size.width, size.height) - padding * 2
                    // Draws from the lower left up to the upper right of that square in the border
                    // color.
                    drawLine(
                        start = Offset(padding, padding + lineLength),
                        end = Offset(padding + lineLength, padding),
                        color = borderColor,
                        strokeWidth = 0.6.dp.toPx()
                    )
                }
        )
        // The badge is a square rotated 45 degrees at the bottom end. Dividing dp_58 by the square
        // root of 2 gives the leg of a right triangle whose hypotenuse is dp_58, and that amount
        // shifts the badge left and down so its corner sits across the row's corner.
        Box(
            modifier = Modifier
                .offset(
                    x = -(8.dp + dimensionResource(R.dimen.dp_58) / 1.4142135f),
                    y = 8.dp + dimensionResource(R.dimen.dp_58) / 1.4142135f
                )
                .align(Alignment.BottomEnd)
                .size(R.dimen.dp_60)
                .rotate(45f)
                .background(borderColor),
            contentAlignment = Alignment.Center
        ) {
            // Turned another 45 degrees on top of the badge's own rotation, and given a fixed
            // width wider than the badge so the label is not wrapped.
            Text(
                modifier = Modifier.requiredWidth(R.dimen.dp_88).rotate(45f),
                text = "减" + data.productDisAmount.formatPay(),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = fontDimensionResource(R.dimen.sp_10),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontWeight = FontWeight.Bold
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Builds a pay channel row: icon, name filling the middle, and a round indicator on the right.
 */
@Composable
private fun PayChannelListItemContent(channelMode: VipChannelModel) = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    // Each payType case picks its icon, and any other value uses the last icon as a fallback.
    Image(
        modifier = Modifier.size(R.dimen.dp_24),
        painter = painterResource(
            when (channelMode.payType) {
                PayType.WX -> R.mipmap.ic_for_vip_center_pay_channel_wechat
                PayType.ALI -> R.mipmap.ic_for_vip_center_pay_channel_ali
                PayType.BANK_CARD -> R.mipmap.ic_for_vip_center_pay_channel_bank_card
                else -> R.mipmap.ic_for_vip_center_pay_channel_apple
            }
        ), contentDescription = null
    )
    // The spacers on each side keep the name apart from the icon and the indicator.
    Spacer(modifier = Modifier.width(R.dimen.dp_8))
    // Weight 1 lets the name take all width the icon and indicator leave.
    Box(modifier = Modifier.weight(1f)) {
        Text(
            modifier = Modifier.align(Alignment.CenterStart),
            text = channelMode.payName,
            color = colorResource(R.color.text_primary_color)
        )
    }
    Spacer(modifier = Modifier.width(R.dimen.dp_8))
    // The outer circle is always outlined; the padding leaves a gap between the ring and the inner
    // dot.
    Box(
        modifier = Modifier
            .size(R.dimen.dp_16)
            .border(
                width = dimensionResource(R.dimen.dp_1),
                color = colorResource(R.color.text_secondary_color),
                shape = CircleShape
            )
            .padding(R.dimen.dp_2),
        contentAlignment = Alignment.Center
    ) {
        // The dot is filled with the primary color only when the channel is selected, so an
        // unselected row shows an empty ring.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape)
                .background(if (channelMode.isSelect) colorResource(R.color.colorPrimary) else Color.Transparent)
        )
    }
}

/**
 * Previews the other content composable with no data states.
 */
@Preview
@Composable
private fun PreviewVipCenterContent() {
    // Created directly in the composable body and passed to the content as its player.
    val mediaPlayer = MediaPlayer()
    // Both state arguments are null, so the preview shows the content as it draws without loaded
    // data.
    VipCenterContent(
        vipJsonState = null,
        vipWxUrlState = null,
        backgroundColorResId = R.color.bg_vip_center,
        mediaPlayer = mediaPlayer
    )
}
