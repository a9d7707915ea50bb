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
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.telvilia.framework.utils.app.AppUtils
import kotlin.math.roundToInt

class AppWidgetTeachMaterialActivity : BaseActivity() {

    //教程的渠道
    @JvmField
    @Autowired(name = ARG_KEY_CHANNEL_NAME)
    var channelName: String? = "huawei"

    @Autowired(name = ARG_KEY_EXTRA_DATA)
    @JvmField
    var extraData: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            PageContentView {
                ContentView(
                    Modifier
                        .padding(it)
                        .fillMaxSize(),
                    topBar = {
                        TitleBar(goBackListener = { goBackToHistory() })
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
        // Tracking runs only when the caller passed extra data; the return to the desktop below
        // happens either way.
        if (extraData.isNullOrEmpty().not()) {
            val dataMap =
                Gson().fromJson<Map<String, *>>(
                    extraData,
                    object : TypeToken<Map<String, *>>() {}.type
                )
            // Gson reads untyped JSON numbers as Double, so a type of 3 arrives as 3.0; its string
            // "3.0" parses to 3.0f and rounds to 3.
            AnalyticsTracker.singleton().trackAddAppWidgetWithLocation(
                1,
                dataMap["app_widget_type"].toString().toFloat().roundToInt()
            )
        }
        AppUtils.backToPhoneDesktop(this)
    }

    companion object {
        const val ARG_KEY_CHANNEL_NAME: String = "channel_name"
        const val ARG_KEY_EXTRA_DATA: String = "extra_data_arguments"
    }
}
