/*
 * Holds the recommended habits that Gson maps from the JSON key all_habits.
 */
package com.valmevik.dym.data.http.habitus

import com.google.gson.annotations.SerializedName

data class GetSystemRecommendHabitusApiCallback(@SerializedName("all_habits")var data: List<RecommendHabitusInfo>? = null)
