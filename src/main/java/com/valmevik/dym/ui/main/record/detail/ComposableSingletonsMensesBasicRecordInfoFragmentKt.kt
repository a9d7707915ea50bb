/*
 * Keeps the basic-record screen's composable content blocks as lambdas on a single internal
 * object, so each block is created once and the same instance can be passed wherever a row or
 * column slot is expected. The row lambdas lay out a pair of fixed-size buttons or a serif text
 * label. The column lambdas stack the blood-volume, blood-state and pain-level views, a note grid,
 * or the no-data view. They also build labelled state rows, with lambda_6 and lambda_8 reusing
 * lambda_5 and lambda_7 as their right-hand content. All values shown are hard-coded.
 */
package com.valmevik.dym.ui.main.record.detail

import android.graphics.Typeface
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width

/**
 * Every member is a val on an object, so each lambda is built once and every caller receives that
 * same instance.
 */
internal object MensesBasicRecordInfoFragmentComposables {
    /**
     * Both buttons share the 56x26 dp size and 12 sp text with a 14 dp gap between them. The first
     * uses the pink 500/600 colours with white text, and the second uses the purple 50/150 colours
     * with the primary text colour.
     */
    internal val lambda_1: @Composable() (RowScope.() -> Unit) = {
        CommonButtonView(
            Modifier.size(R.dimen.dp_56, R.dimen.dp_26),
            "来了",
            colorResource(R.color.pink_500),
            colorResource(R.color.pink_600),
            colorResource(R.color.white),
            fontDimensionResource(R.dimen.sp_12)
        )
        Spacer(modifier = Modifier.width(R.dimen.dp_14))
        CommonButtonView(
            Modifier.size(R.dimen.dp_56, R.dimen.dp_26),
            "没来",
            colorResource(R.color.purple_50),
            colorResource(R.color.purple_150),
            colorResource(R.color.text_primary_color),
            fontDimensionResource(R.dimen.sp_12)
        )
    }

    /**
     * The three state views get fixed inputs (index 2, index 2 and a fixed pain label) and are
     * separated by 25 dp spacers.
     */
    internal val lambda_2: @Composable() (ColumnScope.() -> Unit) = {
        BloodVolumeStateView(bloodVolumeIndex = 2)
        Spacer(
            modifier = Modifier.height(R.dimen.dp_25)
        )
        BloodStateView(selectedIndex = 2)
        Spacer(
            modifier = Modifier.height(R.dimen.dp_25)
        )
        PainLevelStateView(painLevel = "没感觉")
    }

    internal val lambda_3: @Composable() (ColumnScope.() -> Unit) = {
        NoteGridView(
            dataSource = (1..8).map {
                // The range only sets the count, so this builds eight identical items and ignores
                // each range value; onGenerateImageId returns the launcher icon for every item.
                MensesRecordChoiceInfo.MensesRecordChoiceItemInfo(
                    content = "真香"
                )
            },
            onGenerateImageId = {
                R.mipmap.ic_launcher
            }
        )
    }

    internal val lambda_4: @Composable() (ColumnScope.() -> Unit) = {
        NoDataView()
    }

    /**
     * Uses the same text, 14 sp size, primary colour and serif face as lambda_7.
     */
    internal val lambda_5: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = "深红",
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }

    /**
     * Passes lambda_5 as the row's right-hand content, so changing lambda_5 changes this row.
     */
    internal val lambda_6: @Composable() (ColumnScope.() -> Unit) = {
        MensesStateItemView(
            labelText = "睡眠时间",
            rightContent = lambda_5
        )
    }

    internal val lambda_7: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = "深红",
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }

    /**
     * Passes lambda_7 as the right-hand content, so this row matches lambda_6 apart from its
     * label.
     */
    internal val lambda_8: @Composable() (ColumnScope.() -> Unit) = {
        MensesStateItemView(
            labelText = "今日体重",
            rightContent = lambda_7
        )
    }
}
