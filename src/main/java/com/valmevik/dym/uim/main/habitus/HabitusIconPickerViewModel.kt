/*
 * Keeps a state list of icon entries and marks at most one of them as selected by swapping in
 * copied items.
 */
package com.valmevik.dym.uim.main.habitus

import androidx.compose.runtime.mutableStateListOf
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.habitus.HabitusIconInfo

class HabitusIconPickerViewModel : BaseViewModel() {

    val habitusIcons =
        mutableStateListOf<HabitusIconInfo>()

    /**
     * 设置点选图标
     */
    fun setClickIcon(
        itemIndex: Int
    ) {
        // An index outside the list leaves every item unselected.
        habitusIcons
            .mapIndexed { index, item ->
                item.copy(isSelected = index == itemIndex)
            }.let {
                habitusIcons.clear()
                habitusIcons.addAll(it)
            }
    }

}
