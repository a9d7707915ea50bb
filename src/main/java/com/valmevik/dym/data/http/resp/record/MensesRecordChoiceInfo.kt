/*
 * Holds a titled group of record options and the options inside it, as filled by Gson from the
 * server and passed between Android components as Parcelables. isSelected is @Transient, so Gson
 * skips it, but both parcel writers still store it. Each nullable number is written as a 1/0
 * presence flag and then its value. Each createFromParcel reads fields in exactly the order its
 * writeToParcel wrote them. An option's content maps to a 1–4 blood-volume code, and the
 * companion's getBloodVolumeText maps a code back to its text.
 */
package com.valmevik.dym.data.http.resp.record

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 经期状态视图互斥单选涉及到数据实体bean
 *
 */
data class MensesRecordChoiceInfo(
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("weigh")
        val weigh: Int? = null,
        @SerializedName("is_single")
        val isSingle: Int? = null,
        @SerializedName("infos")
        var infos: MutableList<MensesRecordChoiceItemInfo>? = null,
        @Transient
        var isSelected: Boolean = false
) : Parcelable {

    /**
     * 是否是特殊按钮（情绪、今日心情、血量）
     */
    val isSpecialChoice: Boolean
        get() = title in arrayOf("情绪", "今日心情", "血量")

    /**
     * 是否是心情按钮（情绪、今日心情）
     */
    val isMoodChoice: Boolean
        get() = title in arrayOf("情绪", "今日心情")

    /**
     * 是否是血量按钮（血量）
     */
    val isBloodVolumeChoice: Boolean
        get() = title == "血量"

    /**
     * One option inside a group; the outer class parcels its options by calling this writer and
     * this CREATOR directly, so both must stay in step.
     */
    data class MensesRecordChoiceItemInfo(
            @SerializedName("id")
            val id: Long? = null,
            @SerializedName("title_id")
            val titleId: Int? = null,
            @SerializedName("is_only")
            val isOnly: Int? = null,
            @SerializedName("weigh")
            val weigh: Int? = null,
            @SerializedName("content")
            val content: String? = null,
            @SerializedName("http_img_url")
            val imgUrl: String? = null,
            @Transient
            var isSelected: Boolean = false
    ) : Parcelable {
        /**
         *  获取血量数值
         */
        val bloodVolume :Int get() {
           // Maps the option text to a code, for example "较多" gives 3; null or any other text
           // falls to 0.
           return when (content) {
                "较少" -> {
                    1
                }
                "一般" -> {
                    2
                }
                "较多" -> {
                    3
                }
                "很多" -> {
                    4
                }
                else -> 0
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null id writes only the flag 0, so the reader sees the flag and skips reading a
            // long.
            if (id != null) {
                parcel.writeInt(1);parcel.writeLong(id);
            } else {
                parcel.writeInt(0)
            }
            if (titleId != null) {
                parcel.writeInt(1);parcel.writeInt(titleId);
            } else {
                parcel.writeInt(0)
            }
            if (isOnly != null) {
                parcel.writeInt(1);parcel.writeInt(isOnly);
            } else {
                parcel.writeInt(0)
            }
            if (weigh != null) {
                parcel.writeInt(1);parcel.writeInt(weigh);
            } else {
                parcel.writeInt(0)
            }
            // Strings need no flag, since a null string comes back as null from readString.
            parcel.writeString(content)
            parcel.writeString(imgUrl)
            // The selection state survives parcelling even though Gson never fills it.
            parcel.writeInt(if (isSelected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MensesRecordChoiceItemInfo> {
                override fun createFromParcel(parcel: Parcel): MensesRecordChoiceItemInfo {
                    // The arguments are read in the order writeToParcel wrote them: id, titleId,
                    // isOnly, weigh, content, imgUrl, isSelected.
                    return MensesRecordChoiceItemInfo(
                            if (parcel.readInt() != 0) parcel.readLong() else null,
                            if (parcel.readInt() != 0) parcel.readInt() else null,
                            if (parcel.readInt() != 0) parcel.readInt() else null,
                            if (parcel.readInt() != 0) parcel.readInt() else null,
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<MensesRecordChoiceItemInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The order written here is id, title, weigh, isSingle, infos, isSelected, and the CREATOR
     * below reads back in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1);parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        if (weigh != null) {
            parcel.writeInt(1);parcel.writeInt(weigh)
        } else {
            parcel.writeInt(0)
        }
        if (isSingle != null) {
            parcel.writeInt(1);parcel.writeInt(isSingle)
        } else {
            parcel.writeInt(0)
        }
        // A non-null list writes flag 1, then its size, then each option; an empty list writes 1
        // and 0 and comes back empty rather than null.
        infos?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size);
            // Options are written inline with no flag of their own, so the reader must read
            // exactly size options in a row.
            it.forEach{ item -> item.writeToParcel(parcel,0) }
        }?: parcel.writeInt(0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MensesRecordChoiceInfo> {
            override fun createFromParcel(parcel: Parcel): MensesRecordChoiceInfo {
                // A flag of 0 means no long follows, so id stays null.
                val id = if (parcel.readInt() !=0) parcel.readLong() else null
                val title = parcel.readString()
                val weigh = if (parcel.readInt() !=0) parcel.readInt() else null
                val isSingle = if (parcel.readInt() !=0) parcel.readInt() else null
                var infos: ArrayList<MensesRecordChoiceItemInfo>? = null
                // Flag 0 leaves infos null, keeping a null list apart from an empty one.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    infos = ArrayList(size)
                    // Each option read moves the parcel forward, so isSelected can only be read
                    // after all size options.
                    repeat(size) {
                        infos.add(MensesRecordChoiceItemInfo.CREATOR.createFromParcel(parcel))
                    }
                }
                val isSelected = parcel.readInt() != 0
                // The restored group is always built as an ArrayList, whatever list type it held
                // before.
                return MensesRecordChoiceInfo(id, title, weigh, isSingle, infos, isSelected)
            }
            override fun newArray(size: Int): Array<MensesRecordChoiceInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         *  通过血量码值获取血量文本
         */
        @JvmStatic
        fun getBloodVolumeText(bloodVolume: Int): String {
            // Reverses bloodVolume, for example 2 gives "一般"; 0 and any code outside 1–4 give the
            // else text.
            return when (bloodVolume) {
                1 -> {
                    "较少"
                }
                2 -> {
                    "一般"
                }
                3 -> {
                    "较多"
                }
                4 -> {
                    "很多"
                }
                else -> "没有"
            }
        }
    }
}
