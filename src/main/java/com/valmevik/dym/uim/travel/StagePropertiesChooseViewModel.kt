/*
 * Holds Compose state for a screen that picks either a travel passenger or a storehouse item. It
 * fetches the matching list through TravelApiRepo and drives a loader from the outcome. Set
 * stagePropertyType first, then call loadPageData. It marks the screen as loading, sends type 1 to
 * the passenger fetch and every other type to the storehouse fetch, and sets Succeed or Failed
 * before passing the result on. Each fetch replaces the contents of its own snapshot list in
 * place, so composables reading passengers or stageProperties recompose while the list object
 * stays the same.
 */
package com.valmevik.dym.uim.travel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.enums.TravelStagingPostGoodsType
import com.valmevik.dym.data.http.travel.StorehouseStagingPostInfo
import com.valmevik.dym.data.http.travel.TravelPassengerInfo
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.container.LoaderState
import kotlinx.coroutines.Job

class StagePropertiesChooseViewModel : BaseViewModel() {
    val loadState:MutableState<LoaderState> = mutableStateOf(LoaderState.Loading)
    fun setLoadState(state:LoaderState){
        this.loadState.value = state
    }

    // 物品类型 1：伙伴；2：燃料；3：食物；其他：吉祥物
    val stagePropertyType = mutableStateOf(1)

    fun loadPageData(onResult: (success:Boolean,message:String) -> Unit){
        // Reset to Loading first so that a reload shows the loader again even after an earlier
        // Succeed or Failed.
        loadState.value = LoaderState.Loading

        // Only the value 1 selects passengers; 2, 3 and any other value take the storehouse branch
        // with a mapped goods type.
        if(stagePropertyType.value == 1){
            getPassengers { success, message ->
                loadState.value = if(success) LoaderState.Succeed else LoaderState.Failed
                onResult.invoke(success,message)
            }
        }else{
            getStageProperties { success, message ->
                loadState.value = if(success) LoaderState.Succeed else LoaderState.Failed
                onResult.invoke(success,message)
            }
        }
    }
    val passengers = mutableStateListOf<TravelPassengerInfo>()
    val hasPassengers: Boolean
        get() = passengers.isNotEmpty()
    /**
     * A null argument empties the list, because it is swapped for an empty list.
     */
    fun swapPassengers(passengers: Collection<TravelPassengerInfo>?){
        swapList(this.passengers, passengers?.toList() ?: emptyList())
    }
    private fun getPassengers(onResult: (Boolean, String) -> Unit): Job {
        return TravelApiRepo.getTravelPassengers(this) { result ->
            if(result is ApiCallback.Success){
                // Both branches leave passengers equal to the returned data, and a null dataResult
                // counts as success with an empty list.
                if(passengers.isEmpty()){
                    passengers.addAll(result.dataResult ?: emptyList())
                }else{
                    swapPassengers(result.dataResult ?: emptyList())
                }
                onResult.invoke(true, result.message.orEmpty())
            }else{
                onResult.invoke(false,result.message.orEmpty())
            }
        }
    }

    val stageProperties = mutableStateListOf<StorehouseStagingPostInfo>()
    val hasStageProperties: Boolean
        get() = stageProperties.isNotEmpty()
    fun swapStageProperties(stageProperties: Collection<StorehouseStagingPostInfo>?){
        swapList(this.stageProperties, stageProperties?.toList() ?: emptyList())
    }
    private fun getStageProperties(onResult: (Boolean, String) -> Unit): Job {
        return TravelApiRepo.getStoreHouseSthList(this,
            when(stagePropertyType.value){
                2 -> TravelStagingPostGoodsType.Fuel
                3 -> TravelStagingPostGoodsType.Foods
                else -> TravelStagingPostGoodsType.Mascot
            }) { result ->
            if(result is ApiCallback.Success){
                if(stageProperties.isEmpty()){
                    stageProperties.addAll(result.dataResult ?: emptyList())
                }else{
                    swapList(this.stageProperties, result.dataResult ?: emptyList())
                }

                onResult.invoke(true, result.message.orEmpty())
            }else{
                onResult.invoke(false,result.message.orEmpty())
            }
        }
    }

    /**
     * Clears and then refills the same list, so its identity stays stable for anything reading the
     * snapshot state.
     */
    private fun <T> swapList(list: SnapshotStateList<T>, newList: List<T>){
        list.clear()
        list.addAll(newList)
    }

}
