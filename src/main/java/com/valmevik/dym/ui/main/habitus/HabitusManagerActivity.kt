/*
 * Shows the user's habits in a pull-to-refresh list whose items live in the view model's
 * habitusDataSource, and lets the user open, add, reorder and enable or disable them. Refreshing
 * calls getMyAllHabitus, whose callback ends the refresh and chooses the loader state. Tapping an
 * item, the add menu or the order icon opens another page with its own request code.
 * onActivityResult later uses that code to either drop one item or refresh the whole list.
 * Toggling a habit first asks the view model and only then replaces that item in the data source.
 */
package com.valmevik.dym.ui.main.habitus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.updateLayoutParams
import androidx.constraintlayout.widget.ConstraintLayout
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.http.habitus.UserHabitManageItemInfo
import com.valmevik.dym.databinding.ActivityHabitusManagerBinding
import com.valmevik.dym.ui.adapter.habitus.HabitusManagerAdapter
import com.valmevik.dym.uim.main.habitus.HabitusManagerViewModel
import com.valmevik.dym.utils.base.communicateWithAdapter
import com.valmevik.dym.utils.view.showHabitusAddActionMenu
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.addLinearItemDivider
import com.telvilia.framework.utils.view.applyLinearLayoutManager
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage

class HabitusManagerActivity : BaseActivity() {

    private val binding: ActivityHabitusManagerBinding by ActivityViewBinding(ActivityHabitusManagerBinding::class.java, this)
    private val managerViewModel: HabitusManagerViewModel by viewModels()
    /**
     * Built lazily on first use in initializeView; it gets the same habitusDataSource the activity
     * edits, and its two callbacks route back into this activity.
     */
    private val habitusAdapter: HabitusManagerAdapter by lazy {
        HabitusManagerAdapter(
            ctx = this@HabitusManagerActivity,
            dataSource = managerViewModel.habitusDataSource
        ).apply {
            onChangeState = { index, data -> changeHabitusState(index, data) }
            // the click callback receives the item view first
            onItemClick = { view, position, data -> gotoHabitusDetailInfo(view, position, data) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(R.color.transparent, true, R.color.color_bottom_navigator, false)
        initializeView(binding)
        AnalyticsTracker.singleton().trackUserShowAllHabitus()
    }

    private fun initializeView(binding: ActivityHabitusManagerBinding) {
        // The activity never notifies the adapter itself; list changes happen only by editing the
        // data source, as in onActivityResult and changeHabitusState.
        managerViewModel.habitusDataSource.communicateWithAdapter(habitusAdapter)
        val dp20 = DensityUtils.toPxDimensionSize(R.dimen.dp_20)
        binding.toolbar.also { toolbar ->
            toolbar.title = ""
            // Height is action bar plus status bar plus 20dp. For example, 168px, 72px and 60px
            // give 300px, and the padding of 72px on top and 60px on the bottom leaves 168px for
            // the toolbar content.
            toolbar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = AppUtils.getActionBarHeight(this@HabitusManagerActivity) +
                        AppUtils.getStatusBarHeight(this@HabitusManagerActivity) + dp20
            }
            val statusBarHeight = AppUtils.getStatusBarHeight(this)
            toolbar.setPaddingRelative(
                toolbar.paddingStart, statusBarHeight,
                toolbar.paddingEnd, dp20
            )
            setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener { goBackToHistory() }
        }
        binding.imgOrder.setOnSingleTapListener { gotoHabitusManagerOrder() }
        binding.imgCreate.setOnSingleTapListener { showHabitusAddMenu() }
        binding.rvHabitus.also { rv ->
            val cpx = (AppUtils.getScreenWidth(this) / 2.6791046f).toInt()
            rv.setPaddingRelative(rv.paddingStart, rv.paddingTop, rv.paddingEnd, cpx)
            rv.applyLinearLayoutManager()
            rv.addLinearItemDivider(
                dividerHeight = DensityUtils.toPxDimensionSize(R.dimen.dp_15),
                dividerColor = 0
            )
            rv.adapter = habitusAdapter
            rv.setNotSupportsChangeAnimations()
        }
        binding.refresher.also { refresher ->
            refresher.setOnRefreshListener { getMyAllHabitus() }
            refresher.setEnableLoadMore(false)
            // Starts the first load, which reaches getMyAllHabitus through the listener registered
            // just above.
            refresher.autoRefresh()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            //习惯详情页
            65540 -> {
                // Only an OK result carrying data can take the shortcuts below; a cancelled result
                // or missing data falls through to a full refresh.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    val index = data.getIntExtra("operate_type", -1)
                    val position = data.getIntExtra("item_index", -1)
                    // If either extra is absent, the method returns without refreshing.
                    if (index == -1 || position == -1) {
                        return
                    }
                    // Operate type 1 removes the item at the index this screen sent in item_index,
                    // with no reload. For example, type 1 with index 3 drops the fourth row. Any
                    // other type falls through to a refresh.
                    if (index == 1) {
                        managerViewModel.habitusDataSource.removeAt(position)
                        return
                    }
                }
                binding.refresher.autoRefresh()
            }
            //习惯排序页、添加页
            65541, 65543 -> {
                // Both the order page and the add page only trigger a reload here.
                binding.refresher.autoRefresh()
            }
        }
    }

