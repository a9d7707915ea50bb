/*
 * Shows a dialog where the user either enters a confidante pairing code to bind, or shares their
 * own code. The screen is built in Compose inside a dialog fragment. It reads and writes the typed
 * code through an activity-scoped PartnerCenterViewModel. A tap on the dimmed area outside the
 * card or on its close button dismisses the dialog. A successful bind clears the stored codes,
 * dismisses the dialog and passes the returned ProtectionCenterInfo to onAddConfidanteSuccess.
 */
package com.valmevik.dym.ui.user.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.valmevik.dym.utils.view.size
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.http.user.ProtectionCenterInfo
import com.valmevik.dym.ui.common.widget.project.NonePartnerView
import com.valmevik.dym.uim.user.partner.PartnerCenterViewModel
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.showToastMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PartnerAddConfidanteDialog : BaseDialogFragment() {

    companion object {

        @JvmStatic
        val TAG: String = PartnerAddConfidanteDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(): PartnerAddConfidanteDialog {
            return PartnerAddConfidanteDialog()
        }
    }

    /**
     * Scoped to the activity rather than this fragment, so the typed code and protection info are
     * shared with other screens of that activity and survive this dialog being dismissed; only a
     * successful bind clears the code.
     */
    private val viewModel: PartnerCenterViewModel by viewModels({ requireActivity() })

    /**
     * Set by the caller before showing; invoked only after a successful bind whose response
     * carries data, and after the dialog has been dismissed.
     */
    var onAddConfidanteSuccess: ((ProtectionCenterInfo) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState:
        Bundle?
    ): ComposeView {
        val rootView = ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the Compose
            // content is released when the dialog's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ShowContentView() }
        }

        return rootView
    }

    /**
     * 内容显示样式
     */
    @Composable
    private fun ShowContentView() {
        // The full-screen box catches taps outside the card and dismisses the dialog; the card
        // itself consumes its own taps so they do not reach this handler.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            this@PartnerAddConfidanteDialog.dismissAllowingStateLoss()
                        }
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // The card spans 0.85545725 of the screen width and is centered by the surrounding
            // box.
            ContentView(
                modifier = Modifier.fillMaxWidth(0.85545725f),
                onClose = { this@PartnerAddConfidanteDialog.dismissAllowingStateLoss() }
            ) {
                val scope = rememberCoroutineScope()
                val scrollState = rememberScrollState()

                // The user's own code falls back to an empty string when either the protection
                // info or its invite code is null, while the entered code is read from and written
                // back to the view model on each change.
                NonePartnerView(
                    modifier = Modifier.fillMaxWidth(),
                    userRelation = UserRelationType.Confidante,
                    userSex = UserGlobalConfig.userSex,
                    myInviteCode = viewModel.protectionCenterInfo.value?.inviteCode?.confidanteCode
                        ?: "",
                    inviteCode = viewModel.confidanteInviteCode.value,
                    onInviteCodeValueChanged = {
                        viewModel.confidanteInviteCodeValue = it
                    },
                    onInviteCodeEditorFocusChanged = { state ->
                        scope.launch {
                            if (state.isFocused) {
                                delay(500)
                                scrollState.animateScrollTo(scrollState.maxValue)
                            }
                        }
                    },
                    onShare = {
                        onShareRelationCode(UserRelationType.Confidante)
                    },
                    onBind = {
                        onBindRelation(UserRelationType.Confidante)
                    },
                )
            }
        }
    }

    /**
     * 分享关系码
     */
    private fun onShareRelationCode(userRelation: UserRelationType) {
        HiLogger.singleton().info(userRelation.toString())
        // The userRelation argument is only logged; the shared code is always the confidante code
        // and share_type is fixed at 0, and a null code is passed through as is.
        val code = viewModel.protectionCenterInfoValue?.inviteCode?.confidanteCode
        navigateForward("/app/user_central/partner/share_protect_mode_code") {
            withInt("share_type", 0)
            withString("share_code", code)
            withTransition(R.anim.fade_in, 0)
        }
    }

    /**
     * 绑定关系
     */
    private fun onBindRelation(userRelation: UserRelationType) {
        val bindRelationCode = viewModel.confidanteInviteCodeValue
        // Whitespace-only input is rejected, but a code that passes is sent untrimmed, e.g. " AB12
        // " goes to the server with its spaces.
        if (bindRelationCode.trim().isEmpty()) {
            showToastMessage("请填写闺蜜配对码")
            return
        }

        AnalyticsTracker.singleton().trackBindRelation(0)
        showLoadingDialog("正在提交...")
        // The loading dialog is dismissed first in the callback so it closes on both success and
        // failure.
        UserApiRepo.bindPartnerRelation(viewModel, userRelation, bindRelationCode) {
            dismissLoadingDialog()
            when (it) {
                is ApiCallback.Success -> {
                    viewModel.confidanteInviteCodeValue = ""
                    // Both the confidante and valentine codes are cleared, so neither shared field
                    // keeps a stale value after a bind.
                    viewModel.valentineInviteCodeValue = ""
                    showToastMessage("绑定成功")
                    this@PartnerAddConfidanteDialog.dismissAllowingStateLoss()
                    // The dialog is dismissed before the callback runs, so the caller must not
                    // rely on this dialog still being shown.
                    it.dataResult?.let { info -> onAddConfidanteSuccess?.invoke(info) }
                }

                else -> showToastMessage(it.message)
            }
        }
    }
}

/**
 * 弹窗卡片：白色圆角底，右上角关闭按钮；卡片内的点击不会关闭弹窗
 */
@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(dimensionResource(R.dimen.dp_12)))
            .pointerInput(Unit) { detectTapGestures { } }
            .padding(bottom = dimensionResource(R.dimen.dp_12)),
        horizontalAlignment = Alignment.End
    ) {
        Image(
            painter = painterResource(R.mipmap.ic_for_encyclopedia_info_win_close),
            contentDescription = "关闭",
            modifier = Modifier
                .padding(dimensionResource(R.dimen.dp_12))
                .size(R.dimen.dp_27)
                .clickable { onClose() }
        )
        // The caller's content is placed below the close button, inside the card's bottom padding.
        content()
    }
}
