/*
 * Drives the star footprint screen. getFootPrintStars loads stars through TravelApiRepo, setting
 * uiState to Loading and then to Succeed or Failed. starList holds every star, starInfo the
 * selected one, and starCards that star's cards. Each update method edits starList, re-points
 * starInfo, and in some cases refreshes starCards. Completing a star calls the repository and
 * marks the star completed locally only on success.
 */
package com.valmevik.dym.uim.travel.footprint

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.travel.TravelStarCardInfo
import com.valmevik.dym.data.http.travel.TravelStarInfo
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.container.LoaderState

class StarFootPrintViewModel : BaseViewModel() {
    val uiState: MutableState<LoaderState> = mutableStateOf(LoaderState.Loading)
    val starList = mutableStateListOf<TravelStarInfo>()
    val starInfo = mutableStateOf<TravelStarInfo?>(null)
    val starInfoValue
        get() = starInfo.value
    val starCards = mutableStateListOf<TravelStarCardInfo>()

    /**
     * Replaces the contents in place, so observers keep the same list instance.
     */
    private fun <T> SnapshotStateList<T>.swapList(list: List<T>) {
        clear()
        addAll(list)
    }

    fun swapStarCards(cards: List<TravelStarCardInfo>) {
        starCards.swapList(cards)
    }

    fun updateCurrentStarInfo(info: TravelStarInfo?) {
        starInfo.value = info
    }

    /**
     * 星球完成后 修改 list 某一个 星球信息的是否完成状态
     * 成功后星球下面每个星卡的数量变减一
     * @param starId 完成的星球id
     */
    fun updateStarCompletedData(starId: Long?) {
        var index = starList.indexOfFirst { starId == it.id }
        if (index != -1) {
            // Data-class copy is shallow, so the card objects keep being shared and their userNums
            // is decremented in place; a null count stays null.
            val complete = starList[index].copy(isCompleted = 1).apply {
                travelStarCards?.forEach {
                    it.userNums = it.userNums?.minus(1)
                }
            }
            starList[index] = complete
            // 手动知会视图更新
            starInfo.value = starList[index]
        }
    }

    /**
     * 将指定星卡标记为非新卡
     */
    fun updateStarCardNotNew(starId: Long?, cardId: Long?) {
        val index = starList.indexOfFirst { it.id == starId }
        if (index != -1) {
            // Builds new card copies that set isNew to 0 only on the card matching cardId; a
            // missing card list becomes empty.
            val star = starList[index].copy(
                travelStarCards = starList[index].travelStarCards.orEmpty().map { card ->
                    card.copy(
                        isNew = if (card.id == cardId) 0 else card.isNew
                    )
                }
            )
            starList[index] = star
            starCards.swapList(star.travelStarCards.orEmpty())
            // 手动知会视图更新
            starInfo.value = starList[index]
        }
    }

    /**
     * 更新指定星卡的数量（只更新第一个匹配的星卡）
     * @param starId 星球id
     * @param cardId 卡片id
     * @param count 数量
     */
    fun updateStarCardCount(starId: Long?, cardId: Long?, count: Int?) {
        // The labeled run lets return@loop leave both forEach loops at the first card whose
        // travelStarId and id both match.
        run loop@{
            starList.forEach { info ->
                info.travelStarCards?.forEach { card ->
                    if (card.travelStarId == starId && card.id == cardId) {
                        // The card is changed in place and starList gets no write, so the
                        // reassignments below are what publish the change.
                        card.userNums = count
                        return@loop
                    }
                }
            }
        }
        // If no star has this id, starInfo becomes null and starCards empty.
        starInfo.value = starList.find { it.id == starId }
        starCards.swapList(starInfo.value?.travelStarCards ?: emptyList())
    }

    fun getFootPrintStars(starId: Long? = 1) {
        uiState.value = LoaderState.Loading
        TravelApiRepo.getTravelStarInfo(this, starId) { result ->
            if (result is ApiCallback.Success) {
                val returnSingleStar = result.dataResult?.travelStar
                // The first load takes the server list. Later loads keep the local list and only
                // swap in the returned single star: a returned star with id 5 overwrites the local
                // entry with id 5.
                val tempList = (if (starList.isEmpty()) {
                    result.dataResult?.travelStars?.toMutableList() ?: mutableListOf()
                } else {
                    starList.toMutableList()
                }).apply {
                    val index = indexOfFirst {
                        it.id == returnSingleStar?.id
                    }
                    if (index != -1 && returnSingleStar != null) {
                        set(index, returnSingleStar)
                    }
                }
                // A starId of null or 1, the default, picks the first star; any other id picks by
                // match and gives null when absent.
                val star = if (starId == null || starId == 1L) tempList.firstOrNull()
                else tempList.firstOrNull { info ->
                    info.id == starId
                }
                starList.swapList(tempList)
                starCards.swapList(star?.travelStarCards ?: emptyList())
                updateCurrentStarInfo(star)
                uiState.value = LoaderState.Succeed
            } else {
                uiState.value = LoaderState.Failed
            }
        }
    }

    fun travelStarComplete(starId: Long?, onResult: (Boolean, String) -> Unit) {
        TravelApiRepo.travelStarComplete(this, starId) { result ->
            if (result is ApiCallback.Success) {
                updateStarCompletedData(starId)
                onResult(true, result.message.orEmpty())
            } else {
                onResult(false, result.message.orEmpty())
            }
        }
    }
}
