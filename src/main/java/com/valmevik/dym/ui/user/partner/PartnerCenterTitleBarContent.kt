/*
 * Composable that draws TitleBar with the caller's modifier and two actions that call back into
 * the activity. Every call creates new back and intro-doc action objects.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class PartnerCenterTitleBarContent(
    private val activity: PartnerCenterActivity,
) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        TitleBar(
            modifier,
            PartnerCenterBackAction(activity),
            PartnerCenterIntroDocAction(activity),
        )
    }
}
