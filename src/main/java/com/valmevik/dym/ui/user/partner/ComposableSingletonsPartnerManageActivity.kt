/*
 * Keeps composable lambdas in one object as mutable vars: a title bar, two item config blocks and
 * the main content. PartnerManageSampleContent passes lambda2 and lambda3 as each item's
 * configContent.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal object ComposableSingletonsPartnerManageActivity {
    var lambda1: @Composable (Modifier) -> Unit = { m: Modifier ->
        PartnerManageTitleBar(m)
    }

    /**
     * Used as onRefuse for the first item in PartnerManageSampleContent.
     */
    var lambda2: @Composable() ColumnScope.() -> Unit = {
        PartnerManageItems(this)
    }

    /**
     * Config block for the second item, passed to it as configContent.
     */
    var lambda3: @Composable() ColumnScope.() -> Unit = {
        PartnerManageSecondItems(this)
    }

    //主布局代码
    var lambda4: @Composable (Modifier, Dp) -> Unit = { m: Modifier, bottom: Dp ->
        PartnerManageSampleContent(m, bottom)
    }
}
