package com.valmevik.dym.ui.user.config

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * Fixed composable pieces for the usage settings page, built on the same hanging title layout as
 * the other settings objects.
 */
object UseSettingsComposables {
    /**
     * The outer offset of minus dp_15 and the inner offsets of dp_5 and dp_14 combine, so the
     * image and text sit at different heights around the same centre.
     */
    @get:Composable
    internal val lambda_1: @Composable BoxScope.() -> Unit =
        {
            Box(
                modifier = Modifier
                    .offset(y = -dimensionResource(R.dimen.dp_15))
                    .align(Alignment.Center)
                    .wrapContentSize(),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    modifier = Modifier
                        .offset(y = dimensionResource(R.dimen.dp_5))
                        .size(
                            width = dimensionResource(R.dimen.dp_140),
                            height = dimensionResource(R.dimen.dp_52),
                        ),
                    painter = drawablePainter(id = R.mipmap.bg_for_common_hanging_title),
                    contentDescription = "標題背景",
                    contentScale = ContentScale.FillBounds,
                )
                // Must stay after the Image, because Box stacks later children on top. Moving it
                // first would hide the title behind the background.
                Text(
                    modifier = Modifier.offset(y = dimensionResource(id = R.dimen.dp_14)),
                    text = "使用设置",
                    color = colorResource(R.color.text_primary_color),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontSize = fontDimensionResource(id = R.dimen.sp_17),
                )
            }
        }

    @get:Composable
    internal val lambda_2: @Composable RowScope.() -> Unit = {

    }

    @get:Composable
    internal val lambda_3: @Composable (Modifier) -> Unit = { modifier ->
        TitleBar(modifier = modifier) {}
    }

    /**
     * Each Checked flag pairs with the Click callback of the same name, so keep the pairs together
     * when adding or removing a row. Clearing cache and the shortcut setter take only a click
     * callback.
     */
    @get:Composable
    internal val lambda_4: @Composable (Modifier) -> Unit = { modifier ->
        OperateListView(
            modifier = modifier,
            passwordLockChecked = false,
            soundEffectChecked = false,
            vibrationChecked = false,
            smartReminderChecked = false,
            autoSyncChecked = false,
            shortCutIconSetterVisible = true,
            onPasswordLockClick = {},
            onSoundEffectClick = {},
            onVibrationClick = {},
            onSmartReminderClick = {},
            onAutoSyncClick = {},
            onShortCutIconSetterClick = {},
            onClearCacheClick = {},
        )
    }
}
