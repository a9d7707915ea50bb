/*
 * Holds a slot's name and optional item; null data means an empty slot.
 */
package com.valmevik.dym.ui.adapter.travel

import com.valmevik.dym.data.http.travel.StorehouseStagingPostInfo

data class StagePropertyInfo(
    var name: String? = null,
    var data: StorehouseStagingPostInfo? = null
)
