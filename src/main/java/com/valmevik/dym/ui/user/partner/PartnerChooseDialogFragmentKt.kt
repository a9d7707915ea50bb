/*
 * Builds the Compose UI for choosing a partner entry: a titled frame with cancel and confirm
 * icons, a horizontal row of avatars, and one avatar cell per profile. ContentView draws the frame
 * and takes its body as a slot, which accepts any composable, such as DataListView. DataListView
 * renders each UserOnlineProfileInfo through AvatarView and reports taps by list index. No
 * selection state is held here: AvatarView only reads isSelected, so the caller must update the
 * list after onTap for a checkbox to change.
 */
package com.valmevik.dym.ui.user.partner

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberImagePainter
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width

@Composable
fun ContentView(
    modifier: Modifier = Modifier,
    dataContent: @Composable () -> Unit,
    onCancelTap: () -> Unit,
    onOkTap: () -> Unit
) {
    // ConstraintLayout is used so the line can be centred on the decoration image and the title
    // row can start at the line's top, placing the icons and text over the line rather than below
    // it.
    ConstraintLayout(modifier) {
        // Read here in the composable scope because dimensionResource is composable and cannot be
        // called inside the constrainAs lambdas.
        val space_22 = dimensionResource(R.dimen.dp_22)
        val (decoration, decorationLine, titleRow, contentBox) = createRefs()
        // The thin rule is declared first so later siblings draw over it; it is centred vertically
        // on the decoration image, then shifted down by dp_3 with offset, which moves drawing only
        // and leaves the constraint anchors others link to unchanged.
        Box(
            modifier = Modifier
                .offset(y = dimensionResource(R.dimen.dp_3))
                .constrainAs(decorationLine) {
                    centerVerticallyTo(decoration)
                }
                .fillMaxWidth()
                .height(R.dimen.dp_1)
                .background(colorResource(R.color.purple_520))
        )
        // Tapping the title decoration also cancels
        Image(
            painter = painterResource(R.mipmap.ic_for_partner_choose_title_decoration),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(decoration) {
                    top.linkTo(parent.top)
                    // Width is 7.5% of the parent and height follows from aspectRatio as width
                    // divided by 1.6875, so the image scales with screen width rather than a fixed
                    // dimen.
                    start.linkTo(parent.start, margin = space_22)
                }
                .fillMaxWidth(fraction = 0.075f)
                .aspectRatio(ratio = 1.6875f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(radius = dimensionResource(R.dimen.dp_100)),
                    onClick = { onCancelTap.invoke() }
                )
        )
        // Anchored to the line's top edge rather than the decoration's bottom, so the row overlaps
        // the decoration area instead of stacking beneath it.
        Row(
            modifier = Modifier
                .constrainAs(titleRow) {
                    top.linkTo(decorationLine.top)
                }
                .fillMaxWidth()
                .padding(all = dimensionResource(R.dimen.dp_10)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Cancel icon: aspectRatio 0.962963 makes its height slightly larger than its dp_26
            // width, and clip(CircleShape) placed before clickable keeps the tap feedback drawing
            // inside the circle.
            Image(painter = painterResource(R.mipmap.ic_for_partner_choose_check_cancel),
                contentDescription = null,
                modifier = Modifier
                    .width(R.dimen.dp_26)
                    .aspectRatio(ratio = 0.962963f / 1f)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(radius = dimensionResource(R.dimen.dp_100)),
                        onClick = { onCancelTap.invoke() }
                    ),
                contentScale = ContentScale.Fit
            )
            // Two equal-weight spacers share the free width evenly, so the title text sits centred
            // between the cancel and confirm icons whatever its length.
            Spacer(modifier = Modifier.weight(weight = 1f, fill = true))
            Text(
                text = "\u8BF7\u9009\u62E9\u8981\u53D1\u9001\u7684\u4F34\u4FA3\u6216\u95FA\u871C",
                style = TextStyle(
                    color = colorResource(R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            )
            Spacer(modifier = Modifier.weight(weight = 1f, fill = true))
            // Confirm icon, sized like the cancel icon; it only calls onOkTap, so the caller
            // decides what the current selection means.
            Image(painter = painterResource(R.mipmap.ic_for_partner_choose_check_ok),
                contentDescription = null,
                modifier = Modifier
                    .width(R.dimen.dp_26)
                    .aspectRatio(ratio = 0.962963f / 1f)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(radius = dimensionResource(R.dimen.dp_100)),
                        onClick = { onOkTap.invoke() }
                    ),
                contentScale = ContentScale.Fit
            )
        }
        // Top is linked to the title row's bottom and bottom to the parent's bottom, so the slot
        // content is placed in the space below the header.
        Box(
            modifier = Modifier
                .constrainAs(contentBox) {
                    top.linkTo(titleRow.bottom)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            dataContent()
        }
    }
}

/**
 * Shows every profile in one horizontally scrolling row and reports a tap as the item's position
 * in dataSource, so the caller must resolve the index against the same list it passed in.
 */
@Composable
fun DataListView(
    modifier: Modifier = Modifier,
    dataSource: List<UserOnlineProfileInfo>,
    onTap: (Int) -> Unit
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(all = dimensionResource(id = R.dimen.dp_20)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        itemsIndexed(dataSource) { index, item ->
            if (index in 1 until dataSource.size) {
                Spacer(modifier = Modifier.width(R.dimen.dp_58))
            }
            // The modifier is built with composed so remember runs per item, giving each avatar
            // its own interaction source; indication = null means taps show no ripple.
            AvatarView(
                modifier = Modifier.composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onTap(index) }
                    )
                },
                userInfo = item
            )
        }
    }
}

