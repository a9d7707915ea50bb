package com.valmevik.dym.ui.user.config

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.imageBitmapResource
import com.valmevik.dym.utils.view.pixelToDip
import com.valmevik.dym.utils.view.size

@Composable
fun ContentView(
    modifier: Modifier = Modifier,
    titleBar: @Composable (modifier: Modifier) -> Unit,
    content: @Composable (modifier: Modifier) -> Unit
) {
    val footerBitmap = imageBitmapResource(id = R.mipmap.bg_for_user_central_footer)
    // Width over height, so the footer's on-screen height is screen width divided by this. For
    // example, a 750×150 bitmap gives 5, and on a 360dp screen the footer is 72dp tall.
    val footerBitmapAspectRatio = footerBitmap.width.toFloat() / footerBitmap.height
    val footerBitmapViewPortHeight =
        (LocalConfiguration.current.screenWidthDp / footerBitmapAspectRatio).dp
    val headerHeightGap = dimensionResource(R.dimen.dp_40)
    Box(modifier = modifier.fillMaxSize()) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val (titleBarRef, headerRef, contentRef) = createRefs()
            HeaderView(Modifier.constrainAs(headerRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            })
            // This is placed after the header so the title bar draws on top of the header image.
            titleBar(Modifier.constrainAs(titleBarRef) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
            })
            // The content fills the space below the title bar, keeping a gap for the header
            val contentConstraints = remember<ConstrainScope.() -> Unit>(titleBarRef, headerHeightGap) {
                {
                    // The header image shows through this gap between the title bar and the
                    // content card.
                    top.linkTo(titleBarRef.bottom, margin = headerHeightGap)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
            }
            // Background comes before verticalScroll, so the white rounded card stays put while
            // its children scroll. Padding comes after it, so it belongs to the scrolled content.
            // The bottom padding equals the footer height, which lets the last rows scroll clear
            // of the footer image.
            content(
                Modifier
                    .constrainAs(contentRef, contentConstraints)
                    .background(
                        Color.White,
                        shape = RoundedCornerShape(
                            topStart = dimensionResource(R.dimen.dp_12),
                            topEnd = dimensionResource(R.dimen.dp_12)
                        )
                    )
                    .verticalScroll(rememberScrollState())
                    .padding(
                        top = dimensionResource(R.dimen.dp_12),
                        bottom = footerBitmapViewPortHeight
                    )
            )
        }
        // This is drawn after the ConstraintLayout, so the footer overlays the bottom of the
        // scrolling content instead of pushing it up.
        Box(Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
            // Moves the footer 3dp lower. The Box keeps its laid-out size, so the bottom strip of
            // the image falls below the Box edge.
            val footerBitmapOffsetY = dimensionResource(R.dimen.dp_3)
            Image(
                bitmap = footerBitmap,
                contentDescription = null,
                modifier = Modifier
                    .offset(y = footerBitmapOffsetY)
                    .fillMaxWidth()
                    .aspectRatio(footerBitmapAspectRatio),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
private fun HeaderView(modifier: Modifier = Modifier) {
    // Height is width × 220 / 250. For example, a 360dp-wide header is 316.8dp tall.
    Image(
        painter = painterResource(id = R.mipmap.bg_for_user_central),
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(250 / 220F)
    )
}

@Composable
fun TitleBar(modifier: Modifier = Modifier, onNavigationClick: () -> Unit) {
    // The status-bar inset arrives in pixels and is converted to dp. offset only moves the
    // drawing, so the toolbar's measured position does not include this shift.
    val statusBarPadding = pixelToDip(LocalWindowInsets.current.statusBars.top)
    Toolbar(
        modifier = modifier.offset(y = statusBarPadding),
        navigationOnclick = onNavigationClick,
        title = {
            Text(
                text = stringResource(R.string.text_central_menses_settings),
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_18),
                fontFamily = FontFamily(Typeface.SERIF),
                fontWeight = FontWeight.W600
            )
        }
    )
}

/**
 * The switch shows isChecked and reports taps through onClick. It never flips its own state, so
 * the caller must update isChecked. Taps use detectTapGestures, so there is no ripple.
 */
@Composable
fun ImageSwitcherView(modifier: Modifier = Modifier, isChecked: Boolean, onClick: () -> Unit) {
    Image(
        painter = painterResource(
            id = if (isChecked) R.mipmap.ic_for_switch_state_on else R.mipmap.ic_for_switch_state_off
        ),
        contentDescription = null,
        modifier = modifier
            .size(dimenRes = R.dimen.dp_49, heightDimenRes = R.dimen.dp_20)
            .pointerInput(Unit, remember<suspend PointerInputScope.() -> Unit>(onClick) {
                {
                    detectTapGestures(onTap = { onClick() })
                }
            })
    )
}

@Composable
fun OperateItemView(
    modifier: Modifier = Modifier,
    iconId: Int,
    text: String,
    subContent: @Composable RowScope.() -> Unit = {},
    onClick: (() -> Unit)? = null
) {
    // The row gets a ripple and click handling only when onClick is given. Without it, the row is
    // plain and no forward arrow is drawn.
    val itemModifier = modifier
        .fillMaxWidth()
        .height(R.dimen.dp_45)
        .let { itemModifier ->
            if (onClick != null) {
                itemModifier.clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = rememberRipple(
                        bounded = true, color = colorResource(id = R.color.purple_50)
                    ),
                    onClick = remember(onClick) { { onClick() } }
                )
            } else {
                itemModifier
            }
        }
    Row(
        modifier = itemModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same spacing is used before the icon and after the last child, so both ends have
        // equal insets.
        val horizontalSingleSpacing = dimensionResource(R.dimen.dp_19)
        Image(
            painter = painterResource(id = iconId),
            contentDescription = text,
            modifier = Modifier
                .padding(start = horizontalSingleSpacing)
                .size(R.dimen.dp_19)
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.dp_5)),
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        // The weighted spacer takes all free width, pushing subContent and the arrow to the end of
        // the row.
        Spacer(modifier = Modifier.weight(1F))
        subContent()
        if (onClick != null) {
            Image(
                painter = painterResource(id = R.mipmap.ic_nav_forward),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.dp_4))
                    .size(R.dimen.dp_8)
            )
        }
        Spacer(modifier = Modifier.width(horizontalSingleSpacing))
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewPageContentView() {
    ContentView(
        titleBar = { Text(text = "title") },
        content = { Text(text = "Content") }
    )
}