    private fun showHabitusAddMenu() {
        AnalyticsTracker.singleton().trackUserAddHabitusIcon()
        // Menu entry 0 opens the add page with type 0; any other entry opens it with type 1.
        showHabitusAddActionMenu(binding.imgCreate) { index ->
            gotoHabitusAddPage(if (index == 0) 0 else 1)
        }
    }

    /**
     * 查看习惯详情
     */
    private fun gotoHabitusDetailInfo(view: View, position: Int, data: UserHabitManageItemInfo) {
        navigateForward(
            routeName = "/app/habitus/detail",
            requestCode = 65540
        ) {
            withInt("item_index", position)
            withParcelable("habitus_info", data)
            // The shared-element transition needs the tapped item view to contain
            // R.id.root_container, which is paired under the name habitus_item.
            withOptionsCompat(
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@HabitusManagerActivity,
                    view.findViewById(R.id.root_container),
                    "habitus_item"
                )
            )
        }
    }

    /**
     * 跳转添加习惯页
     */
    private fun gotoHabitusAddPage(pageType: Int = 0) {
        navigateForward(
            routeName = "/app/habitus/add",
            requestCode = 65543
        ) {
            withInt("page_type", pageType)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * 跳转习惯排序
     */
    private fun gotoHabitusManagerOrder() {
        // Without any habits, the order page is not opened and only a toast is shown.
        if (managerViewModel.hasHabitusDataSource.not()) {
            showToastMessage(this, "您还没有添加习惯，请添加后管理")
            return
        }
        navigateForward(
            routeName = "/app/habitus/manager/order",
            requestCode = 65541
        )
    }

    /**
     * 获取所有习惯
     */
    private fun getMyAllHabitus() {
        managerViewModel.getMyAllHabitus { success, message ->
            binding.refresher.finishRefresh()
            // Every outcome ends the refresh first. Success with habits gives Succeed; success
            // with no habits shows the message and gives Empty; failure shows the message and
            // gives Failed.
            binding.loaderContainer.setLoaderState(
                if (success) {
                    if (managerViewModel.hasHabitusDataSource)
                        LoaderState.Succeed
                    else {
                        showToastMessage(this, message)
                        LoaderState.Empty
                    }
                } else {
                    showToastMessage(this, message)
                    LoaderState.Failed
                }
            )
        }
    }

    /**
     * 禁用启用习惯
     */
    fun changeHabitusState(
        position: Int,
        itemData: UserHabitManageItemInfo
    ) {
        // Tracked only when the habit is currently shown (isShow 1), that is, when it is about to
        // be switched off.
        if (itemData.isShow == 1) {
            AnalyticsTracker.singleton().trackUserSuspendHabitus()
        }
        // The list stays unchanged until the request succeeds; on failure the lambda only shows
        // the message and returns.
        managerViewModel.changeHabitusState(itemData) { success, message ->
            if (!success) {
                showToastMessage(this, message)
                return@changeHabitusState
            }
            // Replaces the row at the tapped position with a copy whose isShow flips: 1 becomes 0,
            // and any other value becomes 1.
            managerViewModel.habitusDataSource[position] = itemData.copy(isShow = if (itemData.isShow == 1) 0 else 1)
        }
    }
}
