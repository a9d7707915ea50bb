/*
 * Requests travel tasks, sending the task type's value, or null when no type is given.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.enums.TravelTaskType

internal suspend fun requestTravelTaskList(travelGoldJobType: TravelTaskType?) =
    ApiManager.travelApiService.getTravelTask(travelGoldJobType?.value)
