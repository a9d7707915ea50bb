/*
 * A bottom-sheet dialog for picking a date, hour and minute on three wheels, which hands the
 * combined moment to onSelectedTimeChanged when the user confirms. Callers set it up before
 * showing it: setPickType picks the title, setDateDataSource and setHourDataSource fill two of the
 * wheels, and setSelectedData gives the starting choice. onCreateView styles all three wheels and
 * binds the minute wheel. onStart sets the title and places the window at the bottom. onResume
 * binds the date and hour wheels and scrolls every wheel to the stored choice. Each wheel's
 * listener writes into selectedDate, selectedHour or selectedMinute, and the confirm button reads
 * those three fields.
 */
package com.valmevik.dym.ui.main.record.sleep

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.databinding.DialogSleepRecordTimeChooseBinding
import com.valmevik.dym.utils.base.CommonUtils
import com.valmevik.dym.utils.base.padStart
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.wx.wheelview.widget.WheelView
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * 睡眠时间选择弹窗
 */
class SleepRecordTimeChooseDialog : BaseDialogFragment(){
    private val binding by FragmentViewBinding(DialogSleepRecordTimeChooseBinding::class.java,this)

    //选择类型 1：开始睡觉 2：起床
    private var mPickType = TYPE_SLEEP

    /**
     * Stays empty until setDateDataSource is called; while it is empty, findDateIndex falls back
     * to 0.
     */
    private val mDateDataSource = mutableListOf<DateTime>()
    /**
     * Defaults to a full day, 0 to 23, but setHourDataSource can replace it with a narrower range.
     */
    private val mHourDataSource = (0..23).toMutableList()
    private val mMinuteDataSource = (0..59).toMutableList()

    /**
     * Only the yyyy-MM-dd part of selectedDate is used later, so the time of day held here does
     * not matter.
     */
    private var recordDate = DateTime.now(AppConstants.defaultJodaTimeZone)
    private var selectedDate : DateTime = recordDate

    /**
     * If these values are missing from their lists, the index helpers select the first item
     * instead.
     */
    private var selectedHour : Int = 0
    private var selectedMinute : Int = 0

    /**
     * Receives the chosen moment with its seconds always set to 00.
     */
    var onSelectedTimeChanged: ((DateTime) -> Unit)? = null

    fun setPickType(type: Int) {
        this.mPickType = type
    }

    /**
     * Reads and writes the title view through binding, so it works only once the view exists;
     * onStart overwrites it based on mPickType.
     */
    var title: String
        get() = binding.tvTitle.text.toString()
        set(value) {
            this.binding.tvTitle.text = value
        }

    /**
     * The values are only stored here; the wheels pick them up in onResume, so call this before
     * showing.
     */
    fun setSelectedData(date : DateTime, hour: Int, minute: Int) {
        this.selectedDate = date
        this.selectedHour = hour
        this.selectedMinute = minute
    }

    /**
     * Copies into the existing list because the date wheel is bound from it in onResume.
     */
    fun setDateDataSource(dataSource : List<DateTime>) {
        this.mDateDataSource.clear()
        this.mDateDataSource.addAll(dataSource)
    }
    
    /**
     * Like the date list, this is read in onResume, so set it before the dialog is shown.
     */
    fun setHourDataSource(dataSource: List<Int>) {
        this.mHourDataSource.clear()
        this.mHourDataSource.addAll(dataSource)
    }

