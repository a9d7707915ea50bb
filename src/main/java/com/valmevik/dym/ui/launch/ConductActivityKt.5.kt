package com.valmevik.dym.ui.launch

import android.graphics.Typeface
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size

// Draws the user's role avatar and the relation's avatar with their nicknames; once the
// relation tag is triggered, the gap between both avatars animates from dp_50 to dp_30.
@Composable
private fun AvatarRelationView(
    modifier: Modifier = Modifier,
    type: UserRoleType,
    userNickName: String?,
    relationAvatar: Any?,
    relationNickName: String?,
    isLinkerEnabled: Boolean = false
) {
    val distance30 = dimensionResource(id = R.dimen.dp_30)
    val distance50 = dimensionResource(id = R.dimen.dp_50)
    // Starts false and only the tag's callback sets it to true; nothing here resets it, so the gap
    // narrows at most once per composition lifetime.
    val isLinkTransition = remember { mutableStateOf(false) }
    Box(
        modifier = modifier.wrapContentSize(), contentAlignment = Alignment.Center
    ) {
        // Without the linker nothing can trigger the transition, and the gap stays at dp_50.
        if (isLinkerEnabled) {
            // Drawn before the Row, so the avatars paint over it; its width matches the initial
            // dp_50 gap so the tag sits centred between both avatars, lifted by dp_12.
            Box(
                modifier = Modifier
                    .offset(y = -dimensionResource(id = R.dimen.dp_12))
                    .width(distance50)
                    .fillMaxHeight(), contentAlignment = Alignment.Center
            ) {
                // Keyed on the remembered state object, so the same callback instance survives
                // recompositions and the tag is not recomposed just for a new lambda.
                RelationTagView(
                    type = type,
                    function = remember(isLinkTransition) { { isLinkTransition.value = true } })
            }
        }
        Row(
            modifier = Modifier
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .wrapContentSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only Confidante gets the dear-friend icon; every other role type falls back to
                // the boyfriend icon.
                Image(
                    painter = painterResource(if (type == UserRoleType.Confidante) R.mipmap.ic_for_conduct_role_dear_friend else R.mipmap.ic_for_conduct_role_boy_friend),
                    contentDescription = null,
                    modifier = Modifier
                        .size(R.dimen.dp_54)
                        .clip(CircleShape)
                        .border(
                            dimensionResource(id = R.dimen.dp_1),
                            colorResource(id = R.color.purple_300),
                            CircleShape
                        )
                )
                // The pill keeps its dp_16 height even without a nickname and just turns
                // transparent, so both columns stay the same height and the avatars stay level.
                // The first padding spaces it from the avatar, the one after the background pads
                // the text inside, and alpha 0.34 also fades the text.
                Box(
                    modifier = Modifier
                        .alpha(0.34f)
                        .padding(top = dimensionResource(id = R.dimen.dp_3))
                        .wrapContentWidth()
                        .height(R.dimen.dp_16)
                        .background(
                            if (userNickName.isNullOrEmpty()) Color.Transparent else Color(
                                0xFF585EB4
                            ),
                            RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000))
                        )
                        .padding(dimensionResource(id = R.dimen.dp_3)),
                    contentAlignment = Alignment.Center,
                ) {
                    if (!userNickName.isNullOrEmpty()) {
                        Text(
                            text = userNickName, style = TextStyle(
                                color = colorResource(id = R.color.white),
                                fontSize = fontDimensionResource(id = R.dimen.sp_10),
                                fontFamily = FontFamily(Typeface.SERIF)
                            )
                        )
                    }
                }
            }
            // The animation starts at its first target, so nothing moves on first display; after
            // the trigger it springs from 50 to 30 dp, pulling the avatars 20 dp closer.
            Spacer(
                modifier = Modifier.width(
                    animateDpAsState(
                        targetValue = if (isLinkTransition.value) distance30 else distance50,
                        animationSpec = spring()
                    ).value
                )
            )
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .wrapContentSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // One "unknown" icon covers all three cases: while loading, when relationAvatar is
                // null, and when the load fails.
                Image(
                    painter = rememberImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(relationAvatar)
                            .placeholder(R.mipmap.ic_for_conduct_role_unknown)
                            .fallback(R.mipmap.ic_for_conduct_role_unknown)
                            .error(R.mipmap.ic_for_conduct_role_unknown)
                            .build()
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(R.dimen.dp_54)
                        .clip(CircleShape)
                        .border(
                            dimensionResource(id = R.dimen.dp_1),
                            colorResource(id = R.color.purple_300),
                            CircleShape
                        )
                )
                Box(
                    modifier = Modifier
                        .alpha(0.34f)
                        .padding(top = dimensionResource(id = R.dimen.dp_3))
                        .wrapContentWidth()
                        .height(R.dimen.dp_16)
                        .background(
                            if (relationNickName.isNullOrEmpty()) Color.Transparent else Color(
                                0xFF585EB4
                            ),
                            RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000))
                        )
                        .padding(dimensionResource(id = R.dimen.dp_3)),
                    contentAlignment = Alignment.Center,
                ) {
                    // Skipping the Text for null or empty names leaves only the transparent,
                    // padded pill behind.
                    if (!relationNickName.isNullOrEmpty()) {
                        Text(
                            text = relationNickName, style = TextStyle(
                                color = colorResource(id = R.color.white),
                                fontSize = fontDimensionResource(id = R.dimen.sp_10),
                                fontFamily = FontFamily(Typeface.SERIF)
                            )
                        )
                    }
                }
            }
        }
    }
}
