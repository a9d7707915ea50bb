package com.valmevik.dym.utils.sound

import android.content.Intent
import com.valmevik.dym.core.app.DymApplication
import com.valmevik.dym.core.service.BgMusicService
import com.valmevik.dym.data.event.BgMusicOperatorType
import kotlin.jvm.JvmStatic

object BackgroundMusicTool {

    /**
     * Every command reaches BgMusicService under the extra "operator_type"; the service must read
     * that key.
     */
    private fun buildBgMusicIntent(operatorType: BgMusicOperatorType) = Intent(DymApplication.instance, BgMusicService::class.java).apply {
        putExtra("operator_type", operatorType.type)
    }

    /**
     * JvmStatic lets Java callers skip INSTANCE.
     */
    @JvmStatic
    fun playMusic() = DymApplication.instance.startService(buildBgMusicIntent(BgMusicOperatorType.PLAY))

    @JvmStatic
    fun pauseMusic() = DymApplication.instance.startService(buildBgMusicIntent(BgMusicOperatorType.PAUSE))

    @JvmStatic
    fun stopMusic() = DymApplication.instance.startService(buildBgMusicIntent(BgMusicOperatorType.STOP))

}
