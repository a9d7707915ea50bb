/*
 * Lets the user build a custom habit from four inputs: a typed name, an icon chosen in a picker
 * dialog, a target duration chosen with radio buttons, and check-in days chosen in a grid. The
 * name, icon and target days go into a HabitusAddViewModel scoped to the host activity, so the
 * activity and the picker dialog share that state. The interval selection stays in the grid's
 * adapter. The icon list is fetched on the first tap of the image, before the picker opens. The
 * public addMyHabitusRecord checks every input, sends the request through the view model and, on
 * success, casts the host to HabitusAddActivity to go back.
 */
package com.valmevik.dym.ui.main.habitus.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.http.habitus.HabitusIconInfo
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.valmevik.dym.databinding.FragmentHabitusAddBySelfBinding
import com.valmevik.dym.ui.adapter.habitus.HabitusIntervalAdapter
import com.valmevik.dym.ui.main.habitus.HabitusIconPickerDialog
import com.valmevik.dym.uim.main.habitus.HabitusAddViewModel
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.image.displayOvalImage
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.showToastMessage

/**
 * 自定义习惯页
 */
class HabitusAddBySelfFragment : BaseFragment() {

    companion object {
        const val TAG    = "HabitusAddBySelfFragment"

        @JvmStatic fun newInstance() = HabitusAddBySelfFragment()
    }

    private val binding by FragmentViewBinding(FragmentHabitusAddBySelfBinding::class.java, this)

