/*
 * Sends play, pause and stop commands to BackgroundMusicService. Each call starts the service with
 * a fresh intent from the application instance, and the operation travels as its type value in an
 * extra.
 */
package com.valmevik.dym.utils.sound

import android.content.Intent
import com.valmevik.dym.core.app.DymApplication
import com.valmevik.dym.core.service.BackgroundMusicService
import com.valmevik.dym.data.event.BgMusicOperatorType
import kotlin.jvm.JvmStatic

object BackgroundMusicTool {

    /**
     * Every command reaches BackgroundMusicService under its extra ARG_KEY_OPERATE_TYPE.
     */
    private fun buildBgMusicIntent(operatorType: BgMusicOperatorType) = Intent(DymApplication.instance, BackgroundMusicService::class.java).apply {
        putExtra(BackgroundMusicService.ARG_KEY_OPERATE_TYPE, operatorType.type)
    }

    /**
     * JvmStatic lets Java callers invoke these as static methods without going through INSTANCE.
     */
    @JvmStatic
    fun playMusic() = DymApplication.instance.startService(buildBgMusicIntent(BgMusicOperatorType.PLAY))

    @JvmStatic
    fun pauseMusic() = DymApplication.instance.startService(buildBgMusicIntent(BgMusicOperatorType.PAUSE))

    @JvmStatic
    fun stopMusic() = DymApplication.instance.startService(buildBgMusicIntent(BgMusicOperatorType.STOP))

}
