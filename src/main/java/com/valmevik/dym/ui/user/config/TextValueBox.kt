/*
 * Decoration wrapper for a text field. It receives the field as a composable and draws it in a
 * full-width centered box, with a hint over it when textValue is empty and a thin underline at the
 * bottom. textValue is fixed at construction, so the hint follows edits only when a new instance
 * is created.
 */
package com.valmevik.dym.ui.user.config

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource

internal class TextValueBox(
    private val textValue: String
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(textField: @Composable () -> Unit) {
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            textField()
            // The hint fills the width and centers its text, so it lines up with the centered
            // field.
            if (textValue.isEmpty()) {
                Text(
                    "输入新的备注名", Modifier.fillMaxWidth(),
                    colorResource(R.color.purple_150),
                    fontDimensionResource(R.dimen.sp_13),
                    fontFamily = FontFamily(
                        Typeface.SERIF
                    ),
                    textAlign = TextAlign.Center
                )
            }
            // The underline is pinned to the box's bottom and shifted down by dp_3, so it sits
            // below the text; the offset does not change the box's measured size.
            Box(
                Modifier
                    .align(Alignment.BottomCenter).offset(y = dimensionResource(R.dimen.dp_3))
                    .fillMaxWidth().height(dimensionResource(R.dimen.dp_1))
                    .background(colorResource(R.color.purple_150))
            )
        }
    }
}
