/*
 * Handles the API result for entering a travel space: a Success result records the space through
 * the task query, and every other result is ignored.
 */
package com.valmevik.dym.ui.main

import com.valmevik.dym.data.extra.AppTravelTask
import com.valmevik.dym.data.obx.query.AppTravelTaskInfoQuery
import com.telvilia.api.resp.ApiCallback

class TravelSpaceCallback(
    private val query: AppTravelTaskInfoQuery,
    private val space: AppTravelTask.ClickEnterTravelSpace
) : (ApiCallback<Any?>) -> Unit {

    override fun invoke(it: ApiCallback<Any?>) {
        if (it is ApiCallback.Success) {
            query.addOrUpdate(space, null, 1)
        }
    }

}
