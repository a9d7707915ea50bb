package com.valmevik.dym.ui.main

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.width

// Draws the relation badge image with the relation label and the
// relation nickname centered on top of it.
@Composable
private fun RelationInfoView(
    modifier: Modifier = Modifier,
    relation: UserRelationType,
    relationNickName: String?
) {
    // Children stack in declaration order, so the Image is drawn first and the Column is centered
    // on top of it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Only Confidante gets its own badge and label. Every other relation, including any value
        // added later, falls to the else pair.
        val relationInfo = when (relation) {
            UserRelationType.Confidante -> R.mipmap.bg_for_main_relation_mode_df_header_tag to "闺蜜贴贴"
            else -> R.mipmap.bg_for_main_relation_mode_bf_header_tag to "情侣陪伴"
        }
        // The ratio is 202/59, so the height follows from the width: height = width × 59 / 202,
        // e.g. 202 wide gives 59 high. Changing the width keeps the badge's proportions.
        Image(
            painter = painterResource(id = relationInfo.first),
            contentDescription = null,
            modifier = Modifier
                .width(R.dimen.dp_202)
                .aspectRatio(3.4237287f),
        )
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = relationInfo.second,
                style = TextStyle(
                    color = colorResource(R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            )
            Spacer(modifier = Modifier.height(R.dimen.dp_6))
            // Width is 40% of the Box's incoming max width, not of the image. A long nickname is
            // cut to one line with an ellipsis.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(R.color.text_primary_color),
                            fontSize = fontDimensionResource(R.dimen.sp_10),
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                    ) {
                        append("呵护")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(R.color.pink_500),
                            fontSize = fontDimensionResource(R.dimen.sp_10),
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                    ) {
                        // A null nickname leaves only the prefix visible.
                        append(relationNickName ?: "")
                    }
                },
                modifier = Modifier.fillMaxWidth(0.4f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
