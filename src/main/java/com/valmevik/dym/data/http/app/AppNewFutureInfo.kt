/*
 * Holds a survey-style item and its options as Gson fills them from JSON keys, and lets both
 * travel between Android components as Parcels. writeToParcel and the Parcel constructor must
 * mirror each other field by field. Each nullable number is written as an int flag (0 for null, or
 * 1 followed by the value), and strings are written directly. The option list is a flag, a count,
 * and then each option written by its own writeToParcel and read back through
 * SurveyOptionInfo.CREATOR.
 */
package com.valmevik.dym.data.http.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppNewFutureInfo(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("category")
    var category: String? = null,

    @SerializedName("option_type")
    var optionType: String? = null,

    @SerializedName("is_show")
    var isShow: Int? = null,

    @SerializedName("weigh")
    var weigh: Int? = null,

    @SerializedName("surver_options")
    var surveyOptions: List<SurveyOptionInfo>? = null,

    @SerializedName("created_at")
    var createdAt: String? = null,

    @SerializedName("updated_at")
    var updatedAt: String? = null
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, so changing one side without the other
     * shifts every later read. For example, an id of 5 is read as flag 1 and then long 5, while a
     * null id is read as just flag 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        if (parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<SurveyOptionInfo>(size).apply {
                // With a written count of 0 this loop adds nothing, so the result is an empty list
                // rather than null; the preceding flag alone marks null.
                for (i in 0 until size) {
                    add(SurveyOptionInfo.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * flags is handed unchanged to each option's writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(title)
        parcel.writeString(category)
        parcel.writeString(optionType)
        isShow?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        weigh?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // An empty list writes 1 and then a size of 0, so it comes back as an empty list, not
        // null.
        surveyOptions?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppNewFutureInfo> {
        override fun createFromParcel(parcel: Parcel): AppNewFutureInfo {
            return AppNewFutureInfo(parcel)
        }

        /**
         * Fills the new array with nulls; createFromParcel fills it with items later.
         */
        override fun newArray(size: Int): Array<AppNewFutureInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One option of the item. It is parcelled with the same null-flag scheme, and its integer
     * isChecked doubles as a selection state.
     */
    data class SurveyOptionInfo(
        @SerializedName("id")
        var id: Long? = null,

        @SerializedName("survey_id")
        var surveyId: Long? = null,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("is_show")
        val isShow: Int? = null,

        @SerializedName("weigh")
        val weigh: Long? = null,

        @SerializedName("created_at")
        var createdAt: String? = null,

        @SerializedName("updated_at")
        var updatedAt: String? = null,

        @SerializedName("is_checked")
        var isChecked: Int? = null,
    ) : Parcelable {
        /**
         * weigh is a Long here, unlike the outer class's Int weigh, so it is read with readLong
         * after its flag.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() }
        )

        /**
         * True only when isChecked is exactly 1; null, 0 or any other value gives false. The inner
         * returns leave the whole function.
         */
        fun isSelected(): Boolean {
            return isChecked?.let {
                return it == 1
            } ?: run {
                return false
            }
        }

        /**
         * After this call isChecked is never null, so it is always parcelled as flag 1 plus the
         * value.
         */
        fun setSelected(checked: Boolean) {
            isChecked = if (checked) 1 else 0
        }


        override fun writeToParcel(parcel: Parcel, flags: Int) {
            id?.let {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } ?: parcel.writeInt(0)
            surveyId?.let {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } ?: parcel.writeInt(0)
            parcel.writeString(title)
            isShow?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            weigh?.let {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } ?: parcel.writeInt(0)
            parcel.writeString(createdAt)
            parcel.writeString(updatedAt)
            // isChecked is written last, matching the final argument read by the Parcel
            // constructor.
            isChecked?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SurveyOptionInfo> {
            override fun createFromParcel(parcel: Parcel): SurveyOptionInfo {
                return SurveyOptionInfo(parcel)
            }

            override fun newArray(size: Int): Array<SurveyOptionInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
