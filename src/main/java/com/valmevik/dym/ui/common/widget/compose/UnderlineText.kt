/*
 * Draws a text label over a rounded, colored bar that runs along the bottom of its box. A Box
 * stacks a Canvas, sized to match the box, under the Text, so the bar is painted first and the
 * text is drawn on top. The bar's height and color default to resource values that are read during
 * composition.
 */
package com.valmevik.dym.ui.common.widget.compose

import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.valmevik.dym.R

@Composable
fun UnderlineText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.White,
    fontSize: TextUnit = TextUnit.Unspecified, // scalable pixel: 可缩放像素
    textAlign: TextAlign = TextAlign.Center,
    textOverflow: TextOverflow = TextOverflow.Visible,
    fontFamily: FontFamily = FontFamily(Typeface.DEFAULT),
    bottomLineHeight: Dp = dimensionResource(id = R.dimen.dp_5),
    bottomLineColor: Color = colorResource(id = R.color.yellow_350)
) {
    // Passing the minimum constraints on gives the Text at least any minimum size that the
    // caller's modifier sets on the box.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter,
        propagateMinConstraints = true
    ) {
        // 绘制下划线背景
        Canvas(modifier = Modifier.matchParentSize()) {
            // The Canvas matches the parent size, and the Text decides that size when the box
            // wraps its content, so the bar is as wide as the text.
            val lineWidth = size.width
            // Using half the bar height as the corner radius makes both ends fully round. For
            // example, a 5dp bar at density 2 is 10px tall with a 5px radius.
            val barRadius = bottomLineHeight.toPx() / 2f
            // This is the offset that lets the bar's bottom touch the box's bottom. For example, a
            // 40px box with a 10px bar gives 30. A bar taller than the box gives a negative value,
            // and the bar then extends above the top.
            val translateY = size.height - bottomLineHeight.toPx()

            drawContext.transform.translate(top = translateY)

            drawRoundRect(
                color = bottomLineColor,
                topLeft = Offset.Zero,
                size = Size(lineWidth, bottomLineHeight.toPx()),
                cornerRadius = CornerRadius(barRadius, barRadius)
            )

            // This undoes the earlier shift, so the transform is back where it started for any
            // drawing that follows.
            drawContext.transform.translate(top = -translateY)
        }

        // 绘制文字
        Text(
            text = text,
            color = color,
            fontSize = fontSize,
            fontFamily = fontFamily,
            textAlign = textAlign,
            overflow = textOverflow,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewUnderlineText() {
    // With wrap-content sizing, the box takes the text's size, and the default bar sits under the
    // cyan text.
    UnderlineText(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        text = "世界你好",
        color = Color.Cyan,
        fontSize = 35.sp,
        textAlign = TextAlign.Center,
        textOverflow = TextOverflow.Visible,
        fontFamily = FontFamily.Default
    )
}
