package com.valmevik.dym.data.http.travel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.enums.TravelCardLevelType
import com.valmevik.dym.data.enums.TravelCardLevelType.Companion.toTravelCardLevelType
import kotlinx.parcelize.Parcelize

/**
 * 旅行星卡
 */
@Parcelize
data class TravelStarCardInfo(
    @SerializedName("id") val id: Long? = null,
    // 所属旅行星
    @SerializedName("travel_star_id") val travelStarId: Long? = null,
    // 星卡名称
    @SerializedName("title") val title: String? = null,
    // 星卡图标
    @SerializedName("icon") val icon: String? = null,
    // 星卡大图
    @SerializedName("img_url") val imgUrl: String? = null,
    // 星卡压缩图（卡片上显示）
    @SerializedName("compress_img") val compressImg: String? = null,
    // 星卡等级（3 R，4 SR，5 SSR）
    @SerializedName("level") val levelValue: Int? = null,
    // 是否为新获得（1 是）
    @SerializedName("is_new") var isNew: Int? = null,
    // 拥有数量，未获得时为 -1
    @SerializedName("user_nums") var userNums: Int? = null,
    // 已获得时的描述
    @SerializedName("obtained_content") val obtainedContent: String? = null,
    // 未获得时的描述
    @SerializedName("notobtained_content") val notobtainedContent: String? = null,
    // 出处
    @SerializedName("origin_place") val originPlace: Int? = null,
    // 星卡主人
    @SerializedName("owner_name") val ownerName: String? = null
) : Parcelable {

    /**
     * 星卡等级
     */
    val level: TravelCardLevelType?
        get() = levelValue?.toTravelCardLevelType()
}
