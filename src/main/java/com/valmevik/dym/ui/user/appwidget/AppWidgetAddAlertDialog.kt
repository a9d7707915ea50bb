/*
 * Shows a dialog fragment whose Compose content asks the user to add a home-screen widget. It
 * offers three actions: go back to the phone desktop, open a teaching page, or close. Creation
 * arguments are read into fields when the view is built, and the button handlers read those fields
 * later. `ShowPageContentView` only draws the UI and raises callbacks; the fragment supplies them
 * and handles analytics, navigation and dismissal. Each of the three actions ends with
 * `dismissAllowingStateLoss`, either right away or after navigation arrives.
 */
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
import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height

/**
 * Hosts the composable in a `ComposeView`, so this dialog has no XML layout; build it through
 * `newInstance` so the arguments it needs are present.
 */
class AppWidgetAddAlertDialog : BaseDialogFragment() {

    /**
     * Holds the factory, the fragment tag and the argument keys that the factory and
     * `onCreateView` must share.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            startLocation: Int? = 0,
            appWidgetType: Int? = 0,
            isFromWidgetIntro: Boolean? = false
        ): AppWidgetAddAlertDialog {
            // A null passed for any parameter is stored as a null entry, which `Bundle.getInt` and
            // `getBoolean` read back as the default 0 or false.
            val args = bundleOf(
                ARG_KEY_START_LOCATION to startLocation,
                ARG_KEY_APP_WIDGET_TYPE to appWidgetType,
                ARG_KEY_IS_FROM_WIDGET_INTRO to isFromWidgetIntro,
            )
            // Arguments go through the fragment bundle rather than a constructor, so they are kept
            // when the system recreates the fragment.
            return AppWidgetAddAlertDialog().apply {
                arguments = args
            }
        }

        /**
         * Uses the simple class name, so every instance shares one tag when shown through a
         * fragment manager.
         */
        @JvmStatic
        val TAG: String = AppWidgetAddAlertDialog::class.java.simpleName
        const val ARG_KEY_IS_FROM_WIDGET_INTRO = "is_from_widget_intro"
        const val ARG_KEY_START_LOCATION = "start_location"
        const val ARG_KEY_APP_WIDGET_TYPE = "app_widget_type"
    }

    /**
     * These three fields keep their defaults until `onCreateView` overwrites them, so the click
     * handlers see real values only once the view exists.
     */
    private var isFromWidgetIntro: Boolean? = false
    private var startLocation: Int? = 0
    private var appWidgetType: Int? = 0

    /**
     * Reads the arguments, then builds the Compose view and wires the three UI callbacks to the
     * private handlers below.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).also {
            // `requireArguments` throws if the fragment was created without a bundle.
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

            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it
            // follows the fragment's view lifecycle rather than the window attachment.
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The lambdas pass through to fragment methods, so the composable holds no fragment
            // reference and can be previewed with its no-op defaults.
            it.setContent {
                ShowPageContentView(
                    onBackToDesktop = {
                        backToDesktop()
                    },
                    onDismiss = {
                        dismissAllowingStateLoss()
                    },
                    openAppWidgetInstallTeachMaterial = {
                        openAppWidgetInstallTeachMaterial()
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires every time the view is created, including after recreation, and not only once per
        // dialog instance.
        AnalyticsTracker.singleton().trackShowAddWidgetAlertDialog()
    }

    /**
     * Records the start location and widget type, sends the user to the phone desktop, then closes
     * the dialog.
     */
    private fun backToDesktop() {
        AnalyticsTracker.singleton().trackAddAppWidgetWithLocation(
            startLocation ?: 0,
            appWidgetType ?: 0
        )
        // Inside `apply` the receiver is the activity, but `dismissAllowingStateLoss` still
        // resolves to this dialog fragment. The desktop call runs before the dismiss.
        requireActivity().apply {
            AppUtils.backToPhoneDesktop(this)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Opens the teaching page for the current channel, unless the dialog was reached from the
     * widget intro.
     */
    private fun openAppWidgetInstallTeachMaterial() {
        // When the dialog came from the widget intro, it just closes with no tracking or
        // navigation, so the user is not sent forward into that flow again.
        if (isFromWidgetIntro == true) {
            dismissAllowingStateLoss()
            return
        }
        AnalyticsTracker.singleton().trackShowAppWidgetIntroduce()
        // The only channel names accepted as they are; any other value, including an empty one,
        // maps to "huawei".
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
        // Builds the route with the channel name, a JSON string of extra arguments and a slide
        // transition. For appWidgetType 2 the JSON is {"start_location":1,"app_widget_type":2}.
        // The start location is fixed at 1 here and does not use the field.
        navigateForwardWithCallback(
            "/app/settings/widget/teach_material",
            funPostcard = {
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
            onArrival = {
                this@AppWidgetAddAlertDialog.dismissAllowingStateLoss()
            }
        )
    }
}

/**
 * 添加桌面组件提示弹窗
 */
@Composable
fun ShowPageContentView(
    onBackToDesktop: () -> Unit = {},
    onDismiss: () -> Unit = {},
    openAppWidgetInstallTeachMaterial: () -> Unit = {},
) {

    // The transparent background lets the dialog window's backdrop show. The padding that
    // `PageContentView` supplies is applied before centring the card and close icon.
    PageContentView(backgroundColor = Color.Transparent) {
        Column(modifier = Modifier
            .padding(it)
            .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {

            // Card width is a fraction of the column width, and its height comes from the aspect
            // ratio. For example, a 360dp-wide column gives a card about 278dp wide and 289dp
            // tall.
            Box(modifier = Modifier
                .fillMaxWidth(0.7722222f)
                .aspectRatio(0.9619377f)) {

                // `FillBounds` stretches the background to the card's exact box, ignoring the
                // image's own proportions.
                Image(modifier = Modifier.fillMaxSize(),
                    painter = painterResource(id = R.mipmap.bg_for_app_widget_add_alert),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )

                // Pins the text and buttons to the card's bottom edge, above a bottom margin, so
                // the upper part of the background stays uncovered.
                Column(modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = dimensionResource(id = R.dimen.dp_32)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally) {

                    // The negative offset moves the two text lines up without changing measured
                    // layout, so the buttons below stay where they are.
                    Column(modifier = Modifier
                        .offset(y = -dimensionResource(id = R.dimen.dp_27))
                        .wrapContentSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(modifier = Modifier.clip(
                            RoundedCornerShape(topStart = dimensionResource(id = R.dimen.dp_12),
                                topEnd = dimensionResource(id = R.dimen.dp_12))
                        ),
                            text = "小可爱学会了添加组件的方法吗？",
                            color = colorResource(id = R.color.text_primary_color),
                            fontSize = fontDimensionResource(id = R.dimen.sp_14),
                            fontFamily = FontFamily(Typeface.SERIF),
                            textAlign = TextAlign.Center)

                        Spacer(modifier = Modifier.height(id = R.dimen.dp_10))

                        Text(
                            text = "前往添加需要回到手机桌面操作哦",
                            color = colorResource(id = R.color.purple_150),
                            fontSize = fontDimensionResource(id = R.dimen.sp_12),
                            fontFamily = FontFamily(Typeface.SERIF),
                            textAlign = TextAlign.Center)
                    }

                    // Both buttons have weight 1, so they split the row width equally after the
                    // horizontal padding and the spacer between them.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(id = R.dimen.dp_22)),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top) {

                        // The white fill with a pink border and pink text sets this action apart
                        // from the filled button next to it. Zero elevation removes the press
                        // shadow.
                        Button(onClick = { onBackToDesktop() }, modifier = Modifier
                            .weight(1f)
                            .height(dimensionResource(id = R.dimen.dp_38)),
                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                            border = BorderStroke(dimensionResource(id = R.dimen.dp_1), colorResource(id = R.color.pink_500)),
                            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp)) {

                            Text(
                                text = "返回桌面",
                                color = colorResource(id = R.color.pink_500),
                                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                                fontFamily = FontFamily(Typeface.SERIF),
                                textAlign = TextAlign.Center)
                        }

                        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_20)))

                        // Calls the handler that either closes the dialog or opens the teaching
                        // page, depending on the widget-intro flag.
                        Button(onClick = { openAppWidgetInstallTeachMaterial() }, modifier = Modifier
                            .weight(1f)
                            .height(dimensionResource(id = R.dimen.dp_38)),
                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.pink_500)),
                            border = BorderStroke(dimensionResource(id = R.dimen.dp_1), colorResource(id = R.color.pink_600)),
                            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp)) {

                            Text(
                                text = "前往添加",
                                color = Color.White,
                                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                                fontFamily = FontFamily(Typeface.SERIF),
                                textAlign = TextAlign.Center)
                        }
                    }
                }
            }

            // The close icon sits under the card. Because the offset comes before `clip` and
            // `clickable`, the circular tap area moves with the drawn icon, while the column still
            // lays the icon out at its original spot.
            Image(modifier = Modifier
                .size(dimensionResource(id = R.dimen.dp_28))
                .offset(y = dimensionResource(id = R.dimen.dp_20))
                .clip(CircleShape)
                .clickable(onClick = { onDismiss() }),
                painter = painterResource(id = R.mipmap.ic_for_dialog_close),
                contentDescription = null
            )
        }
    }
}

/**
 * Renders the layout with no-op callbacks, so the buttons do nothing in the preview.
 */
@Preview
@Composable
private fun PreviewPage() {

    ShowPageContentView()
}
