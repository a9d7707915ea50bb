/*
 * Sends a space ship start-off to the travel service, always passing the fixed first argument 1L
 * before the four caller ids, any of which may be null.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager

internal suspend fun requestSpaceShipStartOff(
    passengerId: Long?, foodId: Long?, fuelId: Long?, mascotId: Long?,
) = ApiManager.travelApiService.spaceShipStartOff(1L, passengerId, foodId, fuelId, mascotId)
