/*
 * Records one day's choices in a grid: it shows the date, loads the choice list through the view
 * model, enforces exclusive selection rules on taps, and then saves or clears the record. onCreate
 * styles the bars and toolbar, applies any date passed in, wires the listeners and finally calls
 * getPageChoices, whose callback builds the grid adapter over the view model's list. Taps change
 * the isSelected flags on that same list and refresh the adapter. The done button submits and
 * returns the date to the caller, while the clear action submits a clear and rebuilds the grid in
 * place. The header text and footer image follow the view model's hasMenses and hasMiniMenses
 * values.
 */
package com.valmevik.dym.ui.main.record.papa

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.viewModels
import androidx.core.view.updateMarginsRelative
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.databinding.ActivityPapaStateRecordBinding
import com.valmevik.dym.ui.adapter.record.PapaStateRecordAdapter
import com.valmevik.dym.ui.main.record.base.BaseRecordActivity
import com.valmevik.dym.ui.main.record.base.showDataLoadErrorDialog
import com.valmevik.dym.uim.main.record.PapaStateRecordViewModel
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.base.toMensesAliasString
import com.valmevik.dym.utils.sound.SoundEffectsTool
import com.telvilia.framework.ui.widget.listview.ExpandedGridView
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.showToastMessage
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyle
import org.joda.time.DateTime

class PapaStateRecordActivity : BaseRecordActivity() {


    // -------------------------------ViewModel -------------------------------

    override val recordViewModel: PapaStateRecordViewModel by viewModels<PapaStateRecordViewModel>()

    // -------------------------------视图变量定义 -------------------------------

    private val binding: ActivityPapaStateRecordBinding by ActivityViewBinding(ActivityPapaStateRecordBinding::class.java, this@PapaStateRecordActivity)

    /**
     * Read once, on first access, from the "record_date" extra; it is null when the starter sent
     * no such extra.
     */
    private val initRecordDate by lazy {
        return@lazy intent.getStringExtra("record_date")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 给当前状态栏设置白底黑字的效果
        setSystemBarStyle(0) {
            // 设置状态栏为浅色模式
            setStatusBarLightMode(true)

            // 设置底部导航为非浅色模式
            setNavigationBarLightMode(false)

            // 设置底部导航条颜色
            setNavigationBarColor(AppUtils.getColorById(this@PapaStateRecordActivity, R.color.color_bottom_navigator))
        }

        // 设置初始记录日期
        initRecordDate?.takeIf { lastNonConfigurationInstance == null && it.isNotEmpty() }?.let {
            // The date is applied only when there is no retained non-configuration instance and
            // the string is not empty, so a configuration-change recreate does not overwrite the
            // date the view model already holds.
            recordViewModel.updateRecordDate(it.toDateTime())
        }

        // 日期选择器Dialog选择结果回调事件
        setOnDatePickerSelectedListener(object : BaseRecordActivity.OnDatePickerSelectedListener {
            // The order matters: the view model takes the new date first, so the reload and the
            // label below both use it.
            override fun onDateTimeSelected(dateTime: DateTime) {
                recordViewModel.updateRecordDate(dateTime)
                getPageChoices()
                binding.tvRecordDate.text = recordViewModel.recordDateZhCNMiniShortValue
            }
        })

        binding.toolbar.apply {
            // 清空标题
            this.title = ""

            // 设置工具栏顶部外边距为状态栏高度
            this.layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The toolbar sits under the status bar, so its top margin becomes the status bar
                // height while its start, end and bottom margins are kept.
                val statusHeight = AppUtils.getStatusBarHeight(this@PapaStateRecordActivity)
                this.updateMarginsRelative(
                    this.marginStart, statusHeight, this.marginEnd, this.bottomMargin
                )
            }
            // 替换标题栏
            this@PapaStateRecordActivity.setSupportActionBar(this)
        }
        // 导航器上的取消点击返回历史页面事件
        binding.toolbar.setNavigationOnClickListener {
            goBackToHistory()
        }


