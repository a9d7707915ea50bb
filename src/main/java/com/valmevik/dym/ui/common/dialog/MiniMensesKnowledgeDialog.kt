/*
 * Shows an informational dialog fragment that closes when either its submit button or its close
 * icon is tapped. onCreateView wires both taps to dismissAllowingStateLoss and returns the bound
 * root layout, and onStart later centers the dialog window and clears its default background once
 * the window exists.
 */
package com.valmevik.dym.ui.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.databinding.DialogMiniMensesKnowledgeBinding
import com.valmevik.dym.utils.view.setOnSingleTapScaleEffectClick
import com.telvilia.framework.utils.view.setOnSingleTapListener

class MiniMensesKnowledgeDialog : BaseDialogFragment() {
    companion object {

        @JvmField
        val TAG: String = MiniMensesKnowledgeDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(): MiniMensesKnowledgeDialog {
            return MiniMensesKnowledgeDialog()
        }
    }

    /**
     * Views are bound before onCreateView attaches the listeners, and that same root is returned
     * as the fragment's view.
     */
    private  val binding by FragmentViewBinding(DialogMiniMensesKnowledgeBinding::class.java, this)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {

        // dismissAllowingStateLoss does not throw if the tap arrives after the host has saved its
        // state, but that dismissal may then be lost on restore.
        binding.btnSubmit.setOnSingleTapScaleEffectClick {
            dismissAllowingStateLoss()
        }
        binding.imgClose.setOnSingleTapListener {
            dismissAllowingStateLoss()
        }


        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog and its window exist by then, and both settings
        // are skipped if either is null.
        dialog?.also {
            it.window?.apply {
                setGravity(Gravity.CENTER)
                //在 DialogFragment 的onStart方法中设置一个额外的属性: 去除默认的背景
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }
}
