/*
 * Keeps the mood screen's composable blocks as lambdas on a single object, each created once.
 * lambda_1 resolves a nullable mood key to an image resource through ImageAssetManager and draws
 * it centred at 96 dp. lambda_2 draws the launcher icon at the same size and ignores its string
 * argument. lambda_3 renders MoodContentView with a fixed name and note inside whatever modifier
 * the caller supplies.
 */
package com.valmevik.dym.ui.main.record.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.valmevik.dym.R
import com.valmevik.dym.utils.manager.ImageAssetManager
import com.telvilia.framework.utils.app.HiLogger

internal object MensesMoodInfoFragmentComposables {
    internal val lambda_1: @Composable() (ColumnScope.(String?) -> Unit) = {
        // Falls back to the "no mood" icon when the mood key has no resource
        val resId = try {
            val resId = ImageAssetManager.getResourceId(it, 1)
            // An id of zero or below is turned into a thrown exception, so it takes the same catch
            // path as a failed lookup and is logged before the fallback icon is used.
            if (resId > 0) {
                resId
            } else {
                throw Exception()
            }
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            R.mipmap.ic_note_mood_none
        }
        Image(
            painter = painterResource(resId),
            contentDescription = "表情",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(dimensionResource(R.dimen.dp_96))
        )
    }

    /**
     * The String parameter is never read, so every call draws the same image.
     */
    internal val lambda_2: @Composable() (ColumnScope.(String) -> Unit) = {
        Image(
            painter = painterResource(R.mipmap.ic_launcher),
            contentDescription = "表情",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(dimensionResource(R.dimen.dp_96))
        )
    }

    /**
     * The caller's modifier is passed through unchanged, so size and placement come entirely from
     * the call site.
     */
    internal val lambda_3: @Composable() ((Modifier) -> Unit) = {
        MoodContentView(
            modifier = it,
            moodName = "高兴",
            moodNote = "这是个问题？哈哈哈\n你是哪里来的小子？"
        )
    }
}
