/*
 * Builds the Compose pieces of a feedback screen: a full-screen layout with layered background
 * images, a title bar with a back button, and an editor box with a placeholder hint. ContentView
 * places the caller's titleBar slot at the top. Below it, a weighted column holds the caller's
 * content followed by a submit button that calls onSubmit. The editor reports its text only
 * through onEditorTextChanged, and onSubmit takes no arguments, so a caller that needs the text on
 * submit must keep its own copy from that callback.
 */
package com.valmevik.dym.ui.user.others

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.pixelToDip
import com.telvilia.framework.utils.app.AppUtils

@Composable
internal fun ContentView(
    modifier: Modifier = Modifier,
    titleBar: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
    onSubmit: () -> Unit
) {
    val context = LocalContext.current
    // The footer bitmap's own width and height set the overlay's height below, so the image keeps
    // its proportions at any screen width.
    val footerBitmap = AppUtils.getBitmapById(context, R.mipmap.bg_for_user_central_footer)
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Box children draw in order: the full background first, then the footer overlay on top of
        // it, then the column of title and content above both.
        Image(
            painter = painterResource(id = R.mipmap.bg_for_common),
            contentDescription = "背景圖", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds
        )
        Image(
            bitmap = footerBitmap.asImageBitmap(),
            contentDescription = "背景覆蓋",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .aspectRatio(footerBitmap.width / footerBitmap.height.toFloat()),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            titleBar()
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_12)))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .align(Alignment.CenterHorizontally)
            ) {
                content()
                // The button spans 75% of the column width, is 42dp tall and sits 20dp below the
                // content. Each click is passed straight to onSubmit.
                CommonButtonView(
                    text = "提交",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = dimensionResource(id = R.dimen.dp_20))
                        .fillMaxWidth(0.75f)
                        .height(dimensionResource(id = R.dimen.dp_42)),
                    backgroundColor = colorResource(id = R.color.pink_500),
                    borderColor = colorResource(id = R.color.pink_600),
                    textColor = colorResource(id = R.color.white),
                    onClick = onSubmit
                )
            }
        }
    }
}

@Composable
internal fun TitleBar(
    onBackPressed: () -> Unit = {}
) {
    // The inset and the action bar height both arrive in pixels and are converted to dp so they
    // can be added to dimension resources.
    val statusBarInPx = LocalWindowInsets.current.statusBars.top
    val statusBarInDp = pixelToDip(statusBarInPx)
    val actionBarInDp = pixelToDip(AppUtils.getActionBarHeight(LocalContext.current))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(statusBarInDp + actionBarInDp)
    ) {
        // Example: with a 24dp status bar, a 56dp action bar and this 34dp button, the top offset
        // is 24 + (56 - 34) / 2 = 35dp.
        val size = dimensionResource(id = R.dimen.dp_34)
        // Vertically centers the back button inside the action bar area below the status bar
        val offsetByCenter = statusBarInDp + (actionBarInDp - size) / 2
        Image(
            painter = painterResource(id = R.mipmap.ic_nav_back),
            contentDescription = "返回",
            modifier = Modifier
                .offset(dimensionResource(id = R.dimen.dp_14), offsetByCenter)
                .size(size)
                .clip(CircleShape)
                .clickable(onClick = { onBackPressed() },
                    interactionSource = MutableInteractionSource(),
                    indication = ripple(false, size)
                ),
            contentScale = ContentScale.Fit,
        )
        // This group is centered in the whole bar height, status bar included, not only in the
        // action bar part.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            // The plaque and the text share one centered box. The 5dp and 14dp downward offsets
            // move both below the bar's center, with the text sitting lower than the plaque.
            Image(
                painter = drawablePainter(id = R.mipmap.bg_for_common_hanging_title),
                contentDescription = "標題背景", modifier = Modifier
                    .offset(0.dp, dimensionResource(id = R.dimen.dp_5))
                    .size(
                        dimensionResource(id = R.dimen.dp_140),
                        dimensionResource(id = R.dimen.dp_52)
                    ),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = "意见反馈",
                modifier = Modifier.offset(0.dp, dimensionResource(id = R.dimen.dp_14)),
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_17),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        }
    }
}

/**
 * Fills every slot with nothing, so only the two background images and the submit button render.
 */
@Composable
private fun PreviewContentView() {
    ContentView(
        titleBar = {},
        content = {},
        onSubmit = {}
    )
}

@Composable
internal fun EditorAreaView(modifier: Modifier, onEditorTextChanged: (String) -> Unit) {
    // The text is held here, starts empty and is kept across activity recreation; callers only hear
    // about changes through onEditorTextChanged.
    val text = rememberSaveable { mutableStateOf("") }
    // The editor is 90% of the available width, and its height follows from the fixed ratio, e.g.
    // 324dp wide gives about 246dp tall.
    Box(
        modifier = modifier
            .fillMaxWidth(0.9f)
            .aspectRatio(1.3174603f)
    ) {
        Image(
            painter = painterResource(id = R.mipmap.bg_for_feedback_editor),
            contentDescription = "背景图",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Image(
            painter = painterResource(id = R.mipmap.ic_for_feedback_brooch),
            contentDescription = "别针",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(0.dp, -dimensionResource(id = R.dimen.dp_15))
                .size(
                    dimensionResource(id = R.dimen.dp_40),
                    dimensionResource(id = R.dimen.dp_42)
                )
        )
        BasicTextField(
            value = text.value,
            onValueChange = { value ->
                text.value = value
                onEditorTextChanged(value)
            },
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(id = R.dimen.dp_16)),
            textStyle = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_14),
                fontFamily = FontFamily(Typeface.SERIF),
            ),
            cursorBrush = SolidColor(colorResource(id = R.color.text_primary_color)),
            decorationBox = {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // it() draws the real text field. The hint is drawn after it in the same box
                    // and only while the text is empty, so it vanishes once the first character is
                    // typed and returns if everything is deleted.
                    it()
                    if (text.value.isEmpty()) {
                        Text(
                            text = stringResource(id = R.string.activity_feedback_content_hint),
                            color = colorResource(id = R.color.purple_150),
                            fontSize = fontDimensionResource(id = R.dimen.sp_14),
                            fontFamily = FontFamily(Typeface.SERIF),
                        )
                    }
                }
            }
        )
    }
}
