/*
 * Lets the user edit the mood note for one record date in a Compose editor. The starting text is
 * the "note_content" extra, or the view model's stored note for the date when that extra is empty.
 * Each edit is written to viewModel.noteContentValue. onDestroy passes the date to
 * updateDiaryContent, and submitting returns the text as an OK result. Cancel, a touch outside the
 * editor or a repeated loss of focus leave through goBackToHistory.
 */
package com.valmevik.dym.ui.main.record.mood

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.uim.main.record.MoodNoteEditViewModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 心情编辑界面。
 */
class MoodNoteEditActivity : BaseActivity() {
    /**
     * Read from the intent on first use; it can be null and is passed as is to both view model
     * calls.
     */
    private val recordDate by lazy { intent.getStringExtra("record_date") }

    private val viewModel: MoodNoteEditViewModel by viewModels()

    override val backEventAnimResourceIds: Pair<Int, Int> =
        Pair(0, R.anim.slide_out_bottom)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A view model kept across a configuration change already holds the edited text. A new one,
        // also after the process was ended, is filled again, or onDestroy would store "".
        if (lastNonConfigurationInstance == null) {
        val noteTargetValue = intent?.getStringExtra("note_content") ?: ""
        // An empty extra falls back to the stored note, and a null stored note to "".
        val noteCurrentValue = if (noteTargetValue.isEmpty()) {
            viewModel.getMoodNoteContent(recordDate) ?: ""
        } else noteTargetValue

        // TextRange(length) puts the cursor after the last character, so "abc" starts with the
        // cursor at 3.
        viewModel.noteContentValue =
            TextFieldValue(noteCurrentValue, TextRange(noteCurrentValue.length))
        }

        setContent {
            ShowContentView()
        }
    }

    @Composable
    private fun ShowContentView() {
        // 标记是否用过一遍编辑框，以便于退出界面的条件控制
        val focusUsedTag = AtomicBoolean(false)

        PageContentView(
            backgroundColor = Color.Transparent
        ) {
            // Reading .value inside this block lets the editor redraw when the view model's text
            // changes.
            val contentValueState = viewModel.noteContent

            // The system bar insets, bottom included, keep the editor clear of the status and
            // navigation bars.
            EditorView(
                modifier = Modifier.padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.systemBars,
                        applyBottom = true
                    )
                ),
                value = contentValueState.value,
                title = {
                    com.valmevik.dym.ui.main.record.mood.TitleView(
                        onCancel = { goBackToHistory() },
                        onSubmit = { submitNoteContent() }
                    )
                },
                onOutsideTouch = { goBackToHistory() },
                onEditorTextChanged = {
                    viewModel.noteContentValue = it
                },
                onEditorFocusChanged = {
                    // 首次失去焦点时只做标记，之后再失去焦点才返回上一界面
                    if (!it.isFocused && focusUsedTag.getAndSet(true)) {
                        // getAndSet returns the old flag, so the first blur returns false and the
                        // second returns true.
                        goBackToHistory()
                    }
                }
            )
        }
    }

    override fun onDestroy() {
        // Runs on every destroy, before super, so the date is handed over whether or not the user
        // submitted.
        viewModel.updateDiaryContent(recordDate)
        super.onDestroy()
    }

    /**
     * 提交最终的修改
     */
    private fun submitNoteContent() {
        val intent = Intent().also {
            it.putExtra("note_content", viewModel.noteContentValue.text)
        }
        // Only this path sends RESULT_OK with data, so the caller can tell a submit from a cancel.
        goBackToHistory(Activity.RESULT_OK, intent)
    }
}
