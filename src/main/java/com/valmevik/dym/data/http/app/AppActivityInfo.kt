/*
 * Holds one app activity entry mapped by Gson from JSON, and works out where tapping it should
 * lead through jumpType. writeToParcel and CREATOR pass the entry through a Parcel in a fixed
 * field order. The nullable Long and Int fields carry a presence flag, while the strings are
 * written directly. toString renders the entry as JSON.
 */
package com.valmevik.dym.data.http.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.enums.PageJumpType

/**
 * @Description app 活动信息
 */
data class AppActivityInfo(
    @SerializedName("config_id") var configId: Long? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("is_close") var isClose: Int? = null,
    @SerializedName("is_show") var isShow: Int? = null        //为 1 时活动入口才可跳转
) : Parcelable {
    /**
     * Gives None unless isShow is 1. When isShow is 1 and type is "in_app", the url goes through
     * PageJumpType's toPageJumpType, and a null url or a null result falls back to None. Any other
     * type, including null, gives WebPage. For example, isShow = 1 with type "link" gives WebPage,
     * and isShow = 0 gives None whatever the type.
     */
    val jumpType: PageJumpType
        get() = if (isShow == 1) {
            (if (type == "in_app") {
                url?.let {
                    with(PageJumpType) { it.toPageJumpType() }
                }
            } else PageJumpType.WebPage) ?: PageJumpType.None
        } else PageJumpType.None

    /**
     * Write order is configId (flag, then Long), icon, type, url, isClose (flag, then Int), isShow
     * (flag, then Int). createFromParcel relies on this exact sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        configId.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        parcel.writeString(icon)
        parcel.writeString(type)
        parcel.writeString(url)
        isClose.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        isShow.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds a new Gson on each call. jumpType has no backing field, so it does not appear in the
     * JSON.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object CREATOR : Parcelable.Creator<AppActivityInfo> {
        /**
         * Reads the values in the order writeToParcel wrote them. A flag of 0 yields null without
         * reading a value.
         */
        override fun createFromParcel(parcel: Parcel): AppActivityInfo {
            return AppActivityInfo(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AppActivityInfo?> {
            return arrayOfNulls(size)
        }
    }
}
