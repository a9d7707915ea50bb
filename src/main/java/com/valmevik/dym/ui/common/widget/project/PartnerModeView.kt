/*
 * Shows a small centered badge, an image plus a label, for the current UserRelationType, and hides
 * itself when there is none. Every constructor runs initializer, which inflates view_partner_mode
 * into a frame sized from the dp_85 and dp_64 resources, caches the image and text views and
 * starts the view as GONE. After that, assigning relation swaps the icon and label and toggles
 * visibility.
 */
package com.valmevik.dym.ui.common.widget.project

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserRelationType
import com.telvilia.framework.utils.view.DensityUtils

/**
 * 伴侣模式
 */
class PartnerModeView : FrameLayout {

    /**
     * Set once in initializer; the relation setter uses safe calls, so it leaves these alone if
     * they are still null.
     */
    private var mImgMode: ImageView? = null

    private var mTvModeName: TextView? = null

    /**
     * 拜访模式
     */
    var relation: UserRelationType = UserRelationType.None
        set(value) {
            // Valentine and Confidante share the same label text and differ only in icon. Any
            // other type falls to the empty branch, which leaves image, text and visibility as
            // they were while field still records the new value.
            when (value) {
                UserRelationType.None -> {
                    mTvModeName?.text = ""
                    // Resource id 0 clears the image.
                    mImgMode?.setImageResource(0)
                    this@PartnerModeView.visibility = View.GONE
                }
                UserRelationType.Valentine -> {
                    mTvModeName?.text = "拜访中"
                    mImgMode?.setImageResource(R.mipmap.ic_for_main_relation_mode_valentine_tag)
                    this@PartnerModeView.visibility = View.VISIBLE
                }
                UserRelationType.Confidante -> {
                    mTvModeName?.text = "拜访中"
                    mImgMode?.setImageResource(R.mipmap.ic_for_main_relation_mode_confidante_tag)
                    this@PartnerModeView.visibility = View.VISIBLE
                }
                else -> {
                }
            }
            field = value
        }

    constructor(context: Context) : super(context) {
        initializer(context)
    }

    /**
     * Delegates to the three-argument constructor with defStyleAttr 0, so XML inflation reaches
     * the same initializer call.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initializer(context, attrs)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        initializer(context, attrs)
    }

    private fun initializer(context: Context, attrs: AttributeSet? = null) {
        // Inflated without a parent so it can be added with explicit layout params.
        View.inflate(context, R.layout.view_partner_mode, null).also {
            this.addView(it, LayoutParams(
                DensityUtils.getPxDimensionSizeById(context, R.dimen.dp_85),
                DensityUtils.getPxDimensionSizeById(context, R.dimen.dp_64)
            ).also { params ->
                params.gravity = Gravity.CENTER
            })
        }

        mImgMode = findViewById(R.id.img_mode)

        mTvModeName = findViewById(R.id.tv_mode_name)

        // Stays hidden until relation is set to a type that has a badge.
        this@PartnerModeView.visibility = View.GONE
    }

}
