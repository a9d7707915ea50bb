/*
 * Tells the travel service, via setStarCardNotNew, that the given star card id, which may be null,
 * is no longer new.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager

internal suspend fun requestSetStarCardNotNew(starCardId: Long?) =
    ApiManager.travelApiService.setStarCardNotNew(starCardId)
