/*
 * Lets the user reorder and bulk-delete their habits in a draggable list. The view model's
 * habitusDataSource is handed to the adapter and wired to it, so edits made to that list here are
 * meant to reach the screen. A pull-to-refresh load fills it on open, and the adapter's selection
 * callback drives the bottom bar. Deleting asks for confirmation, then removes the selected items
 * locally once the server accepts. Done sends every item's current position as a JSON id-to-index
 * map and closes with RESULT_OK on success.
 */
package com.valmevik.dym.ui.main.habitus

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.gson.Gson
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.http.habitus.UserHabitManageItemInfo
import com.valmevik.dym.databinding.ActivityHabitusManagerOrderBinding
import com.valmevik.dym.ui.adapter.habitus.HabitusManagerOrderAdapter
import com.valmevik.dym.ui.adapter.habitus.HabitusManagerOrderItemDragCallback
import com.valmevik.dym.ui.common.dialog.AlertMessageDialog
import com.valmevik.dym.uim.main.habitus.HabitusManagerOrderViewModel
import com.valmevik.dym.utils.base.communicateWithAdapter
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.applyLinearLayoutManager
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage

/**
 * 类的作用: 习惯排序
 */
class HabitusManagerOrderActivity : BaseActivity() {
    internal val binding by ActivityViewBinding(ActivityHabitusManagerOrderBinding::class.java, this)

    private val orderViewModel: HabitusManagerOrderViewModel by viewModels()

    /**
     * Built lazily on the view model's list. The selection callback sets the bottom bar and label:
     * 3 of 5 chosen shows the bar with "已选(3)", all chosen shows "已全选", and 0 hides the bar and
     * shows "全选".
     */
    internal val habitusAdapter by lazy {
        HabitusManagerOrderAdapter(this, orderViewModel.habitusDataSource).apply {
            onItemClick = { position, itemData ->
                onHabitusItemClick(position, itemData)
            }
            onSelectChanged = { isChooseAll, selectedCount ->
                binding.llBottomContainer.visibility =
                    if (selectedCount > 0) View.VISIBLE else View.GONE
                binding.imgCheckAll.setImageResource(
                    if (isChooseAll) R.mipmap.ic_for_global_checkbox_checked else R.mipmap.ic_for_global_checkbox_uncheck
                )
                binding.tvChooseAll.text =
                    if (selectedCount > 0) if (isChooseAll) "已全选" else "已选($selectedCount)" else "全选"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            R.color.transparent,
            true,
            R.color.color_bottom_navigator,
            false
        )
        // The screen is laid out before the visit is tracked.
        binding.initializeView()
        AnalyticsTracker.singleton().trackUserManageHabitus()
    }

    private fun ActivityHabitusManagerOrderBinding.initializeView() {
        orderViewModel.apply {
            // 习惯数据源的改变监听，以便进行单条、范围 notify 的回调。
            habitusDataSource.communicateWithAdapter(habitusAdapter)
        }

        // The 20dp value, converted to pixels, is used twice: as extra toolbar height and as
        // bottom padding. With a 56px action bar, a 24px status bar and 20dp at 60px, the toolbar
        // is 140px tall, with 24px top padding so its content sits below the transparent status
        // bar.
        val toPxDimensionSize = DensityUtils.toPxDimensionSize(R.dimen.dp_20).toInt()
        toolbar.apply {
            setTitle("")
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = AppUtils.getActionBarHeight(this@HabitusManagerOrderActivity) +
                        AppUtils.getStatusBarHeight(this@HabitusManagerOrderActivity) + toPxDimensionSize
            }
            val statusBarHeight = AppUtils.getStatusBarHeight(this@HabitusManagerOrderActivity)
            setPaddingRelative(
                paddingStart,
                statusBarHeight,
                paddingEnd,
                toPxDimensionSize
            )
        }
        setSupportActionBar(toolbar)

        toolbar.setNavigationOnClickListener {
            goBackToHistory()
        }

        // The icon and the label both flip the adapter's current all-chosen state, so a tap either
        // selects everything or clears it.
        imgCheckAll.setOnSingleTapListener {
            habitusAdapter.setChooseAll(!habitusAdapter.isChooseAll())
        }
        tvChooseAll.setOnSingleTapListener {
            habitusAdapter.setChooseAll(!habitusAdapter.isChooseAll())
        }
        tvRemove.setOnSingleTapListener {
            showDeleteAlertDialog()
        }

        btnDone.setOnSingleTapListener {
            submitOrder()
        }

        rvHabitus.apply {
            applyLinearLayoutManager()
            setNotSupportsChangeAnimations()
            adapter = habitusAdapter

            // The drag callback gets the adapter itself; submitOrder later reads the adapter's
            // dataSource order, which is what gets saved.
            val helper = ItemTouchHelper(HabitusManagerOrderItemDragCallback(habitusAdapter))
            helper.attachToRecyclerView(rvHabitus)
        }

        refresher.apply {
            setOnRefreshListener {
                getMyAllHabitus()
            }

            // Only a full reload is offered; autoRefresh starts the first load through the refresh
            // listener above.
            setEnableLoadMore(false)
            autoRefresh()
        }
    }

