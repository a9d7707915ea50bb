package com.valmevik.dym.data.http.resp.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 当前经期状态信息
 */
@Parcelize
data class UserCurrentMensesInfo(
	// 当前经期状态提示语
	@SerializedName("girl_status")
	val girlStatus: String? = null,
	// 当前状态持续时间,单位天
	@SerializedName("day")
	val day: Int? = null,
	@SerializedName("day2")
	val day2: String? = null,
	// 当前状态
	@SerializedName("status")
	val status: String? = null
) : Parcelable
