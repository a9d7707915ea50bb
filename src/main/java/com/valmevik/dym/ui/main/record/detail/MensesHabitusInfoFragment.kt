/*
 * Shows the habit records for the date picked in an activity-wide view model and lets the user
 * toggle each habit's sign-in for that date. The picked date goes into queryDate, and
 * getHabitusInfos turns it into a DateTime, asks HabitusViewModel for records, and maps the result
 * onto the loader container's state. The adapter reads from the habit view model's pagination
 * source. Item clicks come back through onHabitusItemClick, which adds or deletes a sign and
 * passes an updated copy of the item to the adapter's callback. When the current relation is not
 * None, the user gets messages instead of edits.
 */
package com.valmevik.dym.ui.main.record.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.http.habitus.MyHabitusRecordItemInfo
import com.valmevik.dym.databinding.FragmentMensesHabitusInfoBinding
import com.valmevik.dym.ui.adapter.record.MensesHabitusInfoAdapter
import com.valmevik.dym.uim.main.habitus.HabitusViewModel
import com.valmevik.dym.uim.main.record.MensesRecordInfoViewModel
import com.valmevik.dym.utils.base.communicateWithAdapter
import com.valmevik.dym.utils.base.toDateTime
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.applyLinearLayoutManager
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.showToastMessage

class MensesHabitusInfoFragment : BaseFragment() {
    
    private val binding by FragmentViewBinding(FragmentMensesHabitusInfoBinding::class.java, this)
    
    private var queryDate: String? = null
    
    /**
     * Scoped to the activity, so the date picked elsewhere in the same activity is shared with
     * this fragment.
     */
    private val infoViewModel: MensesRecordInfoViewModel by viewModels({ requireActivity() })
    
    private val habitusViewModel: HabitusViewModel by viewModels()
    
    /**
     * Lazy because it needs requireActivity and habitusViewModel. The click lambda drops its first
     * argument and forwards the item and its success callback.
     */
    private val habitusAdapter by lazy {
        MensesHabitusInfoAdapter(
            requireActivity(),
            habitusViewModel.habitusPaginationSource
        ).apply {
            onItemClick = { _, itemData, onSuccess -> onHabitusItemClick(itemData, onSuccess) }
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.apply {
            initializeViewModel(this)
            initializeView(this)
        }.root
    }
    
    private fun initializeViewModel(binding: FragmentMensesHabitusInfoBinding) {
        // Seeds queryDate from the current value, so initLoad can query before the observer
        // delivers a date.
        queryDate = infoViewModel.curChooseDateValue
        
        infoViewModel.curChooseDate.observe(viewLifecycleOwner) {
            // A future date hides the loader container, shows the future placeholder and triggers
            // no query. Today or a past date is formatted as yyyy-MM-dd and reloads the list.
            val isAfterNow = it!!.isAfterNow()
            if (!isAfterNow) {
                setQueryDate(it.toString("yyyy-MM-dd"))
            }
            binding.incFutureContent.root.isVisible = isAfterNow
            binding.loaderContainer.isVisible = !isAfterNow
        }
        
        habitusViewModel.habitusPaginationSource.communicateWithAdapter(
            habitusAdapter
        )
    }
    
    private fun initializeView(binding: FragmentMensesHabitusInfoBinding) {
        //重新加载
        binding.lcFailed.btnReload.setOnSingleTapListener {
            getHabitusInfos()
        }
        
        //内容空
        binding.lcEmpty.apply {
            tvDataLoadEmpty.text = "还没有添加任何习惯啦"
            imgDataLoadEmpty.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = DensityUtils.toPxDimensionSize(R.dimen.dp_74)
                height = width
            }
            btnCreate.text = "前往添加"
            // Initial visibility only. getHabitusInfos later hides or shows this button again
            // depending on the branch it takes.
            btnCreate.isVisible = UserGlobalConfig.currentRelationType == UserRelationType.None
            btnCreate.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = DensityUtils.toPxDimensionSize(R.dimen.dp_38)
            }
            btnCreate.setOnSingleTapListener {
                AnalyticsTracker.singleton().trackMensesCalendarAddHabitus()
                AnalyticsTracker.singleton().trackClickAddMensesCalendarRecord(2)
                navigateForward("/app/habitus")
            }
        }
        
