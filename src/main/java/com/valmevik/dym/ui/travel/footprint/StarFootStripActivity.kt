/*
 * Shows a pager of travel stars with an indicator, an operate board and the card list for the
 * selected star, plus loading and error overlays. Star and card data live in
 * StarFootPrintViewModel. Two effects keep them in sync: a page change selects the star and sets
 * the state to Loading before refetching, and a later Succeed state refreshes the selected star
 * and swaps in its cards. Card taps open a detail screen, and its result comes back through
 * onActivityResult to update card counts.
 */
package com.valmevik.dym.ui.travel.footprint

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.core.view.WindowCompat
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.http.travel.TravelStarCardInfo
import com.valmevik.dym.data.http.travel.TravelStarInfo
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.uim.travel.footprint.StarFootPrintViewModel
import com.valmevik.dym.utils.view.pixelToDip
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.showToastMessage
import kotlinx.coroutines.launch
import com.valmevik.dym.utils.app.AppUtils as DymAppUtils

class StarFootStripActivity : BaseActivity() {

    internal val viewModel by viewModels<StarFootPrintViewModel>()

    @OptIn(ExperimentalPagerApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws behind the system bars; the padding that PageContentView passes in at the Box
        // keeps the content clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            ShowPageView()
        }
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    private fun ShowPageView() {
        val uiState = viewModel.uiState
        val coroutineScope = rememberCoroutineScope()
        val pageState = rememberPagerState(
            initialPage = 0
        )

        // Keyed on the state value, so this restarts on every change. The star for the current
        // page is read again first, and its cards are taken from starInfoValue afterwards; if
        // starInfoValue is null, an empty list is swapped in.
        LaunchedEffect(uiState.value) {
            snapshotFlow { uiState.value }.collect {
                if (it == LoaderState.Succeed) {
                    //当前的星球数据请求成功后，立即更新当前的状态，给children组件
                    val starDetail = viewModel.starList.getOrNull(pageState.currentPage)
                    viewModel.updateCurrentStarInfo(starDetail)

                    viewModel.swapStarCards(viewModel.starInfoValue?.travelStarCards ?: emptyList())
                }
            }
        }

        // Keyed on the pager state, so this runs once for the screen's lifetime. snapshotFlow
        // emits the current page at the start and then again on each page change.
        LaunchedEffect(pageState) {
            snapshotFlow {
                pageState.currentPage
            }.collect {
                AnalyticsTracker.singleton().trackSpaceTravelSwitchStar(it)
                val starDetail = viewModel.starList.getOrNull(pageState.currentPage)
                viewModel.updateCurrentStarInfo(starDetail)
                //重新请求该页面数据
                viewModel.uiState.value = LoaderState.Loading
                // Falls back to id 1 when no star is selected. For example, swiping to page 2
                // selects starList[2] and fetches with that star's id.
                viewModel.getFootPrintStars(viewModel.starInfoValue?.id ?: 1)
            }
        }

        //页面全屏
        PageContentView {
            Box(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {

                ContentView(
                    actionBarHeight = pixelToDip(AppUtils.getActionBarHeight(this@StarFootStripActivity)),
                    indicatorBuilder = {
                        val starList = viewModel.starList
                        if (starList != null && starList.isNotEmpty()) {
                            // With a single star, no indicator is drawn.
                            if (starList.size > 1) {
                                StarIndicator(
                                    modifier = Modifier
                                        .offset(
                                            y = dimensionResource(
                                                if (DymAppUtils.isScreenSpecialAspect(this@StarFootStripActivity))
                                                    R.dimen.dp_12 else R.dimen.dp_m_10
                                            )
                                        )
                                        .align(Alignment.CenterHorizontally),
                                    indicatorCount = pageState.pageCount,
                                    selectedIndex = pageState.currentPage
                                ) { index ->
                                    coroutineScope.launch {
                                        // The animated scroll changes currentPage, which sends the
                                        // pager effect through its select-and-refetch path.
                                        pageState.animateScrollToPage(index)
                                    }
                                }
                            }
                        }
                    },
                    pagerContentBuilder = {
                        StarPagerView(
                            pageCount = viewModel.starList.size,
                            state = pageState,
                            itemBuilder = { index ->
                                val starDetail = viewModel.starList.getOrNull(index)
                                StarItemView(starInfo = starDetail) {
                                    // Only completed stars open the handbook; the 1 marks a tap on
                                    // the star itself.
                                    if (starDetail?.isCompleted == 1) {
                                        showFootPrintIllustratedHandBook(1, starDetail)
                                    }
                                }
                            },
                            operateContent = {
                                val starInfo = viewModel.starInfo
                                OperateBoardView(
                                    modifier = Modifier,
                                    info = starInfo.value
                                ) {
                                    // Acts only when every card is collected. For example, 5 of 5
                                    // opens the handbook if the star is already completed and
                                    // otherwise composes it, while 3 of 5 or 0 of 0 does nothing.
                                    if (starInfo.value?.userCardCount != null && starInfo.value?.cardCount != null
                                        && starInfo.value?.userCardCount != 0 && starInfo.value?.userCardCount == starInfo.value?.cardCount) {
                                        if (starInfo.value?.isCompleted == 1) {
                                            // The 0 marks a tap on the board, unlike the 1 used
                                            // for a star tap.
                                            showFootPrintIllustratedHandBook(0, starInfo.value)
                                        } else {
                                            completeCards(starInfo.value?.id)
                                        }
                                    }
                                }
                            }
                        )
                    },
                    cardContentBuilder = {
                        StarCardDataListView(
                            list = viewModel.starCards
                        ) { index ->
                            showFootPrintCardDetailInfo(viewModel.starCards.getOrNull(index))
                        }
                    }
                ) {
                    // The content's back action and both overlays all leave the screen the same
                    // way.
                    goBackToHistory()
                }

                // 处理页面的状态UI
                when (uiState.value) {
                    LoaderState.Loading -> {
                        //正在加载中的UI
                        DataLoadingView(
                            actionBarHeight = pixelToDip(AppUtils.getActionBarHeight(this@StarFootStripActivity))
                        ) {
                            goBackToHistory()
                        }
                    }

                    LoaderState.Failed -> {
                        //请求失败的UI
                        DataLoadErrorView(
                            onReloadClick = {
                                viewModel.uiState.value = LoaderState.Loading
                                viewModel.getFootPrintStars(viewModel.starInfoValue?.id ?: 1)
                            },
                            onTouchOutside = {
                                goBackToHistory()
                            }
                        )
                    }

                    else -> {//其他类型的UI
                        println()
                    }
                }
            }
        }
    }

    /**
     * Handles results from the card detail screen opened by showFootPrintCardDetailInfo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Must match the request code passed to navigateForward in showFootPrintCardDetailInfo.
        if (requestCode == 69632) {
            // A missing intent or extra gives null, and the update is skipped.
            val cardBean = data?.getParcelableExtra<TravelStarCardInfo>("data")
            cardBean?.let {
                viewModel.updateStarCardCount(cardBean.travelStarId, cardBean.id, cardBean.userNums)
            }
        }
    }

    /**
     * 合成星球卡片
     */
    internal fun completeCards(starId: Long?) {
        //埋点事件
        AnalyticsTracker.singleton().trackSpaceTravelComposePrints()
        // The dialog stays up until travelStarComplete invokes its callback, which dismisses it
        // before showing a toast.
        showLoadingDialog("正在合成...")
        viewModel.travelStarComplete(starId) { isBoolean, msg ->
            this.dismissLoadingDialog()
            if (isBoolean) {
                // On failure, the message from the callback is shown instead.
                showToastMessage("合成成功")
            } else showToastMessage(msg)
        }
    }


    /**
     * 显示条目详情
     *
     * @param starCardDetailInfo 足迹卡片的详情
     */
    internal fun showFootPrintCardDetailInfo(starCardDetailInfo: TravelStarCardInfo?) {
        // Marks the card as not new on the server; the local list is changed only when the call
        // reports Success.
        TravelApiRepo.setStarCardNotNew(
            viewModel = viewModel,
            cardId = starCardDetailInfo?.id
        ) {
            // Navigation below does not wait for this callback, so the detail screen may open
            // before the card's new flag is cleared.
            if (it is ApiCallback.Success<*>) {
                // 设置不是NEW状态
                viewModel.updateStarCardNotNew(starCardDetailInfo?.travelStarId, starCardDetailInfo?.id)
            }
        }
        // 0 is passed every time this path tracks a footprint view.
        AnalyticsTracker.singleton().trackSpaceTravelSeeFootPrint(0)
        navigateForward("/travel/foot_pint_card_info", 69632) {
            // 定义传递对象
            withParcelable("detail_info", starCardDetailInfo)

            // 转场动画
            withTransition(R.anim.fade_in, 0)
        }
    }

    /**
     * 显示足迹图鉴信息
     */
    internal fun showFootPrintIllustratedHandBook(touchLocation: Int, starInfo: TravelStarInfo?) {
        //埋点事件
        AnalyticsTracker.singleton().trackSpaceTravelSeeIllustratedHandbook(touchLocation)
        // No request code is given here, so this screen returns no result to onActivityResult.
        navigateForward("/travel/foot_print/illustrated_handbook") {
            withParcelable("data_info", starInfo)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

}
