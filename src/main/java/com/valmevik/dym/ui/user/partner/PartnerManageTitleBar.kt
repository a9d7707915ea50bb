/*
 * Shows a TitleBar with a fixed title and an empty navigation click.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The caller supplies the Modifier.
 */
internal val PartnerManageTitleBar: @Composable (Modifier) -> Unit = { modifier ->
    TitleBar(
        modifier = modifier,
        title = "我的闺蜜",
        onNavigationClick = {}
    )
}
