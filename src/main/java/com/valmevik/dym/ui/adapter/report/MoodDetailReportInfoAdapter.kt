/*
 * Renders each mood log entry as one detail row through MoodDetailReportInfoItemView, passing its
 * reformatted date, a mood icon looked up from its content text, the content and diary texts, and
 * a flag derived from the global relation type. The edit and delete handlers are read only when a
 * row is clicked, so the owner can assign them after constructing the adapter.
 */
package com.valmevik.dym.ui.adapter.report

import android.content.Context
import androidx.compose.runtime.Composable
import com.valmevik.dym.R
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.http.report.MoodReportReportLogInfo
import com.valmevik.dym.ui.adapter.base.ComposeAdapter
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.manager.ImageAssetManager
import com.telvilia.framework.utils.app.HiLogger

class MoodDetailReportInfoAdapter(
    val ctx: Context,
    dataSource: MutableList<MoodReportReportLogInfo>
) : ComposeAdapter<MoodReportReportLogInfo>(ctx, dataSource) {

    /**
     * Called with the clicked entry and its adapter position; while null, the edit action does
     * nothing.
     */
    var onEditNoteClick: ((MoodReportReportLogInfo, Int) -> Unit)? = null

    var onDeleteNoteClick: ((MoodReportReportLogInfo, Int) -> Unit)? = null

    @Composable
    override fun OnItemContentBuild(itemData: MoodReportReportLogInfo, position: Int) {
        // This is read from global config on each composition and only passed through to the item
        // view.
        val noRelation = UserGlobalConfig.currentRelationType == UserRelationType.None
        // By the output pattern, a date of "2020-10-05" becomes 2020年10月5日, with no zero padding.
        // A null date, or a null from the parse, gives an empty label.
        val date = itemData.date?.toDateTime("yyyy-MM-dd")?.toString("yyyy年M月d日") ?: ""
        val resourceId = try {
            // Same lookup and fallback as the icons of MoodReportInfoAdapter. Ids
            // of zero or below count as failures.
            val id = ImageAssetManager.getResourceId(itemData.content, 1)
            if (id <= 0) {
                throw Exception()
            }
            id
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            // Unknown mood icon falls back to the empty mood image
            R.mipmap.ic_note_mood_none
        }
        // Both click lambdas capture this composition's entry and position, so a click reports the
        // row it was drawn for.
        MoodDetailReportInfoItemView(
            date,
            resourceId,
            itemData.content ?: "",
            itemData.diary ?: "",
            noRelation,
            { onEditNoteClick?.invoke(itemData, position) },
            { onDeleteNoteClick?.invoke(itemData, position) }
        )
    }
}
