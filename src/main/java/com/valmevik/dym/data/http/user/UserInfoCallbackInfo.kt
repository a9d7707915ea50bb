/*
 * Holds a user profile that Gson fills from JSON through the SerializedName keys, and implements
 * Parcelable so it can be passed between Android components. writeToParcel writes all sixteen
 * fields in constructor order, and CREATOR reads them back in that same order, so any added,
 * removed or reordered field must be changed on both sides. Strings carry null through writeString
 * and readString, while the four nullable Int fields use a presence flag.
 */
package com.valmevik.dym.data.http.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 个人资料信息类
 */
data class UserInfoCallbackInfo(
        //头像
        @SerializedName("http_avatar")
        var avatarUrl: String? = null,
        //昵称
        @SerializedName("nickname")
        var nickName: String? = null,
        //密码
        @SerializedName("password")
        val password: String? = null,
        @SerializedName("dym_period")
        val dymPeriod: Int? = null,
        //设备唯一标识
        @SerializedName("client_uid")
        val clientUid: String? = null,
        @SerializedName("last_dym")
        val lastDym: String? = null,
        @SerializedName("dym_continue_days")
        val dymContinueDays: Int? = null,
        //年龄
        @SerializedName("age")
        val age: Int? = null,
        //手机号
        @SerializedName("phone")
        var phoneNumber: String? = null,
        //微信昵称
        @SerializedName("weixin_nickname")
        var weiXinNickName: String? = null,
        //微信头像
        @SerializedName("weixin_avatar")
        var weiXinAvatar: String? = null,
        //微信unionId
        @SerializedName("weixin_unionid")
        var weiXinUnionId: String? = null,
        //微信openId
        @SerializedName("weixin_openid")
        var weiXinOpenId: String? = null,
        //最后一次登录类型
        @SerializedName("last_login_type")
        var lastLoginType: String? = null,
        //用户令牌
        @SerializedName("access_token")
        var accessToken: String? = null,
        //是否已经设置过密码
        @SerializedName("is_use_password")
        var isUsePassword: Int? = null
) : Parcelable {

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which is where Android looks it up when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoCallbackInfo> = object : Parcelable.Creator<UserInfoCallbackInfo> {
            // Arguments are positional and must match both the constructor and the write order.
            // Each nullable Int reads a flag first and reads the value only if the flag is not 0.
            // For example, age 25 was written as 1 then 25, so the flag is 1 and the next readInt
            // returns 25. A null age was written as a lone 0, so there is no second read.
            override fun createFromParcel(parcel: Parcel): UserInfoCallbackInfo = UserInfoCallbackInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<UserInfoCallbackInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(avatarUrl)
        writeString(nickName)
        writeString(password)
        // Writes a 0 flag for null, or a 1 followed by the value, matching the flag check in
        // createFromParcel.
        if (dymPeriod == null) writeInt(0) else {
            writeInt(1)
            writeInt(dymPeriod)
        }
        writeString(clientUid)
        writeString(lastDym)
        if (dymContinueDays == null) writeInt(0) else {
            writeInt(1)
            writeInt(dymContinueDays)
        }
        if (age == null) writeInt(0) else {
            writeInt(1)
            writeInt(age)
        }
        writeString(phoneNumber)
        writeString(weiXinNickName)
        writeString(weiXinAvatar)
        writeString(weiXinUnionId)
        writeString(weiXinOpenId)
        writeString(lastLoginType)
        writeString(accessToken)
        if (isUsePassword == null) writeInt(0) else {
            writeInt(1)
            // isUsePassword is a var, so Kotlin cannot smart-cast it after the null check, and the
            // !! is needed to get a non-null Int.
            writeInt(isUsePassword!!)
        }
    }
}
