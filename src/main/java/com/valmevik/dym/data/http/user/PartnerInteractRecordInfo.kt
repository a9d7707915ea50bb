/*
 * A Parcelable record of one partner interaction, as Gson parses it, with two derived properties
 * left out of the parcel. createTime parses the created_at text into a Joda DateTime.
 * isPlayingSameAudio asks the shared AudioPlayer singleton whether this record's audio is the one
 * currently started. For that check to match, the player's now-playing extra must hold a
 * PartnerInteractRecordInfo.
 */
package com.valmevik.dym.data.http.user

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valmevik.dym.core.widget.media.AudioPlayer
import com.valmevik.dym.core.widget.media.ManagedMediaPlayer
import com.valmevik.dym.utils.base.toDateTime
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import org.joda.time.DateTime

@Parcelize
data class PartnerInteractRecordInfo(

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("user_id")
    val userId: Long? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("is_mm_send")
    val isMmSend: Int? = null,

    @SerializedName("is_dialogue_config_content")
    val isDialogueConfigContent: Int? = null,

    @SerializedName("dialogue_config_id")
    val dialogueConfigId: Long? = null,

    @SerializedName("content")
    val content: String? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("updated_at")
    val updatedAt: String? = null,

    @SerializedName("extra")
    val extra: InteractExtraDataInfo? = null

): Parcelable {

    /**
     * 互动时间
     */
    @IgnoredOnParcel
    val createTime: DateTime?
        get() {
            // The pattern expects year-month-day followed by 24-hour time with seconds. A null
            // createdAt returns null without any parsing.
            return createdAt?.toDateTime("yyyy-MM-dd HH:mm:ss")
        }

    /**
     * 是否正在播放同一个语音
     */
    @IgnoredOnParcel
    val isPlayingSameAudio: Boolean
        get() {

            (AudioPlayer.singleton().getNowPlaying()?.extra as? PartnerInteractRecordInfo)?.let {
                // Records match by id alone, and both ids being null also counts as a match. A
                // paused or stopped player gives false.
                return (it.id == id && AudioPlayer.singleton().getState() == ManagedMediaPlayer.State.Started)
            }

            // Reached when nothing is playing or the playing extra is a different type.
            return false
        }
}
