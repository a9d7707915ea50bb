/*
 * Describes an app update offer that Gson parses and that is passed between Android components as
 * a Parcelable. Each nullable int is written as a 0/1 flag followed by its value. The parcel
 * constructor must read version, the versionInt flag and value, content, url, from, then the
 * isMust flag and value, in that same order.
 */
package com.valmevik.dym.data.http.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.enums.AppUpgradeChannel

data class AppVersionInfo(
    @SerializedName("version") var version: String? = null,
    @SerializedName("version_int") var versionInt: Int? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("from") var from: String? = null,
    @SerializedName("is_must") var isMust: Int? = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * 是否强制更新
     * [Boolean] true 强制更新
     */
    val mustUpgrade: Boolean
        get() = isMust != null && isMust!! == 1

    /**
     * 更新渠道
     */
    fun getUpgradeChannel(): AppUpgradeChannel {
        // A null from falls back to MARKET; otherwise the string is converted by the
        // toAppUpgradeChannel extension declared on the AppUpgradeChannel companion, which with()
        // brings into scope.
        return from?.let { with(AppUpgradeChannel) { it.toAppUpgradeChannel() } } ?: AppUpgradeChannel.MARKET
    }

    /**
     * A null versionInt or isMust is written as a single 0, so it reads back as null, not as the
     * default 0; mustUpgrade is false in both cases.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        if (versionInt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(versionInt!!)
        }
        parcel.writeString(content)
        parcel.writeString(url)
        parcel.writeString(from)
        if (isMust == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isMust!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppVersionInfo> {
        override fun createFromParcel(parcel: Parcel): AppVersionInfo {
            return AppVersionInfo(parcel)
        }

        override fun newArray(size: Int): Array<AppVersionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
