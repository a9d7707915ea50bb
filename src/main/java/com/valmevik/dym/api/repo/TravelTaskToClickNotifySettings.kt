/*
 * Sends the notify-settings click task through ApiManager's travel service, suspending, and
 * returns a response whose data is typed Any.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.telvilia.api.resp.IBasicRespInfo

internal suspend fun travelTaskToClickNotifySettings(): IBasicRespInfo<Any> =
    ApiManager.travelApiService.travelTaskToClickNotifySettings()