    // 与宿主 Activity 共享 ViewModel
    private val addViewModel by viewModels<HabitusAddViewModel>({ requireActivity() })
    /**
     * Created lazily so requireContext is only called once the fragment is attached, when
     * onCreateView first touches the adapter.
     */
    private val habitusIntervalAdapter by lazy { HabitusIntervalAdapter(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        val binding = binding
        // The observer is tied to the view lifecycle. The pink border is only set when the icon
        // has a non-empty URL; a null icon or an empty URL clears the background to resource 0.
        addViewModel.currentSelectedHabitusIcon.observe(viewLifecycleOwner) { icon ->
            binding.imgHabitus.apply {
                displayOvalImage(requireContext(), icon?.url)
                setBackgroundResource(if (icon?.url.isNullOrEmpty()) 0 else R.drawable.shape_circle_border_pink_500)
            }
        }
        binding.imgHabitus.setOnSingleTapListener { getSystemHabitIcons() }
        binding.etHabitusName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit pushes the trimmed text, and a null Editable becomes an empty string,
                // so this listener never writes null.
                addViewModel.habitusName.value = s?.toString()?.trim()?.toString() ?: ""
            }
        })
        binding.etHabitusName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                AnalyticsTracker.singleton().trackUserAddHabitusName() //输入习惯名称
            }
        }
        // The label uses the user's menses day count, falling back to 7 when there is no profile
        // or count, the same fallback as in onHabitusTargetDaysChanged.
        binding.rbMensesDay.text = "经期" + (UserProfileInfoQuery.getCurrentUserInfo()?.mensesDayCount ?: 7) + "天"
        binding.rgTarget.setOnCheckedChangeListener { _, checkedId -> onHabitusTargetDaysChanged(checkedId) }
        binding.gvInterval.apply {
            // The bottom padding scales with screen width; a 1080 px wide screen gives 1080 /
            // 2.6791046 ≈ 403 px.
            val bottomPadding = (AppUtils.getScreenWidth(requireContext()) / 2.6791046f).toInt()
            setPaddingRelative(paddingStart, paddingTop, paddingEnd, bottomPadding)
            adapter = habitusIntervalAdapter
            // The check runs before the toggle, so it sees the prior state and the analytics event
            // fires only when a position becomes selected, not when it is cleared.
            setOnItemClickListener { _, _, position, _ ->
                if (!habitusIntervalAdapter.containsSelection(position)) {
                    AnalyticsTracker.singleton().trackUserSetHabitusRate(position) //打卡频次
                }
                habitusIntervalAdapter.toggleSelectionSelectedState(position)
            }
        }
        binding.refresher.apply {
            setEnableLoadMore(false)
            setEnableRefresh(false)
        }
        // The form fetches nothing before it is shown, so the loader goes straight to the
        // succeeded state.
        binding.loaderContainer.setLoaderState(LoaderState.Succeed)
        return binding.root
    }

    /**
     * 目标选项更改
     */
    private fun onHabitusTargetDaysChanged(checkedId: Int) {
        // The analytics code is 0 for the menses-day option, 1 for the 21-day option, and 2 for
        // any other id, including three months.
        AnalyticsTracker.singleton().trackUserSetHabitusDuration( //持续时间
            when (checkedId) {
                R.id.rb_menses_day -> 0
                R.id.rb_menses_period -> 1
                else -> 2
            }
        )
        // Any unmatched id stores 0, which addMyHabitusRecord treats as no target chosen.
        addViewModel.habitusTargetDays.value = when (checkedId) {
            R.id.rb_menses_day -> UserProfileInfoQuery.getCurrentUserInfo()?.mensesDayCount ?: 7
            R.id.rb_menses_period -> 21
            R.id.rb_menses_three_months -> 90
            else -> 0
        }
    }

    /**
     * 跳转到选习惯图标页面
     */
    private fun gotoHabitusIconPickerPage() {
        val activity = requireActivity()
        val tag = HabitusIconPickerDialog.TAG
        // Any picker already registered under the same tag is removed first, so a repeated tap
        // does not stack dialogs. If commitNow throws, the removal is retried with state loss
        // allowed.
        try {
            val fragment = activity.supportFragmentManager.findFragmentByTag(tag)?.let { it as? HabitusIconPickerDialog }
            if (fragment != null) {
                activity.supportFragmentManager.beginTransaction().apply {
                    try {
                        remove(fragment)
                        commitNow()
                    } catch (e: Exception) {
                        commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
            }
            // A null icon list is passed to the dialog as an empty list.
            val habitusIcons = addViewModel.habitusIcons.value ?: emptyList()
            HabitusIconPickerDialog.newInstance(ArrayList(habitusIcons)).apply {
                // Writing the picked icon to the shared LiveData triggers the observer in
                // onCreateView, which redraws the image.
                onPick = { habitusIcon -> addViewModel.currentSelectedHabitusIcon.value = habitusIcon }
            }.show(activity.supportFragmentManager, tag)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    /**
     * 获取系统习惯图标
     */
    private fun getSystemHabitIcons() {
        // Icons are fetched only when the view model reports none cached. The loading dialog is
        // dismissed before the picker opens or the failure message is shown.
        if (!addViewModel.hasbitusIcons) {
            showLoadingDialog()
            addViewModel.getSystemHabitIcons { suc, msg ->
                dismissLoadingDialog()
                if (suc) gotoHabitusIconPickerPage() else showToastMessage(msg)
            }
        } else gotoHabitusIconPickerPage()
    }

    /**
     * 添加习惯
     */
    fun addMyHabitusRecord() {
        // The checks run in order: name, icon, non-zero target days, then at least one interval.
        // The first failure shows a toast and returns without a request.
        val habitusName = addViewModel.habitusName.value?.trim()
        if (habitusName.isNullOrEmpty()) {
            showToastMessage("请输入习惯名称")
            return
        }
        if (addViewModel.currentSelectedHabitusIcon.value == null) {
            showToastMessage("请选择习惯图标")
            return
        }
        if ((addViewModel.habitusTargetDays.value ?: 0) == 0) {
            showToastMessage("请选择目标时间")
            return
        }
        if (habitusIntervalAdapter.getSelectedCount() <= 0) {
            showToastMessage("请选择打卡频次")
            return
        }
        AnalyticsTracker.singleton().trackUserAddHabitusConfirm(0) //添加习惯
        showLoadingDialog("正在添加...")
        // Builds a seven-entry 0/1 list over positions 0..6; selected positions {0, 2} give
        // [1,0,1,0,0,0,0]. Selected positions outside 0..6 are not included.
        addViewModel.addMyHabitusRecord(addViewModel.habitusTargetDays.value, (0..6).map { if (habitusIntervalAdapter.getSelectedPositions().contains(it)) 1 else 0 }.toList()) { apiResponse ->
            dismissLoadingDialog()
            // On success the host must be a HabitusAddActivity for the cast to hold. Any other
            // response only shows its message and leaves the form as it is.
            when (apiResponse) {
                is ApiCallback.Success -> {
                    showToastMessage(apiResponse.message)
                    AnalyticsTracker.singleton().trackUserHabitusSourceFrom(2) //新习惯来源
                    (requireActivity() as HabitusAddActivity).goBackToHistory()
                }
                else -> showToastMessage(apiResponse.message)
            }
        }
    }

}
