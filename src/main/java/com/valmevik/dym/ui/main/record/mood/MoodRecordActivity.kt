package com.valmevik.dym.ui.main.record.mood

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.launchActivityForResult
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.contract.MoodNoteEditActivityResultContract
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.data.obx.query.MoodDiaryInfoQuery
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.ui.main.record.base.BaseRecordActivity
import com.valmevik.dym.ui.main.record.base.showDataLoadErrorDialog
import com.valmevik.dym.uim.main.record.MoodRecordViewModel
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.manager.ImageAssetManager
import com.valmevik.dym.utils.view.fontDimensionResource
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.showToastMessage
import org.joda.time.DateTime

class MoodRecordActivity : BaseRecordActivity() {

    override val recordViewModel : MoodRecordViewModel by viewModels()

    private val initRecordDate : String? by lazy { intent.getStringExtra("record_date") }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started. The returned note text replaces the view model's note content.
     */
    private val moodNoteEditActivityLauncher = registerForActivityResult(MoodNoteEditActivityResultContract()) {
        recordViewModel.updateRecordNoteContent(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The extra overrides the view model's date only when it is present and non-empty.
        if (!initRecordDate.isNullOrEmpty()) {
            recordViewModel.updateRecordDate(initRecordDate!!.toDateTime())
        }

        setOnDatePickerSelectedListener(object : OnDatePickerSelectedListener {
            override fun onDateTimeSelected(dateTime: DateTime) {
                recordViewModel.updateRecordDate(dateTime)
                // 切换时间后，重新获取初始化数据
                getPageChoices()
            }
        })

        setContent {
            ShowContentView()
        }

        // Runs after the intent date is applied, so the first load uses that date.
        getPageChoices()
    }

    @Composable
    private fun ShowContentView() = PageContentView(navigationBarDarkIcons = true) {
        ContentView(
            Modifier
                .padding(it)
                .fillMaxSize(),
            recordViewModel.recordDateZhCNMiniShortValue,
            {
                Toolbar(
                    it,
                    onBackClick = {
                        goBackToHistory()
                    },
                    content = {
                        CommonButtonView(
                            Modifier
                                .width(dimensionResource(R.dimen.dp_77))
                                .height(dimensionResource(R.dimen.dp_33)),
                            stringResource(id = R.string.activity_note_record_btn_save),
                            colorResource(R.color.pink_500),
                            colorResource(R.color.pink_600),
                            Color.White,
                            R.dimen.sp_13.fontDimensionResource()
                        ) {
                            submitData()
                        }
                    }
                )
            },
            {
                val hasMenses = recordViewModel.hasMenses.observeAsState(false)
                val hasMiniMenses = recordViewModel.hasMiniMenses.observeAsState(false)

                HeaderView(it, when {
                    // Menses takes precedence over mini menses when both are true.
                    hasMenses.value -> R.mipmap.bg_for_mood_record_header_menses
                    hasMiniMenses.value -> R.mipmap.bg_for_mood_record_header_mini_menses
                    else -> R.mipmap.bg_for_mood_record_header
                })
            },
            {
                val moodChoiceValue = recordViewModel.moodChoiceValue
                // Only the first option flagged as selected is shown. Null or false flags count as
                // unselected.
                val selectedInfo = moodChoiceValue?.infos?.firstOrNull { it.isSelected == true }
                
                MoodImageInfoView(
                    it
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onTap = {
                                    showMoodChoiceDialog()
                                }
                            )
                        },
                    try {
                        // A resource id of 0 or less means no image matches the selected content,
                        // including when nothing is selected. The throw sends that case, and any
                        // failure inside getResourceId, to the "none" icon below.
                        var resId = ImageAssetManager.getResourceId(selectedInfo?.content, 1)
                        resId = if (resId > 0) {
                            resId
                        } else {
                            throw Exception("没有选项")
                        }

                        resId
                    } catch (e : Exception) {
                        HiLogger.singleton().printStackTrace(e)
                        R.mipmap.ic_note_mood_none
                    },
                    selectedInfo?.content
                )
            },
            {
                MoodNoteView(
                    content = recordViewModel.recordNoteContent.value,
                    hint = stringResource(id = R.string.activity_mood_state_record_default_mood_editor_hint)
                ) {
                    showMoodNoteEditDialog()
                }
            },
            {
                AnalyticsTracker.singleton().trackClickChooseDateTime(2)
                showDatePickerDialog(recordViewModel.recordDateValue)
            },
            {
                showClearAlertDialog()
            }
        )
    }


    /**
     * 显示心情选择对话筐
     */
    private fun showMoodChoiceDialog() {
        val info = recordViewModel.moodChoiceValue?.infos

        // With no choices loaded, there is nothing to pick from. The user gets a toast and no
        // dialog.
        if (info.isNullOrEmpty()) {
            showToastMessage("糟糕~ 数据丢失啦~")
            return
        }

        AnalyticsTracker.singleton().trackClickRecordMensesEnterMoodStatePage(0)
        
        val moodChoiceFragmentTag = MoodChoiceFragment.TAG
        try {
            // Any earlier MoodChoiceFragment with the same tag is removed first so only one is
            // ever shown. commitNow removes it synchronously before the new one is added. If that
            // throws, the removal is retried with commitNowAllowingStateLoss.
            val oldMoodChoiceFragment =  supportFragmentManager.findFragmentByTag(moodChoiceFragmentTag) as? MoodChoiceFragment
            if (oldMoodChoiceFragment != null) {
                supportFragmentManager.beginTransaction().let {
                    try {
                        it.remove(oldMoodChoiceFragment)
                        it.commitNow()
                    } catch (ex: Exception) {
                        it.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(ex)
                    }
                }
            }

            MoodChoiceFragment.newInstance(
                ArrayList(recordViewModel.moodChoiceValue?.infos.orEmpty())
            ).apply {
                setOnItemClick {
                    recordViewModel.updateMoodSelectedChoice(it)
                }
                setOnClearChoice {
                    recordViewModel.updateMoodSelectedChoice(null)
                }
                show(supportFragmentManager, moodChoiceFragmentTag)
            }
        } catch (e : Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    /**
     * 弹出心情便签编辑弹出框
     */
    private fun showMoodNoteEditDialog() {
        AnalyticsTracker.singleton().trackClickRecordMensesEnterMoodStatePage(1)
        launchActivityForResult(moodNoteEditActivityLauncher, MoodNoteEditActivityResultContract.InputParams(
            recordViewModel.recordDateShortValue, recordViewModel.recordNoteContentValue
        )) {
            // Exit animation 0 keeps this page still while the editor slides in from the bottom.
            exitAnimationId = 0
            enterAnimationId = R.anim.slide_in_bottom
        }
    }

    /**
     * 显示全部清除的警告框
     */
    private fun showClearAlertDialog() {
        showClearSelectionsAlertDialog {
            // Clearing reuses the save path with isClear set. The page then stays open and shows
            // the message.
            submitData(true)
        }
    }

    /**
     * 获取页面基础配置
     */
    private fun getPageChoices() {
        recordViewModel.getPageChoices { success, message ->
            if (!success) {
                showToastMessage(message)
                // The retry dialog calls getPageChoices again. Each further failure shows another
                // toast and dialog.
                showDataLoadErrorDialog { getPageChoices() }
            }
        }
    }

    /**
     * 保存心情选项記錄
     */
    private fun submitData(isClear: Boolean = false) {
        recordViewModel.submitData(isClear) {
            success, message, list ->
            if (success) {
                // After a successful save or clear, the stored diary content for this user and
                // date is deleted. This is skipped when there is no user id.
                if (UserGlobalConfig.userId != null) {
                    MoodDiaryInfoQuery.singleton().deleteDiaryContent(UserGlobalConfig.userId!!, recordViewModel.recordDateShortValue)
                }

                if (!isClear) {
                    // Tracked only for a real save, not for a clear.
                    AnalyticsTracker.singleton().trackClickMensesRecordSave(2)
                    goBackToHistory(Activity.RESULT_OK, Intent().apply {
                        // record_note is added only for a non-empty list. record_date is always
                        // returned.
                        if (!list.isNullOrEmpty()) {
                            putExtra("record_note", ArrayList(list))
                        }

                        putExtra("record_date", recordViewModel.recordDateShortValue)
                    })
                } else {
                    showToastMessage(message)
                }
            } else {
                showToastMessage(message)
            }
        }
    }

}
