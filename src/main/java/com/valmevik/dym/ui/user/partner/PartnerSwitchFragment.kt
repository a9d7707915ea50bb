package com.valmevik.dym.ui.user.partner

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.viewModels
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.data.event.OnSyncPartnerDataEvent
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.valmevik.dym.ui.main.MainActivity
import com.valmevik.dym.uim.user.partner.PartnerSwitchViewModel
import com.valmevik.dym.utils.view.height
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.view.showToastMessage
import org.greenrobot.eventbus.EventBus

class PartnerSwitchFragment : BaseDialogFragment() {

    private val viewModel: PartnerSwitchViewModel by viewModels()

    private var isExitMode = false

    var onDismissEvent: ((isPartnerCanceled: Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view's lifecycle, so it is disposed when the fragment's
            // view is destroyed rather than when the window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ShowContentView() }
        }
    }

    @Composable
    private fun ShowContentView() {
        Box(
            modifier = Modifier.fillMaxSize()
                .pointerInput(Unit) { detectTapGestures(onTap = { dismissAllowingStateLoss() }) },
            contentAlignment = Alignment.Center
        ) {
            ContentView(isVipUser = UserGlobalConfig.isVipUser(),
                onSwitchDetailEvent = { gotoVipCenterActivity() },
                onCloseEvent = { dismissAllowingStateLoss() }) {

                when (viewModel.pageLoadState.value) {
                    LoaderState.Loading -> LoadingView()
                    LoaderState.Failed -> LoadErrorView(onPageRetry = { getAllPartners() })
                    // With no partners, two placeholder items are shown, and both lead to the
                    // protection center.
                    LoaderState.Empty -> {
                        PartnerItemView(onClickEvent = { gotoProtectionCenterActivity() })
                        PartnerItemView(onClickEvent = { gotoProtectionCenterActivity() })
                    }
                    else -> InnerContentView()
                }
            }
        }
    }

