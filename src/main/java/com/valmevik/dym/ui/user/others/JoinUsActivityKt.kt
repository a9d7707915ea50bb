/*
 * Builds a join-us card in Compose. ContentView sizes a card to 80% of the screen width, draws a
 * stretched background image behind a caller-supplied slot, and places a tap-to-close icon beneath
 * it. ContentBodyView takes a modifier, so it can receive the padded modifier that slot passes. It
 * stacks a scrollable description above two action rows. Each row comes from OperateItemView, a
 * label plus a pill button wired to the matching callback.
 */
package com.valmevik.dym.ui.user.others

import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource

@Composable
fun ContentView(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(Modifier) -> Unit,
    onClosePage: () -> Unit
) {
    // The width comes from the current configuration's screen width. For example, a 400dp screen
    // gives a 320dp card.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val contentWidth = screenWidth * 0.8f
    Column(
        modifier = modifier
            .width(contentWidth)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // aspectRatio sets height to width divided by the ratio, so a 320dp card is about 374dp
        // tall. The box height follows the width, not the size of the content.
        Box(
            modifier = Modifier
                .width(contentWidth)
                .aspectRatio(ratio = 0.8553846f)
        ) {
            // The image is drawn before the slot, so it sits behind the content. FillBounds
            // stretches it to the box whatever its own proportions are.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = R.mipmap.bg_for_join_us),
                contentDescription = "背景图",
                contentScale = ContentScale.FillBounds
            )
            // This modifier is handed to the slot rather than applied to it. The slot itself
            // decides whether to use the dp_30 top inset and fill behaviour.
            val contentModifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.dp_30))
                .fillMaxSize()
            content(contentModifier)
        }
        // The close icon sits in the column below the card, after a dp_24 gap, not inside the box.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_24)))
        Image(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .size(size = dimensionResource(id = R.dimen.dp_28))
                .pointerInput(Unit) {
                    // Any tap on the icon calls onClosePage. The icon's only tap handling is this
                    // gesture detector.
                    detectTapGestures(onTap = { onClosePage.invoke() })
                },
            painter = painterResource(id = R.mipmap.ic_for_dialog_close),
            contentDescription = "关闭按钮"
        )
    }
}

@Composable
fun ContentBodyView(
    modifier: Modifier = Modifier,
    description: String?,
    onAddQQ: () -> Unit,
    onAddWechat: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (descView, operateView) = createRefs()
        // SpreadInside pins the first reference to the top and the last to the bottom. All
        // remaining height goes between the description and the action rows.
        createVerticalChain(
            descView,
            operateView,
            chainStyle = ChainStyle.SpreadInside
        )

        // Both null and "" fall back to the intro string resource. Any other text, even
        // whitespace, is shown as given.
        val text = if (description.isNullOrEmpty())
            stringResource(id = R.string.activity_join_us_intro)
        else description

        // The text is constrained between the parent top and the top of the action rows, with a
        // dp_80 minimum height. verticalScroll comes after constrainAs in the chain, so text
        // longer than the space it gets can be scrolled.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = dimensionResource(id = R.dimen.dp_30))
                .heightIn(min = dimensionResource(id = R.dimen.dp_80))
                .constrainAs(descView) {
                    top.linkTo(anchor = parent.top)
                    bottom.linkTo(anchor = operateView.top)
                    start.linkTo(anchor = parent.start)
                    end.linkTo(anchor = parent.end)
                }.verticalScroll(rememberScrollState()),
            text = text,
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF),
            textAlign = TextAlign.Start,
            lineHeight = 1.2.em,
            letterSpacing = 0.15.em
        )

        // The rows are anchored to the bottom-start corner, with start and bottom padding.
        // Alignment.End right-aligns the two rows against the wider one.
        Column(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.dp_30),
                    bottom = dimensionResource(id = R.dimen.dp_30)
                )
                .wrapContentSize()
                .constrainAs(operateView) {
                    start.linkTo(anchor = parent.start)
                    bottom.linkTo(anchor = parent.bottom)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            // The labels are literal strings, not resources. Each row forwards its own callback
            // unchanged.
            OperateItemView("Q群组织", "点击加入", onAddQQ)
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_20)))
            OperateItemView("微信号", "点击添加", onAddWechat)
        }
    }
}

@Composable
private fun OperateItemView(
    name: String,
    buttonContentDesc: String,
    onOperate: () -> Unit
) {
    // The label and the button are centred vertically against each other.
    Row(verticalAlignment = Alignment.CenterVertically) {
        UnderlineText(
            modifier = Modifier.wrapContentSize(),
            text = name,
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_12)))
        // With corner size equal to the dp_27 fixed height, the button is a pill. Zero vertical
        // content padding keeps the text inside that height. Both the default and pressed
        // elevations are zero, so no shadow appears.
        Button(
            modifier = Modifier.height(dimensionResource(id = R.dimen.dp_27)),
            onClick = { onOperate.invoke() },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.pink_500)
            ),
            shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.dp_27)),
            elevation = ButtonDefaults.elevation(0.dp, 0.dp),
            border = BorderStroke(
                width = dimensionResource(id = R.dimen.dp_1),
                color = colorResource(id = R.color.pink_600)
            ),
            contentPadding = PaddingValues(
                horizontal = dimensionResource(id = R.dimen.dp_10),
                vertical = 0.dp
            )
        ) {
            // The Button content lambda runs in a RowScope, which is why align with
            // CenterVertically is available here.
            Text(
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                text = buttonContentDesc,
                color = Color.White,
                fontSize = fontDimensionResource(id = R.dimen.sp_14),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        }
    }
}

@Composable
@Preview
private fun PreviewContentView() {
    // The preview passes an empty slot and a no-op close handler, so it shows only the background,
    // sizing and close icon.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ContentView(
            content = {

            },
            onClosePage = { }
        )
    }
}
