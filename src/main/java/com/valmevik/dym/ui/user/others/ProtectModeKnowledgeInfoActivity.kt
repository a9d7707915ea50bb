/*
 * Shows the protection mode explanation page with system bar colours taken from resources. A touch
 * outside the window, the close icon or the submit button leaves the page, with no other action.
 * Leaving uses the same fade animation pair as the menses explanation page.
 */
package com.valmevik.dym.ui.user.others

import android.os.Bundle
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivityProtectModeKnowledgeInfoBinding
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources

/**
 * 防护模式知识解释
 */
class ProtectModeKnowledgeInfoActivity : BaseActivity() {

    private val binding: ActivityProtectModeKnowledgeInfoBinding by ActivityViewBinding(ActivityProtectModeKnowledgeInfoBinding::class.java, this)

    /**
     * A new fade-in and fade-out Pair is built on each read of this property.
     */
    override val backEventAnimResourceIds: Pair<Int, Int> get() {
        return R.anim.fade_in to R.anim.fade_out
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            R.color.transparent,
            false,
            R.color.color_bottom_navigator
        )
        // Android applies finish-on-touch-outside only when the activity's window is floating.
        setFinishOnTouchOutside(true)
        title = ""

        binding.imgClose.setOnClickListener {
            goBackToHistory()
        }
        binding.btnSubmit.setOnClickListener {
            goBackToHistory()
        }
    }
}
