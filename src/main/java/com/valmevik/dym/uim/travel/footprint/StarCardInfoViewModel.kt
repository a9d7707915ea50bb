/*
 * Keeps one star card's details in Compose state. The count reads userNums and falls back to 0
 * when the info or the field is absent. Decrementing replaces the whole object through copy, so
 * observers see the change.
 */
package com.valmevik.dym.uim.travel.footprint

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.travel.TravelStarCardInfo

class StarCardInfoViewModel : BaseViewModel() {
    val detailInfo: MutableState<TravelStarCardInfo?> = mutableStateOf(null)

    val starCardInfo get() = detailInfo.value

    val starCardCount
        get() = detailInfo.value?.userNums ?: 0


    fun setDetailInfo(info: TravelStarCardInfo?) {
        detailInfo.value = info
    }

    /**
     * 星卡数量减1，数量不足时返回 false
     */
    fun updateStarCardCount(): Boolean {
        if (starCardCount <= 0) return false
        // With userNums 3 the new copy holds 2, and the method returns true; at 0 nothing changes
        // and it returns false.
        detailInfo.value = detailInfo.value?.copy(
            userNums = starCardCount - 1
        )
        return true
    }
}
