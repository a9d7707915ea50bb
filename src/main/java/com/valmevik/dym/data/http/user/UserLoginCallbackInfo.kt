/*
 * Holds the user profile and access token from a login response, filled by Gson from the
 * snake_case JSON keys named in each SerializedName. All fields are nullable and default to null,
 * so any key absent from the response leaves its field null. Only nickName and avatarUrl are var,
 * so they can be changed after parsing.
 */
package com.valmevik.dym.data.http.user

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor.
 */
data class UserLoginCallbackInfo(@SerializedName("id") val id: Long? = null,
        @SerializedName("client_uid") val clientUid: String? = null,
        @SerializedName("nickname") var nickName: String? = null,//昵称
        @SerializedName("http_avatar") var avatarUrl: String? = null, //头像,http的头像地址,用于显示
        @SerializedName("last_dym") val lastDym: String? = null, //背诵的主题
        @SerializedName("access_token") val accessToken: String? = null, //后续请求权限
        @SerializedName("last_login_type") val lastLoginType: String? = null, //上一次登录方式
        @SerializedName("weixin_nickname") val weixinNickname: String? = null, //微信昵称
        @SerializedName("dym_period") val dymPeriod: Int? = null,    //背诵周期
        @SerializedName("phone") val phone: String? = null,
        @SerializedName("weixin_unionid") val weixinUnionid: String? = null,//微信unionid
        @SerializedName("weixin_avatar") val weixinAvatar: String? = null,  //微信头像
        @SerializedName("from") val from: Int? = null,//绑定来源
        @SerializedName("dym_continue_days") val dymContinueDays: Int? = null,//连续背诵多少天
        @SerializedName("is_use_password") val isUsePassword: Int? = null,   //是否使用密码登录
        @SerializedName("weixin_openid") val weixinOpenid: String? = null,  //微信openid
        @SerializedName("age") val age: Int? = null,
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("updated_at") val updatedAt: String? = null)
