package com.valmevik.dym.ui.user.config

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.size

/**
 * Full-screen dialog layer holding the alias text field and a close button. onDismiss is called
 * both by an outside tap and by the close button.
 */
@Composable
internal fun ContentView(
    modifier: Modifier = Modifier,
    textValue: String,
    aliasNames: List<String>,
    onTextValueChanged: (String) -> Unit,
    onAliasNameClick: (Int) -> Unit,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Any tap on the full-screen layer outside the dialog box dismisses it; the box
                // below swallows its own taps so they never reach here.
                detectTapGestures { onDismiss() }
            },
    ) {
        val (box, close) = createRefs()

        // The box is 80% of the parent width with a 288:233 ratio, so a 360dp-wide screen gives a
        // 288dp × 233dp box.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(box) {
                }
                .fillMaxWidth(0.8f)
                .aspectRatio(288 / 233f)
                .pointerInput(Unit) {
                    // 消费内容区域的点击，避免触发外层的关闭
                    detectTapGestures { }
                }
        ) {

            // TextField
            ContentTextField(textValue,
                onTextValueChanged,
                onSubmit,
                aliasNames,
                onAliasNameClick
            )

        }

        val closeMargin = dimensionResource(id = R.dimen.dp_20)

        // 关闭按钮
        Image(
            painter = painterResource(id = R.mipmap.ic_for_dialog_close),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(close) {
                    // The close button hangs 20dp below the box and stays centred on it, so it
                    // follows the box if the box resizes.
                    top.linkTo(box.bottom, margin = closeMargin)
                    centerHorizontallyTo(box)
                }
                .size(id = R.dimen.dp_28)
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = rememberRipple(
                        bounded = false,
                        radius = dimensionResource(id = R.dimen.dp_100),
                    ),
                ) {
                    onDismiss()
                },
        )

    }
}

/**
 * One selectable alias chip. The border is applied before the padding, so the 12dp/5dp padding
 * sits inside the rounded outline.
 */
@Composable
internal fun AliasNameItemView(
    modifier: Modifier = Modifier,
    name: String?,
    onClick: () -> Unit
) {
    // A null name shows as an empty chip that is still bordered and clickable.
    androidx.compose.material.Text(
        text = name ?: "",
        modifier = modifier
            .wrapContentSize()
            .border(
                width = dimensionResource(id = R.dimen.dp_1),
                color = colorResource(id = R.color.text_primary_color),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_100)),
            )
            .padding(
                horizontal = dimensionResource(id = R.dimen.dp_12),
                vertical = dimensionResource(id = R.dimen.dp_5),
            )
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = rememberRipple(
                    bounded = true,
                    radius = dimensionResource(id = R.dimen.dp_100),
                    color = colorResource(id = R.color.grey_50),
                ),
                enabled = true,
            ) {
                onClick()
            },
        color = colorResource(id = R.color.text_primary_color),
        fontSize = fontDimensionResource(R.dimen.sp_13),
        fontFamily = FontFamily(Typeface.SERIF),
        textAlign = TextAlign.Center,
    )
}

/**
 * Sample data for the IDE preview only; every callback is a no-op.
 */
@Preview
@Composable
private fun PreviewPageContentView() {
    ContentView(
        textValue = "大姨妈",
        aliasNames = listOf("例假", "经期", "大姨妈", "月经"),
        onTextValueChanged = {},
        onAliasNameClick = {},
        onSubmit = {},
        onDismiss = {}
    )
}
