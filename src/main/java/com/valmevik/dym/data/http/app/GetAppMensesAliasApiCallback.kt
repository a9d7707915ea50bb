/*
 * Carries the periodAlias list from a Gson-parsed response, and parcels it as a count followed by
 * each AppMensesAliasInfo written in list order.
 */
package com.valmevik.dym.data.http.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetAppMensesAliasApiCallback(@SerializedName("periodAlias") val periodAlias: List<AppMensesAliasInfo>) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.let { source ->
            val listSize: Int = source.readInt()
            // The size read first sets the initial capacity and drives exactly that many reads, so
            // it must match the count that writeToParcel wrote; an empty list writes and reads
            // only the zero count.
            val dataList = ArrayList<AppMensesAliasInfo>(listSize)
            repeat(listSize) {
                dataList.add(AppMensesAliasInfo.CREATOR.createFromParcel(source))
            }
            dataList
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        periodAlias.let { dataList ->
            parcel.writeInt(dataList.size)
            // Each element is written inline with no per-item flag, and the non-null element type
            // means every element is present.
            dataList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetAppMensesAliasApiCallback> {
        override fun createFromParcel(parcel: Parcel): GetAppMensesAliasApiCallback {
            return GetAppMensesAliasApiCallback(parcel)
        }

        override fun newArray(size: Int): Array<GetAppMensesAliasApiCallback?> {
            return arrayOfNulls(size)
        }
    }
}
