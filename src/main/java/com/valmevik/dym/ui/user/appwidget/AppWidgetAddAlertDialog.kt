package com.valmevik.dym.ui.user.appwidget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.data.config.AppGlobalConfig
import com.telvilia.framework.utils.app.AppUtils

/**
 * Dialog offering to add an app widget, either by leaving for the home screen or by opening the
 * install guide.
 */
class AppWidgetAddAlertDialog : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            startLocation: Int? = 0,
            appWidgetType: Int? = 0,
            isFromWidgetIntro: Boolean? = false
        ): AppWidgetAddAlertDialog {
            val args = bundleOf(
                ARG_KEY_START_LOCATION to startLocation,
                ARG_KEY_APP_WIDGET_TYPE to appWidgetType,
                ARG_KEY_IS_FROM_WIDGET_INTRO to isFromWidgetIntro,
            )
            // Values go in arguments rather than fields so they survive the fragment being
            // recreated.
            return AppWidgetAddAlertDialog().apply {
                arguments = args
            }
        }

        @JvmStatic
        val TAG: String = AppWidgetAddAlertDialog::class.java.simpleName
        const val ARG_KEY_IS_FROM_WIDGET_INTRO = "is_from_widget_intro"
        const val ARG_KEY_START_LOCATION = "start_location"
        const val ARG_KEY_APP_WIDGET_TYPE = "app_widget_type"
    }

    private var isFromWidgetIntro: Boolean? = false
    private var startLocation: Int? = 0
    private var appWidgetType: Int? = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).also {
            // A null passed to newInstance is stored as a null entry, and getBoolean/getInt then
            // return the given default.
            val arguments = requireArguments()

            isFromWidgetIntro = arguments.getBoolean(
                ARG_KEY_IS_FROM_WIDGET_INTRO,
                false
            )

            startLocation = arguments.getInt(
                ARG_KEY_START_LOCATION,
                0
            )

            appWidgetType = arguments.getInt(
                ARG_KEY_APP_WIDGET_TYPE,
                0
            )

            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed.
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent {
                ShowPageContentView(
                    clickBackToDesktop = {
                        backToDesktop()
                    },
                    clickCancel = {
                        dismissAllowingStateLoss()
                    },
                    clickOpenInstallTeachMaterial = {
                        openAppWidgetInstallTeachMaterial()
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.singleton().trackShowAddWidgetAlertDialog()
    }

    private fun backToDesktop() {
        AnalyticsTracker.singleton().trackAddAppWidgetWithLocation(
            startLocation ?: 0,
            appWidgetType ?: 0
        )
        // Inside apply, dismissAllowingStateLoss still resolves to this dialog. The state-loss
        // variant avoids an exception if state is already saved once the app goes to the
        // background.
        requireActivity().apply {
            AppUtils.backToPhoneDesktop(this)
            dismissAllowingStateLoss()
        }
    }

    private fun openAppWidgetInstallTeachMaterial() {
        // When opened from the widget intro, this only dismisses, with no tracking and no
        // navigation.
        if (isFromWidgetIntro == true) {
            dismissAllowingStateLoss()
            return
        }
        AnalyticsTracker.singleton().trackShowAppWidgetIntroduce()
        val availableChannelList = arrayOf(
            "oppo",
            "vivo",
            "huawei"
        )
        // Channels without their own teaching material fall back to the huawei one
        val prefixChannelName = if (availableChannelList.contains(AppGlobalConfig.appChannelName)) {
            AppGlobalConfig.appChannelName
        } else {
            "huawei"
        }
        // The dialog is dismissed only in the arrival callback, not before navigating.
        navigateForwardWithCallback(
            "/app/settings/widget/teach_material",
            configAction = {
                withString(
                    "channel_name", prefixChannelName
                )
                withString(
                    "extra_data_arguments",
                    Gson().toJson(
                        mapOf(
                            "start_location" to 1,
                            "app_widget_type" to appWidgetType
                        )
                    )
                )
                withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            },
            onArrivalAction = {
                this.dismissAllowingStateLoss()
            }
        )
    }
}
