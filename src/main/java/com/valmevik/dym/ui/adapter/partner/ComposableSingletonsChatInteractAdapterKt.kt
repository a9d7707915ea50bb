/*
 * Holds fixed composable lambdas that render chat interaction views with hard-coded text and
 * lists. Each lambda has a RowScope or BoxScope receiver, so it can only be run inside the content
 * slot of a Row or Box. None takes parameters or keeps state; a caller just passes one in as slot
 * content. Any button callbacks are empty, so taps in these views cause no action from here.
 */
package com.valmevik.dym.ui.adapter.partner

import android.graphics.Typeface
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.data.http.user.InteractExtraDataInfo
import com.valmevik.dym.utils.view.fontDimensionResource

// Shared sample content for the chat interaction message views.
object ComposableSingletonsChatInteractAdapterKt {
    /**
     * The body is empty, so placing this in a Row adds no children and draws nothing.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
    }
    /**
     * The fixed string is wrapped in an AnnotatedString with no spans or styles, so
     * ImportantMessageView gets plain text.
     */
    internal val lambda_2: @Composable BoxScope.() -> Unit = {
        ImportantMessageView(
            text = AnnotatedString("林小雨预计还有3天大姨妈就来了。建议你提前备好卫生巾或卫生棉在到来前24小时服用布洛芬，缓解疼痛。推荐可以看看搞笑综艺或电影，避免跟他人争执"),
        )
    }
    /**
     * Both tap handlers are empty lambdas, so pressing either button runs no action from this
     * code.
     */
    internal val lambda_3: @Composable BoxScope.() -> Unit = {
        OptionMessageView(
            message = "你还未建立链接，不能发射爱心",
            leftButtonText = "不再提示",
            rightButtonText = "好的",
            onLeftButtonTap = {},
            onRightButtonTap = {},
        )
    }
    /**
     * The text is styled inline rather than through a shared view. Padding and font size come from
     * dimension resources and the colour from a colour resource. The font is the platform serif
     * Typeface wrapped in a Compose FontFamily.
     */
    internal val lambda_4: @Composable BoxScope.() -> Unit = {
        Text(
            text = "你还未建立链接，不能发射爱心",
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.dp_12)),
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                fontFamily = FontFamily(
                    Typeface.SERIF,
                ),
            ),
        )
    }
    /**
     * Five entries with identical titles go to the list view, with isRecommend set to true and a
     * fixed nickname.
     */
    internal val lambda_5: @Composable BoxScope.() -> Unit = {
        QuestionListView(
            isRecommend = true,
            userNickName = "棉棉",
            dataSource = listOf(
                InteractExtraDataInfo.ArticleSearchResultItemInfo(
                    title = "棉棉列出了一些常见问题，不知道能否解决棉",
                ),
                InteractExtraDataInfo.ArticleSearchResultItemInfo(
                    title = "棉棉列出了一些常见问题，不知道能否解决棉",
                ),
                InteractExtraDataInfo.ArticleSearchResultItemInfo(
                    title = "棉棉列出了一些常见问题，不知道能否解决棉",
                ),
                InteractExtraDataInfo.ArticleSearchResultItemInfo(
                    title = "棉棉列出了一些常见问题，不知道能否解决棉",
                ),
                InteractExtraDataInfo.ArticleSearchResultItemInfo(
                    title = "棉棉列出了一些常见问题，不知道能否解决棉",
                ),
            ),
        )
    }
    /**
     * The same five-item list as lambda_5 is used here. It is paired with a search keyword instead
     * of a nickname and recommend flag.
     */
    internal val lambda_6: @Composable BoxScope.() -> Unit = {
        QuestionAnswerView(
            keyword = "白带",
            dataSource = listOf(
                InteractExtraDataInfo.ArticleSearchResultItemInfo(
                    title = "棉棉列出了一些常见问题，不知道能否解决棉",
                ),
                InteractExtraDataInfo.ArticleSearchResultItemInfo(
                    title = "棉棉列出了一些常见问题，不知道能否解决棉",
                ),
                InteractExtraDataInfo.ArticleSearchResultItemInfo(
                    title = "棉棉列出了一些常见问题，不知道能否解决棉",
                ),
                InteractExtraDataInfo.ArticleSearchResultItemInfo(
                    title = "棉棉列出了一些常见问题，不知道能否解决棉",
                ),
                InteractExtraDataInfo.ArticleSearchResultItemInfo(
                    title = "棉棉列出了一些常见问题，不知道能否解决棉",
                ),
            ),
        )
    }
}
