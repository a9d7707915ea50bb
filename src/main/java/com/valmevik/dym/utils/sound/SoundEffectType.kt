/*
 * Lists the UI sound effects that SoundEffectsTool maps to loaded SoundPool sample IDs.
 */
package com.valmevik.dym.utils.sound

enum class SoundEffectType {
    /**
     * 打开页面
     */
    OPEN_PAGE,

    /**
     * 关闭页面
     */
    CLOSE_PAGE,

    /**
     * 风铃
     */
    AEOLIAN_BELL,

    /**
     * 符号
     */
    HABITUS_SIGN,

    /**
     * 随记卡片
     */
    NOTE_RECORD_TAP,
}
