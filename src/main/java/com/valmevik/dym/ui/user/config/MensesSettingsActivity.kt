package com.valmevik.dym.ui.user.config

import android.graphics.Typeface
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.core.view.WindowCompat
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.ui.vip.VipUseAlertFragment
import com.valmevik.dym.uim.user.config.MensesSettingsViewModel
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.showDuckAutoSignAlertDialog
import com.valmevik.dym.utils.view.showPapaOpenAlertDialog
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.showToastMessage
import kotlinx.coroutines.Job

class MensesSettingsActivity : BaseActivity() {

    private val settingsViewModel by viewModels<MensesSettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 保持沉浸式布局
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            ShowPageContentView()
        }

    }

    @Composable
    private fun ShowPageContentView() {
        PageContentView { paddings ->
            ContentView(
                modifier = Modifier.padding(paddings),
                titleBarView = { mod ->
                    TitleBar(
                        modifier = mod
                    ) {
                        goBackToHistory()
                    }
                },
                contentView = { mod ->
                    val isPapaVisible = settingsViewModel.papaVisible
                    // 设置项
                    val basicSettings = mutableListOf(
                        mapOf(
                            "id_order" to 0,
                            "icon_id" to R.mipmap.ic_for_user_central_papa_love,
                            "text_id" to R.string.activity_user_central_papa_hidden_switcher
                        ),
                        mapOf(
                            "id_order" to 1,
                            "icon_id" to R.mipmap.ic_for_user_central_papa_love,
                            "text_id" to R.string.activity_user_central_papa_switcher
                        ),
                        mapOf(
                            "id_order" to 2,
                            "icon_id" to R.mipmap.ic_for_user_central_duck_assistant,
                            "text_id" to R.string.activity_user_central_duck_assistant
                        ),
                        mapOf(
                            "id_order" to 3,
                            "icon_id" to R.mipmap.ic_for_user_central_push_message,
                            "text_id" to R.string.activity_user_central_menses_alias
                        )
                    )
                    if (!isPapaVisible.value) {
                        // 移除 PAPA 记录开关
                        basicSettings.removeAt(1)
                    }
                    Column(
                        modifier = mod,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Click handling is by position: only the last row, the alias entry, opens
                        // a dialog. This holds whether the list has three rows or four, because
                        // the removal above only ever drops index 1.
                        basicSettings.forEachIndexed { index, itemData ->
                            val onClickEvent = if (index == basicSettings.size - 1) {
                                { showMensesAliasNameDialog() }
                            } else {
                                null
                            }
                            // The switch is picked by "id_order", not by list index. After index 1
                            // is removed, the remaining rows are still 0, 2, 3 and keep their own
                            // switches.
                            OperateItemView(
                                iconResId = itemData["icon_id"]!!,
                                title = stringResource(id = itemData["text_id"]!!),
                                title2 = {
                                    when (itemData["id_order"]!!) {
                                        // This row is the "hide" switch, so it shows on when the
                                        // entry is not visible. That is the inverse of
                                        // papaVisible.
                                        0 -> ImageSwitcherView(isOn = !settingsViewModel.papaVisible.value) { onPapaRecordVisibleStateChanged() }
                                        1 -> ImageSwitcherView(isOn = settingsViewModel.papaEnabled.value) { onPapaRecordStateChanged() }
                                        2 -> ImageSwitcherView(isOn = settingsViewModel.autoSignInEnabled.value) { onDuckSignInAssistantRecordStateChanged() }
                                        else -> {
                                            Text(
                                                text = settingsViewModel.mensesAliasName.value,
                                                color = colorResource(id = R.color.purple_150),
                                                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                                                fontFamily = FontFamily(Typeface.SERIF)
                                            )
                                        }
                                    }

                                },
                                onClick = onClickEvent
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * 修改 PAPA 提醒录入入口"是否可见"设置项状态
     */
    internal fun onPapaRecordVisibleStateChanged() {
        // The value is read once before writing. Config and view state therefore both get the same
        // flipped value, and the row list rebuilds from papaVisible.
        val papaRecordVisible = UserGlobalConfig.isPapaRecordVisible
        UserGlobalConfig.isPapaRecordVisible = !papaRecordVisible
        settingsViewModel.papaVisible.value = !papaRecordVisible
    }

    /**
     * 修改 PAPA 提醒设置项状态
     */
    internal fun onPapaRecordStateChanged() {
        // Turning off needs no confirmation. Turning on goes through the dialog, whose callback
        // may pass false, so the stored value follows the user's choice.
        if (UserGlobalConfig.isPapaRecordEnabled) {
            settingsViewModel.papaEnabled.let {
                UserGlobalConfig.isPapaRecordEnabled = false
                it.value = false
            }
            AnalyticsTracker.singleton().trackUserSetPapaRecordVisible(false)
        } else {
            showPapaOpenAlertDialog(this) {
                settingsViewModel.papaEnabled.let { value ->
                    UserGlobalConfig.isPapaRecordEnabled = it
                    value.value = it
                }
                AnalyticsTracker.singleton().trackUserSetPapaRecordVisible(it)
            }
        }
    }

    /**
     * 修改 Duck 签到助手自动签到设置项状态
     */
    internal fun onDuckSignInAssistantRecordStateChanged() {
        val autoSignEnabled = UserGlobalConfig.isAutoSignIn

        // Turning off needs neither the VIP check nor confirmation. Only turning on is gated.
        if (autoSignEnabled) {
            updateAutoSignIn(!autoSignEnabled)
        } else {
            val vipUseEnabled = UserGlobalConfig.isVipUser
            if (vipUseEnabled) {
                showDuckAutoSignAlertDialog {
                    if (it) {
                        // autoSignEnabled was captured as false, so this always requests true.
                        // Nothing changes if the user declines.
                        updateAutoSignIn(!autoSignEnabled)
                    }
                }
            } else {
                // The same 4 is passed to trackVipUseAlertEnterVipCenter below, so the show and
                // enter events pair up.
                AnalyticsTracker.singleton().trackVipUseAlertDialogShow(4)
                val tag = VipUseAlertFragment.TAG
                try {
                    // 先移除已存在的同名弹窗，保证只显示一个
                    val existing = supportFragmentManager.findFragmentByTag(tag) as? VipUseAlertFragment
                    if (existing != null) {
                        val transaction = supportFragmentManager.beginTransaction()
                        try {
                            transaction.remove(existing)
                            // commitNow can throw once state is saved. The fallback drops the old
                            // dialog anyway, and if that also throws, the outer catch logs it and
                            // no new dialog is shown.
                            transaction.commitNow()
                        } catch (e: Exception) {
                            transaction.commitNowAllowingStateLoss()
                            HiLogger.singleton().printStackTrace(e)
                        }
                    }
                    val fragment = VipUseAlertFragment.newInstance()
                    fragment.setOnDismiss { hasEnter ->
                        if (hasEnter) {
                            AnalyticsTracker.singleton().trackVipUseAlertEnterVipCenter(4)
                        }
                    }
                    // Shown under the same tag, so the next tap finds and replaces this instance
                    // instead of stacking a second one.
                    fragment.show(supportFragmentManager, tag)
                } catch (e: Exception) {
                    HiLogger.singleton().printStackTrace(e)
                }
            }
        }
    }

    /**
     * 显示月经别名选择对话框
     */
    internal fun showMensesAliasNameDialog() {

        fun blockOfShowDialog() {
            val fragmentManager = this@MensesSettingsActivity.supportFragmentManager
            val tag = MensesAliasNameDialog.TAG
            try {
                // 先移除已存在的同名弹窗，保证只显示一个
                val existing = fragmentManager.findFragmentByTag(tag) as? MensesAliasNameDialog
                if (existing != null) {
                    val transaction = fragmentManager.beginTransaction()
                    try {
                        transaction.remove(existing)
                        transaction.commitNow()
                    } catch (e: Exception) {
                        transaction.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
                // A new ArrayList is built from mensesAliasNames because the factory takes an
                // ArrayList.
                val dialog = MensesAliasNameDialog.newInstance(
                    ArrayList(settingsViewModel.mensesAliasNames)
                )
                dialog.setOnAliasNameChanged { aliasName ->
                    settingsViewModel.mensesAliasName.value = aliasName
                }
                dialog.show(fragmentManager, tag)
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }
        }

        // Names are fetched only while the view model has none. On failure the message is toasted
        // and no dialog opens.
        if (!settingsViewModel.hasMensesAliasNames) {
            settingsViewModel.getMensesAliasNames { isSuccess, message ->
                if (isSuccess) {
                    blockOfShowDialog()
                } else {
                    showToastMessage(message)
                }
            }
        } else {
            blockOfShowDialog()
        }

        // Tracked on every tap, right after the fetch starts. It does not wait for the dialog to
        // appear or for the fetch to succeed.
        AnalyticsTracker.singleton().trackClickMensesAliasNameEnter()
    }

    /**
     * Config and the switch state change only when the request succeeds. On failure the switch
     * keeps its old value.
     */
    private fun updateAutoSignIn(isAutoSignEnabled: Boolean): Job {
        return settingsViewModel.setIsDuckAssistantAutoSignIn(isAutoSignEnabled) { success, message ->
            if (!success) {
                showToastMessage(message)
            } else {
                UserGlobalConfig.isAutoSignIn = isAutoSignEnabled
                settingsViewModel.autoSignInEnabled.value = isAutoSignEnabled
            }
            // Tracked after every response, success or failure, with the requested value rather
            // than the resulting one.
            AnalyticsTracker.singleton().trackDuckAutoSignEnable(isAutoSignEnabled)
        }
    }

}
