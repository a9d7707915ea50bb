/*
 * Holds one envelope message entry as Gson maps it from the @SerializedName keys, and lets it pass
 * between Android components as a Parcelable. writeToParcel writes all seventeen fields in
 * declaration order, and the Parcel constructor reads them back in that same order, so the two
 * must change together. Nullable numbers and nested objects get an int presence flag before their
 * value, while strings rely on Parcel's own null handling. The nested ContentInfo and
 * UserMedalInfo write their fields inline into the same parcel.
 */
package com.valmevik.dym.data.http.ebox

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.http.user.UserMedalInfo

/**
 * Every property is nullable with a null default, so an entry can be built with any subset of
 * keys; the var properties can be changed after creation.
 */
data class EnvelopeListInfo(
    // 消息ID
    @SerializedName("id")
    val id: Long? = null,
    // 是否已读
    @SerializedName("is_read")
    var isRead: Int? = null,
    // 尊敬的用户
    @SerializedName("dear_user")
    val dearUser: String? = null,
    // 用户ID
    @SerializedName("user_id")
    val userId: Long? = null,
    @SerializedName("review")
    val review: String? = null,
    @SerializedName("reviewed")
    var reviewed: Int? = null,
    @SerializedName("is_reviewed")
    var isReviewable: Int? = null,
    // 事件类型
    @SerializedName("event_type")
    var eventType: Int? = null,
    @SerializedName("is_delete")
    var isDelete: Int? = null,
    // 事件来源
    @SerializedName("from")
    val from: String? = null,
    // 消息类型
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("review_type")
    val reviewType: String? = null,
    // 勋章信息
    @SerializedName("medal")
    var medalInfo: UserMedalInfo? = null,
    // 创建时间
    @SerializedName("created_at")
    val createdAt: String? = null,
    // 更新时间
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("delete_at")
    val deleteAt: String? = null,
    // 系统消息内容
    @SerializedName("system_notify")
    val contentInfo: com.valmevik.dym.data.http.ebox.EnvelopeListInfo.ContentInfo? = null
) : Parcelable {
    // Nullable non-string fields are preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else UserMedalInfo.CREATOR.createFromParcel(
            parcel
        ),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else com.valmevik.dym.data.http.ebox.EnvelopeListInfo.ContentInfo.CREATOR.createFromParcel(
            parcel
        )
    )

    /**
     * Each write here pairs with the constructor argument at the same position, so adding,
     * removing or reordering a field in only one place makes every later field read the wrong
     * bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For id = 42 this writes int 1 then long 42; for null it writes only int 0, and the
        // reader sees 0 and skips the long read, so the offsets stay aligned.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (isRead == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isRead is a var, so Kotlin cannot smart-cast it after the null check and needs !!;
            // the other var fields below follow the same pattern.
            parcel.writeInt(isRead!!)
        }
        parcel.writeString(dearUser)
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        }
        parcel.writeString(review)
        if (reviewed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reviewed!!)
        }
        if (isReviewable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isReviewable!!)
        }
        if (eventType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventType!!)
        }
        if (isDelete == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isDelete!!)
        }
        parcel.writeString(from)
        parcel.writeString(type)
        parcel.writeString(reviewType)
        if (medalInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The medal's fields go inline with no type header, so the reader has to call
            // UserMedalInfo.CREATOR directly after it sees flag 1.
            medalInfo!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(deleteAt)
        if (contentInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // contentInfo is a val, so the null check smart-casts it and no !! is needed.
            contentInfo.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Title and body of a system notification, read from the system_notify key.
     */
    data class ContentInfo(
        // 标题
        @SerializedName("title")
        val title: String? = null,
        // 内容
        @SerializedName("content")
        val content: String? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Writes the two strings in the order the Parcel constructor reads them; a null string
         * passes through Parcel as null with no extra flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(content)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ContentInfo> =
                object : Parcelable.Creator<ContentInfo> {
                    override fun createFromParcel(parcel: Parcel): ContentInfo {
                        return ContentInfo(parcel)
                    }

                    // The array starts filled with nulls, matching the nullable element type.
                    override fun newArray(size: Int): Array<ContentInfo?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnvelopeListInfo> =
            object : Parcelable.Creator<EnvelopeListInfo> {
                // Delegates to the Parcel constructor, which expects exactly the layout written by
                // writeToParcel.
                override fun createFromParcel(parcel: Parcel): EnvelopeListInfo {
                    return EnvelopeListInfo(parcel)
                }

                override fun newArray(size: Int): Array<EnvelopeListInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
