/*
 * Lays out two sample partner items in a vertically scrolling column. Both items get the same
 * avatar, name and bind time. They differ only in their unbind callback and their config block,
 * which comes from ComposableSingletonsPartnerManageActivity.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.valmevik.dym.R

/** 主布局代码  */
@Composable
fun PartnerManageSampleContent(modifier: Modifier, bottom: Dp) {
    // Padding follows verticalScroll, so it sits inside the scrolled content. The caller's bottom
    // value is added below the last item, and the top gap comes from a dimension resource.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(top = dimensionResource(R.dimen.dp_12), bottom = bottom),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // First item, whose config block is lambda2.
        PartnerItemView(
            modifier = Modifier.fillMaxWidth(),
            defaultAvatar = R.mipmap.ic_for_user_default_bf_avatar,
            userAvatar = R.mipmap.ic_for_user_default_bf_avatar,
            userName = "毛阿敏",
            bindTime = "2021年10月1日",
            onUnbind = PartnerManageFirstUnbindNoOp,
            configContent = ComposableSingletonsPartnerManageActivity.lambda2
        )

        // Same display values as the first item; only the unbind callback and the config block
        // (lambda3) change.
        PartnerItemView(
            modifier = Modifier.fillMaxWidth(),
            defaultAvatar = R.mipmap.ic_for_user_default_bf_avatar,
            userAvatar = R.mipmap.ic_for_user_default_bf_avatar,
            userName = "毛阿敏",
            bindTime = "2021年10月1日",
            onUnbind = PartnerManageSecondUnbindNoOp,
            configContent = ComposableSingletonsPartnerManageActivity.lambda3
        )

    }
}
