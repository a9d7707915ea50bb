/*
 * Shows a dialog-style card offering up to four recommended habits, taken from a callback object
 * that the router copies out of the launching intent. One truncated list, dataSource, feeds both
 * the Compose row of cells and the IDs sent when the user confirms. On success the screen shows a
 * toast, moves to the habits route and closes itself when that route reports arrival. Tapping
 * outside the card or on the close icon dismisses it, and a checkbox toggles a global flag that
 * turns the recommendation off and records when.
 */
package com.valmevik.dym.ui.main.habitus

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.http.habitus.GetUserRecommendHabitusApiCallback
import com.valmevik.dym.databinding.ActivityHabitusRecommendAlertBinding
import com.valmevik.dym.uim.main.habitus.HabitusAddViewModel
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import org.joda.time.DateTime
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import coil.compose.rememberImagePainter
import com.valmevik.dym.data.http.habitus.RecommendHabitusInfo
import com.valmevik.dym.utils.view.fontDimensionResource

class HabitusRecommendAlertActivity : BaseActivity() {

    /**
     * Set by Router.inject from the intent extra under ARG_KEY_DATA. If it stays null, the grid is
     * empty and confirming sends an empty ID list.
     */
    @JvmField
    var data: GetUserRecommendHabitusApiCallback? = null

    private val binding: ActivityHabitusRecommendAlertBinding by ActivityViewBinding(
        ActivityHabitusRecommendAlertBinding::class.java, this
    )
    private val addViewModel: HabitusAddViewModel by viewModels()

    // 最多展示 4 个推荐习惯
    private val dataSource by lazy {
        (data?.habits?.flatMap {
            // Flattens each group's nested habits and treats a null inner list as empty, so groups
            // of 3 and 2 habits give 5 entries.
            it.habits ?: listOf()
        }?.toMutableList() ?: mutableListOf()).let {
            // subList returns a view of the first four, so the 5 entries above keep indices 0 to
            // 3. Being lazy, this is computed once, and later changes to data are not seen.
            if (it.size > 4) it.subList(0, 4) else it
        }
    }

    override val backEventAnimResourceIds: Pair<Int, Int> =
        Pair(0, R.anim.fade_out)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            R.color.transparent,
            navigationBarColor = R.color.transparent
        )
        // Must run before initializeView, because data has to be set before anything reads
        // dataSource for the first time.
        Router.inject(this)
        this.initializeView(binding)
    }

    private fun initializeView(binding: ActivityHabitusRecommendAlertBinding) {
        val params = binding.clContainer.layoutParams as ConstraintLayout.LayoutParams
        // The card's width in pixels, from the screen width times the layout's percent width; for
        // example, 1080 px at 0.8 gives 864.
        val containerWidth = AppUtils.getScreenWidth(this) * params.matchConstraintPercentWidth
        binding.rootContainer.setOnSingleTapListener { onDismissClick() }
        // The empty listener lets the card consume its own taps, so they are not handled by the
        // root's dismiss listener.
        binding.clContainer.setOnClickListener { }
        // Keeps the layout's default message when content1 is null or empty.
        if (!data?.content1.isNullOrEmpty()) {
            binding.tvMessage.text = data?.content1
        }
        // The box shows as checked when recommendations are turned off.
        binding.tvDontAlertIn7days.setStateIsSelected(!AppGlobalConfig.isRecommendHabitusForUser)
        binding.tvDontAlertIn7days.setOnSingleTapListener { onDontAlertIn7DaysClick() }

        binding.gvHabitus.setContent {
            val whiteSpace = DensityUtils.toPxDimension(R.dimen.dp_2)
            // Subtracts 12dp padding on each side and five 2dp gaps, then splits the rest over
            // four cells. At 3 px per dp, (864 - 72 - 30) / 4 = 190.5 px, which is then converted
            // back to dp for Compose.
            val initialItemWidth =
                (containerWidth - 2 * DensityUtils.toPxDimension(R.dimen.dp_12) - 5 * whiteSpace) / 4
            HabitusGridView(
                itemWidth = DensityUtils.getPx2dip(initialItemWidth).dp,
                whiteSpace = DensityUtils.getPx2dip(whiteSpace).dp,
                dataSource = dataSource,
                itemContent = { width, info -> GridCellView(width, info) }
            )
        }

        binding.btnDone.setOnSingleTapListener { onSureClick() }
        binding.imgClose.setOnSingleTapListener { goBackToHistory() }
    }

    private fun onDontAlertIn7DaysClick() {
        // Each tap flips the flag and restamps the time, whether it checks or unchecks the box.
        AppGlobalConfig.isRecommendHabitusForUser = !AppGlobalConfig.isRecommendHabitusForUser
        AppGlobalConfig.appRecommendHabitusForbiddenTime =
            DateTime.now(AppConstants.defaultJodaTimeZone).millis
        binding.tvDontAlertIn7days.setStateIsSelected(!AppGlobalConfig.isRecommendHabitusForUser)
        AnalyticsTracker.singleton().trackUserClickChooseDontSignIn7Days(0)
    }

    private fun onDismissClick() {
        // Code 1 marks a dismissal, against 0 for confirming in onSureClick.
        AnalyticsTracker.singleton().trackUserClickHabitusAlertDialog(1)
        goBackToHistory()
    }

    private fun onSureClick() {
        AnalyticsTracker.singleton().trackUserClickHabitusAlertDialog(0)
        // 批量添加推荐习惯
        addViewModel.addMyHabitusRecordByRecommend(
            dataSource.map { it.id }.toList()
        ) { success, errorMsg ->
            if (!success) {
                // Shows the error text supplied by the view model's callback.
                showToastMessage(errorMsg)
            } else {
                AnalyticsTracker.singleton()
                    .trackUserHabitusSourceFrom(0)
                showToastMessage("添加推荐习惯成功")
                // 跳转到习惯页，到达后关闭当前页面
                navigateForwardWithCallback(
                    "/app/habitus",
                    { withTransition(R.anim.slide_in_right, 0) },
                    onArrival = { goBackToHistory() }
                )
            }
        }
    }

    /**
     * Swaps the left drawable between the checked and unchecked icons and copies the state into
     * the view's isSelected.
     */
    private fun TextView.setStateIsSelected(isSelected: Boolean) {
        setCompoundDrawables(
            AppUtils.getDrawableById(
                context, if (isSelected) {
                    R.mipmap.ic_for_global_checkbox_checked
                } else R.mipmap.ic_for_global_checkbox_uncheck
            ), null, null, null
        )
        this.isSelected = isSelected
    }

    companion object {
        const val ARG_KEY_DATA = "habitus_data"
    }

}

