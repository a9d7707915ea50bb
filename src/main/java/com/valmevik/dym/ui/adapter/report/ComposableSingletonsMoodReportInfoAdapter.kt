package com.valmevik.dym.ui.adapter.report

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.valmevik.dym.R
import com.valmevik.dym.utils.manager.ImageAssetManager
import com.telvilia.framework.utils.app.HiLogger

internal object ComposableSingletonsMoodReportInfoAdapter {

    /**
     * Maps a mood name to its icon. An id of zero or below counts as a failed lookup, so those
     * names also get the fallback image.
     */
    val lambda1: @Composable ColumnScope.(String) -> Unit = { text ->
        val resourceId = try {
            val id = ImageAssetManager.getResourceId(text, 1)
            if (id <= 0) {
                throw Exception()
            }
            id
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            // Unknown mood icon falls back to the empty mood image
            R.mipmap.ic_note_mood_none
        }
        Image(
            painter = painterResource(resourceId),
            contentDescription = "图标",
            modifier = Modifier
                .width(dimensionResource(R.dimen.dp_40))
                .height(dimensionResource(R.dimen.dp_42))
        )
    }

    /**
     * Ignores its string argument and always draws the launcher icon, at the same size as lambda1.
     */
    val lambda2: @Composable ColumnScope.(String) -> Unit = {
        Image(
            painter = painterResource(R.mipmap.ic_launcher),
            contentDescription = "图标",
            modifier = Modifier
                .width(dimensionResource(R.dimen.dp_40))
                .height(dimensionResource(R.dimen.dp_42))
        )
    }
}
