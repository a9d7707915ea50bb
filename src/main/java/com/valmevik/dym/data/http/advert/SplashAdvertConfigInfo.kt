/*
 * Holds the splash advert settings that Gson maps from the JSON keys is_show and none_ad_nums, and
 * lets them travel in an Android Parcel. writeToParcel stores each nullable Int as a presence flag
 * (0 for null, 1 followed by the value). CREATOR reads the values back in that same order, so the
 * two methods must be changed together.
 */
package com.valmevik.dym.data.http.advert

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @Description 广告配置信息
 */
data class SplashAdvertConfigInfo(
    @SerializedName("is_show") val isShow: Int? = null,    //是否走外部广告
    @SerializedName("none_ad_nums") val noneAdvertNums: Int? = 3    //不启用外部广告机制连续请求的次数。
) : Parcelable {

    /**
     * isShow comes first, then noneAdvertNums. For example, isShow = null with noneAdvertNums = 3
     * writes 0, 1, 3.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        isShow.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        noneAdvertNums.let {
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

    companion object CREATOR : Parcelable.Creator<SplashAdvertConfigInfo> {
        /**
         * Arguments are evaluated left to right, so each flag is read just before its value. The
         * value is read only when the flag is non-zero, which matches the write order exactly.
         */
        override fun createFromParcel(parcel: Parcel): SplashAdvertConfigInfo {
            return SplashAdvertConfigInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SplashAdvertConfigInfo?> {
            return arrayOfNulls(size)
        }
    }
}