/**
 * Draws one avatar cell: a round photo above a checkbox icon and one-line nickname. A null
 * userInfo is accepted and yields an unchecked box, the generic default avatar and an empty name.
 */
@Composable
fun AvatarView(
    modifier: Modifier = Modifier,
    userInfo: UserOnlineProfileInfo?
) {
    // Only an explicit true checks the box; a null userInfo or a null isSelected both fall through
    // to the unchecked image.
    val mipMapRes = if (userInfo?.isSelected == true) {
        R.mipmap.ic_for_partner_switch_checked_box
    } else {
        R.mipmap.ic_for_partner_switch_uncheck_box
    }
    // Picks the local default by role: BoyFriend and Confidante get their own images, and any
    // other role or a null role uses the generic avatar.
    val avatarDefaultRes = when (userInfo?.roleType) {
        UserRoleType.BoyFriend -> R.mipmap.ic_for_user_default_bf_avatar
        UserRoleType.Confidante -> R.mipmap.ic_for_user_default_confidante_avatar
        else -> R.mipmap.ic_for_user_default_avatar
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
            val url = userInfo?.avatarUrl ?: ""
            // One default resource serves as fallback, placeholder and error, so the cell looks
            // the same while loading, with no data, or after a failed load. In the modifier chain,
            // padding sits outside the size, and clip comes before background and border so both
            // stay inside the circle.
            Image(
                painter = rememberImagePainter(data = url) {
                    fallback(avatarDefaultRes)
                    placeholder(avatarDefaultRes)
                    error(avatarDefaultRes)
                },
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(all = dimensionResource(R.dimen.dp_5))
                    .size(R.dimen.dp_70)
                    .clip(shape = CircleShape)
                    .background(
                        color = colorResource(id = R.color.purple_30),
                        shape = CircleShape
                    )
                    .border(
                        width = 1.dp,
                        color = colorResource(id = R.color.purple_150),
                        shape = CircleShape
                    ),
            )
        }
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = mipMapRes),
                contentDescription = null,
                modifier = Modifier.size(R.dimen.dp_15)
            )
            // maxLines = 1 stops a long nickname from wrapping and making one cell taller than the
            // others in the row.
            Text(
                text = userInfo?.nickName ?: "",
                modifier = Modifier.padding(start = dimensionResource(R.dimen.dp_3)),
                maxLines = 1,
                style = TextStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            )
        }
    }
}

@Preview
@Composable
private fun PreviewContentView() {
    // Renders only the header frame, because the slot is empty and both callbacks do nothing.
    ContentView(
        modifier = Modifier.fillMaxWidth(),
        dataContent = {

        },
        onCancelTap = {},
        onOkTap = {})
}
