/*
 * After an API call, it records that a role was clicked for a click-roles travel task.
 */
package com.valmevik.dym.ui.main

import com.valmevik.dym.data.extra.AppTravelTask
import com.valmevik.dym.data.obx.query.AppTravelTaskInfoQuery
import com.telvilia.api.resp.ApiCallback

internal class RecordClickAppRolesCallback(
    private val taskQuery: AppTravelTaskInfoQuery,
    private val task: AppTravelTask.ClickRolesTravelTask,
    private val role: String
) : (ApiCallback<*>) -> Unit {

    override fun invoke(callback: ApiCallback<*>) {
        // Only a Success result is stored. Every other ApiCallback result writes nothing.
        if (callback !is ApiCallback.Success) return
        // Stores the task and role with the value 1 through addOrUpdate.
        taskQuery.addOrUpdate(task, role, 1)
    }
}
