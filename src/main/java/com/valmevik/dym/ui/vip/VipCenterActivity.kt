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

class VipCenterActivity : BaseActivity() {

    private val viewModel by viewModels<VipCenterViewModel>()

    /** Activity 的内容的总入口 */
    @Composable
    private fun ShowPageContentView() {
        PageContentView {
            val isVip = viewModel.isVipUser()
            // The Unit key makes this run once when the content enters composition, not on every
            // recomposition. Reloads come from the error button and from payment success.
            LaunchedEffect(Unit) { getVipCenterInfo() }
            ContentView(
                modifier = Modifier.padding(it),
                onPressBack = { onPressBackToHistory() }
            ) { mf ->
                when (viewModel.getPageLoadState().value) {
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
    @Composable
    private fun MainContentView(modifier: Modifier, isVip: Boolean) {
        val infoState = viewModel.getVipCenterInfo()
        // The pager starts on page 0 and is remembered across recompositions.
        val pagerState = rememberPagerState(0)
        InnerContentView(
            modifier = modifier,
            expireDateText = viewModel.getVipExpireTime().value,
            productDesc = infoState.value?.config?.description ?: "",
            vipBanner = { mf ->
                VipBanner(
                    modifier = mf,
                    state = pagerState,
                    count = infoState.value?.carousels?.size ?: 0,
                    bannerList = infoState.value?.carousels.orEmpty(),
                    onBannerIndexChanged = {
                        AnalyticsTracker.singleton().trackVipUseAlertEnterVipCenter(it + 1)
                    },
                    onBannerClick = { onJumpToTargetPage(it) }
                )
            },
            vipProductList = { mf ->
                PayListView(
                    modifier = mf,
                    isVip = isVip,
                    list = infoState.value?.product?.skus.orEmpty(),
                    onStartPay = { startPay(it) },
                    onClick = { startPay(it) }
                )
            },
            payChannel = { mf ->
                PayChannelView(
                    modifier = mf,
                    payChannel = viewModel.getCurrentPayChannel().value,
                    onChoosePayChannel = { onChoosePayChannel(it) }
                )
            },
            policyContent = {
                PolicyContentView(
                    onClickVipAgreement = { showWebPage(2) },
                    onClickPrivacyAgreement = { showWebPage(1) }
                )
            },
            onClickNewFuture = { gotoNewFutureActivity() },
            onClickDevGroup = { gotoDevGroupActivity() }
        )
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so results arrive only while this
     * activity exists. Only a successful payment marks the user as VIP and refetches, but every
     * result shows its message as a toast.
     */
    private val payResultReceiver = object : OnePayResultReceiver() {
        override fun onPayResult(payChannel: OnePayChannel, payResult: OnePayResult, message: String?) {
            if (payResult == OnePayResult.Success) {
                when (payChannel) {
                    OnePayChannel.AliPay -> AnalyticsTracker.singleton().trackBuyVipServiceSuccess(2)
                    OnePayChannel.WechatPay -> AnalyticsTracker.singleton().trackBuyVipServiceSuccess(1)
                    else -> println()
                }
                // The VIP flag is set locally before the refetch returns. The refetch also asks
                // for user info (isFetchUserInfo = true).
                viewModel.setVipUserValue(true)
                getVipCenterInfo(true)
            }
            showToastMessage(message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 适配状态栏透明
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { ShowPageContentView() }
        // 注册接收Pay Result的接收器
        registerOnePayResultReceiver(this, payResultReceiver)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy() keeps the receiver from outliving the activity it
        // calls back into.
        unregisterOnePayResultReceiver(this, payResultReceiver)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // If MainActivity is not alive, going back would leave no home screen behind this page. So
        // it routes to home and finishes only once that route has arrived.
        if (MainActivity.isAlive()) {
            super.onBackPressed()
        } else {
            navigateForwardWithCallback("/app/home", onArrival = { finish() })
        }
    }

    /** 点击返回按钮 */
    private fun onPressBackToHistory() {
        // Same rule as onBackPressed, applied to the on-screen back button.
        if (MainActivity.isAlive()) {
            goBackToHistory()
        } else {
            navigateForwardWithCallback("/app/home", onArrival = { finish() })
        }
    }

    /** 轮播图点击后的页面跳转 */
    private fun onJumpToTargetPage(position: Int) {
        // Missing info, missing carousels or an out-of-range position are ignored silently.
        val dataRecord = viewModel.getVipCenterInfoValue()?.carousels?.getOrNull(position) ?: return
        if (dataRecord.jumpAddr.isNullOrEmpty()) return
        val regex = Regex("^http[s]?://")
        if (regex.containsMatchIn(dataRecord.jumpAddr)) {
            navigateForward("/app/common/web_page") {
                withInt("content_type", 1)
                withString("content", dataRecord.jumpAddr)
            }
        } else {
            val jumpType = PageJumpType.toPageJumpType(dataRecord.jumpAddr)
            if (jumpType == PageJumpType.None) return
            navigateForward(jumpType.route)
        }
    }

    /** 选择支付渠道 */
    private fun onChoosePayChannel(payChannel: OnePayChannel) {
        if (viewModel.getCurrentPayChannelValue() != OnePayChannel.None) {
            // 选择支付方式
            viewModel.setCurrentPayChannelValue(payChannel)
        } else {
            viewModel.setCurrentPayChannelValue(OnePayChannel.None)
        }
    }

    /** 加载数据 */
    private fun getVipCenterInfo(isFetchUserInfo: Boolean = false) {
        // Only failures are reported; success updates state through the view model without a
        // toast.
        viewModel.getVipCenterInfo(isFetchUserInfo) { success, message ->
            if (!success) showToastMessage(message)
        }
    }

    /** 开始支付 */
    private fun startPay(index: Int) {
        // A user who is not logged in on this one app channel goes to the login board first. This
        // check runs before the pay channel is validated.
        if (UserGlobalConfig.loginType == LoginWayType.None && AppGlobalConfig.appChannelName == "vivo") {
            navigateForward("/app/logio/login_board") {
                withTransition(R.anim.fade_in, 0)
            }
            return
        }
        if (viewModel.getCurrentPayChannelValue() == OnePayChannel.None) {
            showToastMessage("请选择支付方式")
            return
        }
        // An out-of-range index, or missing product or sku data, stops here with a toast.
        val data = viewModel.getVipCenterInfoValue()?.product?.skus?.getOrNull(index)
            ?: return showToastMessage("没有发现商品信息")
        // An expired discount triggers a reload so the list reflects current offers. No purchase
        // event is tracked for it.
        if (data.isDiscountExpired()) {
            getVipCenterInfo()
            return showToastMessage("优惠已过期，无法购买")
        } else {
            // 支付购买会员
            AnalyticsTracker.singleton().trackBuyVipService(index)
        }
        // The dialog is dismissed in the order callback on both success and failure.
        showLoadingDialog("正在提交...")
        viewModel.createTradeOrder(data.productId, data.id, data.title) { isSucceed, message, info ->
            dismissLoadingDialog()
            if (isSucceed && info != null) {
                val payChannel = viewModel.getCurrentPayChannelValue()
                // The pay channel is read again when the order callback runs, not when payment
                // started. Any value other than AliPay goes to WeChat Pay.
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
        // The install check runs before the parameter check, so a missing app is reported first.
        if (!OnePay.isWechatInstalled()) return showToastMessage("请安装微信后，再支付")
        wechatParams ?: return showToastMessage("支付参数有误，无法完成支付")
        OnePay.startWechatPay(wechatParams)
    }

    /** 开始支付宝支付 */
    private fun startAliPay(aliPayArg: String?) {
        if (!OnePay.isAliPayInstalled()) return showToastMessage("请安装支付宝后，再支付")
        // A blank string is rejected as well as null.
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
        // Type 1 opens the privacy agreement; any other value opens the VIP agreement.
        val (title, url) = when (type) {
            1 -> "《棉棉月历隐私议》" to "https://api.calendar.example/privacyagreement"
            else -> "《棉棉月历会员协议》" to "https://api.calendar.example/android_vip_agreement"
        }
        navigateForward("/app/common/web_page") {
            withString("title", title)
            withString("content", url)
            withInt("content_type", 1)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

}
