/*
 * Preview content for a box scope that fills the available space with an AeolianBellDataView
 * showing fixed sample values.
 */
package com.valmevik.dym.ui.main

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.valmevik.dym.R

internal class PreviewAeolianBellContent(
    private val context: Context,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // The date text is a fixed literal, the info text comes from a string resource, and no sub
        // text is passed.
        AeolianBellDataView(
            modifier = Modifier.fillMaxSize(),
            dateText = "12月6日 周一",
            infoText = AnnotatedString(
                text = context.getString(R.string.activity_main_menses_display_none),
            ),
            subText = null,
        )
    }
}
