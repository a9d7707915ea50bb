package com.valmevik.dym.data.http.habitus

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 用户的一个习惯（习惯管理列表中的一项）
 */
@Parcelize
data class UserHabitManageItemInfo(
    // 是否为系统习惯
    @SerializedName("is_system")
    val isSystem: Int? = null,
    @SerializedName("is_Friday")
    val isFriday: Int? = null,
    // 图标id
    @SerializedName("images_id")
    val imagesId: Long? = null,
    @SerializedName("icons")
    val iconInfo: HabitusIconInfo? = null,
    // 习惯名
    @SerializedName("habit")
    val habit: String? = null,
    // 目标天数
    @SerializedName("days")
    val days: Int? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("is_Saturday")
    val isSaturday: Int? = null,
    @SerializedName("is_Sunday")
    val isSunday: Int? = null,
    @SerializedName("is_Thursday")
    val isThursday: Int? = null,
    @SerializedName("is_Wednesday")
    val isWednesday: Int? = null,
    @SerializedName("is_Tuesday")
    val isTuesday: Int? = null,
    @SerializedName("is_Monday")
    val isMonday: Int? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("user_id")
    val userId: Long? = null,
    // 已打卡次数
    @SerializedName("count")
    val count: Int? = null,
    // 是否可见（1 可见）
    @SerializedName("is_show")
    val isShow: Int? = null
) : Parcelable {

    /**
     * 列表中是否被选中（仅界面使用）
     */
    @IgnoredOnParcel
    @Transient
    var isSelected: Boolean = false
}
