package com.valmevik.dym.ui.adapter.partner

import android.graphics.Typeface
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em
import com.valmevik.dym.R
import com.valmevik.dym.data.http.user.InteractExtraDataInfo
import com.valmevik.dym.utils.view.fontDimensionResource

//首次显示时的条数
private const val QUESTION_ANSWER_SHOW_MAX = 3

//字间距
private const val QUESTION_ANSWER_LINE_HEADER = 0.05


/**
 * 文章搜素结果—提问时关联查询的文章
 */
@Composable
private fun QuestionAnswerView(
    modifier: Modifier = Modifier,
    keyword: String?,
    /**折叠显示时默认最大超过几条显示折叠*/
    foldLimitSize: Int = QUESTION_ANSWER_SHOW_MAX,
    dataSource: List<InteractExtraDataInfo.ArticleSearchResultItemInfo>,
    onShowArticleContent: (InteractExtraDataInfo.ArticleSearchResultItemInfo) -> Unit = {},
    onExpandOrCollapseContent: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The three spans differ only in colour, so the keyword in the middle stands out in pink
        // while the text around it stays the primary colour. Their order forms one sentence.
        val annotatedStringLayer = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                )
            ) {
                append("以下是棉棉关于")

            }
            withStyle(
                SpanStyle(
                    color = colorResource(id = R.color.pink_500),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                )
            ) {
                // A null keyword still shows the quote marks, just with nothing between them, so
                // the sentence keeps its shape.
                append("\"${keyword ?: ""}\"")
            }
            withStyle(
                SpanStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontSize = fontDimensionResource(R.dimen.sp_12),
                )
            ) {
                append("为你找到的相关信息")
            }
        }
        // Both em values scale with each span's font size. For a 12sp font, letter spacing is
        // 0.6sp and line height is 14.4sp.
        Text(
            text = annotatedStringLayer,
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dp_20),
                    vertical = dimensionResource(id = R.dimen.dp_12)
                )
                .fillMaxWidth(),
            letterSpacing = QUESTION_ANSWER_LINE_HEADER.em,
            lineHeight = 1.2.em,
        )
        // Each row's click hands the whole item back to onShowArticleContent. foldLimitSize is
        // passed through unchanged, so callers control how many rows fit before folding.
        ExpandedListView(
            foldLimitSize = foldLimitSize,
            dataSource = dataSource,
            onShowArticleContent = { itemInfo ->
                QuestionAnswerItemView(
                    keyword = keyword,
                    title = itemInfo.title,
                    desc = itemInfo.description,
                    isRead = itemInfo.isRead,
                    onClick = { onShowArticleContent(itemInfo) }
                )
            },
            onExpandOrCollapseContent = onExpandOrCollapseContent
        )
    }
}
