/*
 * Describes a menses sign-in option as a Parcelable record that keeps the checked option and the
 * offered options as raw strings. Those strings are compared with MensesSignInOptionType values.
 * The isSignIn and isMensesGone checks need the option to be both offered and checked, while the
 * has* getters look only at the offered list. Parcel writes checked first and option second, and
 * CREATOR reads them back in that same order.
 */
package com.valmevik.dym.data.http.record

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.enums.MensesSignInOptionType

/**
 * 经期签到项 选项 以及启用情况
 */
data class MensesSignInOptionInfo(
    @SerializedName(value = "checked")
    val checked: String? = null,
    @SerializedName(value = "option")
    val option: List<String>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MensesSignInOptionInfo> {
        override fun createFromParcel(parcel: Parcel): MensesSignInOptionInfo {
            // Reads the fields in the same order writeToParcel writes them, because swapping the
            // reads would mismatch the string and the list.
            return MensesSignInOptionInfo(
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<MensesSignInOptionInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 是否签到经期
     */
    fun isSignIn(): Boolean {
        // Gives false when checked equals the Period value but option is null or lacks that value.
        return hasSignIn && checked == MensesSignInOptionType.Period.value
    }

    /**
     * 是否已经不是经期了
     */
    fun isMensesGone(): Boolean {
        return hasMensesGone && checked == MensesSignInOptionType.PeriodGone.value
    }

    /**
     * 是否可以选择经期状态
     */
    val hasSignIn: Boolean get() = option != null && option.contains(MensesSignInOptionType.Period.value)

    /**
     * 是否可以选择 经期结束选项
     */
    val hasMensesGone: Boolean get() = option != null && option.contains(MensesSignInOptionType.PeriodGone.value)

    /**
     * 是否 可以设置彻底不是 经期
     */
    val hasNotMenses: Boolean get() = option != null && option.contains(MensesSignInOptionType.NotPeriod.value)

    val checkedType: MensesSignInOptionType
        get() {
            // Falls back to None when checked is null or does not convert to a type, so this
            // getter never returns null.
            return (if (checked != null) with(MensesSignInOptionType) { checked.toMensesSignInOptionType() } else null)
                ?: MensesSignInOptionType.None
        }

    val optionTypes: List<MensesSignInOptionType?>
        get() {
            // Keeps unrecognised strings as null entries instead of dropping them, so indices line
            // up with option, and a null option gives an empty list.
            return option?.map { with(MensesSignInOptionType) { it.toMensesSignInOptionType() } } ?: emptyList()
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must stay in step with createFromParcel, writing checked before the string list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checked)
        parcel.writeStringList(option)
    }
}
