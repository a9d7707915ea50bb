package com.valmevik.dym.ui.main.record.blood

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.ui.main.record.base.BaseRecordActivity
import com.valmevik.dym.ui.main.record.base.showDataLoadErrorDialog
import com.valmevik.dym.uim.main.record.BloodStateRecordViewModel
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.sound.SoundEffectsTool
import com.telvilia.framework.utils.view.showToastMessage
import kotlinx.coroutines.Job

/**经血状态记录
 */
class BloodStateRecordActivity: BaseRecordActivity() {

    override val recordViewModel: BloodStateRecordViewModel by viewModels()

    private val initRecordDate: String?
            by lazy { intent.getStringExtra("record_date") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The date extra is applied only when present and non-empty; otherwise the view model
        // keeps its own record date.
        if (!initRecordDate.isNullOrEmpty()) {
            recordViewModel.updateRecordDate(initRecordDate!!.toDateTime())
        }

        setContent { ShowContentView() }
    }

    @Composable
    private fun ShowContentView() {
        PageContentView(navigationBarsPadding = true) { paddingValues ->
            val bloodVolume by recordViewModel.bloodVolume.observeAsState(0)
            val bloodColorChoice by recordViewModel.bloodColorChoice.observeAsState()
            val painLevelChoice by recordViewModel.painLevelChoice.observeAsState()
            // first selected blood color item
            val selectedBloodColor = bloodColorChoice?.infos?.firstOrNull { it.isSelected }
            // -1 stands for "no color selected" when choices are not loaded yet or no item is
            // selected.
            val bloodColorIndex: Int = selectedBloodColor?.bloodColorIndex?:-1
            val bloodColorContent: String? = selectedBloodColor?.content

            // The blood-volume callback passes it + 1 to the view model, so a callback value of 0
            // is stored as volume 1.
            ContentView(
                Modifier.padding(paddingValues),
                bloodVolume,
                bloodColorIndex,
                bloodColorContent,
                painLevelChoice?.infos,
                {},
                { goBackToHistory() },
                { submitMensesRecordData() },
                { recordViewModel.updateCurrentBloodVolume(it + 1) },
                { recordViewModel.updateCurrentBloodColorIndex(it) },
                {
                    SoundEffectsTool.singleton().playNoteRecordTapSoundEffect()
                    recordViewModel.updateCurrentPaintLevel(it)
                },
            )


        }
    }


    override fun onResume() {
        // Choices are reloaded on every resume, not only on first creation, so returning to the
        // page refreshes them.
        getPageChoices()
        super.onResume()
    }

    fun getPageChoices() {
        recordViewModel.getPageChoices { isSuccess, message ->
            if (isSuccess.not()) {
                showToastMessage(message)
                // Retry calls getPageChoices again, so each failed attempt shows a new toast and
                // dialog.
                showDataLoadErrorDialog {
                    getPageChoices()
                }
            }
        }
    }

    fun submitMensesRecordData(): Job = recordViewModel.submitData { isSuccess, message, _ ->
        if (isSuccess) {
            // Tracked only after a successful save.
            AnalyticsTracker.singleton().trackClickMensesRecordSave(1)
            val intent = Intent().apply {
                // Returns the record date so the history page receiving RESULT_OK knows which day
                // changed.
                putExtra("record_date", recordViewModel.recordDateShortValue)
            }
            goBackToHistory(RESULT_OK, intent)
        }else {
            showToastMessage(message)
        }
    }

}
