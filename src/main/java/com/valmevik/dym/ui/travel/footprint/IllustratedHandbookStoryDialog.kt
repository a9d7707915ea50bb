/*
 * Shows a story (title, subtitle, body text) as a full-screen dialog drawn over an illustrated
 * card. The companion's showDialog is the entry point: it removes any earlier instance found under
 * the same tag, then creates a new dialog, packs the three strings into its arguments, and shows
 * it. The fragment reads those arguments lazily and hosts a ComposeView. That view sets the system
 * bar colors and then renders PageContentView, whose close button calls back into the fragment to
 * dismiss it. Null strings are shown as empty text.
 */
package com.valmevik.dym.ui.travel.footprint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.telvilia.framework.utils.app.HiLogger
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.em
import com.valmevik.dym.ui.common.widget.compose.Divider
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 *  类的描述：旅游图鉴故事页面pop
 */
class IllustratedHandbookStoryDialog : BaseDialogFragment() {

    /**
     * Read lazily on first access, which is inside setContent. requireArguments throws if no
     * arguments were set, so the dialog must be created through showDialog or given a Bundle
     * first. Bundle.getString with a default also returns "" when the key maps to an explicit
     * null, which is how a null title passed to showDialog arrives.
     */
    private val storyTitle: String? by lazy {
        requireArguments().getString(ARG_KEY_TITLE, "")
    }
    private val storySubTitle: String? by lazy {
        requireArguments().getString(ARG_KEY_SUB_TITLE, "")
    }
    private val storyContent: String? by lazy {
        requireArguments().getString(ARG_KEY_CONTENT, "")
    }


    /**
     * The composition is tied to viewLifecycleOwner rather than the fragment, so it is disposed
     * when the dialog's view is destroyed, even if the fragment instance lives on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // Dispose of the Composition when the view's LifecycleOwner is destroyed
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )

        // Passing the three lazy properties here triggers their first read from the arguments.
        setContent {
            ShowPageContentView(storyTitle, storySubTitle, storyContent)
        }

    }

    /**
     * 设置图鉴故事页面Content内容
     */
    @Composable
    private fun ShowPageContentView(title: String?, subTitle: String?, content: String?) {
        // The color is resolved in composable scope so the SideEffect lambda below can capture it;
        // colorResource cannot be called inside SideEffect.
        val navigationColor = colorResource(id = R.color.color_bottom_navigator)

        // 设置全屏显示
        ProvideWindowInsets {
            val systemUiController = rememberSystemUiController()
            //设置systemUI
            SideEffect {
                systemUiController.setStatusBarColor(
                    color = Color.Transparent
                )
                systemUiController.setNavigationBarColor(
                    color = navigationColor,
                    darkIcons = false,
                )
            }
            // Nulls are replaced with "" because PageContentView takes non-null strings.
            // dismissAllowingStateLoss lets the close button work even after the host has saved
            // its state, where a plain dismiss would throw.
            PageContentView(title ?: "", subTitle ?: "", content ?: "",
                onDialogClose = {
                    dismissAllowingStateLoss()
                })
        }
    }


