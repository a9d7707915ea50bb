package com.valmevik.dym.ui.main.habitus

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.valmevik.dym.R
import com.valmevik.dym.data.http.habitus.RecommendHabitusInfo
import com.valmevik.dym.utils.view.fontDimensionResource

@Composable
private fun HabitusGridView(
    cellWidth: Dp,
    cellSpacing: Dp,
    dataSource: List<RecommendHabitusInfo>,
    itemBuilder: @Composable() (RowScope.(width: Dp, info: RecommendHabitusInfo) -> Unit),
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = cellSpacing),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // At most four cells per row
        val count = when {
            // Items past the fourth are dropped, not wrapped to a new row; an empty list gives an
            // empty row.
            dataSource.size > 4 -> 4
            else -> dataSource.size
        }
        for (i in 0 until count) {
            val dataInfo = dataSource[i]
            // Spacer between neighbouring cells
            if (i in 1 until count) {
                // Spacers go only between cells, so n cells get n - 1 gaps. With four 80dp cells
                // and 8dp spacing the content is 4 * 80 + 3 * 8 = 344dp, plus 16dp of side
                // padding.
                Box(
                    modifier = Modifier
                        .width(cellSpacing)
                        .height(2.dp)
                )
            }
            itemBuilder(cellWidth, dataInfo)
        }
    }
}

@Composable
private fun GridCellView(cellWidth: Dp, info: RecommendHabitusInfo) {
    Column(
        modifier = Modifier
            .width(cellWidth),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = rememberImagePainter(info.iconInfo?.url),
            contentDescription = null,
            modifier = Modifier
                .size(cellWidth * 0.72f)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = info.title ?: "",
            modifier = Modifier.padding(top = dimensionResource(R.dimen.dp_5)),
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.sp_10),
            fontFamily = FontFamily(Typeface.SERIF),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun ShowHabitusGridView(nums: Int = 1) {
    // These preview values match the worked width above, so the four-item preview shows the widest
    // row.
    val cellWidth = 80.dp
    val cellSpacing = 8.dp
    val list = (1..nums).map {
        RecommendHabitusInfo(title = "三餐正常")
    }
    HabitusGridView(
        cellWidth = cellWidth,
        cellSpacing = cellSpacing,
        dataSource = list,
        itemBuilder = { width, info ->
            GridCellView(cellWidth = width, info = info)
        }
    )
}

@Preview
@Composable
private fun ShowHabitusGridView2() {
    ShowHabitusGridView(nums = 2)
}

@Preview
@Composable
private fun ShowHabitusGridView3() {
    ShowHabitusGridView(nums = 3)
}

@Preview
@Composable
private fun ShowHabitusGridView4() {
    ShowHabitusGridView(nums = 4)
}
