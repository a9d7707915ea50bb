/*
 * Holds a server notice that Gson parses from the "sysNotify" JSON key, and passes it between
 * Android components as a Parcelable. The outer object writes a 0/1 presence flag before the
 * nested notice. The nested notice writes four strings, then two optional ints, each preceded by
 * its own flag. Each parcel constructor must therefore read fields in exactly the order
 * writeToParcel wrote them. isNotifyEnabled decides whether a notice applies by checking its type,
 * its version window and its channel text.
 */
package com.valmevik.dym.data.http.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.config.AppGlobalConfig

data class AppSystemNotifyInfo(@SerializedName("sysNotify") val sysNotify: SysNotifyInfo? = null) :
    Parcelable {
    /**
     * Reads the presence flag written by writeToParcel; 0 means no notice, otherwise the nested
     * fields follow directly in the same parcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else SysNotifyInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (sysNotify == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sysNotify.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class SysNotifyInfo(
        @SerializedName("type") var type: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("content") val content: String? = null,
        @SerializedName("phone_channel") var phoneChannel: String? = null,
        @SerializedName("version_start") var versionBegin: Int? = null,
        @SerializedName("version_end") var versionEnd: Int? = null
    ) : Parcelable {

        /**
         * Mirrors writeToParcel's order: four strings, then for each version bound a flag int,
         * followed by the value only when the flag is nonzero.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(title)
            parcel.writeString(content)
            parcel.writeString(phoneChannel)
            if (versionBegin == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(versionBegin!!)
            }
            if (versionEnd == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(versionEnd!!)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SysNotifyInfo> {
            override fun createFromParcel(parcel: Parcel): SysNotifyInfo {
                return SysNotifyInfo(parcel)
            }

            override fun newArray(size: Int): Array<SysNotifyInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 通知是否可用
         */
        fun isNotifyEnabled(): Boolean {

            val vBegin = versionBegin
            val vEnd = versionEnd
            // The window is inclusive, and a missing bound leaves that side open; with both bounds
            // missing the notice counts as out of range. For example, begin 50 and end 60 contain
            // 57, and begin 58 with no end does not.
            val isVersionInRange = when {
                vBegin != null && vEnd != null -> 57 in vBegin..vEnd
                vBegin != null && vEnd == null -> 57 >= vBegin
                vBegin == null && vEnd != null -> 57 <= vEnd
                else -> false
            }


            // All three checks must pass: type must equal "android" exactly, and phoneChannel must
            // contain the configured channel name as a substring, with a null phoneChannel
            // counting as no match.
            return type == "android"
                    && isVersionInRange
                    && phoneChannel?.contains(AppGlobalConfig.appChannelName) == true
        }
    }

    companion object CREATOR : Parcelable.Creator<AppSystemNotifyInfo> {
        override fun createFromParcel(parcel: Parcel): AppSystemNotifyInfo {
            return AppSystemNotifyInfo(parcel)
        }

        override fun newArray(size: Int): Array<AppSystemNotifyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
