/*
 * Shows a plain dialog about a habitus change and clears the global
 * AppGlobalConfig.isAlertHabitusChanged flag whenever it is dismissed, by any route. onCreate
 * registers that dismiss listener, picks which rabbit image to show from the app channel name, and
 * wires the outer container, the done button and the close icon to dismiss.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.databinding.DialogNoteRecordHabitusChangedBinding
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.view.setOnSingleTapListener

class NoteRecordHabitusChangedDialog(ctx: Context): BasicDialog(ctx) {

    private val binding: DialogNoteRecordHabitusChangedBinding by DialogViewBinding(
        DialogNoteRecordHabitusChangedBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resetting the flag here, rather than in each button, covers every close path, including
        // taps on the outer container.
        setOnDismissListener {
            AppGlobalConfig.isAlertHabitusChanged = false
        }

        // The two images are mutually exclusive: for any channel name exactly one of them is
        // visible.
        binding.imgRabbit.visibility = if (AppGlobalConfig.appChannelName == "huawei") View.GONE else View.VISIBLE
        binding.imgRabbitTag.visibility = if (AppGlobalConfig.appChannelName == "huawei") View.VISIBLE else View.GONE

        binding.rootContainer.setOnSingleTapListener {
            dismiss()
        }
        // Consume taps on the content so they don't dismiss via rootContainer
        binding.clContainer.setOnClickListener {  }
        binding.btnDone.setOnSingleTapListener { dismiss() }
        binding.imgClose.setOnSingleTapListener { dismiss() }
    }
}
