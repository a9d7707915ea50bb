/*
 * Holds extra data attached to a user interaction, filled from JSON by Gson through the
 * @SerializedName keys and passed between Android components as a Parcelable. It includes a
 * dialogue with two options, article search results, gifts, a love-content item, and sender and
 * receiver info. Each type writes its fields to a Parcel in a fixed order, and its Parcel
 * constructor reads them back in that same order. Nullable numbers and nested objects are preceded
 * by an int presence flag (0 absent, 1 present); lists add an int count before their items. Every
 * write order must match its read order exactly, or every later field is misread.
 */
package com.valmevik.dym.data.http.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.obx.query.ArticleReadRecordInfoQuery

/**
 * Every property is nullable and defaults to null, so any JSON key may be missing. Several
 * property names differ from their keys: "option" maps to dialogue, "search" to keywords and
 * "send_love_content_audio" to sendLoveContent. Only isSendLoveAudio is a var, so it alone can be
 * changed after parsing.
 */
data class InteractExtraDataInfo(
    @SerializedName("content") val content: String? = null,
    @SerializedName("option") val dialogue: PartnerInteractDialogueInfo? = null,
    @SerializedName("search") val keywords: String? = null,
    @SerializedName("search_result") val searchResult: List<ArticleSearchResultItemInfo>? = null,
    @SerializedName("system_result") val systemResult: List<ArticleSearchResultItemInfo>? = null,
    @SerializedName("gift") val gift: SendLoveGiftInfo? = null,
    @SerializedName("gifts") val gifts: List<SendLoveGiftInfo>? = null,
    @SerializedName("send_love_content_audio") val sendLoveContent: SendLoveContentInfo? = null,
    @SerializedName("is_send_love_audio") var isSendLoveAudio: Int? = null,
    @SerializedName("send") val sender: SendUserInfo? = null,
    @SerializedName("receive") val receiver: ReceiveUserInfo? = null
) : Parcelable {

    /**
     * Holds two dialogue options, each with text, a jump type and a jump address, all kept as raw
     * strings. Its parcel layout is a flagged long id followed by six strings.
     */
    data class PartnerInteractDialogueInfo(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("dialogue_content_option1") val dialogueContentOption1: String? = null,
        @SerializedName("dialogue_content_option1_jump_type") val dialogueContentOption1JumpType: String? = null,
        @SerializedName("dialogue_content_option1_jump_addr") val dialogueContentOption1JumpAddr: String? = null,
        @SerializedName("dialogue_content_option2") val dialogueContentOption2: String? = null,
        @SerializedName("dialogue_content_option2_jump_type") val dialogueContentOption2JumpType: String? = null,
        @SerializedName("dialogue_content_option2_jump_addr") val dialogueContentOption2JumpAddr: String? = null
    ) : Parcelable {

        /**
         * Only the Long id needs a presence flag, because Parcel.readString returns null for a
         * string written as null. The six strings must be read in the same order that
         * writeToParcel writes them.
         */
        constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        /**
         * Returning 0 declares that no file descriptors are written. Every type here does the
         * same.
         */
        override fun describeContents() = 0


        /**
         * If id is null, only the int 0 is written and the long is skipped. If id is 42, the ints
         * 1 and 42L are written. The constructor relies on this flag to know whether to read the
         * long.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            id.let {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(it)
                }
            }
            dest.writeString(dialogueContentOption1)
            dest.writeString(dialogueContentOption1JumpType)
            dest.writeString(dialogueContentOption1JumpAddr)
            dest.writeString(dialogueContentOption2)
            dest.writeString(dialogueContentOption2JumpType)
            dest.writeString(dialogueContentOption2JumpAddr)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PartnerInteractDialogueInfo> {
                override fun createFromParcel(source: Parcel): PartnerInteractDialogueInfo =
                    PartnerInteractDialogueInfo(source)

                // Needed when Android unparcels arrays of this type; the slots start as null.
                override fun newArray(size: Int): Array<PartnerInteractDialogueInfo?> = arrayOfNulls(size)
            }
        }
    }

    data class ArticleSearchResultItemInfo(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("content") val content: String? = null
    ) : Parcelable {

        /**
         * Asks the shared ArticleReadRecordInfoQuery singleton on every call, passing 0 and the
         * possibly null id as is. The result is neither cached nor parcelled, so it reflects the
         * record store at the time of the call.
         */
        fun isRead() = ArticleReadRecordInfoQuery.singleton().contains(0, id)

        /**
         * Layout is a flagged id followed by title, description and content, matching
         * writeToParcel below.
         */
        constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun describeContents() = 0


        /**
         * Writes a 0 or 1 flag, then the long only when id is present, then the three strings in
         * constructor order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            id.let {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(it)
                }
            }
            dest.writeString(title)
            dest.writeString(description)
            dest.writeString(content)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ArticleSearchResultItemInfo> {
                override fun createFromParcel(source: Parcel): ArticleSearchResultItemInfo =
                    ArticleSearchResultItemInfo(source)

                override fun newArray(size: Int): Array<ArticleSearchResultItemInfo?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * content is a var and can be changed after parsing; the other fields are fixed at
     * construction.
     */
    data class SendLoveContentInfo(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("content") var content: String? = null,
        @SerializedName("audio") val audio: String? = null,
        @SerializedName("updated_at") val updatedAt: String? = null,
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("is_show") val isShow: Int? = null
    ) : Parcelable {

        /**
         * Both id and isShow carry their own flags. For example, id = 7 and isShow = null read as
         * the ints 1 and 7L, then four strings, then a single int 0.
         */
        constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt()
        )

        override fun describeContents() = 0


        /**
         * isShow is written last, after the four strings, because the constructor reads it last.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            id.let {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(it)
                }
            }
            dest.writeString(content)
            dest.writeString(audio)
            dest.writeString(updatedAt)
            dest.writeString(createdAt)
            isShow.let {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(it)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SendLoveContentInfo> {
                override fun createFromParcel(source: Parcel): SendLoveContentInfo =
                    SendLoveContentInfo(source)

                override fun newArray(size: Int): Array<SendLoveContentInfo?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * id, isShow and weigh are nullable numbers, so each gets its own flag; title, img and the two
     * timestamps are plain strings.
     */
    data class SendLoveGiftInfo(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("img") val img: String? = null,
        @SerializedName("is_show") val isShow: Int? = null,
        @SerializedName("weigh") val weigh: Int? = null,
        @SerializedName("updated_at") val updatedAt: String? = null,
        @SerializedName("created_at") val createdAt: String? = null
    ) : Parcelable {

        /**
         * The reads alternate between flags and strings. For isShow = null and weigh = 5, the
         * sequence after img is 0, then 1, 5, then updatedAt and createdAt.
         */
        constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString()
        )

        override fun describeContents() = 0


        /**
         * The write order must be id, title, img, isShow, weigh, updatedAt, createdAt to match the
         * constructor above.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            id.let {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(it)
                }
            }
            dest.writeString(title)
            dest.writeString(img)
            isShow.let {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(it)
                }
            }
            weigh.let {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(it)
                }
            }
            dest.writeString(updatedAt)
            dest.writeString(createdAt)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SendLoveGiftInfo> {
                override fun createFromParcel(source: Parcel): SendLoveGiftInfo =
                    SendLoveGiftInfo(source)

                override fun newArray(size: Int): Array<SendLoveGiftInfo?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Both fields are strings, so no flags are written; null survives through writeString and
     * readString.
     */
    data class SendUserInfo(
        @SerializedName("send_user_id") val sendUserId: String? = null,
        @SerializedName("send_user_nickname") val sendUserNickName: String? = null
    ) : Parcelable {

        constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
        )

        override fun describeContents() = 0


        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(sendUserId)
            dest.writeString(sendUserNickName)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SendUserInfo> {
                override fun createFromParcel(source: Parcel): SendUserInfo = SendUserInfo(source)

                override fun newArray(size: Int): Array<SendUserInfo?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Same two-string layout as SendUserInfo, with the receiver's id and nickname.
     */
    data class ReceiveUserInfo(
        @SerializedName("receive_user_id") val receiveUserId: String? = null,
        @SerializedName("receive_user_nickname") val receiveUserNickname: String? = null
    ) : Parcelable {

        constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(receiveUserId)
            dest.writeString(receiveUserNickname)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ReceiveUserInfo> {
                override fun createFromParcel(source: Parcel): ReceiveUserInfo =
                    ReceiveUserInfo(source)

                override fun newArray(size: Int): Array<ReceiveUserInfo?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The reads follow the writeToParcel order. Nested objects are rebuilt by their own CREATOR,
     * which consumes exactly what their writeToParcel produced, so no length prefix is needed.
     * Lists come back as ArrayList.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        if (source.readInt() == 0) null else PartnerInteractDialogueInfo.CREATOR.createFromParcel(
            source
        ),
        source.readString(),
        if (source.readInt() == 0) null else ArrayList<ArticleSearchResultItemInfo>().apply {
            // Reads the count first, then that many items. A present but empty list was written as
            // 1 and 0, so it comes back as an empty list rather than null.
            repeat(source.readInt()) {
                add(ArticleSearchResultItemInfo.CREATOR.createFromParcel(source))
            }
        },
        if (source.readInt() == 0) null else ArrayList<ArticleSearchResultItemInfo>().apply {
            repeat(source.readInt()) {
                add(ArticleSearchResultItemInfo.CREATOR.createFromParcel(source))
            }
        },
        if (source.readInt() == 0) null else SendLoveGiftInfo.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else ArrayList<SendLoveGiftInfo>().apply {
            repeat(source.readInt()) {
                add(SendLoveGiftInfo.CREATOR.createFromParcel(source))
            }
        },
        if (source.readInt() == 0) null else SendLoveContentInfo.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else SendUserInfo.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else ReceiveUserInfo.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0


    /**
     * Each nullable member is written as a flag followed by its payload. For example, searchResult
     * = [] writes 1 and 0, a null searchResult writes only 0, and two items write 1, 2 and then
     * each item.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dialogue.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The nested writeToParcel writes no marker of its own, so this flag is the only
                // thing the constructor checks before calling CREATOR.
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(keywords)
        searchResult.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The size must come before the items so the reader knows how many times to call
                // createFromParcel.
                dest.writeInt(it.size)
                it.forEach { value ->
                    value.writeToParcel(dest, flags)
                }
            }
        }
        systemResult.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { value ->
                    value.writeToParcel(dest, flags)
                }
            }
        }
        gift.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        gifts.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { value ->
                    value.writeToParcel(dest, flags)
                }
            }
        }
        sendLoveContent.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // Because this is a var, the value at the moment of writing is what gets parcelled.
        isSendLoveAudio.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        sender.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        receiver.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InteractExtraDataInfo> {
            // Delegates to the Parcel constructor, which reads every field in write order.
            override fun createFromParcel(source: Parcel): InteractExtraDataInfo = InteractExtraDataInfo(source)

            override fun newArray(size: Int): Array<InteractExtraDataInfo?> = arrayOfNulls(size)
        }
    }
}
