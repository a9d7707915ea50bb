/*
 * Shows one article's details in a dialog whose content card sits at the bottom of the screen. The
 * fragment hosts a ComposeView that draws a transparent full-screen Box; tapping the Box closes
 * the dialog, and the white ContentView card is anchored at its bottom. DataContentView draws the
 * title and a WebView, and reports page-load percent through a callback. The callback writes into
 * state owned by ShowPageContentView, which ContentView receives as a 0–1 fraction to drive its
 * progress bar. The article must be passed through newInstance, because articleInfo reads it back
 * from the fragment arguments.
 */
package com.valmevik.dym.ui.user.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.data.http.user.InteractExtraDataInfo
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import android.graphics.Typeface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.viewinterop.AndroidView
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size

/**
 * Full-screen dialog whose tappable transparent area closes it and whose bottom card shows the
 * article.
 */
class ArticleInfoFragment : BaseDialogFragment() {

    companion object {
        @JvmField
        val TAG = ArticleInfoFragment::class.simpleName

        /**
         * Stores info in the arguments under "article_info", the same key articleInfo reads back,
         * so the two keys must stay equal.
         */
        @JvmStatic
        fun newInstance(info: InteractExtraDataInfo.ArticleSearchResultItemInfo) =
            ArticleInfoFragment().apply {
                // Arguments kept this way are restored when the system recreates the fragment, so
                // the article survives recreation.
                arguments = bundleOf(
                    "article_info" to info,
                )
            }
    }

    /**
     * Resolved on first access during composition and cached afterwards; requireArguments throws
     * if the fragment was built without newInstance, and a missing key gives null, so the title
     * and id become null.
     */
    private val articleInfo by lazy {
        requireArguments().getParcelable<InteractExtraDataInfo.ArticleSearchResultItemInfo>("article_info")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, which also
        // releases the WebView held by AndroidView along with the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ShowPageContentView()
        }
    }

    /**
     * Window changes go in onStart because the dialog and its window exist by then.
     */
    override fun onStart() {
        super.onStart()
        // A transparent window background leaves only the rounded white card visible over the
        // dimmed screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Enter and exit animations come from the ActionSheetAnimation style.
        dialog?.window?.setWindowAnimations(R.style.ActionSheetAnimation)
    }

    /**
     * Takes paddings from PageContentView and fills the rest with the tap-to-close area, aligning
     * the card at BottomCenter.
     */
    @Composable
    private fun ShowPageContentView() = PageContentView(
        backgroundColor = Color.Transparent
    ) { paddings ->
        Box(
            Modifier
                .padding(paddings)
                .fillMaxSize()
                // Click outside the content closes the dialog, without ripple
                .composed {
                    // Wrapped in composed so remember can be called inside the modifier chain; a
                    // null indication draws no ripple.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Dismisses allowing state loss, so a tap that lands after the state is
                        // saved does not throw.
                        dismissAllowingStateLoss()
                    }
                },
            contentAlignment = Alignment.BottomCenter
        ) {
            // Despite its name, this holds the WebView load percent from 0 to 100; for example 45
            // becomes a progress of 0.45.
            val heightRatio = remember {
                mutableStateOf(0)
            }
            // The close button logs an analytics event before dismissing, while tapping outside
            // the card dismisses without logging.
            ContentView(
                loadingProgress = heightRatio.value / 100f,
                content = {
                    DataContentView(articleInfo?.title, articleInfo?.id) {
                        // Writing the state recomposes this scope, so ContentView receives the new
                        // progress value.
                        heightRatio.value = it
                    }
                },
                onClose = {
                    AnalyticsTracker.singleton().trackClickCloseAnswerContent()
                    dismissAllowingStateLoss()
                },
            )
        }
    }
}


/**
 * 文章详情弹窗的内容视图
 *
 * @param modifier [Modifier]
 */
