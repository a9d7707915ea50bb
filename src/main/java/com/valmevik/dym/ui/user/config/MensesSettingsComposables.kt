package com.valmevik.dym.ui.user.config

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * Fixed composable pieces for the record settings page. They are exposed through composable
 * getters, so they are read only inside composition.
 */
object MensesSettingsComposables {

    /**
     * The outer Box is lifted by dp_15 and its children are pushed back down. The image ends up
     * dp_15 minus dp_5 above centre, and the text dp_15 minus dp_14.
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
                // FillBounds stretches the artwork to exactly dp_140 by dp_52, ignoring its aspect
                // ratio.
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
                // Declared after the Image so the Box draws the title on top of its background.
                Text(
                    modifier = Modifier.offset(y = dimensionResource(id = R.dimen.dp_14)),
                    text = "记录设置",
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
     * iconRes and titleResId are parallel arrays. Rows run over iconRes indices, so titleResId
     * must be at least as long or indexing throws.
     */
    @get:Composable
    internal val lambda_4: @Composable (Modifier) -> Unit = { modifier ->
        val iconRes = arrayOf(
            R.mipmap.ic_for_user_central_papa_love,
            R.mipmap.ic_for_user_central_papa_love,
            R.mipmap.ic_for_user_central_duck_assistant,
            R.mipmap.ic_for_user_central_push_message,
        )
        val titleResId = arrayOf(
            R.string.activity_user_central_papa_hidden_switcher,
            R.string.activity_user_central_papa_switcher,
            R.string.activity_user_central_duck_assistant,
            R.string.activity_user_central_menses_alias,
        )
        Column(modifier = modifier) {
            // Row order follows array order, and the when below keys on that position. Reordering
            // rows means changing both arrays and the branches together.
            iconRes.indices.forEach { index ->
                OperateItemView(
                    iconRes = iconRes[index],
                    itemRight = stringResource(titleResId[index]),
                    content = {
                        // The first three rows carry a switcher, the last one shows the alias text
                        when (index) {
                            0 -> ImageSwitcherView(checked = false) {}
                            1 -> ImageSwitcherView(checked = false) {}
                            2 -> ImageSwitcherView(checked = false) {}
                            else -> Text(
                                text = "例假",
                                color = colorResource(R.color.purple_150),
                                fontFamily = FontFamily(Typeface.SERIF),
                                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                            )
                        }
                    },
                )
            }
        }
    }
}
