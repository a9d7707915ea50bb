/*
 * Builds a record screen's parts as fixed composable lambdas from constant resources and strings:
 * a toolbar with a save button, a header with a set date, a two-option state selector and a list
 * of six icons. The lambdas are wired together by reference. lambda_2 puts lambda_1 in the
 * toolbar's actions slot, lambda_6 gives lambda_4 and lambda_5 to MensesStateView, and lambda_8
 * gives lambda_7 to MoreRecordView. As vals of objects, each lambda is created once and the same
 * instance is reused wherever it is passed.
 */
package com.valmevik.dym.ui.main.record

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * Holds only nested objects; the lambdas are read as static members, so callers share one instance
 * and hold no state of their own.
 */
internal object ComposableSingletons {

    object NoteRecordActivityComposables {

        /**
         * The RowScope receiver matches the type that Toolbar's actions parameter takes, and the
         * button's size comes from dimension resources rather than literal dp values.
         */
        internal val lambda_1: @Composable() (androidx.compose.foundation.layout.RowScope.() -> Unit) =
            {
                CommonButtonView(
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.dp_77))
                        .height(dimensionResource(R.dimen.dp_33)),
                    backgroundColor = colorResource(R.color.pink_500),
                    borderColor = colorResource(R.color.pink_600),
                    textColor = Color.White,
                    fontSize = fontDimensionResource(R.dimen.sp_13),
                    text = "保存"
                ) {
                }
            }

        /**
         * The caller supplies the modifier, so the screen decides placement. The only toolbar
         * action is the save button from lambda_1.
         */
        internal val lambda_2: @Composable() ((Modifier) -> Unit) = { modifier ->

            Toolbar(modifier = modifier, onNavigationClick = {}, actions = lambda_1)
        }

        /**
         * The date shown is a constant string and is not read from the clock.
         */
        internal val lambda_3: @Composable() ((Modifier) -> Unit) = { modifier ->

            HeaderView(
                modifier,
                headerImageId = R.mipmap.bg_for_note_record_index_header,
                dateStr = "2021年10月20日",
                onDateClick = {
                }
            )
        }

        internal val lambda_4: @Composable() ((Modifier) -> Unit) = { m ->

            MensesStateItemView(
                modifier = m,
                isSelected = true,
                iconId = R.mipmap.ic_for_note_record_index_menses_monster_coming,
                stateIconId = R.mipmap.ic_for_note_record_index_menses_yes_tag,
                stateIconWidth = dimensionResource(R.dimen.dp_33),
                stateIconHeight = dimensionResource(R.dimen.dp_33),
                description = "大姨妈来了"
            )
        }

        /**
         * This is the unselected counterpart of lambda_4. Its state icon uses the dp_25 width
         * against the dp_33 height, so its tag is narrower than lambda_4's.
         */
        internal val lambda_5: @Composable() ((Modifier) -> Unit) = { m ->
            MensesStateItemView(
                modifier = m,
                isSelected = false,
                iconId = R.mipmap.ic_for_note_record_index_menses_monster_gone,
                stateIconId = R.mipmap.ic_for_note_record_index_menses_no_tag,
                stateIconWidth = dimensionResource(R.dimen.dp_25),
                stateIconHeight = dimensionResource(R.dimen.dp_33),
                description = "大姨妈没来"
            )
        }

        /**
         * Which option shows as selected is fixed inside lambda_4 and lambda_5, not held here as
         * state.
         */
        internal val lambda_6: (@Composable (Modifier) -> Unit) = { modifier ->

            MensesStateView(
                modifier = modifier,
                itemBuilder = lambda_4,
                secondItemBuilder = lambda_5
            )
        }

        /**
         * weight(1f) is only callable inside RowScope. Each item therefore gets an equal share of
         * the row's width, and the icon and index are passed on as item and position.
         */
        internal val lambda_7: (@Composable RowScope.(index: Int, icon: Int) -> Unit) = { index, icon ->
            MoreRecordItemView(
                modifier = Modifier.weight(1f),
                item = icon,
                position = index
            ) {
            }
        }

        /**
         * The six icon resources are listed in a fixed order, and lambda_7 is passed as the
         * builder for the entries.
         */
        internal val lambda_8: (@Composable (Modifier) -> Unit) = {

            MoreRecordView(
                modifier = it,
                moreRecords = listOf(
                    R.mipmap.ic_for_note_record_index_menses_state,
                    R.mipmap.ic_for_note_record_index_mood_note,
                    R.mipmap.ic_for_note_record_index_papa,
                    R.mipmap.ic_for_note_record_index_secret_weight,
                    R.mipmap.ic_for_note_record_index_body_situation,
                    R.mipmap.ic_for_note_record_index_sleep
                ),
                itemBuilder = lambda_7
            )
        }
    }

}
