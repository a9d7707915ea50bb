/*
 * Shows an intro screen that the user can leave by touching outside its window, tapping the close
 * icon or tapping the submit button. Both buttons call the same goBackToHistory, so they leave the
 * screen the same way. The screen also supplies a fade-in and fade-out pair to its base class
 * through backEventAnimResourceIds.
 */
package com.valmevik.dym.ui.main.record

import android.os.Bundle
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivityMensesDateIntroBinding
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources

class MensesDateIntroActivity : BaseActivity() {
    private val binder: ActivityMensesDateIntroBinding by ActivityViewBinding(ActivityMensesDateIntroBinding::class.java, this)
    override val backEventAnimResourceIds: Pair<Int, Int>
        get() = Pair(R.anim.fade_in, R.anim.fade_out)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Makes the status bar transparent, with the purple color as the second bar color.
        this@MensesDateIntroActivity.setSystemBarStyleWithResources(
                R.color.transparent,
                false,
                R.color.purple_700)
        // A touch outside the window bounds finishes this activity, just as the two buttons do.
        this@MensesDateIntroActivity.setFinishOnTouchOutside(true)
        binder.apply {
            title = ""
            imgClose.setOnClickListener {
                this@MensesDateIntroActivity.goBackToHistory()
            }
            btnSubmit.setOnClickListener {
                this@MensesDateIntroActivity.goBackToHistory()
            }
        }
    }
}
