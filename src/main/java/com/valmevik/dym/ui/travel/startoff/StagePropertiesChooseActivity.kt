package com.valmevik.dym.ui.travel.startoff

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.navigationBarsHeight
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.http.travel.StorehouseStagingPostInfo
import com.valmevik.dym.data.http.travel.TravelPassengerInfo
import com.valmevik.dym.uim.travel.StagePropertiesChooseViewModel
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import java.io.Serializable

/**
 * 出发地舞台属性选择界面
 *
 */
class StagePropertiesChooseActivity : BaseActivity() {

    companion object {

        const val RETURN_DATA = "return_data"

        const val ARG_KEY_STAGE_PROPERTY = "stage_property"

        const val STAGE_PROPERTY_PASSENGER = 1
        const val STAGE_PROPERTY_FUEL = 2
        const val STAGE_PROPERTY_FOOD = 3
        const val STAGE_PROPERTY_MASCOT = 4
    }

    private val viewModel: StagePropertiesChooseViewModel by viewModels()

    /**
     * Kept as a plain field so the generated injector can assign it directly.
     */
    @JvmField
    var initStagePropertyType: Int? = STAGE_PROPERTY_PASSENGER

    override fun getBackEventAnimResourceIds(): Pair<Int, Int> {
        // No enter animation (0); the page fades out when closed.
        return (0 to R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(R.color.transparent, false, R.color.color_bottom_navigator, false)
        // Must run before the next line, which reads the injected type.
        Router.inject(this)
        // A null type falls back to passenger.
        viewModel.stagePropertyType.value = initStagePropertyType ?: STAGE_PROPERTY_PASSENGER
        setContent { ShowPageContentView() }
    }

    /**
     * 显示布局内容视图
     */
    @Composable
    private fun ShowPageContentView() {
        val systemUiController = rememberSystemUiController()
        val bottomBgColor = colorResource(id = R.color.color_bottom_navigator)
        ProvideWindowInsets {
            SideEffect {
                systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = false)
                systemUiController.setNavigationBarColor(
                    color = bottomBgColor,
                    darkIcons = false
                )
                loadPageData()
            }
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                bottomBar = { Spacer(modifier = Modifier.navigationBarsHeight()) },
                backgroundColor = Color.Transparent
            ) {
                PageContentView(
                    titleContent = {
                        when (viewModel.stagePropertyType.value) {
                            STAGE_PROPERTY_PASSENGER -> CommonTitle("逗比副驾", "乘客")
                            STAGE_PROPERTY_FUEL -> CommonTitle("燃料室", "道具")
                            STAGE_PROPERTY_FOOD -> CommonTitle("食物", "道具")
                            STAGE_PROPERTY_MASCOT -> CommonTitle("幸运物", "道具")
                        }
                    },
                    dataContent = {
                        when (viewModel.loadState.value) {
                            LoaderState.Loading -> DataLoadingView()
                            LoaderState.Failed -> DataNoResultView(showRedo = true)
                            else -> {
                                // Passengers have their own list; fuel, food and mascot all share
                                // stageProperties.
                                val itemsList = if (viewModel.stagePropertyType.value
                                    == STAGE_PROPERTY_PASSENGER) viewModel.passengers
                                else viewModel.stageProperties
                                if (itemsList.isNotEmpty()) {
                                    DataListContainerView(
                                        viewModel.stagePropertyType.value,
                                        itemsList,
                                        { position -> onPassengerItemClick(position) },
                                        { position -> onStagePropertyItemClick(position) })
                                } else {
                                    DataNoResultView(showRedo = false)
                                }
                            }
                        }
                    },
                    bottomContent = {
                        if (viewModel.loadState.value in arrayOf(LoaderState.Succeed, LoaderState.Failed)) {
                            when (viewModel.loadState.value) {
                                LoaderState.Failed ->
                                    OkButton(text = "重新加载") { loadPageData() }
                                else -> {
                                    if (viewModel.stagePropertyType.value == STAGE_PROPERTY_PASSENGER) {
                                        if (viewModel.passengers.isNotEmpty()) {
                                            OkButton { submitData() }
                                        } else Spacer(modifier = Modifier.size(0.dp))
                                    } else {
                                        // An empty property list offers going back or opening the
                                        // staging post; an empty passenger list shows no button.
                                        if (viewModel.stageProperties.isEmpty()) {
                                            ButtonGroup(
                                                { goBackToHistory() },
                                                { gotoStagingPostActivity() })
                                        } else {
                                            OkButton { submitData() }
                                        }
                                    }
                                }
                            }
                        }
                    },
                    onBackPressed = { goBackToHistory() }
                )
            }
        }
    }

    /**
     * 点击旅行伙伴（乘客）项事件
     * @param position 点击项下标
     */
    private fun onPassengerItemClick(position: Int) {
        // Single selection with toggle: only the clicked row can end up selected. Flags [F,T,F]:
        // clicking 1 gives [F,F,F], clicking 2 gives [F,F,T].
        viewModel.swapPassengers(viewModel.passengers.mapIndexed { index, item ->
            return@mapIndexed item.copy(isSelected = (index == position) && !item.isSelected)
        })
    }

    /**
     * 点击舞台属性项事件
     * @param position 点击项下标
     */
    private fun onStagePropertyItemClick(position: Int) {
        // Same toggle rule as the passenger list, applied to the shared property list.
        viewModel.swapStageProperties(viewModel.stageProperties.mapIndexed { index, item ->
            return@mapIndexed item.copy(isSelected = (index == position) && !item.isSelected)
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Same request code as the staging-post navigation, so returning from that page
            // reloads the list.
            65551 -> {
                loadPageData()
            }
        }
    }

    /**
     * 加载页面数据
     */
    private fun loadPageData() {
        viewModel.loadPageData { success, msg ->
            if (success) {
                val tracker = AnalyticsTracker.singleton()
                // After a successful load, an analytics event is recorded when the opened type has
                // nothing to pick; codes 0, 1 and 2 go with fuel, food and mascot.
                if (initStagePropertyType == STAGE_PROPERTY_FUEL &&
                    !viewModel.hasPassengers
                ) {
                    tracker.trackSpaceTravelNoneStageProperties(0)
                } else if (initStagePropertyType == STAGE_PROPERTY_FOOD &&
                    !viewModel.hasStageProperties
                ) {
                    tracker.trackSpaceTravelNoneStageProperties(1)
                } else if (initStagePropertyType == STAGE_PROPERTY_MASCOT &&
                    !viewModel.hasStageProperties
                ) {
                    tracker.trackSpaceTravelNoneStageProperties(2)
                }
            }
            // The message is shown whether the load succeeded or failed.
            showToastMessage(msg)
        }
    }

    /**
     * 提交数据
     */
    private fun submitData() {
        // Selection is looked up by the type the page was opened with, not the view model's
        // current value. A null result means nothing is selected.
        val result = if (initStagePropertyType == STAGE_PROPERTY_PASSENGER)
            viewModel.passengers.find { it.isSelected } as? Parcelable
        else viewModel.stageProperties.find { it.isSelected } as? Parcelable
        result.let {
            if (it == null) {
                showToastMessage(
                    "请选择相应的${
                        if (initStagePropertyType == STAGE_PROPERTY_PASSENGER)
                            "乘客" else "道具"
                    }")
                // Nothing is returned and the page stays open until an item is chosen.
                return@let
            }
            val tracker = AnalyticsTracker.singleton()
            if (initStagePropertyType == STAGE_PROPERTY_PASSENGER) {
                // Passenger items are TravelPassengerInfo; every other type reads
                // StorehouseStagingPostInfo.
                tracker.trackSpaceTravelChoosePassenger((it as TravelPassengerInfo).title)
            } else {
                val title = (it as StorehouseStagingPostInfo).title
                when (initStagePropertyType) {
                    STAGE_PROPERTY_FUEL -> tracker.trackSpaceTravelChooseFuel(title)
                    STAGE_PROPERTY_FOOD -> tracker.trackSpaceTravelChooseFood(title)
                    STAGE_PROPERTY_MASCOT -> tracker.trackSpaceTravelChooseMascot(title)
                }
            }
            val data = Intent()
            // The type is sent back alongside the item so the caller knows which slot the result
            // fills.
            data.putExtra(ARG_KEY_STAGE_PROPERTY, initStagePropertyType as Serializable?)
            data.putExtra(RETURN_DATA, it)
            goBackToHistory(RESULT_OK, data)
            return@let
        }
    }

    /**
     * 跳转到中转站页面
     */
    private fun gotoStagingPostActivity() {
        // The request code must match the one handled in onActivityResult, or the list will not
        // reload on return.
        navigateForward("/travel/staging_post", 65551)
    }
}
