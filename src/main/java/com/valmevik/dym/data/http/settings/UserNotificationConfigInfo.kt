/*
 * Carries a user's notification settings as parsed by Gson (JSON keys mapped through
 * SerializedName) and lets them pass between Android components as a Parcelable. writeToParcel
 * writes all seventeen fields in constructor order. CREATOR rebuilds the object by reading them
 * back in that same order, so any added, removed or reordered field must change on both sides
 * together. Most flags and times arrive as strings, which isNotificationEnabled parses.
 */
package com.valmevik.dym.data.http.settings

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 用户通知配置信息
 */
data class UserNotificationConfigInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("user_id") val userId: Int? = null,//用户ID
    @SerializedName("jpush_id") val jpushId: String? = null,
    @SerializedName("jpush_tag") val jpushTag: String? = null,
    @SerializedName("is_start_notify") val isStartNotify: String? = null,
    @SerializedName("start_notify_days") val startNotifyDays: String? = null,
    @SerializedName("start_notify_at") val startNotifyAt: String? = null,
    @SerializedName("start_notify") val startNotify: String? = null,
    @SerializedName("is_end_notify") val isEndNotify: String? = null,
    @SerializedName("end_notify") val endNotify: String? = null,
    @SerializedName("end_notify_days") val endNotifyDays: String? = null,
    @SerializedName("end_notify_at") val endNotifyAt: String? = null,
    @SerializedName("is_keyangu_notify") val isOwlNotify: Int? = null,
    @SerializedName("is_jiluya_notify") val isDuckNotify: Int? = null,
    @SerializedName("is_mianmian_notify") val isRabbitNotify: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the Android Parcelable
         * mechanism finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserNotificationConfigInfo> = object : Parcelable.Creator<UserNotificationConfigInfo> {
            override fun createFromParcel(parcel: Parcel): UserNotificationConfigInfo {
                // Arguments are positional and must follow the write order exactly. For example, a
                // leading flag of 0 yields a null id without reading a long, so the next readInt
                // is userId's flag.
                return UserNotificationConfigInfo(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString())
            }

            // Returns an array of nulls, which the caller fills.
            override fun newArray(size: Int): Array<UserNotificationConfigInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * For example, id = 42 and userId = null start the parcel as 1, 42L, 0, followed by jpushId.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // 可空数值：先写 0 表示 null，或写 1 后跟数值
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        if (userId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(userId)
        }
        // Strings need no presence flag because writeString and readString carry null themselves.
        out.writeString(jpushId)
        out.writeString(jpushTag)
        out.writeString(isStartNotify)
        out.writeString(startNotifyDays)
        out.writeString(startNotifyAt)
        out.writeString(startNotify)
        out.writeString(isEndNotify)
        out.writeString(endNotify)
        out.writeString(endNotifyDays)
        out.writeString(endNotifyAt)
        // The three Int flags use the same 0/1 prefix and are read back right after endNotifyAt.
        if (isOwlNotify == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(isOwlNotify)
        }
        if (isDuckNotify == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(isDuckNotify)
        }
        if (isRabbitNotify == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(isRabbitNotify)
        }
        // The timestamps are written last, matching the final two readString calls.
        out.writeString(createdAt)
        out.writeString(updatedAt)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * 判断通知是否开启
     */
    fun isNotificationEnabled(): Boolean {
        // 检查是否有开启的通知
        return isStartNotify?.toIntOrNull() == 1 || isEndNotify?.toIntOrNull() == 1
    }
}
