/*
 * Lets the user edit one habit's icon, name, target duration and check-in weekdays, then submits
 * the result and hands it back to the caller. Router.inject fills the incoming habit, and
 * initializeViewModel copies it into the view model's LiveData and the weekday adapter. The
 * observers re-render the icon image and the target radio group whenever those values change. The
 * text watcher, the radio group and the icon picker write user edits back into the view model.
 * changeHabitusInfo validates that state, builds a new item from it, and on success finishes with
 * RESULT_OK carrying that item.
 */
package com.valmevik.dym.ui.main.habitus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.http.habitus.HabitusIconInfo
import com.valmevik.dym.data.http.habitus.UserHabitManageItemInfo
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.valmevik.dym.databinding.ActivityHabitusEditBinding
import com.valmevik.dym.ui.adapter.habitus.HabitusIntervalAdapter
import com.valmevik.dym.uim.main.habitus.HabitusEditViewModel
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.image.displayOvalImage
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage

/**
 * 编辑习惯信息的界面
 */
class HabitusEditActivity : BaseActivity() {

    /**
     * The argument key and the result key share the same string value, so the caller reads the
     * result under the key it sent.
     */
    companion object {
        const val ARG_KEY_HABITUS_INFO = "habitus_info"

        const val RETURN_DATA_HABITUS_INFO = "habitus_info"
    }

    /**
     * Stays null until Router.inject runs in onCreate; every later read of it uses null-safe
     * access.
     */
    @Autowired(name = ARG_KEY_HABITUS_INFO)
    @JvmField
    var initHabitusInfo: UserHabitManageItemInfo? = null

    private val binding : ActivityHabitusEditBinding
        by ActivityViewBinding(ActivityHabitusEditBinding::class.java, this)
    private val editViewModel by viewModels<HabitusEditViewModel>()

