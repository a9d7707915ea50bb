package com.valmevik.dym.ui.launch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.utils.view.drawablePainter

// Lays out the ticket background, the role image, the content block and the indicator.
@Composable
internal fun FriendContentView(
    modifier: Modifier = Modifier,
    type: UserRoleType,
    indicatorIndex: Int,
    content: @Composable BoxScope.() -> Unit
) {
    ConstraintLayout(
        modifier = modifier.fillMaxSize()
    ) {
        // Composition locals and dimension resources are read here because the constrainAs lambdas
        // below are not composable and cannot read them.
        val context = LocalContext.current
        val dp12 = dimensionResource(id = R.dimen.dp_12)
        val dp15 = dimensionResource(id = R.dimen.dp_15)
        val dp20 = dimensionResource(id = R.dimen.dp_20)
        val dp95 = dimensionResource(id = R.dimen.dp_95)
        // The background is constrained against the indicator before that view is declared, so all
        // references are created up front.
        val (image, box, image1, indicatorView) = createRefs()

        // FillBounds stretches the ticket to its constraints without keeping its own proportions.
        Image(
            painter = drawablePainter(id = R.mipmap.bg_for_conduct_ticket),
            contentDescription = null,
            modifier = Modifier.constrainAs(image) { constrainTicketFill(indicatorView) },
            contentScale = ContentScale.FillBounds
        )

        // aspectRatio fixes height from width: 190dp wide gives 120dp tall.
        Image(
            painter = painterResource(
                id = when (type) {
                    UserRoleType.BoyFriend -> R.mipmap.bg_for_conduct_ticket_for_boy_friend
                    // Any role other than BoyFriend and Confidante falls back to the my-self
                    // image.
                    UserRoleType.Confidante -> R.mipmap.bg_for_conduct_ticket_for_confidante
                    else -> R.mipmap.bg_for_conduct_ticket_for_my_self
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image1) { constrainSecondImage(image) }
                .aspectRatio(1.5833334f)
        )

        Box(
            modifier = Modifier.constrainAs(box) { constrainTextBlock(image, dp95, image1, dp15) },
            content = content
        )

        // The page count is left at its default value.
        IndicatorView(
            modifier = Modifier.constrainAs(indicatorView) {
                constrainIndicator(image, dp12, context, dp20)
            },
            indicatorIndex = indicatorIndex
        )
    }
}
