/*
 * Shows a vendor-specific tutorial for adding a home screen widget: a full-width, scrollable image
 * picked by channel name, under a title bar drawn edge to edge. The activity fills channelName and
 * extraData from the intent extras through Router.inject, then composes ContentView with TitleBar
 * and ImageContentView. The button runs onBackToPhoneDesktop, which reports the widget type parsed
 * from extraData when present and then leaves for the home screen.
 */
package com.valmevik.dym.ui.user.appwidget

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.telvilia.framework.utils.app.AppUtils
import kotlin.math.roundToInt
import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.pixelToDip

class AppWidgetTeachMaterialActivity : BaseActivity() {

    //教程的渠道
    @JvmField
    @Autowired(name = ARG_KEY_CHANNEL_NAME)
    var channelName: String? = "huawei"

    /**
     * Expected to hold a JSON object as text and parsed only in onBackToPhoneDesktop; if it is
     * null or empty, the analytics call is skipped.
     */
    @Autowired(name = ARG_KEY_EXTRA_DATA)
    @JvmField
    var extraData: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before setContent, so the composition reads the launch values instead of
        // the field defaults.
        Router.inject(this)
        // Content draws behind the system bars, which is why TitleBar adds the status bar inset to
        // its own height.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            PageContentView {
                ContentView(
                    Modifier
                        .padding(it)
                        .fillMaxSize(),
                    titleBar = {
                        TitleBar(navigationClick = { goBackToHistory() })
                    }) {
                    ImageContentView(
                        modifier = Modifier.weight(1f),
                        channelName = channelName ?: "huawei",
                    ) {
                        onBackToPhoneDesktop()
                    }
                }
            }
        }
    }

    fun onBackToPhoneDesktop() {
        if (extraData.isNullOrEmpty().not()) {
            val dataMap =
                Gson().fromJson<Map<String, *>>(
                    extraData,
                    object : TypeToken<Map<String, *>>() {}.type
                )
            // Gson reads JSON numbers into an untyped map as Double, so an app_widget_type of 2
            // arrives as 2.0, becomes "2.0", then 2.0f, and rounds to 2. The key must hold a
            // number, or toFloat throws NumberFormatException.
            AnalyticsTracker.singleton().trackAddAppWidgetWithLocation(
                1,
                dataMap["app_widget_type"].toString().toFloat().roundToInt()
            )
        }
        // Reached whether or not tracking ran.
        AppUtils.backToPhoneDesktop(this)
    }

    companion object {
        /**
         * These keys must match the strings the injector reads from the intent extras.
         */
        const val ARG_KEY_CHANNEL_NAME: String = "channel_name"
        const val ARG_KEY_EXTRA_DATA: String = "extra_data_arguments"
    }
}

@Composable
fun ContentView(
    modifier: Modifier = Modifier,
    titleBar: @Composable ColumnScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // The title bar is laid out above the content, and both lambdas get ColumnScope, which lets
    // ImageContentView take weight(1f) and fill the height left under the bar.
    Column(modifier = modifier) {
        titleBar()
        content()
    }
}

@Composable
fun TitleBar(modifier: Modifier = Modifier, navigationClick: () -> Unit = {}) {
    // The bar covers the status bar plus the regular action bar height
    val density = pixelToDip(LocalWindowInsets.current.statusBars.top)
    val titleBarHeight = pixelToDip(AppUtils.getActionBarHeight(LocalContext.current))
    Box(modifier = modifier
        .fillMaxWidth()
        .height(density + titleBarHeight)) {
        // The background fills the whole bar, including the part under the status bar, and is
        // cropped rather than stretched.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = drawablePainter(id = R.drawable.bitmap_for_title_bar_cell_style),
            contentDescription = null, contentScale = ContentScale.Crop
        )
        // Bottom alignment keeps the toolbar in the action bar band, below the status bar area.
        Toolbar(modifier = Modifier.align(Alignment.BottomCenter),
            onNavigationClick = navigationClick,
            title = {
                Text(
                    text = "小组件",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = fontDimensionResource(R.dimen.sp_18),
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        )
    }
}

@Composable
fun ImageContentView(
    modifier: Modifier = Modifier, channelName: String,
    onCreateWidgetTap: () -> Unit = {}
) {
    val context = LocalContext.current
    // Each vendor gets its own tutorial image, Huawei's is the fallback
    val bitmapId = when {
        // Matching is exact and case-sensitive, so "OPPO", "xiaomi" or any other value shows the
        // Huawei image.
        channelName == "oppo" -> R.mipmap.bg_for_app_widget_oppo_intro
        channelName == "vivo" -> R.mipmap.bg_for_app_widget_vivo_intro
        else -> R.mipmap.bg_for_app_widget_huawei_intro
    }
    val imageBitmap = AppUtils.getBitmapById(context, bitmapId)
    // The Box scrolls, so an image taller than the space left under the title bar can be scrolled,
    // and the button aligned to the Box bottom sits over the image's lower edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // The width-to-height ratio keeps the bitmap's proportions at full width. A 1080 by 2400
        // bitmap gives 0.45, so a 360 dp wide image is 800 dp tall.
        Image(
            bitmap = imageBitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(imageBitmap.width.toFloat() / imageBitmap.height)
        )
        // The button spans 80% of the width, and a corner radius equal to its dp_42 height gives
        // it fully rounded ends. Taps go to onCreateWidgetTap, which the activity wires to
        // onBackToPhoneDesktop.
        CommonButton(modifier = Modifier.align(Alignment.BottomCenter)
            .padding(vertical = dimensionResource(id = R.dimen.dp_10))
            .fillMaxWidth(.8f)
            .height(dimensionResource(id = R.dimen.dp_42)),
            text = "学会啦，去创建小组件",
            textStyle = TextStyle(
                color = colorResource(
                    id = R.color.white
                ),
                fontSize = fontDimensionResource(R.dimen.sp_15),
                fontFamily = FontFamily(Typeface.SERIF)
            ),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_42)),
            border = BorderStroke(
                width = dimensionResource(id = R.dimen.dp_1),
                color = colorResource(id = R.color.pink_600)
            ),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.pink_500)),
            onClick = onCreateWidgetTap)
    }
}

@Preview
@Composable
private fun PreviewContentView() {
    // The preview renders only the title bar, with its default no-op navigation and an empty
    // content slot.
    Box(modifier = Modifier.fillMaxSize()) {
        ContentView(modifier = Modifier.fillMaxSize(),
            titleBar = { TitleBar() },
            content = {})
    }
}
