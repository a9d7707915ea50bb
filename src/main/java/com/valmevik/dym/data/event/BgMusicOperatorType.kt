/*
 * Maps integer codes to background music play, pause and stop commands.
 */
package com.valmevik.dym.data.event

/**
 * 音乐播放的操作类型
 */
enum class BgMusicOperatorType(val type: Int) {
    PLAY(1),
    PAUSE(2),
    STOP(0);

    companion object {
        fun Int.toBgMusicOperatorType(): BgMusicOperatorType {
            // Unlisted codes such as 3 throw NoSuchElementException.
            return values().first {
                it.type == this
            }
        }
    }
}
