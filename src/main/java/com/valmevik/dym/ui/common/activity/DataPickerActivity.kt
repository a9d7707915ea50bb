/*
 * Shows a looping wheel of string choices passed in as intent extras and returns the chosen one to
 * the caller as an activity result. onCreate calls Router.inject before initializeView, because
 * initializeView reads the injected title, list, starting index and ignore settings. The confirm
 * button and the ignore text both go through submitData, which returns RESULT_OK with the wheel's
 * current item and an is_ignore flag. Closing, tapping the surrounding area or touching outside
 * the window leave without result data.
 */
package com.valmevik.dym.ui.common.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivityDataPickerBinding
import com.valmevik.dym.utils.view.setOnScaleEffectClick
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.wx.wheelview.adapter.BaseWheelAdapter
import com.wx.wheelview.widget.WheelView

/**
 * 数据选择页面
 */
class DataPickerActivity : BaseActivity(), WheelView.OnWheelItemSelectedListener<String> {
    /**
     * The KEY_ARG_ values name the intent extras read during injection, and the KEY_RETURN_ values
     * name the extras put into the result Intent.
     */
    companion object {
        // 标题
        const val KEY_ARG_TITLE = "title"

        // 数据源
        const val KEY_ARG_DATA_SOURCE = "data_source"

        // 初始选择位置
        const val KEY_ARG_INIT_SECTION = "init_section"

        // 是否有忽略按钮
        const val KEY_ARG_HAS_IGNORE = "has_ignore"

        // 忽略文本
        const val KEY_ARGS_IGNORE_TEXT = "ignore_text"

        // 返回的选择值
        const val KEY_RETURN_DATA = "data"

        // 是否点的是忽略
        const val KEY_RETURN_DATA_IS_IGNORE = "is_ignore"
    }

    /**
     * Stays null if the caller omits the title extra, and tvTitle then shows empty text.
     */
    @Autowired(name = KEY_ARG_TITLE)
    @JvmField
    var mChoiceTitle: String? = null

    @Autowired(name = KEY_ARG_DATA_SOURCE)
    @JvmField
    var mDataSource: ArrayList<String>? = null

    /**
     * Index selected when the wheel first appears, counted within mDataSource; defaults to 0.
     */
    @Autowired(name = KEY_ARG_INIT_SECTION)
    @JvmField
    var mInitSection: Int = 0

    /**
     * When false, tvForgot is GONE, so the ignore path in submitData(true) cannot be reached.
     */
    @Autowired(name = KEY_ARG_HAS_IGNORE)
    @JvmField
    var hasIgnore: Boolean = false

    /**
     * If the caller passes an empty string, the layout's own text for tvForgot is kept, because
     * initializeView sets the text only when this is non-empty.
     */
    @Autowired(name = KEY_ARGS_IGNORE_TEXT)
    @JvmField
    var ignoreText: String = "哎呀，忘记了"

    private val pickerBinding by ActivityDataBinding<ActivityDataPickerBinding>(this, R.layout.activity_data_picker)

    override val backEventAnimResourceIds: Pair<Int, Int> =
        Pair(0, R.anim.fade_out)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            android.R.color.transparent,
            false,
            R.color.color_bottom_navigator
        )
        // Must run before initializeView, which reads every injected field.
        Router.inject(this)
        // A touch outside the window's bounds finishes the activity without result data.
        setFinishOnTouchOutside(true)
        initializeView(pickerBinding)
    }

    private fun initializeView(binding: ActivityDataPickerBinding) {
        binding.also {
            val primaryColor = AppUtils.getColorById(this, R.color.text_primary_color)
            title = ""
            it.tvTitle.text = mChoiceTitle
            it.tvForgot.visibility = if (hasIgnore) View.VISIBLE else View.GONE
            // Assigning replaces all existing paint flags, leaving only anti-aliasing and
            // underline.
            it.tvForgot.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.UNDERLINE_TEXT_FLAG
            if (ignoreText.isNotEmpty()) {
                it.tvForgot.text = ignoreText
            }
            it.wvProperty.also { view ->
                view.setStyle(WheelView.WheelViewStyle().apply {
                    // With zoom 1.0 and equal sizes, the selected row keeps the same size as the
                    // others and is marked only by primaryColor.
                    selectedTextZoom = 1.0f
                    textSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                    selectedTextSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                    textColor = AppUtils.getColorById(this@DataPickerActivity, R.color.text_gray_color)
                    selectedTextColor = primaryColor
                    backgroundColor = Color.TRANSPARENT
                })
                view.setWheelAdapter(getWheelAdapter())
                // Scrolling past the last item wraps to the first, and three rows are visible at a
                // time.
                view.setLoop(true)
                view.setWheelSize(3)
                view.setWheelData(mDataSource)
                // Runs after setWheelData so the index refers to the new list; for example,
                // mInitSection = 2 with five items starts on the third item.
                view.setSelection(mInitSection)
                view.setOnWheelItemSelectedListener(this)
            }
            // A tap on the area around clContent leaves without a result, while clContent's empty
            // handler absorbs taps on the content itself so they do not close the picker.
            it.clContentContainer.setOnClickListener {
                goBackToHistory()
            }
            it.clContent.setOnClickListener {
                // 什么都不做
            }
            it.imgClose.setOnScaleEffectClick {
                goBackToHistory()
            }
            it.imgSure.setOnScaleEffectClick {
                submitData()
            }
            it.tvForgot.setOnSingleTapListener {
                submitData(true)
            }
        }
    }

    /**
     * Each row is a centered TextView at least dp_45 high; a recycled convertView is reused, with
     * its text, gravity and heights set again.
     */
    private fun getWheelAdapter() = object : BaseWheelAdapter<String>() {
        private val itemMiniHeight by lazy {
            DensityUtils.toPxDimensionSize(R.dimen.dp_45)
        }
        override fun bindView(position: Int, convertView: View?, parent: ViewGroup?): View {
            return (convertView ?: TextView(this@DataPickerActivity)).also {
                (it as TextView).run {
                    text = getItem(position).toString()
                    gravity = Gravity.CENTER
                    minHeight = itemMiniHeight
                    // Both the TextView minimum and the View minimum are set, so neither can keep
                    // the row below itemMiniHeight.
                    minimumHeight = itemMiniHeight
                }
            }
        }
    }

    /**
     * Scroll changes are not tracked; submitData reads selectionItem directly when it runs.
     */
    override fun onItemSelected(position: Int, item: String) {
    }

    /**
     * 提交数据
     */
    private fun submitData(isIgnore: Boolean = false) {
        // The ignore path still sends the wheel's current item, so callers must check is_ignore
        // first; for example, tapping tvForgot while "B" is selected returns is_ignore = true and
        // data = "B".
        goBackToHistory(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra(KEY_RETURN_DATA_IS_IGNORE, isIgnore)
                putExtra(KEY_RETURN_DATA, pickerBinding.wvProperty.selectionItem.toString())
            }
        )
    }
}
