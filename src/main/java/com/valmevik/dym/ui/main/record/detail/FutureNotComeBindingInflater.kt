/*
 * Inflates ViewMensesRecordInfoFutureNotComeBinding and passes the inflater, parent and attach
 * flag through unchanged, for callers that expect a three-argument inflate function.
 */
package com.valmevik.dym.ui.main.record.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valmevik.dym.databinding.ViewMensesRecordInfoFutureNotComeBinding

object FutureNotComeBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> ViewMensesRecordInfoFutureNotComeBinding{
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ViewMensesRecordInfoFutureNotComeBinding {
        // When attachToParent is true, the inflated root is added to parent at once; when it is
        // false, the caller must attach it.
        return ViewMensesRecordInfoFutureNotComeBinding.inflate(inflater, parent, attachToParent)
    }
}