    /**
     * Flips the flag on the same object, then assigns it back through the index setter so the
     * wired data source can report a single-item change.
     */
    internal fun onHabitusItemClick(position: Int, itemData: UserHabitManageItemInfo) {
        orderViewModel.habitusDataSource[position] =
            itemData.apply { isSelected = !isSelected }
    }

    private fun showDeleteAlertDialog() {
        // With nothing selected, a toast is shown and no tracking event or dialog follows.
        if (habitusAdapter.getSelectedCount() <= 0) {
            showToastMessage("请选择您要删除的习惯")
            return
        }
        AnalyticsTracker.singleton().trackUserDeleteHabitus()
        AlertMessageDialog(this@HabitusManagerOrderActivity).apply {
            hasTitle = false
            // With exactly one selection the habit name is quoted; otherwise only the count
            // appears.
            message = (
                if (habitusAdapter.getSelectedCount() == 1) {
                    "确认要删除「${habitusAdapter.getSelectedItems().first().habit}」?"
                } else {
                    "确定要删除选中的${habitusAdapter.getSelectedCount()}个习惯？"
                }
            )
            messageTextColor = (
                AppUtils.getColorById(
                    this@HabitusManagerOrderActivity,
                    R.color.text_primary_color
                )
            )
            setMessageTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                DensityUtils.toPxDimension(R.dimen.sp_16)
            )
            setNegativeButtonText("按错啦")
            setPositiveButtonText("确认")
            // Only which == 1 deletes; the dialog closes for either button.
            setOnDialogClickListener { _, which ->
                // 1 为确认按钮
                if (which == 1) {
                    deleteHabitus()
                }
                dismiss()
            }
        }.show()
    }

    private fun getMyAllHabitus() {
        // The refresh spinner is stopped before the state is chosen: a successful but empty result
        // toasts the message and shows Empty, and a failure toasts it and shows Failed.
        orderViewModel.getMyAllHabitus { isSuccess, message ->
            binding.refresher.finishRefresh()
            binding.loaderContainer.setLoaderState(
                if (isSuccess) {
                    if (orderViewModel.hasHabitusDataSource) {
                        LoaderState.Succeed
                    } else {
                        showToastMessage(message)
                        LoaderState.Empty
                    }
                } else {
                    showToastMessage(message)
                    LoaderState.Failed
                }
            )
        }
    }

    private fun deleteHabitus() {
        AnalyticsTracker.singleton().trackUserConfirmDelHabitus()
        // Selected items without an id are dropped; if none has one, nothing is sent and no
        // loading dialog appears.
        val habitusIds = habitusAdapter.getSelectedItems().mapNotNull { it.id }.toTypedArray()
        if (habitusIds.isEmpty()) {
            return
        }
        showLoadingDialog("正在删除...")
        orderViewModel.deleteHabitus(habitusIds) { isSuccess, response ->
            dismissLoadingDialog()
            if (!isSuccess) {
                showToastMessage(response)
            } else {
                showToastMessage("删除成功")
                // Items are matched against the selection read when the response arrives; if the
                // list ends up empty, the screen shows Empty and closes.
                orderViewModel.habitusDataSource.removeAll {
                    habitusAdapter.getSelectedItems().contains(it)
                }
                if (orderViewModel.habitusDataSource.isEmpty()) {
                    binding.loaderContainer.setLoaderState(LoaderState.Empty)
                    goBackToHistory()
                }
            }
        }
    }

    private fun submitOrder() {
        val map = mutableMapOf<Long, Int>()
        // Keys are ids and values are list positions. Items with a null id are skipped but still
        // take up an index, so ids [7, null, 9] give {7: 0, 9: 2}, which Gson writes as a JSON
        // object with string keys.
        habitusAdapter.dataSource.forEachIndexed { index, it ->
            map[it.id ?: return@forEachIndexed] = index
        }
        showLoadingDialog("正在保存...")
        orderViewModel.sortOrderHabitus(Gson().toJson(map)) { isSuccess, response ->
            dismissLoadingDialog()
            if (isSuccess) {
                // RESULT_OK is only returned after the server accepts the new order; on failure
                // the screen stays open with a toast.
                goBackToHistory(RESULT_OK)
            } else {
                showToastMessage(response)
            }
        }
    }
}
