/*
 * Gson-mapped, Parcelable record of a love line or love song sent to the user. It also asks the
 * shared AudioPlayer singleton whether this record's audio is the one now playing.
 */
package com.valmevik.dym.data.http.user

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valmevik.dym.core.widget.media.AudioPlayer
import com.valmevik.dym.core.widget.media.ManagedMediaPlayer
import kotlinx.parcelize.Parcelize

/**
 * 用户被赠送的情话或情歌
 *
 * @property id 情话id
 * @property userId 赠送用户id
 * @property receiveUserId 接收用户id
 * @property content 赠送内容
 * @property dialogueLogId 聊天记录id
 * @property isReceived 是否已领取
 * @property createdAt 创建时间
 * @property updatedAt 更新时间
 * @property extraInfo 附加信息
 */
@Parcelize
data class ReceivedLoveGiftInfo(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("user_id")
    val userId: Long? = null,
    @SerializedName("receive_user_id")
    val receiveUserId: Long? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("dialogue_log_id")
    val dialogueLogId: Long? = null,
    @SerializedName("is_receive")
    val isReceived: Int? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("extra")
    val extraInfo: InteractExtraDataInfo? = null
) : Parcelable {
    /**
     * 播放器当前是否正在播放本条记录的音频
     */
    fun isPlayingSameAudio(): Boolean {
        val item = AudioPlayer.singleton().getNowPlaying()
        // Both a missing now-playing item and an extra of another type become null here, which
        // leads to false.
        val info = item?.extra as? ReceivedLoveGiftInfo
        // Records are matched by id alone, so two records that both have a null id also match.
        if (info != null && info.id == id &&
            AudioPlayer.singleton().getState() == ManagedMediaPlayer.State.Started
        ) {
            // True requires both an id match and the Started state, so a paused or stopped player
            // gives false.
            return true
        }
        return false
    }
}
