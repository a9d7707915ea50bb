/*
 * Keeps a staging post's goods in LiveData, reloading them per goods type and passing purchase
 * requests to TravelApiRepo with the raw callback. A failed load publishes an empty list, so
 * observers drop the previous goods. updateItem publishes a fresh list in which a single entry is
 * replaced.
 */
package com.valmevik.dym.uim.travel

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.enums.TravelStagingPostGoodsType
import com.valmevik.dym.data.http.travel.StagingPostGoodsInfo
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

class StagingPostViewModel : BaseViewModel() {
    val goodsList = MutableLiveData<MutableList<StagingPostGoodsInfo>>()
    val hasGoods: Boolean
        get() = goodsList.value?.isNotEmpty() ?: false
    fun updateItem(index:Int, item:StagingPostGoodsInfo){
        // Builds a new list instead of mutating in place so that LiveData emits. For example,
        // index 1 of [a, b, c] gives [copy of a, item, copy of c]. An out-of-range index replaces
        // nothing, and a null value stays null.
        goodsList.value = goodsList.value?.mapIndexed { i, it ->
            if(i == index) item else it.copy()
        }?.toMutableList()
    }
    fun getStagingGoodsList(
        goodsType: TravelStagingPostGoodsType,
        onResult: (Boolean, String) -> Unit
    ): Job {
        return TravelApiRepo.getStagingPostGoodsList(this, goodsType) {
            if (it !is ApiCallback.Success) {
                goodsList.value = mutableListOf()
                onResult.invoke(false, it.message.orEmpty())
                return@getStagingPostGoodsList
            }
            goodsList.value = it.dataResult?.toMutableList() ?: mutableListOf()
            onResult.invoke(true, it.message.orEmpty())
        }
    }

    /**
     * quantity defaults to one, and goodsId is passed on as given, including null.
     */
    fun buyGoods(goodsId: Long?, quantity: Int = 1, onResult: (ApiCallback<Any?>) -> Unit): Job{
        return TravelApiRepo.buyGoods(this, goodsId, quantity){
            onResult.invoke(it)
        }
    }
}
