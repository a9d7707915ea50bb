/*
 * Shows the user's medals in a two-column grid, loading pages from MyMedalsViewModel:
 * pull-to-refresh reloads the first page and load-more appends the next. Rows live in an
 * observable list tied to the adapter, so edits to medalsSource redraw the grid. Tapping a medal
 * saves its position and opens the detail screen for a result. If that result marks a medal as in
 * use, the in-use flag moves to that slot.
 */
package com.valmevik.dym.ui.user.medals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateMarginsRelative
import androidx.databinding.ObservableArrayList
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.http.user.UserMedalInfo
import com.valmevik.dym.databinding.ActivityMyMedalsBinding
import com.valmevik.dym.ui.adapter.medals.MyMedalsAdapter
import com.valmevik.dym.uim.user.medals.MyMedalsViewModel
import com.valmevik.dym.utils.base.communicateWithAdapter
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.applyGridLayoutManager
import com.telvilia.framework.utils.view.addGridItemDivider
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage

class MyMedalsActivity : BaseActivity() {
	
	/**
	 * Position of the medal whose detail screen is open. It is set on click and cleared when the
	 * matching result returns, so a result with no pending tap changes nothing.
	 */
	private var operateItemIndex: Int? = null
	
	private val binding by ActivityViewBinding(ActivityMyMedalsBinding::class.java, this)
	
	private val medalsSource = ObservableArrayList<UserMedalInfo>()
	private val medalsViewModel by viewModels<MyMedalsViewModel>()
	
	private val medalsAdapter by lazy {
		MyMedalsAdapter(this, medalsSource).apply {
			onItemClick = { data, position -> onMedalItemClick(position, data) }
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setSystemBarStyleWithResources(R.color.transparent, false, R.color.color_bottom_navigator)
		initializeView(binding)
	}
	
	private fun initializeView(binding: ActivityMyMedalsBinding) {
		binding.toolbar.run {
			title = ""
			val params = layoutParams as ConstraintLayout.LayoutParams
			// Pushes the toolbar below the status bar, because the system bars are styled
			// transparent in onCreate.
			params.updateMarginsRelative(top = AppUtils.getStatusBarHeight(this@MyMedalsActivity))
			layoutParams = params
			setSupportActionBar(this)
		}
		binding.toolbar.setNavigationOnClickListener { goBackToHistory() }
		binding.tvTitle.run {
			val params = layoutParams as ConstraintLayout.LayoutParams
			// Title drops by three sevenths of the status bar height, so a 70 px bar gives a 30 px
			// top margin.
			params.updateMarginsRelative(top = ((AppUtils.getStatusBarHeight(this@MyMedalsActivity)) * 3f / 7).toInt())
			layoutParams = params
		}
		// Ties list changes to the adapter. The clear, addAll and index assignments later in this
		// class rely on this to refresh the grid.
		medalsSource.communicateWithAdapter(medalsAdapter)
		binding.gvMedals.run {
			applyGridLayoutManager(2)
			addGridItemDivider(DensityUtils.getPx2dip(DensityUtils.getPxDimensionSizeById(this@MyMedalsActivity, R.dimen.dp_12)))
			this.adapter = medalsAdapter
			setNotSupportsChangeAnimations()
		}
		binding.refresher.run {
			// Refresh reloads the first page without the full loading view, while load-more
			// requests the next page.
			setOnRefreshListener { getMedalList(false, true) }
			setOnLoadMoreListener { getMedalList(false) }
		}
		getMedalList(true, true)
	}
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Same request code that onMedalItemClick passes to navigateForward.
		if (requestCode == 65545) {
			if (resultCode == Activity.RESULT_OK && operateItemIndex != null) {
				val info = data?.getParcelableExtra<UserMedalInfo>("data")
				if (info != null) {
					if (info.isUse == 1) {
						// Only one medal is in use at a time: clear the flag on the previous one
						val previousIndex = medalsSource.indexOfFirst { it.isUse == 1 }
						val previousItem = medalsSource.getOrNull(previousIndex)
						// If the returned medal is already the one in use, the list is left as it
						// is.
						if (previousItem == null || previousItem.id != info.id) {
							previousItem?.let { medalsSource[previousIndex] = it.copy(isUse = 0) }
							medalsSource[operateItemIndex!!] = info
						}
					}
				}
			}
			// Cleared on every result for this request, including cancelled ones.
			operateItemIndex = null
		}
	}
	
	/**
	 * The position goes both to analytics and, as an extra, to the detail route along with the
	 * tapped medal.
	 */
	fun onMedalItemClick(position: Int, data: UserMedalInfo) {
		AnalyticsTracker.singleton().trackUserClickMedal(position)
		operateItemIndex = position
		navigateForward(
			"/app/user_central/medals/info",
			65545
		) {
			withInt("opreate_index", operateItemIndex!!)
			withParcelable("detail_info", data)
			withTransition(R.anim.fade_in, 0)
		}
	}
	
	/**
	 * The first page replaces the list and later pages append. An empty first page shows Empty,
	 * and an empty later page shows a toast but stays Succeed. A failed first page clears the list
	 * and shows Failed, while a failed later page keeps the loaded rows. Both refresh and
	 * load-more indicators are finished either way.
	 */
	private fun getMedalList(isShowLoadingProcess: Boolean, firstPage: Boolean = false) {
		if (isShowLoadingProcess) binding.loaderContainer.setLoaderState(LoaderState.Loading)
		medalsViewModel.getUserMedals(firstPage) { isSuccess, message, medalList ->
			val isFirstPage = firstPage
			val state = if (isSuccess) {
				if (medalList.isNullOrEmpty()) {
					if (isFirstPage) {
						medalsSource.clear()
						showToastMessage(message)
						LoaderState.Empty
					} else {
						showToastMessage(message)
						LoaderState.Succeed
					}
				} else {
					if (isFirstPage) medalsSource.clear()
					medalsSource.addAll(medalList)
					LoaderState.Succeed
				}
			} else {
				if (isFirstPage) {
					medalsSource.clear()
					LoaderState.Failed
				} else {
					LoaderState.Succeed
				}
			}
			binding.loaderContainer.setLoaderState(state)
			binding.refresher.run {
				finishRefresh()
				finishLoadMore()
			}
		}
	}
}