/**
 * Lays cells out in one centred row and caps the count at four on its own. The row's padding on
 * both ends plus a spacer between each pair of neighbours gives n cells n + 1 gaps, so four cells
 * get the five gaps used in the width formula.
 */
@Composable
private fun HabitusGridView(
    itemWidth: Dp,
    whiteSpace: Dp,
    dataSource: List<RecommendHabitusInfo>,
    itemContent: @Composable() (RowScope.(width: Dp, info: RecommendHabitusInfo) -> Unit),
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = whiteSpace),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // At most four cells per row
        val count = when {
            dataSource.size > 4 -> 4
            else -> dataSource.size
        }
        for (i in 0 until count) {
            val dataInfo = dataSource[i]
            // Spacer between neighbouring cells
            if (i in 1 until count) {
                // Skipped when i is 0, so three cells get two spacers. Its height only gives the
                // box a size, and it draws nothing.
                Box(
                    modifier = Modifier
                        .width(whiteSpace)
                        .height(2.dp)
                )
            }
            itemContent(itemWidth, dataInfo)
        }
    }
}

/**
 * Stacks a circular, cropped icon sized at 72% of the cell width above a one-line title. The title
 * is ellipsized when too long and falls back to an empty string when null.
 */
@Composable
private fun GridCellView(cellWidth: Dp, info: RecommendHabitusInfo) {
    Column(
        modifier = Modifier
            .width(cellWidth),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = rememberImagePainter(info.iconInfo?.url),
            contentDescription = null,
            modifier = Modifier
                .size(cellWidth * 0.72f)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = info.title ?: "",
            modifier = Modifier.padding(top = dimensionResource(R.dimen.dp_5)),
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.sp_10),
            fontFamily = FontFamily(Typeface.SERIF),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Preview helper that builds nums identical items with fixed 80dp cells and 8dp gaps, independent
 * of the screen width.
 */
@Composable
private fun ShowHabitusGridView(nums: Int = 1) {
    val cellWidth = 80.dp
    val cellSpacing = 8.dp
    val list = (1..nums).map {
        RecommendHabitusInfo(title = "三餐正常")
    }
    HabitusGridView(
        itemWidth = cellWidth,
        whiteSpace = cellSpacing,
        dataSource = list,
        itemContent = { width, info ->
            GridCellView(cellWidth = width, info = info)
        }
    )
}

/**
 * Previews the row with two, three and four cells.
 */
@Preview
@Composable
private fun ShowHabitusGridView2() {
    ShowHabitusGridView(nums = 2)
}

@Preview
@Composable
private fun ShowHabitusGridView3() {
    ShowHabitusGridView(nums = 3)
}

@Preview
@Composable
private fun ShowHabitusGridView4() {
    ShowHabitusGridView(nums = 4)
}
