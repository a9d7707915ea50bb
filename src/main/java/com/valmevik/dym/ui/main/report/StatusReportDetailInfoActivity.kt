package com.valmevik.dym.ui.main.report

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.valmevik.dym.R
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.http.report.MensesStatusReportInfo
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.manager.ImageAssetManager

/**
 * 状态报告详情页
 *
 */
class StatusReportDetailInfoActivity : BaseActivity() {

    /**
     * Null, or a null from toDateTime, gives empty date text.
     */
    @JvmField
    @Autowired(name = KEY_ARG_SHOW_DATE)
    var showDate: String? = ""

    @JvmField
    @Autowired(name = KEY_ARG_CATEGORY_TITLE)
    var catTitle: String? = ""

    /**
     * Null when the intent carries no list; the page then shows an empty list.
     */
    @JvmField
    @Autowired(name = KEY_ARG_DATA_SOURCE)
    var dataSource: ArrayList<MensesStatusReportInfo.MensesStatusDateDetailInfo>? = null

    override val backEventAnimResourceIds: Pair<Int, Int> = 0 to R.anim.fade_out

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 触摸界面范围之外时结束 activity
        setFinishOnTouchOutside(true)
        // Fills the fields from the intent extras, so it must run before setContent for the first
        // composition to see them.
        Router.inject(this)
        // Content draws behind the system bars; the paddings applied in the box below keep it
        // clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 设置视图内容
        this.setContent {
            ShowContentView()
        }
    }

    @Composable
    private fun ShowContentView() {
        PageContentView(containerColor = Color.Transparent) { paddings ->
            Box(modifier = Modifier.padding(paddings).fillMaxSize(), contentAlignment = Alignment.Center) {
                ContentView(content = {
                    // 提取主要内容
                    BodyContentView(catTitle = this@StatusReportDetailInfoActivity.catTitle ?: "",
                        showDate = this@StatusReportDetailInfoActivity.showDate?.toDateTime()?.let {
                            // Week names come one character per day from a string resource, so it
                            // needs at least seven characters; dayOfWeek 1 takes index 0 and
                            // dayOfWeek 7 takes index 6.
                            it.toString(
                                "yyyy年MM月dd日 周" + this@StatusReportDetailInfoActivity.getString(R.string.app_week_order_names_normal)[it.dayOfWeek - 1]
                            ) ?: ""
                        } ?: "",
                        dataSource = this@StatusReportDetailInfoActivity.dataSource ?: listOf(),
                        getItemIcon = { iconName ->
                            painterResource(ImageAssetManager.getResourceId(iconName))
                        })
                }) {
                    goBackToHistory()
                }
            }
        }
    }



    companion object {

        // 标题
        const val KEY_ARG_CATEGORY_TITLE = "cat_title"

        // 日期
        const val KEY_ARG_SHOW_DATE = "show_date"

        // 数据
        const val KEY_ARG_DATA_SOURCE = "data_source"
    }
}