    private val habitusIntervalAdapter : HabitusIntervalAdapter by lazy { HabitusIntervalAdapter(this) }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            this,
            R.color.transparent,
            true,
            R.color.color_bottom_navigator,
            false
        )
        // Must come before initializeViewModel and initializeView, because both read
        // initHabitusInfo to seed the screen.
        Router.inject(this)
        initializeViewModel(binding)
        initializeView(binding)
    }

    private fun initializeViewModel(activityBinding : ActivityHabitusEditBinding) {
        editViewModel.currentSelectedHabitusIcon
            .observe(this) {
                with(activityBinding.imgHabitus) {
                    displayOvalImage(this@HabitusEditActivity, it?.url)
                    setBackgroundResource(if (it?.url.isNullOrEmpty()) 0 else R.drawable.shape_circle_border_pink_500)
                }
            }
        editViewModel.habitusTargetDays
            .observe(this) {
                activityBinding.rgTarget
                    .check(
                        when (it) {
                            // Branches are tried in order, so a user menses count that equals 21
                            // selects the first button. A null value falls to the three-month
                            // button.
                            UserProfileInfoQuery.getCurrentUserInfo()?.mensesDayCount ?: 7 -> R.id.rb_menses_day
                            21 -> R.id.rb_menses_period
                            else -> R.id.rb_menses_three_months
                        }
                    )
            }
        // Setting this value fires the icon observer registered above. With no incoming habit
        // every field is null, so the image has no URL and gets no pink border.
        editViewModel.currentSelectedHabitusIcon.value = HabitusIconInfo(
            initHabitusInfo?.iconInfo?.id,
            initHabitusInfo?.iconInfo?.title,
            initHabitusInfo?.iconInfo?.pinyin,
            initHabitusInfo?.iconInfo?.url,
            initHabitusInfo?.iconInfo?.url,
            initHabitusInfo?.iconInfo?.type,
            initHabitusInfo?.iconInfo?.isShow,
            initHabitusInfo?.iconInfo?.createdAt,
            initHabitusInfo?.iconInfo?.updatedAt
        )
        editViewModel.habitusName
            .value = initHabitusInfo?.habit
        editViewModel.habitusTargetDays
            .value = initHabitusInfo?.days
        // Maps each weekday flag equal to 1 to a grid position, with Monday as 0 through Sunday as
        // 6. For example, Monday and Friday set gives [0, 4]. A null or any other value leaves
        // that day unselected.
        habitusIntervalAdapter.setSelectedPositions(mutableListOf<Int>()
            .apply {
                if (1 == initHabitusInfo?.isMonday) {
                    add(0)
                }
                if (1 == initHabitusInfo?.isTuesday) {
                    add(1)
                }
                if (1 == initHabitusInfo?.isWednesday) {
                    add(2)
                }
                if (1 == initHabitusInfo?.isThursday) {
                    add(3)
                }
                if (1 == initHabitusInfo?.isFriday) {
                    add(4)
                }
                if (1 == initHabitusInfo?.isSaturday) {
                    add(5)
                }
                if (1 == initHabitusInfo?.isSunday) {
                    add(6)
                }
            }
            .toIntArray())
    }

    private fun initializeView(activityBinding : ActivityHabitusEditBinding) {
        // Added once to the toolbar height and reused as its bottom padding, so the extra height
        // is taken up by padding.
        val paddingPx = DensityUtils.toPxDimensionSize(R.dimen.dp_20)
        activityBinding.toolbar
            .apply {
                title = ""
                (layoutParams as ConstraintLayout.LayoutParams)
                    .apply { height = AppUtils.getActionBarHeight(this@HabitusEditActivity) + AppUtils.getStatusBarHeight(this@HabitusEditActivity) + paddingPx }
                    .also {
                        layoutParams = it
                    }
                // The top padding equals the status bar height, which keeps the toolbar content
                // below the transparent status bar set in onCreate.
                setPaddingRelative(
                    paddingStart,
                    AppUtils.getStatusBarHeight(this@HabitusEditActivity),
                    paddingEnd,
                    paddingPx
                )
            }
            .also {
                setSupportActionBar(it)
            }
        with(activityBinding.toolbar) {
            setNavigationOnClickListener {
                goBackToHistory()
            }
        }
        with(activityBinding.imgHabitus){
            setOnSingleTapListener {
                getSystemHabitIcons()
            }
        }
        with(activityBinding.rbMensesDay) {
            // Uses the same fallback of 7 as the observer and onHabitusTargetDaysChanged, so the
            // label matches the value the button stores.
            text = StringBuilder()
                .append("经期")
                .append(UserProfileInfoQuery.getCurrentUserInfo()?.mensesDayCount ?: 7)
                .append('天')
                .toString()
        }
        with(activityBinding.etHabitusName) {
            // The text is set before the watcher is added, so this does not re-write habitusName.
            // That value was already seeded in initializeViewModel.
            setText(initHabitusInfo?.habit)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s : Editable?) {
                    // Stores the trimmed text on every edit, so changeHabitusInfo always sees the
                    // latest input.
                    editViewModel.habitusName
                        .value = s?.toString()?.trim()
                }

                override fun beforeTextChanged(text : CharSequence?, start : Int, count : Int, after : Int) {
                }

                override fun onTextChanged(text : CharSequence?, start : Int, before : Int, count : Int) {
                }

            })
        }
        with(activityBinding.rgTarget) {
            setOnCheckedChangeListener { _, id ->
                onHabitusTargetDaysChanged(id)
            }
        }
        with(activityBinding.btnDone) {
            setOnSingleTapListener {
                changeHabitusInfo()
            }
        }
        with(activityBinding.gvInterval) {
            // Bottom padding scales with screen width. For example, a 1080px-wide screen gives
            // 1080 / 2.6791046 ≈ 403px.
            setPaddingRelative(
                paddingStart,
                paddingTop,
                paddingEnd,
                (AppUtils.getScreenWidth(this@HabitusEditActivity) / 2.6791046f).toInt()
            )
            adapter = habitusIntervalAdapter
            // Each tap flips one weekday in the adapter. changeHabitusInfo later reads the
            // selection through getSelectedPositions and containsSelection.
            setOnItemClickListener { _, _, position, _ ->
                habitusIntervalAdapter.toggleSelectionSelectedState(position)
            }
        }
        with(activityBinding.refresher) {
            setEnableLoadMore(false)
            setEnableRefresh(false)
        }
        // Marks the loader as done straight away, since this screen shows local data and loads
        // nothing first.
        activityBinding.loaderContainer.setLoaderState(LoaderState.Succeed)
    }

    private fun onHabitusTargetDaysChanged(@IdRes id : Int) {
        // Reports 0 or 1 for the first two buttons; any other id passes
        // R.id.rb_menses_three_months itself.
        AnalyticsTracker.singleton().trackUserSetHabitusDuration(
            when (id) {
                R.id.rb_menses_day -> 0
                R.id.rb_menses_period -> 1
                else -> R.id.rb_menses_three_months
            }
        )
        editViewModel.habitusTargetDays
            .value = when (id) {
            R.id.rb_menses_day -> UserProfileInfoQuery.getCurrentUserInfo()?.mensesDayCount ?: 7
            R.id.rb_menses_period -> 21
            R.id.rb_menses_three_months -> 90
            else -> 0
        }
    }

    private fun gotoHabitusIconPickerPage() {
        try {
            val tag = HabitusIconPickerDialog.TAG
            (supportFragmentManager
                .findFragmentByTag(tag) as? HabitusIconPickerDialog)
                ?.let {
                    supportFragmentManager.beginTransaction()
                        .run {
                            try {
                                remove(it)
                                commitNow()
                            } catch (ex : Exception) {
                                commitNowAllowingStateLoss()
                                HiLogger.singleton().printStackTrace(ex)
                            }
                        }
                }
            HabitusIconPickerDialog
                .newInstance(arrayListOf(*(editViewModel
                    .habitusIcons
                    .value
                    ?: emptyList()).toTypedArray()))
                .apply {
                    // The picked icon replaces the selected-icon LiveData, which redraws the image
                    // through the observer in initializeViewModel.
                    onPick = {
                        editViewModel
                            .currentSelectedHabitusIcon
                            .value = it
                    }
                }
                .also { it.show(supportFragmentManager, tag) }
        } catch (ex : Exception) {
            HiLogger.singleton().printStackTrace(ex)
        }
    }

    private fun getSystemHabitIcons() {
        // Icons are fetched only when the view model reports none are held. On failure the server
        // message is shown and no picker opens.
        if (!editViewModel.hasbitusIcons) {
            showLoadingDialog()
            editViewModel
                .getSystemHabitIcons { isSuccess, message ->
                    dismissLoadingDialog()
                    if (isSuccess) {
                        gotoHabitusIconPickerPage()
                    } else {
                        showToastMessage(message)
                    }
                }
        } else {
            gotoHabitusIconPickerPage()
        }
    }

    private fun changeHabitusInfo() {
        // An icon counts as chosen if it has either an id or a non-empty URL. Checks run in screen
        // order, and only the first failure is toasted.
        if (editViewModel.currentSelectedHabitusIcon.value?.id == null
            && editViewModel.currentSelectedHabitusIcon.value?.url.isNullOrEmpty()) {
            showToastMessage("请选择习惯图标")
            return
        }
        val habitName = editViewModel.habitusName.value?.trim()
        if (habitName.isNullOrEmpty()) {
            showToastMessage("请输入习惯名称")
            return
        }
        // Both a null target and 0 are treated as missing.
        if ((editViewModel.habitusTargetDays.value ?: 0) == 0) {
            showToastMessage("请选择目标时间")
            return
        }
        if (habitusIntervalAdapter.getSelectedPositions().isEmpty()) {
            showToastMessage("请选择打卡频次")
            return
        }
        showLoadingDialog("正在提交...")
        // A fresh item is built instead of editing initHabitusInfo. The icon carries only id and
        // url, the weekday flags come from the adapter's current selection, and id, timestamps,
        // userId, count and isShow are copied from the incoming habit. Position 4, which
        // initializeViewModel reads from isFriday, goes in as the second positional argument.
        UserHabitManageItemInfo(
            initHabitusInfo?.isSystem,
            if (habitusIntervalAdapter.containsSelection(4)) 1 else 0,
            null,
            iconInfo = HabitusIconInfo(
                id = editViewModel.currentSelectedHabitusIcon.value?.id,
                url = editViewModel.currentSelectedHabitusIcon.value?.url
            ),
            habit = editViewModel.habitusName.value?.trim(),
            days = editViewModel.habitusTargetDays.value,
            id = initHabitusInfo?.id,
            isSaturday = if (habitusIntervalAdapter.containsSelection(5)) 1 else 0,
            isSunday = if (habitusIntervalAdapter.containsSelection(6)) 1 else 0,
            isThursday = if (habitusIntervalAdapter.containsSelection(3)) 1 else 0,
            isWednesday = if (habitusIntervalAdapter.containsSelection(2)) 1 else 0,
            isTuesday = if (habitusIntervalAdapter.containsSelection(1)) 1 else 0,
            isMonday = if (habitusIntervalAdapter.containsSelection(0)) 1 else 0,
            createdAt = initHabitusInfo?.createdAt,
            updatedAt = initHabitusInfo?.updatedAt,
            userId = initHabitusInfo?.userId,
            count = initHabitusInfo?.count,
            isShow = initHabitusInfo?.isShow
        )
            .apply params@{
                // The loading dialog is dismissed in both outcomes. Only success closes the
                // screen, returning the submitted item under RETURN_DATA_HABITUS_INFO.
                editViewModel.changeHabitusInfo(this) { isSuccess, message ->
                    dismissLoadingDialog()
                    if (!isSuccess) {
                        showToastMessage(message)
                    } else {
                        goBackToHistory(Activity.RESULT_OK, Intent().apply {
                            putExtra(RETURN_DATA_HABITUS_INFO, this@params)
                        })
                    }
                }
            }
    }
}
