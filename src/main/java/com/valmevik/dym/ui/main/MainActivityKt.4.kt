package com.valmevik.dym.ui.main

import android.graphics.Typeface
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height

@Composable
private fun AeolianBellDataView(
    modifier: Modifier = Modifier,
    dateText: String,
    infoText: AnnotatedString,
    subText: AnnotatedString? = null
) {
    // Base style that centers wrapped lines; each Text copies it and adds its own color, size and
    // font.
    val textStyle = TextStyle.Default.copy(textAlign = TextAlign.Center)
    val typeface = Typeface.SERIF
    Column(
        modifier = modifier.fillMaxSize(), // 占满空间 方便居中
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 日期信息
        Text(
            text = dateText,
            style = textStyle.copy(
                color = colorResource(id = R.color.purple_250),
                fontSize = fontDimensionResource(R.dimen.sp_14),
                fontFamily = FontFamily(typeface)
            )
        )
        // 没有副文本时间距更大
        Spacer(modifier = Modifier.height(if (subText?.text.isNullOrEmpty()) R.dimen.dp_40 else R.dimen.dp_20)) // 垂直间距
        // A lineHeight of 1.2em spaces lines at 1.2 times the font size, e.g. 18sp for a 15sp
        // font.
        Text(
            text = infoText,
            style = textStyle.copy(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_15),
                fontFamily = FontFamily(typeface),
                lineHeight = 1.2.em
            )
        )
        // This spacer is always added, so gaps run 20 then 20 with sub text, or 40 then a trailing
        // 20 without it.
        Spacer(modifier = Modifier.height(R.dimen.dp_20)) // 垂直间距
        // Sub text is drawn only when it has characters; null and empty are treated the same as in
        // the spacer above.
        if (!subText?.text.isNullOrEmpty()) {
            Text(
                text = subText ?: AnnotatedString(" "),
                style = TextStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_15),
                    fontFamily = FontFamily(typeface)
                )
            )
        }
    }
}
