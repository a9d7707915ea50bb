package com.valmevik.dym.ui.launch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.drawablePainter

// Lays out the conduct ticket background, its tag, the given content and the
// page indicator inside a constraint layout.
@Composable
private fun RoleChoiceContentView(
    modifier: Modifier = Modifier,
    indicatorIndex: Int = 0,
    content: @Composable BoxScope.() -> Unit
) {
    ConstraintLayout(
        modifier = modifier.fillMaxSize(),
    ) {
        val (bgConstraint, tagConstraint, contentConstraint, indicatorConstraint) = createRefs()

        // FillBounds stretches the image to the constrained area without keeping its aspect ratio.
        Image(
            modifier = Modifier.constrainAs(bgConstraint) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The background's bottom is tied to the indicator's top, and the indicator's top
                // to the background's bottom. So the background takes all the height left after
                // the indicator and its 12 and 20 margins.
                bottom.linkTo(indicatorConstraint.top)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            painter = drawablePainter(R.mipmap.bg_for_conduct_ticket),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )

        val topMargin = dimensionResource(id = R.dimen.dp_20)
        Image(
            modifier = Modifier.constrainAs(tagConstraint) {
                top.linkTo(bgConstraint.top, topMargin)
                start.linkTo(bgConstraint.start)
            },
            painter = painterResource(id = R.mipmap.ic_for_conduct_ticket_tag),
            contentDescription = null
        )

        val contentTopMargin = dimensionResource(id = R.dimen.dp_85)
        val contentBottomMargin = dimensionResource(id = R.dimen.dp_45)
        val contentStartMargin = dimensionResource(id = R.dimen.dp_15)
        Box(
            modifier = Modifier.constrainAs(contentConstraint) {
                // The content is inset 85 from the top and 45 from the bottom of the background.
                // Its height shrinks with the background.
                top.linkTo(bgConstraint.top, contentTopMargin)
                bottom.linkTo(bgConstraint.bottom, contentBottomMargin)
                start.linkTo(bgConstraint.start, contentStartMargin)
                // The start margin is reused here, so both sides get the same 15 inset.
                end.linkTo(bgConstraint.end, contentStartMargin)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        ) {
            // Runs the content with the Box as receiver, so it can use BoxScope modifiers such as
            // align.
            content.invoke(this)
        }

        val indicatorMargin = dimensionResource(id = R.dimen.dp_12)
        IndicatorView(
            modifier = Modifier.constrainAs(indicatorConstraint) {
                top.linkTo(bgConstraint.bottom, indicatorMargin)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // This reuses the tag's 20 margin as the gap under the indicator.
                bottom.linkTo(parent.bottom, topMargin)
            },
            indicatorIndex = indicatorIndex
        )
    }

}
