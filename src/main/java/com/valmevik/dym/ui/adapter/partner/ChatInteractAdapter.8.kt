package com.valmevik.dym.ui.adapter.partner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.data.http.user.InteractExtraDataInfo
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width

@Composable
private fun ExpandedListView(
    modifier: Modifier = Modifier,
    foldLimitSize: Int = 3,
    firstItemDividerEnabled: Boolean = true,
    dataSource: List<InteractExtraDataInfo.ArticleSearchResultItemInfo>,
    itemBuilder: @Composable (InteractExtraDataInfo.ArticleSearchResultItemInfo) -> Unit,
    onExpandOrCollapseContent: () -> Unit = {}
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Not keyed on dataSource, so a new list keeps the current collapsed or expanded state. It
        // resets only when this composable leaves the composition.
        val isCollapse = remember { mutableStateOf(true) }
        val dataSourceSize = dataSource.size
        // While collapsed, only the first foldLimitSize items are rendered
        val rendersSize = when {
            !isCollapse.value -> dataSource.size
            dataSourceSize >= foldLimitSize -> foldLimitSize
            else -> dataSourceSize
        }

        repeat(rendersSize) { index ->
            dataSource.getOrNull(index)?.also {
                // Every item but the first always gets a divider above it. The first gets one only
                // when firstItemDividerEnabled is true.
                if ((index == 0 && firstItemDividerEnabled) || index > 0) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth(0.9f)
                            .height(R.dimen.dp_1)
                            .background(colorResource(id = R.color.purple_20))
                    )
                }
                itemBuilder(it)
            }
        }
        // The toggle appears only when items exceed foldLimitSize. With exactly foldLimitSize
        // items, all show and no button appears. With 5 items and a limit of 3, 3 render collapsed
        // and all 5 render expanded.
        if (dataSourceSize > foldLimitSize) {
            // This divider separates the last rendered item from the toggle.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(0.9f)
                    .height(R.dimen.dp_1)
                    .background(colorResource(id = R.color.purple_20))
            )
            // z is true while expanded.
            MoreButton(
                z = !isCollapse.value,
                function = remember(isCollapse, onExpandOrCollapseContent) {
                    {
                        isCollapse.value = !isCollapse.value
                        // Runs after the flip, so the callback sees the new state but receives no
                        // argument describing it.
                        onExpandOrCollapseContent()
                    }
                }
            )
        }
    }
}

@Composable
private fun QuestionItemView(
    modifier: Modifier = Modifier,
    s: String?,
    z: Boolean,
    function: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = rememberRipple(color = colorResource(id = R.color.grey_30)),
                onClick = function
            )
            .padding(
                horizontal = dimensionResource(id = R.dimen.dp_20),
                vertical = dimensionResource(id = R.dimen.dp_12)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all remaining width, so the arrow stays at the row's end. A
        // null s renders as empty text.
        Text(
            text = s ?: "",
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = colorResource(
                    id = if (z) R.color.purple_150 else R.color.text_primary_color
                ),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(typeface = android.graphics.Typeface.SERIF)
            )
        )
        Spacer(modifier = Modifier.width(R.dimen.dp_8))
        Image(
            painter = painterResource(id = R.mipmap.ic_nav_forward),
            contentDescription = null,
            modifier = Modifier.size(R.dimen.dp_8)
        )
    }
}
