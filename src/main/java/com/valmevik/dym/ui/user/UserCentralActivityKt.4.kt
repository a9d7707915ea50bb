package com.valmevik.dym.ui.user

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.AppThemeType
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width

// Menses settings section: a header with a knowledge link, then the period and duration items.
@Composable
fun MensesSettingsView(
    modifier: Modifier = Modifier,
    theme: AppThemeType = AppThemeType.Blue,
    mensesPeriodDays: Int,
    mensesContinueDays: Int,
    onMensesPeriodDaysSet: (Int) -> Unit,
    onMensesContinueDaysSet: (Int) -> Unit,
    onShowMensesKnowledge: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            UnderlineText(
                text = stringResource(id = R.string.activity_user_central_menses_settings),
                fontSize = fontDimensionResource(R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF),
                color = colorResource(id = R.color.text_primary_color)
            )
            // The weighted spacer takes all free width, pushing the knowledge link to the right
            // end of the header.
            Spacer(modifier = Modifier.weight(1f))
            // Tapping the label or its icon opens the menses knowledge page
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .pointerInput(Unit) {
                        detectTapGestures {
                            onShowMensesKnowledge()
                        }
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.activity_user_central_menses_settings_knowledge),
                    fontSize = fontDimensionResource(R.dimen.sp_11),
                    fontFamily = FontFamily(Typeface.SERIF),
                    color = colorResource(id = R.color.purple_150)
                )
                // No content description because the text beside it already names the link; the
                // icon is decorative.
                Image(
                    painter = painterResource(id = R.mipmap.ic_for_user_central_knowledge_info),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.dp_3))
                        .size(R.dimen.dp_12)
                )
            }
        }
        // Top alignment keeps the two items level at their top edge even if one wraps to a taller
        // height.
        Row(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.dp_15))
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The callback hands back the value currently shown rather than a new one, so the
            // caller gets its starting point; this view never changes either day count itself.
            MensesSettingItemView(
                Modifier.weight(1f),
                theme,
                R.mipmap.ic_for_user_central_menses_peroid,
                stringResource(id = R.string.activity_user_central_period),
                stringResource(
                    id = R.string.activity_user_central_day_counter,
                    mensesPeriodDays
                ),
                { onMensesPeriodDaysSet(mensesPeriodDays) }
            )
            Spacer(modifier = Modifier.width(R.dimen.dp_12))
            // Same day-counter string as the period item. Both items take weight 1f, so they split
            // the row width left after the 12dp spacer equally.
            MensesSettingItemView(
                Modifier.weight(1f),
                theme,
                R.mipmap.ic_for_user_central_menses_day_count,
                stringResource(id = R.string.activity_user_central_menses_day_count),
                stringResource(
                    id = R.string.activity_user_central_day_counter,
                    mensesContinueDays
                ),
                { onMensesContinueDaysSet(mensesContinueDays) }
            )
        }
    }
}
