/*
 * Plays short UI sound effects through one shared SoundPool, reached through a lazily created
 * singleton. initializer must run first: it stores the Application that resource loading needs,
 * then loads four raw clips into the type-to-ID map on a background thread. Every public play
 * method goes through checkSoundEffectsEnablePlay. Nothing sounds while
 * AppGlobalConfig.soundEffectsEnabled is false, and a missing ID or a pool error is logged rather
 * than thrown. release frees the pool that this singleton keeps.
 */
package com.valmevik.dym.utils.sound

import android.app.Application
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import androidx.annotation.IntegerRes
import com.valmevik.dym.R
import com.valmevik.dym.data.config.AppGlobalConfig
import com.telvilia.framework.utils.app.HiLogger

/**
 * 声音效果工具
 */
class SoundEffectsTool private constructor() {

    /**
     * 音池
     */
    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(20)
        .setAudioAttributes(
            AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
        ).build()
    /**
     * Set by init and read by load(Int), so loading a resource before initializer throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mApplication: Application

    /**
     * 声音ID表
     */
    private val mSoundIds = mutableMapOf<SoundEffectType, Int>()

    companion object {
        private var instance: SoundEffectsTool? = null

        // Creates the instance on the first call; the second null check inside the lock keeps two
        // threads that both saw null from building two tools.
        @JvmStatic
        fun singleton(): SoundEffectsTool =
            instance ?: synchronized(SoundEffectsTool::class.java) {
                instance ?: SoundEffectsTool().also { instance = it }
            }

        @JvmStatic
        fun initializer(application: Application) {
            singleton().init(application)
        }
    }

    /**
     * 异步初始化
     */
    private fun init(application: Application) {
        // A repeated call keeps the first Application.
        if (!this::mApplication.isInitialized) {
            mApplication = application
        }
        // Skips loading when any ID is already stored, so a later initializer call adds no
        // duplicate samples to the pool.
        if (mSoundIds.isEmpty()) {
            // The map fills gradually off the caller's thread, so isSoundEffectLoaded and play can
            // see only some entries for a while.
            Thread(Runnable {
                arrayOf(
                    Pair(SoundEffectType.OPEN_PAGE, R.raw.sound_effects_click_forward),
                    Pair(SoundEffectType.AEOLIAN_BELL, R.raw.sound_effects_aeolian_bells),
                    Pair(SoundEffectType.HABITUS_SIGN, R.raw.sound_effects_habitus_sign),
                    Pair(SoundEffectType.NOTE_RECORD_TAP, R.raw.sound_effects_note_record_tap)
                ).forEach {
                    // A clip that fails is logged and left out of the map, and the others still
                    // load.
                    try {
                        mSoundIds[it.first] = load(it.second)
                    } catch (e: Exception) {
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
                // 关闭页面与打开页面共用同一音效
                if (mSoundIds.containsKey(SoundEffectType.OPEN_PAGE)) {
                    // CLOSE_PAGE has no clip of its own; it reuses the OPEN_PAGE sample ID, so
                    // both play the same sound.
                    mSoundIds[SoundEffectType.CLOSE_PAGE] = mSoundIds[SoundEffectType.OPEN_PAGE]!!
                }
            }).start()
        }
    }

    /**
     * 检查是否启用声音效果
     */
    private fun checkSoundEffectsEnablePlay(onSucceed: () -> Unit) {
        // Any exception is logged and swallowed, including the null assertion thrown when an ID is
        // absent.
        try {
            if (AppGlobalConfig.soundEffectsEnabled) {
                onSucceed()
            }
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    /**
     * 获取声音ID表
     */
    fun getSoundIds(): Map<SoundEffectType, Int> {
        // Returns the live map itself, so callers also see entries that the loading thread adds
        // later.
        return mSoundIds
    }

    /**
     * 是否已经加载声音
     */
    fun isSoundEffectLoaded(): Boolean {
        // True as soon as one clip is stored, not only when all four have loaded.
        return mSoundIds.isNotEmpty()
    }

    /**
     * @param soundId -> 声音资源ID
     * @param priority -> 优先级
     */
    fun load(@IntegerRes soundId: Int, priority: Int = 1): Int {
        // Returns the SoundPool sample ID, not the resource ID; play expects this sample ID.
        return soundPool.load(mApplication, soundId, priority)
    }

    /**
     * @see SoundPool
     */
    fun load(afd: AssetFileDescriptor, priority: Int = 1): Int {
        return soundPool.load(afd, priority)
    }

    /**
     * @see SoundPool
     */
    fun load(path: String, priority: Int = 1): Int {
        return soundPool.load(path, priority)
    }

    /**
     * @param leftVolume -> 左声道音量大小 [0.0, 1.0]
     * @param rightVolume -> 右声道音量大小 [0.0, 1.0]
     * @param priority -> int
     * @param loop -> int
     * @param rate -> float
     */
    private fun play(
        @IntegerRes soundId: Int,
        leftVolume: Float = 0.6f,
        rightVolume: Float = 0.6f,
        priority: Int = 1000,
        loop: Int = 0,
        rate: Float = 1.0f
    ) =
        try {
            soundPool.play(
                soundId,
                leftVolume,
                rightVolume,
                priority,
                loop,
                rate
            )
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }

    /**
     * If soundType has no ID yet, for example before loading finishes, the assertion throws and is
     * logged, so nothing plays.
     */
    fun play(soundType: SoundEffectType) =
        checkSoundEffectsEnablePlay {
            play(mSoundIds[soundType]!!)
        }

    /**
     * 播放前进音效
     */
    fun playForwardSoundEffect() =
        checkSoundEffectsEnablePlay {
            // Uses the same ID as playBackSoundEffect; both resolve to the OPEN_PAGE clip through
            // the copy made in init.
            play(mSoundIds[SoundEffectType.CLOSE_PAGE]!!)
        }

    /**
     * 播放后退音效
     */
    fun playBackSoundEffect() =
        checkSoundEffectsEnablePlay {
            play(mSoundIds[SoundEffectType.CLOSE_PAGE]!!)
        }

    /**
     * 播放风铃音
     */
    fun playAeolianBellsSoundEffect() =
        checkSoundEffectsEnablePlay {
            // Plays quieter than the 0.6 default on each channel.
            play(mSoundIds[SoundEffectType.AEOLIAN_BELL]!!, 0.4f, 0.4f)
        }

    /**
     * 播放符号音
     */
    fun playHabitusSignSoundEffect() =
        checkSoundEffectsEnablePlay {
            play(mSoundIds[SoundEffectType.HABITUS_SIGN]!!, 0.4f, 0.4f)
        }

    /**
     * 随记卡片点击音（当前不播放）
     */
    fun playNoteRecordTapSoundEffect() =
        checkSoundEffectsEnablePlay {
        }

    /**
     * 释放音池
     */
    fun release() {
        // Pauses active streams first; after release this same pool is kept by the singleton but
        // cannot play again.
        soundPool.autoPause()
        soundPool.release()
    }

}
