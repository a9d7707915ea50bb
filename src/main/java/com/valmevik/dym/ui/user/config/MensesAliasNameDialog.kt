package com.valmevik.dym.ui.user.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.core.worker.AppWidgetSyncStateWorker
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.uim.user.config.MensesAliasNameViewModel
import com.telvilia.framework.utils.view.showToastMessage

class MensesAliasNameDialog : BaseDialogFragment() {

    private val settingsViewModel by viewModels<MensesAliasNameViewModel>()
    /**
     * Lazy so the arguments are read only after the fragment exists; the key must match the one
     * written in newInstance.
     */
    private val aliasNames by lazy {
        requireArguments().getStringArrayList("aliasNames")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view's lifecycle rather than the fragment's, since
            // a dialog fragment can outlive its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ContentView(
                    aliasName = settingsViewModel.aliasName.value,
                    aliasNames = aliasNames ?: emptyList(),
                    onAliasNameChanged = {
                        settingsViewModel.aliasName.setValue(it)
                    },
                    onPresetAliasNameChangedAt = {
                        settingsViewModel.aliasName.setValue(aliasNames?.get(it) ?: "")
                    },
                    onConfirm = {
                        submit()
                    },
                    onCancel = {
                        dismissAllowingStateLoss()
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.singleton().trackChangeMensesAliasName()
    }

    fun show(manager: FragmentManager) {
        super.show(manager, TAG)
    }

    private fun submit() {
        showLoadingDialog("正在提交...")
        settingsViewModel.submitAliasName { code, msg ->
            dismissLoadingDialog()
            if (code) {
                val aliasName = settingsViewModel.aliasNameValue
                AnalyticsTracker.singleton().trackChangeMensesAliasNameSubmit(aliasName)
                // 更新姨妈别名
                UserGlobalConfig.setMensesAliasName(aliasName)
                onAliasNameChanged?.invoke(aliasName)
                // 触发桌面小部件更新
                AppWidgetSyncStateWorker.start(requireContext())
                // The result can arrive after state has been saved, so dismissing must not throw.
                dismissAllowingStateLoss()
            } else {
                showToastMessage(this, msg)
            }
        }
    }

    /**
     * Assigned by the caller after construction and not kept in the arguments, so it is null after
     * the dialog is recreated.
     */
    var onAliasNameChanged: ((aliasName: String) -> Unit)? = null

    companion object {
        @JvmField
        val TAG: String? = MensesAliasNameDialog::class.simpleName

        @JvmStatic
        fun newInstance(
            aliasNames: ArrayList<String>
        ): MensesAliasNameDialog = MensesAliasNameDialog().apply {
            // The key is read back by aliasNames.
            arguments = bundleOf(

                "aliasNames" to aliasNames
            )
        }
    }
}
