/*
 * Holds one habit's record entry as parsed from JSON, with each field bound by its SerializedName
 * key and able to pass between Android components as a Parcelable.
 */
package com.valmevik.dym.data.http.habitus

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property to the Parcel, so the nested icon type must also be
 * Parcelable; isSign defaults to 0 rather than null.
 */
@Parcelize
data class MyHabitusRecordItemInfo(
    /**
     * id
     */
    @SerializedName("id")
    val id: Long? =null,
    /**
     * 习惯
     */
    @SerializedName("habit")
    val habitName: String? = null,
    /**
     * 是否签到
     */
    @SerializedName("is_qd")
    val isSign: Int? = 0,
    /**
     * 累计数
     */
    @SerializedName("count")
    val count: Int? = null,

    /**
     * 习惯记录id
     */
    @SerializedName("user_habit_calendar_id")
    val userHabitusCalendarId:Long? = null,

    /**
     * 图标对象
     */
    @SerializedName("icons")
    val iconInfo: HabitusIconInfo? = null,
    ): Parcelable
