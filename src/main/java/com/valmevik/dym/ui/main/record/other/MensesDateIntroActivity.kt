/*
 * Shows an intro screen that closes when the user taps outside it, the close image or the submit
 * button, where both buttons leave through goBackToHistory.
 */
package com.valmevik.dym.ui.main.record.other

import android.os.Bundle
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivityMensesDateIntroBinding
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources

class MensesDateIntroActivity : BaseActivity() {

    private val binding: ActivityMensesDateIntroBinding by ActivityViewBinding(ActivityMensesDateIntroBinding::class.java, this)

    /**
     * Replaces the base class's animation pair with a fade in and a fade out.
     */
    override val backEventAnimResourceIds: Pair<Int, Int> = R.anim.fade_in to R.anim.fade_out

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(R.color.transparent, false, R.color.color_bottom_navigator)
        // Android applies this only when the activity's window is floating, such as a dialog
        // theme.
        setFinishOnTouchOutside(true)
        binding.run {
            // An empty title keeps any window title blank.
            title = ""
            imgClose.setOnClickListener{ goBackToHistory() }
            btnSubmit.setOnClickListener { goBackToHistory() }
        }
    }
}
