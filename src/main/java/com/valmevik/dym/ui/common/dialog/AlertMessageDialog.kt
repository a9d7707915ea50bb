/*
 * Shows a confirm-style alert with an optional title, a message and one or two buttons, sized from
 * the screen width. Styling setters write straight to the bound views, and the title's visibility
 * is also kept in a field that onCreate re-applies. Button taps only report a button type through
 * a single callback, and a tap outside the content dismisses the dialog.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.databinding.DialogAlertMessageBinding
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import kotlin.properties.Delegates

/**
 * Description: 温馨提示弹框
 */
class AlertMessageDialog(context: Context) : BasicDialog(context) {

    /**
     * Values passed as the second callback argument to tell which button was tapped.
     */
    companion object {
        const val BUTTON_TYPE_CANCEL = 0
        const val BUTTON_TYPE_OK = 1
    }

    /**
     * Layout views from DialogAlertMessageBinding; every setter below writes through it.
     */
    private val binding: DialogAlertMessageBinding by DialogViewBinding(
        DialogAlertMessageBinding::class.java
    )

    // 标题是否可见
    private var mHasTitle = false

    // 标题文字颜色
    private var mTitleTextColor by Delegates.notNull<Int>()

    // 按钮点击回调
    private var onDialogButtonClick:((alertMessageDialog:AlertMessageDialog,buttonType:Int)->Unit)?=null

    // 消息文字颜色
    private var mMessageTextColor by Delegates.notNull<Int>()

    /**
     * Fills the notNull colour fields at construction, so their getters never meet an unset value.
     */
    init {
        mTitleTextColor = AppUtils.getColorById(context, R.color.text_primary_color)
        mMessageTextColor = AppUtils.getColorById(context, R.color.purple_150)
    }

    /**
     * Dialog width as a fraction of screen width; e.g. 1080 px gives (1080 × 0.7722222).toInt() =
     * 833.
     */
    override val windowWidth: Int get() {
        return (AppUtils.getScreenWidth(context) * 0.7722222f).toInt()
    }

    /**
     * Re-applies the stored title flag when the view is created, so a hasTitle value set before
     * show is kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /** 标题  */
        binding.tvTitle.visibility = if (mHasTitle) View.VISIBLE else View.GONE
        // Minimum content height is derived from the width: 833 / 1.3238095 ≈ 629.25, truncated to
        // 629.
        binding.clContent.minHeight = (windowWidth / 1.3238095f).toInt()
        // Copies the same value into View's own minimum height so both minimums agree.
        binding.clContent.minimumHeight = binding.clContent.minHeight

        // Neither button dismisses the dialog; the listener must call dismiss itself if wanted,
        // and with no listener set a tap does nothing.
        binding.btnCancel.setOnSingleTapListener {
            onDialogButtonClick?.invoke(this@AlertMessageDialog, BUTTON_TYPE_CANCEL)
        }
        binding.btnSure.setOnSingleTapListener {
            onDialogButtonClick?.invoke(this@AlertMessageDialog, BUTTON_TYPE_OK)
        }

        // The empty listener makes the content clickable so taps on it are consumed; only taps on
        // the surrounding parent reach its dismiss handler.
        binding.clContent.setOnClickListener { //do nothing
        }
        (binding.clContent.parent as View).setOnSingleTapListener { dismiss() }
    }

    var hasTitle: Boolean
        get() = mHasTitle
        set(value) {
            mHasTitle = value
            binding.tvTitle.visibility = if (mHasTitle) View.VISIBLE else View.GONE
        }

    var title: String
        get() = binding.tvTitle.text.toString()
        set(value)  {
            binding.tvTitle.text = value
        }

    /**
     * The getter returns the last stored colour, not the colour the view currently shows.
     */
    var titleTextColor: Int
        get() = mTitleTextColor
        set(value) {
            mTitleTextColor = value
            binding.tvTitle.setTextColor(mTitleTextColor)
        }

    /**
     * True whenever the cancel button is not VISIBLE; setting it true hides cancel with GONE,
     * leaving only the OK button.
     */
    var onlyOneButton: Boolean
        get() = !(binding.btnCancel.visibility == View.VISIBLE)
        set(value)  {
            binding.btnCancel.visibility = if (!value) View.VISIBLE else View.GONE
        }

    /**
     * Unit comes first with a default, so callers passing only a size must name it, e.g.
     * setTitleTextSize(size = 16f).
     */
    fun setTitleTextSize(unit: Int = TypedValue.COMPLEX_UNIT_SP, size: Float) {
        binding.tvTitle.setTextSize(unit, size)
    }

    var titleTextGravity: Int
        get() = binding.tvTitle.gravity
        set(value) {
            binding.tvTitle.setGravity(value)
        }

    var message: String
        get() = binding.tvMessage.text.toString()
        set(value)  {
            binding.tvMessage.text = value
        }

    var messageTextColor: Int
        get() = mMessageTextColor
        set(value)  {
            mMessageTextColor = value
            binding.tvMessage.setTextColor(mMessageTextColor)
        }

    fun setMessageTextSize(unit: Int = TypedValue.COMPLEX_UNIT_SP, size: Float) {
        binding.tvMessage.setTextSize(unit, size)
    }

    var messageTextGravity: Int
        get() = binding.tvMessage.gravity
        set(value) {
            binding.tvMessage.setGravity(value)
        }

    fun setPositiveButtonText(text: String) {
        binding.btnSure.text = text
    }

    fun setNegativeButtonText(text: String) {
        binding.btnCancel.text = text
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnDialogClickListener(listener: (AlertMessageDialog, Int) -> Unit) {
        onDialogButtonClick = listener
    }

}