        //习惯列表
        binding.rvHabitus.apply {
            applyLinearLayoutManager()
            setNotSupportsChangeAnimations()
            adapter = habitusAdapter
        }
    }
    
    /**
     * Gives the loader container a 360dp minimum height and the same height to its loading, empty
     * and error views. It enlarges the empty and failed images to 120dp, which replaces the 74dp
     * size set in initializeView. It runs at the start of every query, so these sizes always win.
     */
    private fun adjustInnerContent() {
        val contentHeight = DensityUtils.toPxDimensionSize(R.dimen.dp_360)
        binding.loaderContainer.apply {
            minimumHeight = contentHeight
            
            loadingView?.updateLayoutParams<FrameLayout.LayoutParams> {
                height = contentHeight
            }
            
            emptyView?.updateLayoutParams<FrameLayout.LayoutParams> {
                height = contentHeight
            }
            
            errorView?.updateLayoutParams<FrameLayout.LayoutParams> {
                height = contentHeight
            }
        }
        
        binding.lcEmpty.apply {
            tvDataLoadEmpty.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_20)
            }
            
            imgDataLoadEmpty.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = DensityUtils.toPxDimensionSize(R.dimen.dp_120)
                height = DensityUtils.toPxDimensionSize(R.dimen.dp_120)
            }
        }
        
        binding.lcFailed.apply {
            imgDataLoadFailed.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = DensityUtils.toPxDimensionSize(R.dimen.dp_120)
                height = DensityUtils.toPxDimensionSize(R.dimen.dp_120)
            }
        }
    }
    
    /**
     * First query of this fragment, run on BaseFragment's initial-load hook.
     */
    override fun initLoad() {
        super.initLoad()
        getHabitusInfos()
    }
    
    override fun onResume() {
        // Reloads only once firstLoaded is true, so resuming the fragment later refreshes the
        // signs.
        if (firstLoaded) {
            getHabitusInfos()
        }
        super.onResume()
    }
    
    /**
     * Every date change stores the new date and queries again right away.
     */
    private fun setQueryDate(date: String) {
        queryDate = date
        getHabitusInfos()
    }
    
    /**
     * 获取习惯信息
     */
    private fun getHabitusInfos() {
        //设置内容区域的大小
        adjustInnerContent()
        
        //对方未开启
        if (UserGlobalConfig.currentRelationType != UserRelationType.None
            && (UserGlobalConfig.relationPartnerInfo == null
                    || UserGlobalConfig.relationPartnerInfo?.isHabitEnabled == false)
        ) {
            // Relation mode with no partner info, or with habits turned off, shows the empty view
            // with the authorization text and the create button hidden. The state goes to None
            // before Empty.
            binding.loaderContainer.setLoaderState(LoaderState.None)
            binding.loaderContainer.isVisible = true
            binding.lcEmpty.btnCreate.isVisible = false
            binding.lcEmpty.tvDataLoadEmpty.text = "拜访中无法查看，且需要找她获取查看授权哦~"
            binding.loaderContainer.setLoaderState(LoaderState.Empty)
            return
        }
        
        // A null queryDate, or a null from toDateTime, ends the call with the loader state left as
        // it was.
        val date = queryDate?.toDateTime() ?: return
        // Future dates show a toast only for the user's own records (relation None), and the state
        // is cleared to None.
        if (date.isAfterNow) {
            if (UserGlobalConfig.currentRelationType == UserRelationType.None)
                showToastMessage("未来还没来，先不用着急记录哦")
            
            binding.loaderContainer.setLoaderState(LoaderState.None)
            return
        }
        // Restores the button and text that the relation branch above may have replaced.
        binding.lcEmpty.btnCreate.isVisible = true
        binding.lcEmpty.tvDataLoadEmpty.text = "还没有添加任何习惯啦"
        binding.loaderContainer.setLoaderState(LoaderState.Loading)
        // On success, a null or empty habitusDataSource gives Empty, otherwise Succeed. On
        // failure, msg is shown as a toast and the state becomes Failed.
        habitusViewModel.getMyHabitusRecords(date) { isSuccess, msg ->
            binding.loaderContainer.setLoaderState(
                when {
                    isSuccess -> {
                        when {
                            habitusViewModel.habitusDataSource.isNullOrEmpty() -> LoaderState.Empty
                            
                            else -> LoaderState.Succeed
                        }
                    }
                    
                    else -> {
                        showToastMessage(msg)
                        LoaderState.Failed
                    }
                }
            )
        }
    }
    
    private fun onHabitusItemClick(
        itemData: MyHabitusRecordItemInfo,
        onSuccess: (itemData: MyHabitusRecordItemInfo) -> Unit
    ) {
        // In relation mode no sign can be changed.
        if (UserGlobalConfig.currentRelationType != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法操作")
            return
        }
        //习惯
        if (itemData.isSign == 1) {
            deleteHabitusSign(itemData.userHabitusCalendarId, itemData.id) {
                val count = (itemData.count ?: 0) - 1
                onSuccess(itemData.copy(isSign = 0, count = count))
            }
            AnalyticsTracker.singleton().trackMensesCalendarSignIn(false)
        } else {
            addHabitusSign(itemData.id) {
                onSuccess(itemData.copy(isSign = 1, count = (itemData.count ?: 0) + 1))
            }
            AnalyticsTracker.singleton().trackMensesCalendarSignIn(true)
        }
    }
    
    private fun addHabitusSign(habitusId: Long?, onSuccess: () -> Unit) {
        // Uses queryDate as it is when called. onSuccess runs only on success, so a failure leaves
        // the item unchanged and only shows msg.
        habitusViewModel.addHabitusSign(queryDate, habitusId) { isSuccess, msg ->
            if (!isSuccess)
                showToastMessage(msg)
            else onSuccess()
        }
    }
    
    private fun deleteHabitusSign(dateId: Long?, habitusId: Long?, onSuccess: () -> Unit) {
        // Same result handling as addHabitusSign; no date is passed, only the two ids.
        habitusViewModel.deleteHabitusSign(dateId, habitusId) { isSuccess, msg ->
            if (!isSuccess)
                showToastMessage(msg)
            else onSuccess()
        }
    }
    
    companion object {
        @JvmStatic
        fun newInstance(): MensesHabitusInfoFragment {
            return MensesHabitusInfoFragment()
        }
    }
}
