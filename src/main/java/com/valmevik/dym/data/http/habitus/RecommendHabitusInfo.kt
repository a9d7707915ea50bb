/*
 * Defines a habit record that Gson fills from JSON and that can be passed between Android
 * components as a Parcelable. A record can hold child records of the same type in habits, so
 * writing and reading recurse through the tree. writeToParcel and createFromParcel must stay in
 * the same field order, because a Parcel is read back in the order it was written. Nullable
 * numbers and the nested icon object are each stored as an int flag, 0 for null and 1 for present,
 * followed by the value only when present.
 */
package com.valmevik.dym.data.http.habitus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * isSelected is a transient field, so Gson skips it by default and it stays false after parsing,
 * but it is still written to the Parcel.
 */
data class RecommendHabitusInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("weigh") val weigh: Int? = null,
    @SerializedName("habits") var habits: List<RecommendHabitusInfo>? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("days") val days: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("is_show") val isShow: Int? = null,
    @SerializedName("frequency") val frequency: String? = null,
    @SerializedName("habit_category_id") val habitCategoryId: Long? = null,
    @SerializedName("un_use_icon") val unUseIcon: String? = null,
    @SerializedName("icon_pinyin") val iconPinyin: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("un_use_icon_pinyin") val unUseIconPinyin: String? = null,
    @SerializedName("icons") val iconInfo: HabitusIconInfo? = null,
    @SerializedName("images_id") val imagesId: Long? = null,
    @Transient
    var isSelected: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendHabitusInfo> = object : Parcelable.Creator<RecommendHabitusInfo> {
            override fun createFromParcel(parcel: Parcel): RecommendHabitusInfo {
                // Reads happen in the order the named arguments are written, so this order must
                // match writeToParcel field for field.
                return RecommendHabitusInfo(
                    id = if (parcel.readInt() == 0) null else parcel.readLong(),
                    weigh = if (parcel.readInt() == 0) null else parcel.readInt(),
                    habits = if (parcel.readInt() == 0) null else {
                    // The count is read only when the flag was 1. A list written with zero items
                    // comes back as an empty list, not null.
                    val size = parcel.readInt()
                        MutableList(size) {
                            // Each child is read with this same CREATOR, so children rebuild their
                            // own habits lists to any depth.
                            CREATOR.createFromParcel(parcel)
                        }
                    },
                    updatedAt = parcel.readString(),
                    days = parcel.readString(),
                    createdAt = parcel.readString(),
                    title = parcel.readString(),
                    isShow = if (parcel.readInt() == 0) null else parcel.readInt(),
                    frequency = parcel.readString(),
                    habitCategoryId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    unUseIcon = parcel.readString(),
                    iconPinyin = parcel.readString(),
                    icon = parcel.readString(),
                    unUseIconPinyin = parcel.readString(),
                    iconInfo = if (parcel.readInt() == 0) null else HabitusIconInfo.CREATOR.createFromParcel(
                        parcel
                    ),
                    imagesId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    isSelected = parcel.readInt() != 0
                )
            }

            // Returns an array of nulls of the given size for the Parcelable framework to fill.
            override fun newArray(size: Int): Array<RecommendHabitusInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, id = 5 writes int 1 and then long 5, while id = null writes only int 0. Strings
     * go through writeString, which records null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (weigh == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weigh)
        }
        if (habits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // habits is a var, so Kotlin cannot smart-cast it after the null check, which is why
            // !! is used here.
            parcel.writeInt(habits!!.size)
            habits!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(updatedAt)
        parcel.writeString(days)
        parcel.writeString(createdAt)
        parcel.writeString(title)
        if (isShow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isShow)
        }
        parcel.writeString(frequency)
        if (habitCategoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(habitCategoryId)
        }
        parcel.writeString(unUseIcon)
        parcel.writeString(iconPinyin)
        parcel.writeString(icon)
        parcel.writeString(unUseIconPinyin)
        if (iconInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // No length is written before the icon object, so HabitusIconInfo's reader must
            // consume exactly what its writer produces.
            iconInfo.writeToParcel(parcel, flags)
        }
        if (imagesId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(imagesId)
        }
        // Stored as 1 or 0, so the selection state is kept across the Parcel even though JSON
        // never carries it.
        parcel.writeInt(if (isSelected) 1 else 0)
    }


}