        // Only screens that are not a special aspect get the fixed 19dp title margin;
        // special-aspect screens keep the layout's own value.
        if (!com.valmevik.dym.utils.app.AppUtils.isScreenSpecialAspect(this)) {
            binding.tvPapaTitle.apply {
                this.layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_19)
                }
            }
        }

        // 标题与底部区域设置
        updateHeaderFooterViewAdapter(binding)

        // 按钮点击事件
        binding.btnDone.setOnSingleTapListener {
            submitMensesRecordData(false)
        }

        // 记录日期显示
        binding.tvRecordDate.text = recordViewModel.recordDateZhCNMiniShortValue
        binding.tvRecordDate.paintFlags = (Paint.UNDERLINE_TEXT_FLAG) or (Paint.ANTI_ALIAS_FLAG)
        // 点击日期
        binding.llChooseDate.setOnSingleTapListener {
            AnalyticsTracker.singleton().trackClickChooseDateTime(3)
            showDatePickerDialog(recordViewModel.recordDateValue)
        }
        // 清除选择项
        binding.tvDelete.paintFlags = (Paint.UNDERLINE_TEXT_FLAG) or (Paint.ANTI_ALIAS_FLAG)
        binding.tvDelete.setOnSingleTapListener {
            showClearSelectionsAlertDialog()
        }

        // 异步加载选项列表结果
        getPageChoices()
    }


    /**
     * Loads the choices asynchronously. The callback rebuilds the grid even when the load fails,
     * using whatever list getPapaChoicesValue returns at that moment. The header is refreshed
     * before the grid is built and again on success. On failure a toast and a retry dialog appear,
     * and the retry calls this method again. The date listener also calls this, so each date
     * change builds a new adapter.
     */
    fun getPageChoices() {
        recordViewModel.getPageChoices() { isSuccess, error ->
            updateHeaderFooterViewAdapter(binding)

            val dataSource = recordViewModel.getPapaChoicesValue()
            val gridView = binding.gvContent

            // 根据屏幕比例调整网格元素的间距
            gridView.apply LabelGridView@{
                // 设置网格间距
                gridView.horizontalSpacing = DensityUtils.toPxDimensionOffset(
                    if (com.valmevik.dym.utils.app.AppUtils.isScreenSpecialAspect(gridView.context)) R.dimen.dp_36 else R.dimen.dp_34
                )
                // Spacing depends on aspect: special-aspect screens use 36dp horizontal and 30dp
                // vertical, others use 34dp and 21dp.
                gridView.verticalSpacing = DensityUtils.toPxDimensionOffset(
                    if (com.valmevik.dym.utils.app.AppUtils.isScreenSpecialAspect(gridView.context)) R.dimen.dp_30 else R.dimen.dp_21
                )
                // 设置适配器
                gridView.adapter = PapaStateRecordAdapter(this@PapaStateRecordActivity, dataSource)
                // 设置列表项点击事件
                gridView.setOnItemClickListener { parent, altView, position, id ->
                    onItemClick(gridView, position, dataSource)
                }
            }

            if (!isSuccess) {
                showToastMessage(error)
                // 出现数据请求失败的时候手动显示一个错误的提示弹框
                showDataLoadErrorDialog { getPageChoices() }
            } else {
                updateHeaderFooterViewAdapter(binding)
            }
        }
    }


    /**
     * Applies the selection rules by index, so dataSource must hold at least eight items. Indices
     * 0–1, 2–3 and 4–6 form three groups where at most one item per group is selected. Tapping a
     * group item toggles it, clears its group mates and always clears index 7, while index 7
     * clears all of 0–6 and toggles itself. Example: with 0 and 4 selected, tapping 5 leaves 0 and
     * 5 selected; tapping 5 again leaves only 0; tapping 7 then leaves only 7.
     */
    private fun onItemClick(
        gridView: ExpandedGridView,
        position: Int,
        dataSource: List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>
    ) {
        // The sound and the tracking event fire on every tap, including taps that deselect an
        // item.
        SoundEffectsTool.singleton().playNoteRecordTapSoundEffect()
        AnalyticsTracker.singleton().trackUserPapaChoiceClick(position)
        // 点击互斥逻辑:(1-2、3-4、5-7、8)
        if (position >= 0 && position < 2) {
            // 第一组
            if (position == 0) {
                dataSource[0].isSelected = !dataSource[0].isSelected
                dataSource[1].isSelected = false
                // 单独的元素也进行互斥
                dataSource[7].isSelected = false
            } else {
                dataSource[0].isSelected = false
                dataSource[1].isSelected = !dataSource[1].isSelected
                dataSource[7].isSelected = false
            }
        } else if (2 <= position && position < 4) {
            // 第二组
            if (position == 2) {
                dataSource[2].isSelected = !dataSource[2].isSelected
                dataSource[3].isSelected = false
                // 单独的元素也进行互斥
                dataSource[7].isSelected = false
            } else {
                dataSource[2].isSelected = false
                dataSource[3].isSelected = !dataSource[3].isSelected
                dataSource[7].isSelected = false
            }
        } else if (4 <= position && position < 7) {
            // 第三组
            if (position == 4) {
                dataSource[4].isSelected = !dataSource[4].isSelected
                dataSource[5].isSelected = false
                dataSource[6].isSelected = false
                // 单独的元素也进行互斥
                dataSource[7].isSelected = false
            } else if (position == 5) {
                dataSource[5].isSelected = !dataSource[5].isSelected
                dataSource[4].isSelected = false
                dataSource[6].isSelected = false
                // 单独的元素也进行互斥
                dataSource[7].isSelected = false
            } else {
                dataSource[4].isSelected = false
                dataSource[5].isSelected = false
                dataSource[6].isSelected = !dataSource[6].isSelected
                // 单独的元素也进行互斥
                dataSource[7].isSelected = false
            }
        } else {
            // 清空前七个选择项
            for (index in 0 until 7) {
                // Items 0 through 6 are cleared whatever their group, so index 7 can never be
                // selected alongside any other item.
                dataSource[index].isSelected = false

            }
            // 单独的元素也进行互斥
            dataSource[7].isSelected = !dataSource[7].isSelected
        }

        // 通知数据元素发生变化
        (gridView.adapter as PapaStateRecordAdapter).notifyDataSetChanged()
    }

    /**
     * The branches are checked in order, so hasMenses wins over hasMiniMenses, and a null LiveData
     * value counts as false. The mini branch reuses the menses title and subtitle and changes only
     * the background image. Only the title goes through toMensesAliasString.
     */
    private fun updateHeaderFooterViewAdapter(viewBinding: ActivityPapaStateRecordBinding) {
        val (bgResource, titleStrId, subTitleStrId) = when {
            // 经期中显示
            (recordViewModel.hasMenses.value == true) -> {
                Triple(
                    R.mipmap.bg_for_papa_state_record_footer_menses,
                    R.string.activity_papa_state_record_title_menses,
                    R.string.activity_papa_state_record_sub_title_menses
                )
            }
            // 预计经期提醒档
            (recordViewModel.hasMiniMenses.value == true) -> {
                Triple(
                    R.mipmap.bg_for_papa_state_record_footer_mini_menses,
                    R.string.activity_papa_state_record_title_menses,
                    R.string.activity_papa_state_record_sub_title_menses
                )
            }
            // 普通显示
            else -> {
                Triple(
                    R.mipmap.bg_for_papa_state_record_footer,
                    R.string.activity_papa_state_record_title,
                    R.string.activity_papa_state_record_sub_title
                )
            }
        }

        viewBinding.tvTitle.text = getString(titleStrId).toMensesAliasString()
        viewBinding.tvSubTitle.text = getString(subTitleStrId)
        viewBinding.imgBgBottom.setImageResource(bgResource);
    }

    /**
     * 弹出清空选择项的确认框
     */
    private fun showClearSelectionsAlertDialog() {
        // The clear click is tracked when the confirmation is requested, before the user answers;
        // the submit with isClear set to true lives in the callback handed to the dialog.
        AnalyticsTracker.singleton().trackClickRecordNoteClear(3)
        showClearSelectionsAlertDialog {
            submitMensesRecordData(true)
        }
    }


    /**
     * 用户选择之后的提交
     */
    private fun submitMensesRecordData(isClear: Boolean) {
        // The view model sends the selections, or a clear when isClear is true, and reports
        // isSuccess and error; submitEntity is not used here. Any failure only shows the error
        // toast and leaves the page and selections as they were.
        recordViewModel.submitData(isClear) { isSuccess, error, submitEntity ->
            if (isSuccess) {
                // After a successful clear the page stays open: the view model clears its
                // selections and the grid gets a new adapter over getPapaChoicesValue, so the
                // screen shows the reset state.
                if (!isClear) {
                    AnalyticsTracker.singleton().trackClickMensesRecordSave(3)

                    // The caller receives the record's short date under the same "record_date" key
                    // this screen reads on start, so it can refresh that day.
                    val data = Intent()
                    // 将选中日期的值返回到上一个页面进行更新
                    data.putExtra("record_date", recordViewModel.recordDateShortValue)
                    // The page closes with RESULT_OK only after a successful save that was not a
                    // clear.
                    goBackToHistory(Activity.RESULT_OK, data)
                } else {
                    // 清空历史选择过的项
                    recordViewModel.clearSelectedChoices()
                    // 当前展示的状态也应该在当前页面进行清空重置
                    binding.gvContent.adapter = (PapaStateRecordAdapter(this@PapaStateRecordActivity, recordViewModel.getPapaChoicesValue()))
                }
            } else {
                showToastMessage(error)
            }
        }
    }

}
