/*
 * Handles a click on the add-record view. It first records an analytics click with argument 0,
 * then asks the fragment to open the note record screen.
 */
package com.valmevik.dym.ui.main.record.detail

import android.view.View
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker

class MensesAddRecordClick(private val fragment: MensesBasicRecordInfoFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        AnalyticsTracker.singleton().trackClickAddMensesCalendarRecord(0)
        fragment.gotoNoteRecordActivity()
    }
}
