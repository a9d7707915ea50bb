package com.valmevik.dym.ui.launch

import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.app.AppUtils
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height

/**
 * 年龄与经期信息填写表单，底部带提交按钮
 */
@Composable
internal fun InfoRecordView(
    modifier: Modifier = Modifier,
    ageDefault: Int,
    age: Int? = null,
    onInputAge: () -> Unit,
    hasMenses: Boolean,
    onMensesStateChanged: (hasMenses: Boolean) -> Unit,
    mensesContinueDefaultDays: Int,
    mensesContinueDays: Int? = null,
    onChooseMensesContinueDays: (days: Int?) -> Unit,
    mensesPeriodDefaultDays: Int,
    mensesPeriodDays: Int? = null,
    onChooseMensesPeriodDays: (days: Int?) -> Unit,
    lastMensesDate: String? = null,
    onChooseLastMensesDate: () -> Unit,
    onSubmit: () -> Unit,
) {
    val context = LocalContext.current

    // The form takes 90% of the parent width.
    Column(modifier = modifier
        .fillMaxWidth(0.9f)
        .fillMaxHeight()
        .padding(
            start = dimensionResource(R.dimen.dp_10),
            end = dimensionResource(R.dimen.dp_10)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Takes the height left after the button via weight(1f), so the submit button stays at the
        // bottom and only the form scrolls when the rows overflow.
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            val space1 = dimensionResource(R.dimen.dp_10)
            val space2 = dimensionResource(R.dimen.dp_24)
            // Screens that AppUtils.isScreenSpecialAspect accepts get 24dp gaps between rows;
            // other screens get 10dp.
            val space = if (AppUtils.isScreenSpecialAspect(context)) space2 else space1

            // A null age shows no value, only the default hint; any age of zero or below shows
            // "保密", and 25 shows "25岁". The default hint follows the same rule.
            InfoRecordTextItemView(Modifier.padding(top = space), "你的地球年龄", if (ageDefault <= 0) "保密" else "${ageDefault}岁", age?.let { if (it > 0) "${it}岁" else if (it <= 0) "保密" else null }, onInputAge)

            InfoRecordMensesStateItemView(Modifier.padding(top = space), "来过一次例假吗", hasMenses, { onMensesStateChanged(true) }, { onMensesStateChanged(false) })

            // The three period rows are composed only while hasMenses is true. Their values stay
            // with the caller, so they show again when it is switched back on.
            if (hasMenses) {
                // A null or negative day count shows no value, and 0 shows "忘记了". The current
                // value goes to the callback so the chooser can start from it.
                InfoRecordTextItemView(Modifier.padding(top = space), "经期天数", "${mensesContinueDefaultDays}天", mensesContinueDays?.let { if (it > 0) "${it}天" else if (it == 0) "忘记了" else null }, { onChooseMensesContinueDays(mensesContinueDays) })
                InfoRecordTextItemView(Modifier.padding(top = space), "两次经期间隔天数", "${mensesPeriodDefaultDays}天", mensesPeriodDays?.let { if (it > 0) "${it}天" else if (it == 0) "忘记了" else null }, { onChooseMensesPeriodDays(mensesPeriodDays) })
                // null 表示尚未选择（不显示提示），空字符串表示忘记了
                InfoRecordTextItemView(Modifier.padding(top = space), "最近一次经期开始时间", "", if (!lastMensesDate.isNullOrEmpty()) lastMensesDate.toDateTime().toString("M月d日") else if (lastMensesDate != null) "忘记了" else null, { onChooseLastMensesDate() })
            }
        }

        // The bottom gap is 10dp on those screens and 12dp elsewhere.
        val bottom = if (AppUtils.isScreenSpecialAspect(context)) dimensionResource(R.dimen.dp_10) else dimensionResource(R.dimen.dp_12)
        CommonButton(
            Modifier
                .padding(top = dimensionResource(R.dimen.dp_18), start = dimensionResource(R.dimen.dp_10), end = dimensionResource(R.dimen.dp_10), bottom = bottom)
                .fillMaxWidth()
                .height(R.dimen.dp_42),
            "写好了",
            TextStyle(color = Color.White, fontSize = fontDimensionResource(R.dimen.sp_14), fontFamily = FontFamily(Typeface.SERIF), textAlign = TextAlign.Center),
            RoundedCornerShape(dimensionResource(R.dimen.dp_100)),
            BorderStroke(1.dp, colorResource(R.color.pink_600)),
            ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.pink_500)),
            onClick = onSubmit
        )
    }
}
