/*
 * Builds one sentence for the friend-gift dialog from three fixed text pieces emitted in order:
 * plain CommonText, an underlined middle segment, then plain CommonText again. It has no layout of
 * its own, so the caller's container decides how the pieces flow.
 */
package com.valmevik.dym.ui.travel.dialog

import android.graphics.Typeface
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource

val receivedFriendGiftDialogLambda1 = @Composable {
    CommonText(text = "查到一条来自朋友")
    // Uses the primary text colour, sp_13 size and serif family, and wraps to the width of its own
    // text.
    UnderlineText(
        modifier = Modifier.wrapContentWidth(),
        text = "赠送的印记",
        color = colorResource(id = R.color.text_primary_color),
        fontSize = fontDimensionResource(id = R.dimen.sp_13),
        fontFamily = FontFamily(Typeface.SERIF)
    )
    CommonText(text = "，真是好有爱～(*^__^*)")
}
