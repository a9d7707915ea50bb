/*
 * Sets up the no-content binding. btnDoSth is visible only when the current relation type is None;
 * otherwise it is GONE and takes no layout space.
 */
package com.valmevik.dym.ui.main.record.detail

import android.view.View
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.databinding.ViewMensesRecordInfoNoContentBinding

object NoContentBindingSetup : (ViewMensesRecordInfoNoContentBinding) -> Unit{
    override fun invoke(binding: ViewMensesRecordInfoNoContentBinding) {
        binding.btnDoSth.visibility = if (UserGlobalConfig.currentRelationType == UserRelationType.None) View.VISIBLE else View.GONE
    }
}
