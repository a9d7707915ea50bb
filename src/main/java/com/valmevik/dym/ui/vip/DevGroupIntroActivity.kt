/*
 * Shows a static, scrollable introduction page drawn edge to edge: the activity turns off
 * system-window fitting and hands its content to a Compose tree. ContentView stacks bitmap images
 * inside a pink ConstraintLayout and lays a toolbar over them, shifted down by the status-bar
 * height. The toolbar's navigation goes straight back, while tapping the submit image records an
 * analytics click, shows a toast and then goes back.
 */
package com.valmevik.dym.ui.vip

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.telvilia.framework.utils.view.showToastMessage
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.remember
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.pixelToDip

class DevGroupIntroActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 使窗口全屏显示
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            ShowPageContentView()
        }
    }

    @Composable
    private fun ShowPageContentView() {
        // The lambda parameter is the inner padding from PageContentView; applying it before
        // fillMaxSize keeps the content inside that padding.
        PageContentView {
            val modifier = Modifier
                .padding(it)
                .fillMaxSize()
            ContentView(
                modifier = modifier,
                onNavigationClick = {
                    this@DevGroupIntroActivity.goBackToHistory()
                },
                onShowMessage = {
                    this@DevGroupIntroActivity.showAlertMessage()
                }
            )
        }
    }

    /**
     * Reached only from the submit image: the click is tracked and the message shown first, and
     * the page closes last.
     */
    private fun showAlertMessage() {
        AnalyticsTracker.singleton().trackClickDevGroupSupport()
        showToastMessage("收到你的关心，谢谢你宝~")
        goBackToHistory()
    }
}

/**
 * Every parameter has a default so the preview can pass just a modifier, with callbacks that do
 * nothing.
 */
@Composable
private fun ContentView(
    modifier: Modifier = Modifier, // 用来显示Preview
    onNavigationClick: () -> Unit = {},
    onShowMessage: () -> Unit = {},
) {
    Box(modifier) {
        // verticalScroll lets the content grow taller than the screen, so each image's height
        // comes from its width and aspect ratio rather than from the parent.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFFF5F9))
                .verticalScroll(rememberScrollState())
        ) {
            // Children draw in declaration order, so the section tag and submit image, declared
            // after the content image, sit on top of it.
            val (background, title, sectionTag, content, submit) = createRefs()
            val dp16 = dimensionResource(R.dimen.dp_16)
            val dp27 = dimensionResource(R.dimen.dp_27)
            val dp47 = dimensionResource(R.dimen.dp_47)
            Image(
                painter = drawablePainter(id = R.mipmap.bg_for_dev_group_intro),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(background) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        // The width spans the parent; with width/height = 1080/2985, a 360dp-wide
                        // screen gives a background about 995dp tall.
                        width = Dimension.fillToConstraints
                    }
                    .aspectRatio(1080f / 2985f)
            )
            // aspectRatio 4.40625 makes the title's height its width divided by 4.40625.
            Image(
                painter = drawablePainter(R.mipmap.ic_for_dev_group_intro_title),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(title) {
                        centerHorizontallyTo(parent)
                        top.linkTo(parent.top, margin = dp47)
                    }
                    .fillMaxSize(0.39166668f)
                    .aspectRatio(4.40625f)
            )
            // Padding comes before fillMaxWidth and aspectRatio, so the 328/1039 ratio applies to
            // the width left after 16dp per side; a 360dp screen gives 328dp wide and 1039dp tall.
            Image(
                painter = drawablePainter(R.mipmap.bg_for_dev_group_intro_content),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(content) {
                        centerHorizontallyTo(parent)
                        top.linkTo(title.bottom, margin = dp27)
                    }
                    .padding(horizontal = dp16)
                    .fillMaxWidth()
                    .aspectRatio(328f / 1039f)
            )
            // Pinned to the parent's start and the title's bottom with no margin, the tag starts
            // 27dp above the content image's top.
            Image(
                painter = drawablePainter(R.mipmap.bg_for_dev_group_intro_article_section_tag),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(sectionTag) {
                        start.linkTo(parent.start)
                        top.linkTo(title.bottom)
                    }
                    .fillMaxWidth(0.23333333f)
                    .aspectRatio(420f / 355f)
            )
            Image(
                painter = drawablePainter(id = R.mipmap.bg_for_dev_group_intro_btn_submit),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(submit) {
                        // Centred on the content image and lifted 27dp from its bottom, so the
                        // button stays inside the card whatever its height.
                        centerHorizontallyTo(content)
                        bottom.linkTo(content.bottom, margin = dp27)
                    }
                    // 点击无水波纹效果
                    .composed {
                        // composed is needed because remember only runs in composition; it keeps
                        // one interaction source across recompositions.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onShowMessage() }
                    }
            )
        }
        val top = if (LocalView.current.isInEditMode) {
            // 在ComposePreview里显示，这个值就是0，所以给个默认值
            32.dp
        } else {
            // The status-bar inset is in pixels, so it is converted before being used as a dp
            // offset.
            pixelToDip(LocalWindowInsets.current.statusBars.top)
        }
        // Declared after the ConstraintLayout in the Box, so it draws above the images and does
        // not scroll with them.
        Toolbar(
            modifier = Modifier.offset(y = top),
            onNavigationClick = onNavigationClick
        )
    }
}

@Preview
@Composable
private fun PreviewContentView() {
    Box(Modifier.fillMaxSize()) {
        ContentView(Modifier.fillMaxSize())
    }
}
