/*
 * Holds a seat's name, integer state and optional passenger record.
 */
package com.valmevik.dym.ui.adapter.travel

import com.valmevik.dym.data.http.travel.TravelPassengerInfo

data class StagePropertyPassengerSeatInfo(
    var name: String,
    var state: Int,
    var data: TravelPassengerInfo? = null
)
