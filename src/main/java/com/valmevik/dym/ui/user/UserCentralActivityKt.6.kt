package com.valmevik.dym.ui.user

import android.graphics.Typeface
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.IntSize
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.AppThemeType
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.size
import com.telvilia.framework.utils.app.AppUtils

/**
 * A rounded settings row with an icon, a label, trailing subText and a forward arrow.
 */
@Composable
private fun MensesSettingItemView(
    modifier: Modifier = Modifier,
    theme: AppThemeType = AppThemeType.Blue,
    @DrawableRes iconId: Int,
    text: String,
    subText: String,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // clip comes before the background step so the stretched bitmap is also cut to the 12dp
    // rounded corners; the Blue path sets the same shape itself.
    Row(
        modifier = modifier
            .heightIn(min = dimensionResource(id = R.dimen.dp_54))
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.dp_12)))
            .run {
                // Blue theme uses a flat background, other themes draw a stretched bitmap behind the content
                when (theme) {
                    AppThemeType.Blue -> {
                        this.background(
                            color = Color(0xFFEEFAFF),
                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_12))
                        )
                    }
                    else -> {
                        // The bitmap is only loaded for non-Blue themes, so Blue rows never read
                        // this resource.
                        val bitmap = AppUtils.getBitmapById(
                            context, R.mipmap.bg_for_user_central_menses_settings_item
                        )
                        // The bitmap is drawn first so the row's children paint over it. dstSize
                        // stretches it to the full clipped box, including the padding area,
                        // without keeping its aspect ratio.
                        this.drawWithContent {
                            drawImage(
                                image = bitmap.asImageBitmap(),
                                dstSize = IntSize(size.width.toInt(), size.height.toInt())
                            )
                            drawContent()
                        }
                    }
                }
            }
            .padding(
                horizontal = dimensionResource(id = R.dimen.dp_9),
                vertical = dimensionResource(id = R.dimen.dp_18)
            )
            .pointerInput(Unit) {
                detectTapGestures {
                    onClick()
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label text doubles as the icon's description.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = text,
            modifier = Modifier.size(R.dimen.dp_19)
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dp_5)),
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        // The weighted spacer takes all leftover width, pushing subText and the arrow to the
        // trailing edge however short the label is.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = subText,
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dp_5)),
            color = colorResource(id = R.color.purple_150),
            fontSize = fontDimensionResource(id = R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        // The arrow is decorative, so its null description keeps screen readers from announcing
        // it.
        Image(
            painter = painterResource(id = R.mipmap.ic_nav_forward),
            contentDescription = null,
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.dp_4))
                .size(R.dimen.dp_8)
        )
    }
}
