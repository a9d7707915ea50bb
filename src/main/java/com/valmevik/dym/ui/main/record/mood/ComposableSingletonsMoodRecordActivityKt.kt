/*
 * Holds fixed composable lambdas for the mood record screen, each drawing one piece with fixed
 * sample inputs and empty callbacks. `lambda-2` builds a Toolbar whose actions slot is `lambda-1`,
 * the save button. The other lambdas draw the header background, a happy-mood image with its
 * label, and a note view filled with sample text.
 */
package com.valmevik.dym.ui.main.record.mood

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.utils.view.fontDimensionResource

object MoodRecordActivityComposables {

    /**
     * Sized from the dp_77 and dp_33 dimension resources, with a pink fill, a darker pink border
     * and white text; its click does nothing.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        CommonButtonView(modifier = Modifier
            .width(dimensionResource(R.dimen.dp_77))
            .height(dimensionResource(R.dimen.dp_33)),
            text = stringResource(R.string.activity_note_record_btn_save),
            backgroundColor = colorResource(R.color.pink_500),
            borderColor = colorResource(R.color.pink_600),
            textColor = Color.White,
            fontSize = fontDimensionResource(R.dimen.sp_13),
            onClick = {})
    }

    /**
     * `lambda-1` is read only when this lambda runs, not while the object initialises, so
     * declaration order does not matter here.
     */
    internal val `lambda-2`: @Composable (Modifier) -> Unit = { it: Modifier ->
        Toolbar(it, onNavigationClick = {}, actions = `lambda-1`)
    }

    internal val `lambda-3`: @Composable (Modifier) -> Unit = { it: Modifier ->
        HeaderView(it, R.mipmap.bg_for_mood_record_header)
    }

    internal val `lambda-4`: @Composable (Modifier) -> Unit = { it: Modifier ->
        MoodImageInfoView(it, R.mipmap.ic_note_mood_happy, "开心")
    }

    /**
     * The sample content is one sentence written twice plus a trailing newline; the trailing block
     * passed to MoodNoteView does nothing.
     */
    internal val `lambda-5`: @Composable (Modifier) -> Unit = { it: Modifier ->
        MoodNoteView(
            content = "那天，我正坐在窗边，看着刚发出的嫩芽，我不禁浮想联翩——如果四季有性别，那会是什么呢 ?那天，我正坐在窗边，看着刚发出的嫩芽，我不禁浮想联翩——如果四季有性别，那会是什么呢 ?\n",
            contentHint = stringResource(R.string.activity_mood_state_record_default_mood_editor_hint)
        ) {}
    }
}
