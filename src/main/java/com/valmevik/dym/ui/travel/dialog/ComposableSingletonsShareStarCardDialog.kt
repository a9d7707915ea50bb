/*
 * Provides slot contents for the share-star-card dialog: spacers sized to the status-bar and
 * navigation-bar insets, a cancel caption, the share text, a row of share buttons and a cancel
 * button. Receiver types decide placement. ColumnScope slots stack their children top to bottom,
 * and RowScope slots place them left to right. Each value must therefore go to a parameter that
 * supplies the matching scope.
 */
package com.valmevik.dym.ui.travel.dialog

import android.graphics.Typeface
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import com.google.accompanist.insets.navigationBarsHeight
import com.google.accompanist.insets.statusBarsHeight
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * Top spacer sized to the status-bar inset, so the dialog body starts below it.
 */
val shareStarCardDialogLambda1 = @Composable {
    Spacer(modifier = Modifier.statusBarsHeight())
}
/**
 * Bottom counterpart, sized to the navigation-bar inset.
 */
val shareStarCardDialogLambda2: @Composable () -> Unit =  {
    Spacer(modifier = Modifier.navigationBarsHeight())
}

val shareStarCardDialogLambda3: @Composable ColumnScope.() -> Unit =  {}

val shareStarCardDialogLambda4: @Composable RowScope.() -> Unit = { }

val shareStarCardDialogLambda5: @Composable ColumnScope.() -> Unit =  { }

/**
 * Caption text in primary colour, sp_13 and serif, meant to sit inside a RowScope container such
 * as a button.
 */
val shareStarCardDialogLambda6: @Composable RowScope.() -> Unit = {
    Text(
        text = "取消",
        color = colorResource(id = R.color.text_primary_color),
        fontSize = fontDimensionResource(id = R.dimen.sp_13),
        fontFamily = FontFamily(Typeface.SERIF)
    )
}

/**
 * The share message is a fixed literal handed to ShareTextContent.
 */
val shareStarCardDialogLambda7: @Composable ColumnScope.() -> Unit = {
    ShareTextContent(sharePwd = "你的好朋友，1赠送给你一颗来自棉棉星球的印记2复制领取吧jf0wY2")
}

/**
 * Two share buttons side by side, kept apart by a fixed gap taken from the dp_58 dimension
 * resource.
 */
val shareStarCardDialogLambda8: @Composable RowScope.() -> Unit =  {
    ImageButton(
        text = "微信",
        iconId = R.mipmap.ic_for_share_wechat
    ) {

    }
    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_58)))
    ImageButton(
        text = "QQ",
        iconId = R.mipmap.ic_for_share_qq
    ) {

    }
}

val shareStarCardDialogLambda9: @Composable ColumnScope.() -> Unit = {
    CancelButton(onClick = { })
}