    companion object {
        @JvmStatic
        fun newInstance(): SleepRecordTimeChooseDialog = SleepRecordTimeChooseDialog()

        @JvmField
        val TAG: String = SleepRecordTimeChooseDialog::class.java.simpleName

        /**
         * onStart shows the sleep title for TYPE_SLEEP and the wake-up title for any other value.
         */
        const val TYPE_SLEEP = 1
        const val TYPE_WAKE_UP = 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        var binding = binding
        setPickType(mPickType)
        //选择日期下拉框
        binding.wvDate.let {
            val style = WheelView.WheelViewStyle()
            style.selectedTextZoom = 1f
            style.textSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
            style.selectedTextSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
            style.textColor = AppUtils.getColorById(it.context,R.color.text_gray_color)
            style.selectedTextColor = AppUtils.getColorById(it.context,R.color.text_primary_color)
            style.holoBorderColor = Color.TRANSPARENT
            style.backgroundColor = Color.TRANSPARENT
            it.setStyle(style)
        }
        //选择小时下拉框
        binding.wvHour.let {
            val style = WheelView.WheelViewStyle()
            style.selectedTextZoom = 1f
            style.textSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
            style.selectedTextSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
            style.textColor = AppUtils.getColorById(it.context,R.color.text_gray_color)
            style.selectedTextColor = AppUtils.getColorById(it.context,R.color.text_primary_color)
            style.holoBorderColor = Color.TRANSPARENT
            style.backgroundColor = Color.TRANSPARENT
            it.setStyle(style)
        }
        //选择分钟下拉框
        binding.wvMinute.let {
            val style = WheelView.WheelViewStyle()
            style.selectedTextZoom = 1f
            style.textSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
            style.selectedTextSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
            style.textColor = AppUtils.getColorById(it.context,R.color.text_gray_color)
            style.selectedTextColor = AppUtils.getColorById(it.context,R.color.text_primary_color)
            style.holoBorderColor = Color.TRANSPARENT
            style.backgroundColor = Color.TRANSPARENT
            it.setStyle(style)

            // The minute wheel is bound once here because its list is never replaced; labels are
            // two digits, so 5 shows as "05".
            it.setWheelAdapter(CommonUtils.getDataPickerAdapter(
                requireContext(),
                mMinuteDataSource,
                onBindItemValue = { min ->
                    min.padStart(2)
                }
            ))
            it.setLoop(false)
            it.setWheelSize(3)
            it.setWheelData(mMinuteDataSource)
            // The listener maps the wheel position back to a value in the same list the wheel was
            // given.
            it.setOnWheelItemSelectedListener { position, _ ->
                selectedMinute = mMinuteDataSource[position]
            }
        }

        //取消
        binding.imgClose.setOnSingleTapListener { dismissAllowingStateLoss() }
        //确定
        binding.imgSure.setOnSingleTapListener {
            // Builds a "yyyy-MM-dd HH:mm:00" string and parses it, so hour 7 and minute 5 become
            // 07:05:00 on the chosen day. The formatter has no zone, so Joda's default zone
            // applies to the result.
            onSelectedTimeChanged?.invoke(DateTime.parse("${selectedDate.toString("yyyy-MM-dd")} ${selectedHour.padStart(2)}:${selectedMinute.padStart(2)}:00", DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")))

            // Dismissing while allowing state loss avoids an exception if the activity state has
            // already been saved.
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    /**
     * Runs on every onResume, so the wheel is rebuilt from the current list; labels show the month
     * and day.
     */
    private fun setDatePickerDataSource() = binding.wvDate.let {
        it.setWheelAdapter(
            CommonUtils.getDataPickerAdapter(
                requireContext(),
                mDateDataSource,
                onBindItemValue = { date ->
                    date.toString("M月d日")
                }
            ))
        it.setLoop(false)
        it.setWheelSize(3)
        it.setWheelData(mDateDataSource)
        it.setOnWheelItemSelectedListener { position, _ ->
            selectedDate = mDateDataSource[position]
        }

        return@let it
    }

    private fun setHourPickerDataSource()= binding.wvHour.let {
        it.setWheelAdapter(
            CommonUtils.getDataPickerAdapter(
                requireContext(),
                mHourDataSource,
                onBindItemValue = { hour ->
                    hour.padStart(2, '0')
                }
            ))
        it.setLoop(false)
        it.setWheelSize(3)
        it.setWheelData(mHourDataSource)
        it.setOnWheelItemSelectedListener { position, _ ->
            selectedHour = mHourDataSource[position]
        }

        return@let it
    }

    //找到选中下标
    private fun findDateIndex(): Int {
        // Matching by day string means the time of day in selectedDate does not block a match; a
        // miss (-1) becomes 0.
        return mDateDataSource.indexOfFirst { it.toString("yyyy-MM-dd") == selectedDate.toString("yyyy-MM-dd") }.coerceAtLeast(0)
    }

    private fun findHourIndex(): Int {
        // For a list of 20..23 with selectedHour 22, this returns index 2.
        return mHourDataSource.indexOfFirst { it == selectedHour }.coerceAtLeast(0)
    }

    private fun findMinuteIndex(): Int {
        return mMinuteDataSource.indexOfFirst { it == selectedMinute }.coerceAtLeast(0)
    }

    override fun onStart() {
        super.onStart()
        title = if (mPickType == TYPE_SLEEP) "请选择开始睡觉时间" else "请选择起床时间"
        // The attributes are assigned back to the window so that the gravity change takes effect.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
        dialog?.window?.run {
            // A transparent background lets the layout's own shape show through.
            setBackgroundDrawable(ColorDrawable(0))
            setWindowAnimations(R.style.ActionSheetAnimation)
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }
    }

    override fun onResume() {
        super.onResume()

        // The data is bound first because the setSelection calls below are indices into these
        // newly set lists.
        setDatePickerDataSource()
        setHourPickerDataSource()

        binding.wvDate.setSelection(findDateIndex())
        binding.wvHour.setSelection(findHourIndex())
        binding.wvMinute.setSelection(findMinuteIndex())
    }

    /**
     * Shows the dialog tagged with TAG.
     */
    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }
}
