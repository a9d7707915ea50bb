package com.valmevik.dym.ui.user.partner

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.core.widget.media.AudioPlayer
import com.valmevik.dym.core.widget.media.AudioPlayerSourceInfo
import com.valmevik.dym.core.widget.media.BaseMediaPlayerReceiver
import com.valmevik.dym.core.widget.media.ManagedMediaPlayer
import com.valmevik.dym.core.widget.media.registerMediaPlayReceiver
import com.valmevik.dym.core.widget.media.unregisterMediaPlayReceiver
import com.valmevik.dym.data.enums.PartnerGiftType
import com.valmevik.dym.data.http.user.ReceivedLoveGiftInfo
import com.valmevik.dym.ui.common.widget.compose.AudioWaveView
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.telvilia.framework.utils.view.showToastMessage

/**
 * 伴侣礼物查看弹窗
 */
class PartnerGiftViewerDialog : BaseDialogFragment() {
    private val viewModel: BaseViewModel by viewModels()
    /**
     * requireArguments() throws if the dialog was not built with newInstance; the keys must match
     * the ones used there.
     */
    private val isPreview: Boolean by lazy {
        requireArguments().getBoolean("is_preview", false)
    }

    /**
     * When this is null, nothing is drawn inside PageContentView.
     */
    private val giftInfo: ReceivedLoveGiftInfo? by lazy {
        requireArguments().getParcelable("gift_info")
    }

    /**
     * Compose state, so updates from the receiver recompose the wave view.
     */
    private val isPlayingSameAudio = mutableStateOf(false)

    /**
     * This is a plain field, not an argument, so a recreated dialog has it as null.
     */
    var onDialogDismiss: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val context = requireContext()
        val composeView = ComposeView(context)
        // Ties the composition's lifetime to the fragment's view lifecycle rather than to the
        // window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            ShowContentView()
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireActivity()
        // Registered on the activity here and unregistered in onDestroyView; the two calls must
        // stay paired.
        context.registerMediaPlayReceiver(mediaPlayerReceiver)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window only exists by onStart. This makes it full screen and transparent,
        // drawn behind the system bars, and PageContentView supplies the paddings.
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismiss?.invoke()
    }

    override fun onPause() {
        AudioPlayer.singleton().pause()
        super.onPause()
    }

    override fun onDestroyView() {
        val context = requireActivity()
        context.unregisterMediaPlayReceiver(mediaPlayerReceiver)
        // Stops playback so the gift's audio does not outlive the dialog; onPause only pauses it.
        AudioPlayer.singleton().stop()
        super.onDestroyView()
    }

    @Composable
    private fun ShowContentView() {
        PageContentView(backgroundColor = Color.Transparent) { paddings ->
            giftInfo?.let { giftInfo ->
                val giftType = when (giftInfo.extraInfo?.gift?.id) {
                    // Any other id maps to Unknown, which reaches the third callback: it shows a
                    // toast and closes the dialog.
                    0x01L -> PartnerGiftType.MagicStick
                    0x02L -> PartnerGiftType.WaterGun
                    else -> PartnerGiftType.Unknown
                }

                ContentView(
                    Modifier.padding(paddings),
                    isPreview,
                    giftType,
                    {
                        // Keyed on Unit, this runs once when the card enters composition, not on
                        // every recomposition. Audio starts automatically when isSendLoveAudio()
                        // is 1, or when extraInfo is null, which defaults to 1.
                        LaunchedEffect(key1 = Unit) {
                            val type =
                                giftInfo?.extraInfo?.isSendLoveAudio()
                                    ?: 1
                            if (type == 1)
                                playAudioMusic(giftInfo)
                        }

                        ShowCardContentView(giftInfo, isPlayingSameAudio.value)
                    },
                    {
                        // Preview mode never calls receivePartnerGift.
                        if (!isPreview) onOpenPartnerGift()
                    },
                    {
                        showToastMessage("未知礼物, 建议到应用商店更新应用后查看")
                        dismissAllowingStateLoss()
                    }
                ) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * 普通礼物的顶部消息内容
     */
    @Composable
    private fun ShowCardContentView(info: ReceivedLoveGiftInfo, isPlayingSameAudio: Boolean) {
        CardContentView(
            isPreview = isPreview,
            giftInfo = info,
            giftImage = {
                ShowAudioWaveView(info, isPlayingSameAudio = isPlayingSameAudio)
            }
        ) {
            AnalyticsTracker.singleton().trackReceiveLoveGift(1)
            dismissAllowingStateLoss()
        }
    }


    /**
     * 音频音乐波纹
     */
    @Composable
    private fun ShowAudioWaveView(info: ReceivedLoveGiftInfo, isPlayingSameAudio: Boolean) {
        AudioWaveView(Modifier.fillMaxSize(), isPlaying = isPlayingSameAudio, clickCallback = {
            playAudioMusic(info)
        })
    }

    /**
     * 打开，收下Ta送的礼物
     */
    private fun onOpenPartnerGift() {
        giftInfo?.let {
            UserApiRepo.receivePartnerGift(viewModel, it.id)
        }
        AnalyticsTracker.singleton().trackReceiveLoveGift(0)
    }

    private fun playAudioMusic(gift: ReceivedLoveGiftInfo) {
        // A second trigger while this gift's audio is the current source stops playback, so
        // tapping the wave toggles play and stop.
        if (giftInfo?.isPlayingSameAudio() == true) {
            AudioPlayer.singleton().stop()
        } else {
            val audios = listOf(
                AudioPlayerSourceInfo(
                    audioUrl = gift.extraInfo?.sendLoveContent?.audio,
                    data = gift
                )
            )

            AudioPlayer.singleton().apply {
                setPlayMode(AudioPlayer.PlayMode.ORDER)
                // A one-item queue starting at index 0.
                setQueueAndIndex(audios, 0)
                play()
            }
        }
    }

    private val mediaPlayerReceiver = object : BaseMediaPlayerReceiver() {
        override fun onPrepared() {}

        override fun onCompletion() {
            // Completion or an error clears the playing flag.
            isPlayingSameAudio.value = false
        }

        override fun onBufferingUpdate(percent: Int) {}

        override fun onError(what: Int, extra: Int) {
            isPlayingSameAudio.value = false
        }

        override fun onInitSource(mediaUrl: AudioPlayerSourceInfo<*>) {}

        override fun onPlayState() {
            when (AudioPlayer.singleton().getState()) {
                ManagedMediaPlayer.State.Started -> {
                    // AudioPlayer is a shared singleton, so a Started state counts as playing here
                    // only when the playing source is this gift's audio.
                    isPlayingSameAudio.value = giftInfo?.isPlayingSameAudio() == true
                }

                ManagedMediaPlayer.State.Stopped -> {
                    isPlayingSameAudio.value = false
                }

                else -> println()
            }
        }
    }

    companion object {
        const val TAG = "PartnerGiftViewerDialog"
        @JvmStatic
        fun newInstance(
            giftInfo: ReceivedLoveGiftInfo,
            isPreview: Boolean = false
        ) = PartnerGiftViewerDialog().apply {
            arguments = bundleOf(
                "is_preview" to isPreview,
                "gift_info" to giftInfo
            )
        }
    }
}
