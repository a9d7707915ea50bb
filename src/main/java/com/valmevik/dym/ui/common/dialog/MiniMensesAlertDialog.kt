package com.valmevik.dym.ui.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.telvilia.framework.utils.app.HiLogger

class MiniMensesAlertDialog : BaseDialogFragment() {

    companion object {
        @JvmField
        val TAG = MiniMensesAlertDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(isWaring: Boolean = false) = MiniMensesAlertDialog().apply {
            arguments = bundleOf("isWaring" to isWaring)
        }
    }

    /**
     * requireArguments throws unless the instance came from newInstance.
     */
    private val isWaring by lazy {
        requireArguments().getBoolean("isWaring", false)
    }

    private var onClickListener: OnMiniMensesAlertClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            PageContentView()
        }
    }

    fun setOnDialogClickListener(listener: OnMiniMensesAlertClickListener) {
        onClickListener = listener
    }

    @Suppress("unused")
    fun show(manager: FragmentManager) {
        super.show(manager, TAG)
    }

    //////////////////////////////////////////////////UI/////////////////////////////////////////////////////

    @Composable
    private fun PageContentView() {
        // A tap anywhere outside the card dismisses the dialog.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            dismissAllowingStateLoss()
                        }
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // Width is a fraction of the screen and height follows the ratio: a 360dp wide screen
            // gives about 278dp by 248dp.
            ContentView(
                modifier = Modifier
                    .fillMaxWidth(0.7722222f)
                    .aspectRatio(1.1209677f)
                    // swallow taps so that tapping the card does not dismiss the dialog
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {}
                        )
                    }
            ) {
                BodyContentView(
                    isWaring = isWaring,
                    onShowKnowledge = { onShowKnowledge() },
                    onRecordAsMenses = { onRecordAsMenses() },
                    onRecordAsMiniMenses = { onRecordAsMiniMenses() }
                )
            }
        }
    }

    ///////////////////////////////////////////////////事件/////////////////////////////////////////////////////

    private fun onShowKnowledge() {
        AnalyticsTracker.singleton().trackShowMiniMensesKnowledgeDialog()

        val activity = requireActivity()
        val tag = MiniMensesKnowledgeDialog.TAG
        try {
            val fragment = activity.supportFragmentManager.findFragmentByTag(tag)
                    as? MiniMensesKnowledgeDialog
            // Remove any knowledge dialog already under this tag first, so showing it again never
            // leaves two copies under one tag.
            fragment?.let {
                activity.supportFragmentManager.run {
                    val transaction = beginTransaction()
                    try {
                        transaction.remove(it)
                        transaction.commitNow()
                    } catch (e: Exception) {
                        transaction.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
            }
            MiniMensesKnowledgeDialog.newInstance().show(activity.supportFragmentManager, tag)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    private fun onRecordAsMenses() {
        // The tracker codes this choice as 1 while the listener gets 0 (menses); the two codes are
        // opposite for the same choice.
        AnalyticsTracker.singleton().trackShowSureRecordMiniMenses(1)

        // The listener runs before the dismiss. It is not kept in the arguments, so after the
        // fragment is recreated it stays null until set again.
        onClickListener?.onRecordClick(0)

        // Dismiss only while the dialog is still showing, so a second tap does not dismiss twice.
        dialog?.let {
            if (it.isShowing) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun onRecordAsMiniMenses() {
        AnalyticsTracker.singleton().trackShowSureRecordMiniMenses(0)

        onClickListener?.onRecordClick(1)

        dialog?.let {
            if (it.isShowing) {
                dismissAllowingStateLoss()
            }
        }
    }

    interface OnMiniMensesAlertClickListener {
        /**
         * @param type 0：月经；1：小月经
         */
        fun onRecordClick(type: Int)
    }
}
