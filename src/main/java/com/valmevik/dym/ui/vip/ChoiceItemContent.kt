/*
 * Renders one row of a lazy choice list. It looks up the option at the row's index, labels it with
 * the character at the same position in letters, and passes the selected state and an index-bound
 * click action to NewFutureChoiceItemView.
 */
package com.valmevik.dym.ui.vip

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valmevik.dym.R
import com.valmevik.dym.data.http.app.AppNewFutureInfo
import com.valmevik.dym.utils.view.height

internal class ChoiceItemContent(
    private val items: List<AppNewFutureInfo.SurveyOptionInfo>,
    private val letters: String,
    private val onItemClick: (Int) -> Unit,
    private val dirty: Int
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // Spacing goes only between rows, so the first row has none above it.
        if (index != 0) Spacer(modifier = Modifier.height(R.dimen.dp_18))
        val modifier = Modifier.fillMaxWidth()
        // letters needs at least as many characters as items has entries; with "ABC", index 1
        // yields "B. " followed by the title.
        val title = "${letters[index]}. ${item.title}"
        val isSelected = item.isSelected()
        // Remembered by callback and index, so recomposition reuses the same action object.
        val onClick = remember(onItemClick, index) { ChoiceItemClickAction(onItemClick, index) }
        NewFutureChoiceItemView(
            modifier = modifier,
            text = title,
            isSelected = isSelected,
            onClick = onClick
        )
    }
}
