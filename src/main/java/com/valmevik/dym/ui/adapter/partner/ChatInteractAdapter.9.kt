package com.valmevik.dym.ui.adapter.partner

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em
import androidx.compose.ui.viewinterop.AndroidView
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils

// Draws one question-and-answer item: a title and description with the keyword
// highlighted, tappable as a whole.

@Composable
private fun QuestionAnswerItemView(
    modifier: Modifier = Modifier,
    keyword: String? = null,
    title: String? = null,
    description: String? = null,
    isRead: Boolean = false,
    onTap: () -> Unit = {},
) {
    val context = LocalContext.current
    val isEditMode = LocalView.current.isInEditMode
    val keywordColor = AppUtils.getColorById(context, R.color.pink_500)
    // Drops the alpha byte so the tag gets a six-digit color that font tags accept; for example,
    // 0xFF123456 becomes "#123456".
    val keywordColorString = String.format("#%06X", keywordColor and 0xFFFFFF)
    // Remembered so press and ripple state survive recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource,
                indication = rememberRipple(color = colorResource(id = R.color.grey_30)),
                onClick = onTap
            )
            .padding(
                horizontal = dimensionResource(id = R.dimen.dp_20),
                vertical = dimensionResource(id = R.dimen.dp_12)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In preview mode, plain Compose Text stands in for the platform views and the helpers
        // that read resources through the context.
        if (!isEditMode) {
            val textSizeSP12 = DensityUtils.getPxDimensionById(context,R.dimen.sp_12)
            // Highlight tags are removed before the keyword is wrapped, so only the font tag
            // styles the keyword. A null title stays null.
            val titleText = title
                ?.replace("(</?highlight>)".toRegex(), "")
                ?.let {
                    // An empty keyword is skipped because replacing "" would insert the font tag
                    // between every character. Otherwise the match is literal and case-sensitive,
                    // and every occurrence is wrapped.
                    if (keyword.isNullOrEmpty()) it else it.replace(
                        keyword,
                        "<font color=\"$keywordColorString\">$keyword</font>"
                    )
                }
            // The factory runs once per view, but update runs after it and on every recomposition.
            // Update is what applies the isRead color and any new text, and it overrides the color
            // set in the factory.
            AndroidView(
                factory = { _ ->
                    TextView(context).apply {
                        letterSpacing = 0.05f
                        setTextColor(AppUtils.getColorById(context,R.color.text_primary_color))
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSP12)
                        // A multiplier of 0 makes the line height exactly the added amount, 1.2
                        // times the text size, matching 1.2.em in the preview. If the dimension
                        // resolves to 36px, lines are 43.2px apart.
                        setLineSpacing(textSizeSP12 * 1.2f, 0f)
                        // Both branches parse the same markup; the flagged overload is used where
                        // the one-argument form is deprecated.
                        text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Html.fromHtml(titleText, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            Html.fromHtml(titleText)
                        }
                    }
                },
                update = {
                    it.setTextColor(AppUtils.getColorById(context,if (isRead) R.color.purple_150 else R.color.text_primary_color))
                    it.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Html.fromHtml(titleText, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(titleText)
                    }
                }
            )
        } else {
            Text(
                text = title.orEmpty(),
                style = TextStyle(
                    color = colorResource(R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF),
                    letterSpacing = 0.05.em,
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 1.2.em
                )
            )
        }
        Spacer(modifier = Modifier.height(id = R.dimen.dp_9))
        if (!isEditMode) {
            val textSizeSP11 = DensityUtils.getPxDimensionById(context,R.dimen.sp_11)
            // Same markup steps as the title: highlight tags removed, then the keyword wrapped,
            // with an empty keyword skipped.
            val descText = description
                ?.replace("(</?highlight>)".toRegex(), "")
                ?.let {
                    if (keyword.isNullOrEmpty()) it else it.replace(
                        keyword,
                        "<font color=\"$keywordColorString\">$keyword</font>"
                    )
                }
            AndroidView(
                factory = { _ ->
                    TextView(context).apply {
                        letterSpacing = 0.05f
                        setTextColor(AppUtils.getColorById(context,R.color.text_primary_color))
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSP11)
                        setLineSpacing(textSizeSP11 * 1.2f, 0f)
                        text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Html.fromHtml(descText, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            Html.fromHtml(descText)
                        }
                    }
                },
                update = {
                    it.setTextColor(AppUtils.getColorById(context,if (isRead) R.color.purple_150 else R.color.text_primary_color))
                    it.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Html.fromHtml(descText, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(descText)
                    }
                }
            )
        } else {
            Text(
                text = description.orEmpty(),
                style = TextStyle(
                    color = colorResource(R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_11),
                    fontFamily = FontFamily(Typeface.SERIF),
                    letterSpacing = 0.05.em,
                    lineHeight = 1.2.em
                )
            )
        }
    }
}
