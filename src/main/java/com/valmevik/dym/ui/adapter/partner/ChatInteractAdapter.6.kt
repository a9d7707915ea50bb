package com.valmevik.dym.ui.adapter.partner

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em
import com.valmevik.dym.R
import com.valmevik.dym.data.http.user.InteractExtraDataInfo.ArticleSearchResultItemInfo
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width

/**
 * 折叠展开文章问题视图
 */
@Composable
private fun QuestionListView(
    modifier: Modifier = Modifier,
    isRecommend: Boolean,
    userNickName: String?,
    foldLimitSize: Int = 3,
    dataSource: List<ArticleSearchResultItemInfo>,
    onShowArticleContent: (ArticleSearchResultItemInfo) -> Unit = {},
    onExpandOrCollapseContent: () -> Unit = {}
) {
    // Both branches draw a header above the same question list. The list is always appended, even
    // when dataSource is empty.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When isRecommend is true, only an intro line and a divider are shown. Otherwise the
        // no-answer image, the personalised message, a divider and the "可能想知道" label are shown.
        if (isRecommend) {
            Text(
                text = "棉棉列出了一些常见问题，不知道能否解决棉崽的疑问？",
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.dp_20),
                        vertical = dimensionResource(id = R.dimen.dp_12)
                    )
                    .fillMaxWidth(),
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em,
                style = TextStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            )
            /** 分割线 */
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(0.9f)
                    .height(R.dimen.dp_1)
                    .background(color = colorResource(id = R.color.purple_20))
            )
        } else {
            // The content description is null, so accessibility services treat this image as
            // decorative.
            Image(
                painter = painterResource(id = R.mipmap.ic_for_partner_ineract_none_answer),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = dimensionResource(id = R.dimen.dp_12))
                    .size(R.dimen.dp_101, R.dimen.dp_99)
            )
            // This Text has no TextStyle of its own. Colour, size and font come only from the two
            // spans, and only the nickname span is coloured pink_500.
            Text(
                text = buildAnnotatedString {
                    // A null userNickName appends an empty span, so the message then begins with
                    // the comma.
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(id = R.color.pink_500),
                            fontSize = fontDimensionResource(id = R.dimen.sp_12),
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                    ) { append("${userNickName ?: ""}") }
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(id = R.color.text_primary_color),
                            fontSize = fontDimensionResource(id = R.dimen.sp_12),
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                    ) { append("，你的疑惑我暂时无法回答，棉棉") }
                },
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.dp_20),
                        vertical = dimensionResource(id = R.dimen.dp_12)
                    )
                    .fillMaxWidth(),
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em
            )
            /** 分割线 */
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(0.9f)
                    .height(R.dimen.dp_1)
                    .background(color = colorResource(id = R.color.purple_20))
            )
            Spacer(
                modifier = Modifier.width(R.dimen.dp_12)
            )
            Text(
                text = "可能想知道", modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.dp_20),
                        vertical = dimensionResource(id = R.dimen.dp_6)
                    ),
                style = TextStyle(
                    color = colorResource(id = R.color.purple_150),
                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF),
                    letterSpacing = 0.05.em,
                    lineHeight = 1.2.em
                )
            )
        }
        // isExpanded is always passed as false, and no expanded state is kept in this function.
        // Toggling is only reported upward through onExpandOrCollapseContent.
        ExpandedListView(/** 开始展开列表 - 问题 */
            foldLimitSize = foldLimitSize,
            isExpanded = false,
            dataSource = dataSource,
            itemView = { data: ArticleSearchResultItemInfo ->
                QuestionItemView(
                    questionTitle = data.title,
                    isRead = data.isRead,
                    clickItem = {
                        onShowArticleContent.invoke(data)
                    }
                )
            },
            onExpandOrCollapseContent = onExpandOrCollapseContent
        )
    }
}