@Composable
fun ContentView(
    modifier: Modifier = Modifier,
    loadingProgress: Float,
    content: @Composable () -> Unit,
    onClose: () -> Unit,
) {
    // screenHeightDp comes from the current Configuration; on an 800 dp screen the card is between
    // 400 dp and 680 dp tall.
    with(LocalConfiguration.current) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = screenHeightDp.dp * 0.5f, max = screenHeightDp.dp * 0.85f)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(
                        topStart = dimensionResource(R.dimen.dp_12),
                        topEnd = dimensionResource(R.dimen.dp_12)
                    )
                )
                // 无水波纹点击，拦截弹窗内容上的点击
                .composed {
                    // The empty click handler consumes taps on the card so they don't reach the
                    // outer Box, which would dismiss the dialog.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    )
                },
        ) {
            // A 36 dp header that stacks the close icon, the title, a 1 dp divider and a progress
            // bar drawn over that divider.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(R.dimen.dp_36)
            ) {
                // 关闭图标
                Image(
                    painter = painterResource(R.mipmap.ic_for_encyclopedia_info_win_close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .offset(x = dimensionResource(R.dimen.dp_15))
                        .size(R.dimen.dp_27)
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(
                                bounded = false,
                                radius = dimensionResource(R.dimen.dp_100),
                            ),
                            onClick = { onClose() },
                        )
                )
                // 标题文本
                Text(
                    text = "疑惑详情",
                    modifier = Modifier
                        .align(Alignment.Center),
                    style = TextStyle(
                        color = colorResource(R.color.text_primary_color),
                        fontSize = fontDimensionResource(R.dimen.sp_16),
                        fontFamily = FontFamily(typeface = Typeface.SERIF),
                    )
                )

                // 分割线
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(R.dimen.dp_1)
                        .background(
                            color = colorResource(R.color.purple_50)
                        )
                )

                // 进度指示器
                if (loadingProgress != 0f && loadingProgress != 1f) {
                    // Shown only while progress is strictly between 0 and 1, so it is hidden
                    // before the first report and once loading reaches 100%.
                    LinearProgressIndicator(
                        progress = loadingProgress,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(R.dimen.dp_1)
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.dp_1))),
                        color = colorResource(R.color.pink_500),
                        backgroundColor = colorResource(R.color.purple_50),
                    )
                }
            }

            // 文章内容
            Column(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState())
                    .padding(dimensionResource(R.dimen.dp_20)),
            ) {
                // weight(1f, fill = false) lets the body use only the height it needs, up to what
                // remains under the card's max height, and anything longer scrolls.
                content()
            }
        }
    }
}

/**
 * 文章数据内容视图
 *
 * @param title 文章标题
 * @param articleId 文章 id
 * @param onPageLoadProgress 网页加载进度回调
 */
@Composable
fun DataContentView(title: String?, articleId: Long?, onPageLoadProgress: (Int) -> Unit) {
    // 文章标题
    UnderlineText(
        text = title?.replace(Regex("</?highlight>"), "")
            ?: "",
        color = colorResource(R.color.text_primary_color),
        fontSize = fontDimensionResource(R.dimen.sp_14),
        fontFamily = FontFamily(typeface = Typeface.SERIF),
    )

    // Separates the underlined title from the article body.
    Spacer(modifier = Modifier.height(R.dimen.dp_20))

    val context = LocalContext.current
    // isInEditMode is true in layout preview tooling, where a WebView cannot render, so a
    // placeholder Text is drawn instead.
    val inEditMode = LocalView.current.isInEditMode
    // 文章内容
    if (!inEditMode) {
        // The factory runs once, when the view is first created; with no update block, later
        // recompositions don't reload the page.
        AndroidView(
            factory = {
                WebView(context).apply {
                    settings.apply {
                        // JavaScript is enabled so the article page's scripts can run.
                        javaScriptEnabled = true
                        // Sets the WebView's default font size to 12 for text without its own
                        // size.
                        defaultFontSize = 12
                        setFixedFontFamily("file:///android_asset/fonts/KoseFont-SC.ttf")
                    }
                    // An empty WebViewClient makes links open inside this WebView instead of being
                    // handed to another app.
                    webViewClient = object : WebViewClient() {}
                    // The chrome client is the only source of load progress, which drives the
                    // header's progress bar.
                    webChromeClient = object : WebChromeClient() {
                        override fun onProgressChanged(view: WebView?, newProgress: Int) {
                            super.onProgressChanged(view, newProgress)
                            // Forwards the 0–100 value unchanged; the caller scales it to a
                            // fraction.
                            onPageLoadProgress(newProgress)
                        }
                    }
                    // %d puts the numeric articleId into the article page address.
                    val webUrl = String.format("http://articles.example/popular_science_article/%d", articleId)
                    loadUrl(webUrl)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        )
    } else {
        // Placeholder text used only in edit mode, so previews show the body's layout and text
        // style.
        Text(
            text = "这里是说明文本哟，展示使用的是WebView，这里只是用TextView占位一下！",
            modifier = Modifier
                .fillMaxWidth()
                .alpha(alpha = 0.8f),
            style = TextStyle(
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(typeface = Typeface.SERIF),
                letterSpacing = 0.15.em,
                lineHeight = 1.2.em,
            )
        )
    }
}

/**
 * Preview with progress 0.5 so the header bar shows half-filled, and with empty content and close
 * actions.
 */
@Composable
@Preview
private fun PreviewContentView() {
    ContentView(
        loadingProgress = 0.5f,
        content = {},
        onClose = {},
    )
}
