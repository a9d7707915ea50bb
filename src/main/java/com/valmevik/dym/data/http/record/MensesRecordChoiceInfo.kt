/*
 * Holds a choice category for a menstrual record, with its nested choice items, as parsed by Gson
 * from JSON keys, and round-trips both classes through an Android Parcel. Both classes encode each
 * nullable number as a presence flag (1 or 0), followed by the value only when it is present.
 * Their private Parcel constructors must read fields in exactly the order writeToParcel writes
 * them. The @Transient UI fields (layoutStyle, isSelected, extras) are left out by Gson but are
 * still written to the parcel. extras nests a whole MensesRecordChoiceInfo, so reading and writing
 * it recurse.
 */
package com.valmevik.dym.data.http.record

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.enums.MensesRecordChoiceType
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.jvm.Transient

data class MensesRecordChoiceInfo(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("weigh")
    val weigh: Int? = null,
    @SerializedName("is_single")
    val isSingle: Int? = null,
    @SerializedName("infos")
    var infos: List<MensesRecordChoiceItemInfo>? = null,
    @Transient
    var layoutStyle: Int = 0,
    @Transient
    var isSelected: Boolean = false,
    @Transient
    var extras: MensesRecordChoiceInfo? = null
) : Parcelable {

    /**
     * A null title gives UNKNOWN without calling the mapping. with(MensesRecordChoiceType) brings
     * the companion's toMensesRecordChoiceType extension into scope for the non-null title.
     */
    val choiceType: MensesRecordChoiceType
        get() = title?.let { with(MensesRecordChoiceType) { it.toMensesRecordChoiceType() } } ?: MensesRecordChoiceType.UNKNOWN

    /**
     * Describes one selectable option inside a category; its parcel layout is written inline
     * within the parent's infos section.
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
        @SerializedName("group_radio")
        val groupOrder: Int? = null,
        @Transient
        var isSelected: Boolean = false
    ) : Parcelable {

        // 0 light red, 1 pink, 2 red, 3 anything else
        fun getBloodColorIndex(): Int = when (content) {
            "浅红" -> 0
            "粉红" -> 1
            "红色", "红" -> 2
            else -> 3
        }

        // 0 none, 1 little, 2 normal, 3 a lot
        fun getBloodVolume(): Int = when (content) {
            "很多", "多", "较多" -> 3
            "正常", "一般" -> 2
            "较少", "少" -> 1
            else -> 0
        }

        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<MensesRecordChoiceItemInfo> = object :
                Parcelable.Creator<MensesRecordChoiceItemInfo> {
                // Reads from the parcel's current position, so the parent can call it repeatedly
                // to read consecutive items.
                override fun createFromParcel(parcel: Parcel) = MensesRecordChoiceItemInfo(parcel)
                override fun newArray(size: Int) = arrayOfNulls<MensesRecordChoiceItemInfo>(size)
            }
        }

        /**
         * Reads flag-then-value pairs in the order writeToParcel writes them; for example, id = 5
         * is read as 1 then 5L, and a null id as a single 0.
         */
        private constructor(parcel: Parcel) : this(
            id = with(parcel) { if (readInt() == 0) null else readLong() },
            titleId = with(parcel) { if (readInt() == 0) null else readInt() },
            isOnly = with(parcel) { if (readInt() == 0) null else readInt() },
            weigh = with(parcel) { if (readInt() == 0) null else readInt() },
            content = parcel.readString(),
            imgUrl = parcel.readString(),
            groupOrder = with(parcel) { if (readInt() == 0) null else readInt() },
            isSelected = parcel.readInt() != 0
        )

        override fun describeContents() = 0

        /**
         * Any change to field order here must be mirrored in the Parcel constructor above, or
         * every later field will be read misaligned.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            id?.let {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } ?: parcel.writeInt(0)
            titleId?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            isOnly?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            weigh?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            parcel.writeString(content)
            parcel.writeString(imgUrl)
            groupOrder?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            // Selection state is kept across parcelling even though Gson never fills it.
            parcel.writeInt(if (isSelected) 1 else 0)
        }
    }

    companion object {

        // Label for a blood-volume level: 1 little, 2 normal, 3 or 4 a lot, otherwise none
        @JvmStatic
        fun getBloodVolumeText(bloodVolume: Int) = when(bloodVolume) {
            2 -> "正常"
            1 -> "少"
            3, 4 -> "多"
            else -> "没有"
        }

        @JvmField
        val CREATOR : Parcelable.Creator<MensesRecordChoiceInfo> = object :
            Parcelable.Creator<MensesRecordChoiceInfo> {
            override fun createFromParcel(parcel: Parcel) = MensesRecordChoiceInfo(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MensesRecordChoiceInfo>(size)
        }
    }

    /**
     * Reads in the order the outer writeToParcel writes; the infos and extras sections each start
     * with their own presence flag.
     */
    private constructor(parcel: Parcel) : this(
        id = with(parcel) { if (readInt() == 0) null else readLong() },
        title = parcel.readString(),
        content = parcel.readString(),
        weigh = with(parcel) { if (readInt() == 0) null else readInt() },
        isSingle = with(parcel) { if (readInt() == 0) null else readInt() },
        infos = with(parcel) {
            // A flag of 0 restores a null list, while a flag of 1 with a count of 0 restores an
            // empty list, so null and empty stay distinct.
            if (readInt() == 0) null
            else mutableListOf<MensesRecordChoiceItemInfo>().apply {
                val count = readInt()
                for (i in 0 until count) {
                    // Items carry no per-item flag; each is read back to back with the parent's
                    // parcel via the nested CREATOR.
                    add(MensesRecordChoiceItemInfo.CREATOR.createFromParcel(this@with))
                }
            }
        },
        layoutStyle = parcel.readInt(),
        isSelected = parcel.readInt() != 0,
        extras = with(parcel) {
            // Reading recurses into a full MensesRecordChoiceInfo, so nesting is as deep as the
            // written extras chain.
            if (readInt() == 0) null
            else MensesRecordChoiceInfo.CREATOR.createFromParcel(parcel)
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(title)
        parcel.writeString(content)
        weigh?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        isSingle?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        infos?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Each item writes its own fields inline in list order, matching the count-driven loop
            // on read.
            it.forEach { info -> info.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        // layoutStyle is non-null, so it is written raw without a presence flag.
        parcel.writeInt(layoutStyle)
        parcel.writeInt(if (isSelected) 1 else 0)
        extras?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }
}
