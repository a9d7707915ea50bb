/*
 * Holds fixed composable lambdas for the mood choice screen: a spacer as tall as the navigation
 * bar, a box-filling image picked from a nullable mood string, and a box-filling launcher image
 * that ignores its string argument.
 */
package com.valmevik.dym.ui.main.record.mood

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.google.accompanist.insets.navigationBarsHeight
import com.valmevik.dym.R
import com.valmevik.dym.utils.manager.ImageAssetManager
import com.telvilia.framework.utils.app.HiLogger

object MoodChoiceFragmentComposables {

    internal val `lambda-1`: @Composable () -> Unit = {
        Spacer(Modifier.navigationBarsHeight())
    }

    internal val `lambda-2`: @Composable BoxScope.(String?) -> Unit = { it: String? ->
        // 如果获取资源为异常
        val resId: Int = try {
            val value = ImageAssetManager.getResourceId(it, 1)
            // A lookup result of zero or below is turned into an exception, so that it takes the
            // same fallback path as a lookup that throws.
            if (value <= 0) {
                throw Exception("没有选项")
            }
            value
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            // Any failure is logged and replaced with the no-mood mipmap, so Image is still given
            // a resource id to paint.
            R.mipmap.ic_note_mood_none
        }
        Image(painterResource(resId), "图片", Modifier.fillMaxSize())
    }

    internal val `lambda-3`: @Composable BoxScope.(String?) -> Unit = { it: String? ->
        Image(painterResource(R.mipmap.ic_launcher), "图片", Modifier.fillMaxSize())
    }
}
