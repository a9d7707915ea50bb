/*
 * Defines three Compose buttons. CommonButtonView builds its own pill: an outer Box centers two
 * layered children, a clipped, bordered, clickable background Box with a white ripple, and a Row
 * with an optional icon and text drawn over it. CommonButton and CommonButtonWithIcon instead wrap
 * Material's Button and pass shape, border, colors, elevation and padding straight through. Both
 * set elevation to zero in every state by default. Each composable remembers its own
 * MutableInteractionSource, and a preview renders CommonButton in a pink rounded style.
 */
package com.valmevik.dym.ui.common.widget.compose

import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height

/**
 * The background height is fixed at the dp_42 resource whatever the modifier asks for. A null
 * fontSize falls back to the sp_14 resource, and a null iconId leaves out both the icon and its
 * spacer.
 */
@Composable
fun CommonButtonView(
    modifier: Modifier, text: String, backgroundColor: Color, borderColor: Color,
    textColor: Color, fontSize: TextUnit? = null,
    fontFamily: FontFamily = FontFamily(Typeface.SERIF), iconId: Int? = null,
    onClick: () -> Unit = {}
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        val height = dimensionResource(R.dimen.dp_42)
        // The corner radius equals the full height, which is more than half of it, so both ends
        // come out as semicircles and the button reads as a pill.
        val shape = RoundedCornerShape(height)
        // Remembering the source keeps one instance across recompositions, so press and ripple
        // state are not lost each time the button recomposes.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // With bounded = false the ripple spreads as a circle instead of filling the layout
        // rectangle. The clip placed earlier in the modifier chain still cuts it to the rounded
        // shape.
        val indication = ripple(bounded = false, color = colorResource(R.color.white))
        // The wrapper lambda is rebuilt only when the onClick reference changes. Otherwise the
        // same instance is handed to clickable on every recomposition.
        val func = remember(onClick) {
            {
                onClick()
            }
        }
        // Clickable background layer; the content row is drawn on top of it
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .clip(shape)
                .background(backgroundColor)
                .border(
                    dimensionResource(R.dimen.dp_1), borderColor, shape
                )
                .clickable(interactionSource = interactionSource, indication = indication, onClick = func)
        )

        // The Row has no height of its own. It sits over the background Box only because the outer
        // Box centers both children.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When an icon is present it is drawn as a 22dp square, followed by a 2dp gap before
            // the text.
            iconId?.let {
                val iconHeight = dimensionResource(R.dimen.dp_22)
                Image(
                    painter = painterResource(it), contentDescription = null,
                    modifier = Modifier
                        .width(iconHeight)
                        .height(iconHeight),
                    alignment = Alignment.Center, contentScale = ContentScale.Fit,
                    colorFilter = null
                )
                Spacer(
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.dp_2))
                )
            }

            Text(
                text = text,
                color = textColor, fontSize = fontSize
                    ?: fontDimensionResource(R.dimen.sp_14), fontFamily = fontFamily
            )
        }
    }
}

/**
 * Button layout, ripple and the enabled state come from Material's Button, and all text styling
 * comes from textStyle. The default textButtonColors give a transparent background, so a filled
 * look needs colors passed in.
 */
@Composable
fun CommonButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    elevation: ButtonElevation? = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
    contentPadding: PaddingValues = PaddingValues(),
    enabled: Boolean = true,
    onClick: () -> Unit
) {

    val interactionSource = remember {
        MutableInteractionSource()
    }
    // The name is fully qualified because Button itself is not imported.
    androidx.compose.material.Button(
        onClick = onClick, modifier = modifier, enabled = enabled,
        interactionSource = interactionSource, elevation = elevation, shape = shape,
        border = border, colors = colors, contentPadding = contentPadding
    ) {
        Text(
            text = text,
            style = textStyle,
        )
    }
}

/**
 * Takes the same parameters as CommonButton, plus a drawable id and an icon size whose default is
 * the dp_22 resource.
 */
@Composable
fun CommonButtonWithIcon(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    icon: Int,
    iconSize: Dp = dimensionResource(R.dimen.dp_22),
    iconPadding: PaddingValues = PaddingValues(),
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    elevation: ButtonElevation? = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
    contentPadding: PaddingValues = PaddingValues(),
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    androidx.compose.material.Button(
        onClick = onClick, modifier = modifier, enabled = enabled,
        interactionSource = interactionSource, elevation = elevation, shape = shape,
        border = border, colors = colors, contentPadding = contentPadding
    ) {
        // Material Button lays its content out in a Row, so the icon, spacer and text run left to
        // right in that order.
        Image(
            painter = painterResource(icon), contentDescription = null,
            modifier = Modifier
                .width(iconSize)
                .height(iconSize),
            alignment = Alignment.Center, contentScale = ContentScale.Fit,
            colorFilter = null
        )
        // A Spacer with only padding takes up exactly that padding. This makes iconPadding the gap
        // between icon and text, and the default empty PaddingValues leaves no gap.
        Spacer(
            modifier = Modifier
                .padding(iconPadding)
        )
        Text(
            text = text,
            style = textStyle,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewCommonButton() {

    CommonButton(
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.dp_18),
                bottom = dimensionResource(R.dimen.dp_35)
            )
            .fillMaxWidth()
            .height(R.dimen.dp_42),
        text = "确定",
        textStyle = TextStyle(
            color = Color.White,
            fontSize = fontDimensionResource(R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF),
            textAlign = TextAlign.Center
        ),
        shape = RoundedCornerShape(dimensionResource(R.dimen.dp_100)),
        border = BorderStroke(1.dp, colorResource(R.color.pink_600)),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.pink_500)),
        onClick = { },
    )
}
