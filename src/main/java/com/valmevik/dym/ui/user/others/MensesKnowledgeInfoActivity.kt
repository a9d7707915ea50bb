/*
 * Shows the menses knowledge explanation page with system bar colours taken from resources. Four
 * text views get their string resources after toMensesAliasString rewrites them. The close icon
 * and the submit button both just leave the page, and a fade animation pair replaces the one from
 * BaseActivity.
 */
package com.valmevik.dym.ui.user.others

import android.os.Bundle
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivityMensesKnowledgeInfoBinding
import com.valmevik.dym.utils.base.toMensesAliasString
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources

/**
 * 月经知识说明
 */
class MensesKnowledgeInfoActivity : BaseActivity() {

    private val binding: ActivityMensesKnowledgeInfoBinding by ActivityViewBinding(ActivityMensesKnowledgeInfoBinding::class.java, this)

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
        // Android applies finish-on-touch-outside only when the activity's window is floating, as
        // with a dialog theme.
        setFinishOnTouchOutside(true)
        title = ""

        // Every text passes through the same toMensesAliasString rewrite before it is shown.
        binding.tvMensesComingIntro.text = getString(R.string.activity_menses_knowledge_info_content1).toMensesAliasString()
        binding.tvMensesGuessIntro.text = getString(R.string.activity_menses_knowledge_info_content2).toMensesAliasString()
        binding.tvMensesEasyHasChildIntro.text = getString(R.string.activity_menses_knowledge_info_content3).toMensesAliasString()
        binding.tvMensesEggOutContent.text = getString(R.string.activity_menses_date_intro_menses_egg_out_content).toMensesAliasString()


        // Neither button saves anything; both only leave the page.
        binding.imgClose.setOnClickListener {
            goBackToHistory()
        }
        binding.btnSubmit.setOnClickListener {
            goBackToHistory()
        }
    }
}