    companion object {
        /**
         * The same tag is used both to find and to show the dialog, so repeated showDialog calls
         * replace the earlier instance instead of stacking dialogs.
         */
        val TAG = IllustratedHandbookStoryDialog::class.simpleName

        const val ARG_KEY_TITLE = "story_title"
        const val ARG_KEY_SUB_TITLE = "story_sub_title"
        const val ARG_KEY_CONTENT = "story_content"

        @JvmStatic
        fun showDialog(activity: FragmentActivity, title: String?, subTitle: String?, content: String?) {

            try {
                val fragment: IllustratedHandbookStoryDialog? =
                    activity.supportFragmentManager.findFragmentByTag(TAG) as? IllustratedHandbookStoryDialog
                // The old dialog is removed synchronously with commitNow, so it is gone before the
                // new one is added under the same tag. If commitNow throws, for example with
                // IllegalStateException after state was saved, the same transaction is retried
                // with commitNowAllowingStateLoss and the exception is logged.
                if (fragment != null) {
                    val transaction =
                        activity.supportFragmentManager.beginTransaction()
                    try {
                        transaction.remove(fragment)
                        transaction.commitNow() //同步提交事务，立即移除旧的弹窗
                    } catch (e: Exception) {
                        transaction.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }

                // A fresh instance is built on every call; the strings travel in the arguments
                // Bundle, so they survive fragment recreation.
                val dialog = IllustratedHandbookStoryDialog()
                // 展示的数据
                val args = bundleOf(
                    ARG_KEY_TITLE to title,
                    ARG_KEY_SUB_TITLE to subTitle,
                    ARG_KEY_CONTENT to content
                )
                dialog.arguments = args
                // show can throw once the activity has saved its state. The outer catch logs any
                // such exception, so the caller gets no error and the dialog simply does not
                // appear.
                dialog.show(activity.supportFragmentManager, TAG)
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }

        }
    }

}

/**
 * Lays out the story card. onDialogClose defaults to a no-op, so the preview can omit it.
 */
@Composable
private fun PageContentView(
    title: String,
    subTitle: String,
    content: String,
    onDialogClose: () -> Unit = {},
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The card fills the screen width, and its height follows from the aspect ratio (width /
        // height). For example, a 360dp wide screen gives 360 / 0.7346939 ≈ 490dp of height; the
        // outer Box centers the card vertically.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.7346939f),
            contentAlignment = Alignment.Center
        ) {
            // The background image fills the whole card, and later children draw on top of it in
            // declaration order.
            Image(
                painter = painterResource(id = R.mipmap.bg_for_illustratedhandbook_story),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
            // The header is pinned to the card's top and shifted up by the dp_8 dimension. Its
            // title image is 0.30555555 of the card width at a 3.6666667 ratio: on a 360dp card
            // that is 110dp wide and 30dp tall.
            Column(
                modifier = Modifier
                    .offset(y = -dimensionResource(id = R.dimen.dp_8))
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_for_illustratedhandbook_story_title),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(0.30555555f)
                        .aspectRatio(3.6666667f)
                )
                Text(
                    text = "About Story",
                    color = colorResource(id = R.color.purple_150),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            }
            // The body takes 75% of the card's width and height and is centered in it.
            // verticalScroll comes last in the chain, so long text scrolls inside that fixed area
            // instead of overflowing the card.
            Column(
                modifier = Modifier
                    .offset(y = -dimensionResource(id = R.dimen.dp_5))
                    .fillMaxWidth(0.75f)
                    .fillMaxHeight(0.75f)
                    .padding(horizontal = dimensionResource(id = R.dimen.dp_10))
                    .align(Alignment.Center)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                UnderlineText(
                    modifier = Modifier.wrapContentWidth(),
                    text = title,
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_16),
                    fontFamily = FontFamily(Typeface.SERIF),
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_12)))
                Text(
                    text = subTitle,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_12)))
                Divider(
                    modifier = Modifier.fillMaxWidth(fraction = 0.9f),
                    color = colorResource(R.color.purple_50)
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_8)))
                // letterSpacing from the style is relative to font size; 0.12em at a 12sp font
                // adds about 1.44sp between letters.
                Text(
                    text = content,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.dp_12),
                            vertical = dimensionResource(id = R.dimen.dp_8)
                        ),
                    color = colorResource(R.color.purple_480),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF),
                    textAlign = TextAlign.Start,
                    lineHeight = fontDimensionResource(id = R.dimen.sp_16),
                    style = TextStyle(
                        letterSpacing = 0.12f.em,
                        lineHeight = 1.35f.em
                    )
                )
            }
            // The interaction source is remembered so the same instance survives recomposition.
            // The unbounded ripple is not limited to the button's bounds.
            val source = remember { MutableInteractionSource() }
            val indication = ripple(bounded = false)
            // The close button is anchored to the card's bottom center and pushed down by the
            // dp_30 dimension, so it sits at or below the card's lower edge. The circle clip
            // shapes the touch area before clickable is applied.
            Image(
                painter = painterResource(id = R.mipmap.ic_for_dialog_close),
                contentDescription = null,
                modifier = Modifier
                    .offset(y = dimensionResource(id = R.dimen.dp_30))
                    .align(Alignment.BottomCenter)
                    .size(dimensionResource(id = R.dimen.dp_28))
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = source,
                        indication = indication,
                        onClick = { onDialogClose() }
                    ),
            )
        }
    }
}

/**
 * Provides sample text so the layout can be rendered in the IDE preview only; it is never called
 * at runtime.
 */
@Composable
@Preview
private fun PreviewPageContentView() {
    PageContentView(
        title = "甜心城市",
        subTitle = "子标题",
        content = "这是一颗冉冉升起的梦幻新球。 甜心城市通过收集快乐为城市建造增加能量。 甜心城市的云端是由五彩的棉花糖构成的，云朵上坐落着一家棉花糖铺，慈祥的老爷爷通过捕影彩虹制造棉花糖经营着这家店铺，年年月月，老爷爷的胡子也染成了彩色。云朵之下悬浮着一些甜甜圈造型的飞艇，菠萝头正在忙碌的制造着甜甜圈，据说是最新流行的夏威夷海盐口味的菠萝甜甜圈，快乐指数五颗星，所以销量很好。地面上最大的建筑是蛋糕宫殿。透明白色阶梯上点缀着蜜桃，宫殿周围围绕着淡粉色花瓣和淡紫色蝴蝶，营造着梦幻的氛围。冰淇淋在一大片雪地里生长，小雪人用不同水果味的肥料施肥，帮助冰淇淋雪球们茁壮成长。曲奇饼干则喜欢在海边晒太阳，蒸发掉多余的水分，它们就是一块块成熟的小饼干啦。"
    )
}
