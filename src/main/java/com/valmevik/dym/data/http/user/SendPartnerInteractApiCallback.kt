package com.valmevik.dym.data.http.user

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 赠送男友或知己的回调
 *
 * @property userDialogueLogs 用户对话列表
 */
@Parcelize
data class SendPartnerInteractApiCallback(
    @SerializedName("userDialogueLogs")
    val userDialogueLogs: List<PartnerInteractRecordInfo>? = null,
) : Parcelable
