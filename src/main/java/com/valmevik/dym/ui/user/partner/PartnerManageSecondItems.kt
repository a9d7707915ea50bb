/*
 * Emits the same four full-width SwitchItemView rows, with the same labels, order and
 * R.dimen.dp_20 spacers as PartnerManageItems, each with isEnabled true.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.height

/**
 * Shares no code with PartnerManageItems, so a label or spacing change made there must be repeated
 * here to keep both lists alike; it needs a ColumnScope receiver.
 */
internal val PartnerManageSecondItems: @Composable ColumnScope.() -> Unit = {
    SwitchItemView(
        modifier = Modifier.fillMaxWidth(),
        text = "允许对方查看自己的日记",
        isEnabled = true
    )
    Spacer(modifier = Modifier.height(R.dimen.dp_20))
    SwitchItemView(
        modifier = Modifier.fillMaxWidth(),
        text = "允许对方修改自己的记录",
        isEnabled = true
    )
    Spacer(modifier = Modifier.height(R.dimen.dp_20))
    SwitchItemView(
        modifier = Modifier.fillMaxWidth(),
        text = "接受对方的相关推送消息",
        isEnabled = true
    )
    Spacer(modifier = Modifier.height(R.dimen.dp_20))
    SwitchItemView(
        modifier = Modifier.fillMaxWidth(),
        text = "首页默认展示彼此关系",
        isEnabled = true
    )
}
