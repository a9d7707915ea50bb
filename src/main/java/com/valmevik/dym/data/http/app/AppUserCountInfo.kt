/*
 * Wraps a single count value that Gson reads from the "count" JSON key.
 */
package com.valmevik.dym.data.http.app

import com.google.gson.annotations.SerializedName

data class AppUserCountInfo(@SerializedName("count") val count: Long? = 0L)
