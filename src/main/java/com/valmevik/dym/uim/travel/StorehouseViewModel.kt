/*
 * Loads storehouse materials of one goods type into LiveData and reports success and the server
 * message through a callback. On failure it publishes an empty list instead of keeping the
 * previous one. On success a null payload also gives an empty list, so hasThings reads false in
 * both cases.
 */
package com.valmevik.dym.uim.travel

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.enums.TravelStagingPostGoodsType
import com.valmevik.dym.data.http.travel.StorehouseStagingPostInfo
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

class StorehouseViewModel : BaseViewModel() {
    val thingsList = MutableLiveData<MutableList<StorehouseStagingPostInfo>>()
    val hasThings: Boolean
        get() = thingsList.value?.isNotEmpty() ?: false
    /**
     * 获取仓库物料数据
     * @param goodsType 物料类别
     */
    fun getThingsList(
        goodsType: TravelStagingPostGoodsType,
        onResult: (Boolean, String) -> Unit
    ): Job {
        // Returns the request Job so that the caller can cancel or track it.
        return TravelApiRepo.getStoreHouseSthList(this, goodsType){
            if (it !is ApiCallback.Success) {
                thingsList.value = mutableListOf()
                onResult.invoke(false, it.message.orEmpty())
                return@getStoreHouseSthList
            }
            thingsList.value = it.dataResult?.toMutableList() ?: mutableListOf()
            onResult.invoke(true, it.message.orEmpty())
        }
    }
}