    @Composable
    private fun InnerContentView() {
        Column(
            modifier = Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = dimensionResource(id = R.dimen.dp_16),
                    end = dimensionResource(id = R.dimen.dp_16),
                    top = dimensionResource(id = R.dimen.dp_18),
                    bottom = dimensionResource(id = R.dimen.dp_12)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            viewModel.partners.forEachIndexed { index, partnerInfo ->
                if (index > 0) Spacer(modifier = Modifier.height(R.dimen.dp_8))
                PartnerItemView(modifier = Modifier.fillMaxWidth(),
                    userInfo = partnerInfo, onClickEvent = {
                        if (partnerInfo.pivotInfo == null) {
                            showToastMessage("用户信息不足，无法处理")
                            return@PartnerItemView
                        }
                        if (partnerInfo.isProtectedObj) {
                            cancelNotice(partnerInfo)
                        } else {
                            startNotice(partnerInfo)
                        }
                    })
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not just creation, so the list reloads each time the dialog becomes
        // visible again, for example after returning from a page opened from it.
        getAllPartners()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reports isExitMode before the dialog is torn down. It is true only after a successful
        // cancelNotice, and false for every other way of closing.
        onDismissEvent?.invoke(isExitMode)
        super.onDismiss(dialog)
    }

    /**
     * 前往守护中心页面
     */
    fun gotoProtectionCenterActivity() {
        AnalyticsTracker.singleton().trackGotoProtectionCenter(1)
        // Closes this dialog once the navigation reports completion.
        navigateForwardWithCallback(this, "/app/user_central/partner/partner_center", onDonePrecept = {
            dismissAllowingStateLoss()
        })
    }

    /**
     * 前往VIP页面
     */
    private fun gotoVipCenterActivity() {
        AnalyticsTracker.singleton().trackEnterVipCenter(5)
        navigateForwardWithCallback(this, navPath = "/app/vip_center", onDonePrecept = {
            dismissAllowingStateLoss()
        })
    }

    /**
     * 获取所有守护伴侣信息
     */
    fun getAllPartners() {
        // Only failures surface a toast; success is shown by the page state.
        viewModel.getAllPartners { isSuccess, message ->
            if (!isSuccess) showToastMessage(message)
        }
    }

    /**
     * 开启守护
     */
    fun startNotice(partnerInfo: UserOnlineProfileInfo) {
        AnalyticsTracker.singleton().trackStartCare(when (partnerInfo.roleType) {
                UserRoleType.Confidante -> 0
                UserRoleType.BoyFriend -> 1
                else -> 3
            })
        val pivotInfo = partnerInfo.pivotInfo
        AnalyticsTracker.singleton().trackFocusProtection()
        // Not cancelable, so the spinner stays up until the callback dismisses it, which happens
        // on both success and failure.
        showLoadingDialog(message = "正在开启...", cancelable = false)
        UserApiRepo.setPartnerProtectEnabled(viewModel, pivotInfo) { resp ->
            dismissLoadingDialog()
            when (resp) {
                is ApiCallback.Success -> {
                    val confidantes = resp.dataResult?.confidantes
                    val valentines = resp.dataResult?.valentines
                    // Rebuilds the list from the response with confidantes first, then valentines.
                    // A null or empty group is skipped, so a response with neither leaves the list
                    // empty.
                    val temList = ArrayList<UserOnlineProfileInfo>()
                    if (!confidantes.isNullOrEmpty()) temList.addAll(confidantes)
                    if (!valentines.isNullOrEmpty()) temList.addAll(valentines)
                    viewModel.partners.clear()
                    viewModel.partners.addAll(temList)
                    showToastMessage("开启呵护成功")
                    backToHomeActivity()
                }
                else -> showToastMessage(resp.message)
            }
        }
    }

    /**
     * 取消守护
     */
    fun cancelNotice(partnerInfo: UserOnlineProfileInfo) {
        AnalyticsTracker.singleton().trackOverCare(
            when (partnerInfo.relationType) {
                UserRelationType.Confidante -> "01"
                else -> "02"
            }
        )
        val pivotInfo = partnerInfo.pivotInfo
        showLoadingDialog(message = "正在结束...", cancelable = false)
        UserApiRepo.setPartnerProtectDisabled(viewModel, pivotInfo) { resp ->
            dismissLoadingDialog()
            when (resp) {
                is ApiCallback.Success -> {
                    // Marks the session as having ended protection, so onDismiss reports true to
                    // the listener.
                    isExitMode = true
                    val confidantes = resp.dataResult?.confidantes
                    val valentines = resp.dataResult?.valentines
                    val temList = ArrayList<UserOnlineProfileInfo>()
                    if (!confidantes.isNullOrEmpty()) temList.addAll(confidantes)
                    if (!valentines.isNullOrEmpty()) temList.addAll(valentines)
                    viewModel.partners.clear()
                    viewModel.partners.addAll(temList)
                    showToastMessage("已结束呵护")
                    backToHomeActivity()
                }
                else -> showToastMessage(resp.message)
            }
        }
    }

    private fun backToHomeActivity() {
        // Inside MainActivity the home screen is already underneath, so it is told to resync
        // through the event bus. Elsewhere the dialog closes and home is brought forward, reusing
        // an existing instance rather than stacking a new one.
        val isMainActivity = requireActivity() is MainActivity
        if (isMainActivity) {
            EventBus.getDefault().post(OnSyncPartnerDataEvent())
            dismissAllowingStateLoss()
        } else {
            dismissAllowingStateLoss()
            navigateForward(this, "/app/home") {
                withTransition(R.anim.fade_in, R.anim.fade_out)
                withFlags(Intent.FLAG_ACTIVITY_BRING_TO_FRONT)
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = PartnerSwitchFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): PartnerSwitchFragment = PartnerSwitchFragment()
    }
}
