/*
 * Shows a received partner gift in a full-screen transparent dialog: first an unopened, looping
 * gift box, then a one-shot opening animation with an effect overlay, then a message card with an
 * optional voice row and a confirm button. The fragment reads the gift and a preview flag from its
 * arguments and maps the gift id to a PartnerGiftType. It passes callbacks into ContentView, which
 * switches from UnboxedPartnerGiftBoxView to GiftBoxView through a shared isBoxOpenable state.
 * Voice playback uses the shared AudioPlayer singleton, and a receiver registered for the view's
 * lifetime feeds player state back into isPlayingSameAudio.
 */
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
import com.valmevik.dym.core.widget.media.AudioPlayerService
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
import android.graphics.Typeface
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valmevik.dym.R
import com.valmevik.dym.data.http.user.InteractExtraDataInfo
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size

/**
 * 伴侣礼物查看弹窗
 */
class PartnerGiftViewerDialog : BaseDialogFragment() {
    /**
     * Used only as the scope passed to UserApiRepo.receivePartnerGift; no state is read from it
     * here.
     */
    private val viewModel: BaseViewModel by viewModels()
    /**
     * Read lazily from the key that newInstance writes, and false when the key is absent.
     * requireArguments throws if the fragment was built without arguments.
     */
    private val isPreview: Boolean by lazy {
        requireArguments().getBoolean("is_preview", false)
    }

    /**
     * The gift to show. When it is null, ShowContentView composes nothing inside the page, so only
     * the transparent window remains.
     */
    private val giftInfo: ReceivedLoveGiftInfo? by lazy {
        requireArguments().getParcelable("gift_info")
    }

    /**
     * Compose state that mediaPlayerReceiver writes and composition reads, so the wave view
     * recomposes when playback of this gift starts or stops.
     */
    private val isPlayingSameAudio = mutableStateOf(false)

    /**
     * Called after the base onDismiss, whichever path closed the dialog: close icon, card button,
     * unknown gift or system back.
     */
    var onDialogDismiss: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val context = requireContext()
        val composeView = ComposeView(context)
        // Disposes the composition when the view tree's lifecycle owner is destroyed, which ties
        // the Compose content to the fragment view's lifetime.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            ShowContentView()
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on the activity here and unregistered in onDestroyView, so the receiver lives
        // exactly as long as the fragment's view.
        val context = requireActivity()
        context.registerMediaPlayReceiver(mediaPlayerReceiver)
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart because the dialog window exists only once the dialog is shown. It
        // makes the window full size, edge to edge and transparent, so only the Compose content is
        // visible.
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
        // Pauses the shared player whenever the dialog leaves the foreground; onDestroyView stops
        // it for good.
        AudioPlayer.singleton().pause()
        super.onPause()
    }

    override fun onDestroyView() {
        val context = requireActivity()
        // Pairs with the registration in onViewCreated. The shared player is then stopped, so
        // audio started by this dialog does not continue after its view is gone.
        context.unregisterMediaPlayReceiver(mediaPlayerReceiver)
        AudioPlayer.singleton().stop()
        super.onDestroyView()
    }

    @Composable
    private fun ShowContentView() {
        PageContentView(backgroundColor = Color.Transparent) { paddings ->
            giftInfo?.let { giftInfo ->
                val giftType = when (giftInfo.extraInfo?.gift?.id) {
                    0x01L -> PartnerGiftType.MagicStick
                    0x02L -> PartnerGiftType.WaterGun
                    else -> PartnerGiftType.Unknown
                }

                ContentView(
                    Modifier.padding(paddings),
                    isPreview,
                    giftType,
                    {
                        // Keyed on Unit, so autoplay runs once, when the card first enters
                        // composition. That happens after the box animation passes its second
                        // threshold, not when the dialog opens.
                        LaunchedEffect(key1 = Unit) {
                            // A missing isSendLoveAudio counts as 1, so audio autoplays unless the
                            // field is present and not 1. CardContentView uses the same rule to
                            // decide whether to show the voice row.
                            val type =
                                giftInfo?.extraInfo?.isSendLoveAudio
                                    ?: 1
                            if (type == 1)
                                playAudioMusic(giftInfo)
                        }

                        // Reading the state value here makes the card recompose each time the
                        // receiver flips it.
                        ShowCardContentView(giftInfo, isPlayingSameAudio.value)
                    },
                    {
                        // In preview no receive request or tracking event is sent; otherwise
                        // opening the box claims the gift through onOpenPartnerGift.
                        if (!isPreview) onOpenPartnerGift()
                    },
                    {
                        // Used for an Unknown gift type: the user sees the message and the dialog
                        // closes without showing the gift.
                        showToastMessage("未知礼物, 建议到应用商店更新应用后查看")
                        dismissAllowingStateLoss()
                    }
                ) {
                    // The trailing lambda is onClose, which is wired to the close icon under the
                    // unopened box.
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
            audioContent = {
                ShowAudioWaveView(info, isPlayingSameAudio = isPlayingSameAudio)
            }
        ) {
            // Card confirmation is tracked with 1, while opening the box uses 0.
            // dismissAllowingStateLoss avoids an exception if the fragment state has already been
            // saved.
            AnalyticsTracker.singleton().trackReceiveLoveGift(1)
            dismissAllowingStateLoss()
        }
    }


    /**
     * 音频音乐波纹
     */
    @Composable
    private fun ShowAudioWaveView(info: ReceivedLoveGiftInfo, isPlayingSameAudio: Boolean) {
        // Tapping the wave toggles playback through playAudioMusic: it stops if this gift is
        // already playing and starts it otherwise.
        AudioWaveView(Modifier.fillMaxSize(), isPlaying = isPlayingSameAudio, onOperateTap = {
            playAudioMusic(info)
        })
    }

    /**
     * 打开，收下Ta送的礼物
     */
    private fun onOpenPartnerGift() {
        // With a null giftInfo no request is sent, but the open event is still tracked.
        giftInfo?.let {
            UserApiRepo.receivePartnerGift(viewModel, it.id)
        }
        AnalyticsTracker.singleton().trackReceiveLoveGift(0)
    }

    private fun playAudioMusic(gift: ReceivedLoveGiftInfo) {
        // Works as a toggle. If isPlayingSameAudio() on the dialog's gift reports true, the shared
        // player is stopped; otherwise a new one-item queue replaces whatever the player held.
        if (giftInfo?.isPlayingSameAudio() == true) {
            AudioPlayer.singleton().stop()
        } else {
            // A single source built from the gift's audio URL, with the gift attached as extra. A
            // null URL is passed on unchanged.
            val audios = listOf(
                AudioPlayerSourceInfo(
                    url = gift.extraInfo?.sendLoveContent?.audio,
                    extra = gift
                )
            )

            // Play mode, queue and index 0 are all set on the shared player before
            // startAudioPlayerService is called.
            AudioPlayer.singleton().apply {
                setPlayMode(AudioPlayer.PlayMode.ORDER)
                setQueueAndIndex(audios, 0)
                AudioPlayerService.startAudioPlayerService()
            }
        }
    }

    /**
     * Turns player callbacks into isPlayingSameAudio. Completion, error and Stopped clear the
     * flag. Started sets it only when this gift's audio is the one playing, so another source
     * playing leaves the wave idle.
     */
    private val mediaPlayerReceiver = object : BaseMediaPlayerReceiver() {
        override fun onPrepared() {}

        override fun onCompletion() {
            isPlayingSameAudio.value = false
        }

        override fun onBufferingUpdate(percent: Int) {}

        override fun onError(what: Int, extra: Int) {
            isPlayingSameAudio.value = false
        }

        override fun onInitSource(mediaUrl: AudioPlayerSourceInfo<*>?) {}

        override fun onPlayState() {
            // Any other state leaves the flag unchanged.
            when (AudioPlayer.singleton().getState()) {
                ManagedMediaPlayer.State.Started -> {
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
        /**
         * The bundle keys must match the ones read by the lazy isPreview and giftInfo. The gift
         * must be Parcelable, because it is read back with getParcelable.
         */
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


/**
 * 情侣礼物查看器
 */
@Composable
internal fun ContentView(
    modifier: Modifier = Modifier,
    isPreview: Boolean = false,
    giftType: PartnerGiftType,
    cardContent: @Composable BoxScope.() -> Unit,
    onOpenGiftBox: () -> Unit,
    onUnknownGift: () -> Unit,
    onClose: () -> Unit,
) {
    // Both compositions start loading before the box is tapped. giftType supplies the two asset
    // paths and the two progress thresholds that GiftBoxView uses.
    Box(modifier = modifier.fillMaxSize()) {
        val boxAnimation = rememberLottieComposition(LottieCompositionSpec.Asset(giftType.boxResource))
        val effectAnimation = rememberLottieComposition(LottieCompositionSpec.Asset(giftType.effectResource))

        /** 是否能打开礼物盒 */
        val isBoxOpenable = remember { mutableStateOf(isPreview) }
        /** 是否显示未打开的盒子 */
        AnimatedVisibility(
            visible = !isBoxOpenable.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // OpenGiftBoxAction receives the type, both callbacks and isBoxOpenable. This view is
            // replaced by GiftBoxView only when that state becomes true.
            UnboxedPartnerGiftBoxView(
                onBoxClick = OpenGiftBoxAction(giftType, onOpenGiftBox, onUnknownGift, isBoxOpenable),
                onClose = onClose,
            )
        }
        /** 是否展示打开的礼物盒 */
        AnimatedVisibility(
            visible = isBoxOpenable.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // In preview isBoxOpenable starts true, so the unopened box is skipped and this
            // animation plays at once. Because the initial value is remembered, a later change to
            // isPreview does not switch views.
            GiftBoxView(
                firstProgressPoint = giftType.eventProgress,
                secondProgressPoint = giftType.eventSecondProgress,
                boxComposition = boxAnimation.value,
                effectComposition = effectAnimation.value,
                cardContent = cardContent,
            )
        }
    }
}

/**
 * 卡片内容视图
 *
 * */
@Composable
internal fun CardContentView(
    modifier: Modifier = Modifier,
    isPreview: Boolean = false,
    giftInfo: ReceivedLoveGiftInfo,
    audioContent: @Composable () -> Unit,
    onReceivedGift: () -> Unit,
) {
    Box(modifier = modifier.fillMaxSize()) {
        // 计算获取到的屏幕宽高
        val configuration = LocalConfiguration.current
        // Screen size comes from the current configuration, so a rotation or resize recomputes the
        // card bounds.
        val screenWidth = configuration.screenWidthDp.dp
        val screenHeight = configuration.screenHeightDp.dp
        // 最大宽度
        val maxWidth = screenWidth * (257f)
        // On a 360dp-wide screen, maxWidth is 360 × 257 = 92520dp and dividing by 360 gives 257dp.
        // That is the same width that fillMaxWidth(0.7138889f) yields on that screen.
        val maxWidthFraction = maxWidth / 360f
        val maxWidthRadio = 0.7002725f
        // Dividing by 0.7002725 gives the minimum height: about 367dp on a 360dp screen. The
        // maximum is 85% of screen height, for example 680dp on an 800dp screen. requiredHeightIn
        // applies these even against the parent's constraints.
        val fixMaxWidthFraction = maxWidthFraction / maxWidthRadio
        // 最大高度
        val maxHeightFraction = screenHeight * 0.85f
        // 立即居中
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(0.7138889f)
                .requiredHeightIn(fixMaxWidthFraction, maxHeightFraction),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true,
        ) {
            // Every child of this box uses matchParentSize, which does not affect the box's size.
            // The card therefore takes its minimum constraints: the fractional width and the
            // minimum height computed above.
            Image(
                painter = drawablePainter(id = R.mipmap.bg_for_partner_gift_viewer),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
            )
            // 内容展示
            Column(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.dp_30),
                        top = dimensionResource(id = R.dimen.dp_117),
                        end = dimensionResource(id = R.dimen.dp_30),
                        bottom = dimensionResource(id = R.dimen.dp_27)
                    )
                    .matchParentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 内容展示
                Text(
                    text = giftInfo.extraInfo?.sendLoveContent?.content ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = dimensionResource(id = R.dimen.dp_77)),
                    style = TextStyle(
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(id = R.dimen.sp_13),
                        fontFamily = FontFamily(Typeface.SERIF),
                        letterSpacing = 0.05.em,
                        lineHeight = 1.2.em,
                    )
                )
                // 语音内容
                val isShowVoice = giftInfo.extraInfo?.isSendLoveAudio ?: 1
                // Same default as the autoplay check: a missing value shows the voice row, and any
                // value other than 1 hides it.
                if (isShowVoice == 1) {
                    // A pill-shaped row, clipped and filled with the same rounded shape.
                    // audioContent draws inside it; in the dialog that content is the wave view.
                    Row(
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.dp_12))
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth()
                            .height(R.dimen.dp_33)
                            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.dp_100)))
                            .background(
                                color = Color(0xFFE9F8FF),
                                shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_100))
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        audioContent()
                    }
                }
                // 发送信息
                Text(
                    text = buildAnnotatedString {
                        // The sender line is right-aligned, and only the nickname is pink_500. A
                        // missing nickname leaves just the prefix.
                        append("——— 来自")
                        withStyle(SpanStyle(color = colorResource(id = R.color.pink_500))) {
                            append(giftInfo.extraInfo?.sender?.sendUserNickName ?: "")
                        }
                    },
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.dp_15))
                        .fillMaxWidth(),
                    style = TextStyle(
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(id = R.dimen.sp_13),
                        fontFamily = FontFamily(Typeface.SERIF)
                    ),
                    textAlign = TextAlign.End
                )
                // This weighted spacer takes the leftover column height and pushes the button down
                // to the bottom padding, however short the message is. The button label and its
                // click both depend on isPreview only through the text and the caller's
                // onReceivedGift.
                Box(modifier = Modifier.fillMaxWidth().weight(1f))
                // 按钮
                CommonButton(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = dimensionResource(id = R.dimen.dp_23))
                        .widthIn(min = dimensionResource(id = R.dimen.dp_140))
                        .height(R.dimen.dp_42),
                    text = if (isPreview) "关闭预览" else "收到祝福",
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = fontDimensionResource(id = R.dimen.sp_12),
                        fontFamily = FontFamily(Typeface.SERIF),
                    ),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                    border = BorderStroke(1.dp, colorResource(id = R.color.pink_600)),
                    colors = ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(id = R.color.pink_500)),
                    onClick = onReceivedGift,
                )
            }
        }
    }
}

/**
 * 礼物盒视图
 *
 * */
@Composable
private fun GiftBoxView(
    modifier: Modifier = Modifier,
    firstProgressPoint: Float,
    secondProgressPoint: Float,
    boxComposition: LottieComposition?,
    effectComposition: LottieComposition?,
    cardContent: @Composable BoxScope.() -> Unit,
) {
    // 盒子
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        /** 是否显示礼盒动画 */
        val isPlayedEffect = remember { mutableStateOf(true) }
        /** 是否显示飞屑效果 */
        val isFinishEffect = remember { mutableStateOf(false) }
        /** 是否显示卡片 */
        val isShownCard = remember { mutableStateOf(false) }
        /** 内容 */
        AnimatedVisibility(
            visible = isShownCard.value,
            enter = expandIn(expandFrom = Alignment.Center),
            exit = shrinkOut(shrinkTowards = Alignment.Center)
        ) {
            // Declared first, so the card draws beneath the box and effect animations that follow
            // it. It stays hidden until the box animation passes the second threshold.
            cardContent()
        }
        // 展示盒子视图
        AnimatedVisibility(
            visible = isPlayedEffect.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            /** 礼盒动画状态 */
            val boxAnimationState = animateLottieCompositionAsState(composition = boxComposition)
            // 监听效果动画状态改变
            LaunchedEffect(key1 = boxAnimationState.value) {
                // 播放到第一个节点，显示飞屑效果
                if (boxAnimationState.value >= firstProgressPoint) {
                    // The effect re-runs on every progress change, so each check fires on the
                    // first frame at or past its threshold. Writing the same true value again
                    // causes no recomposition.
                    isFinishEffect.value = true
                }
                // 播放到第二个节点值，显示卡片
                if (boxAnimationState.value >= secondProgressPoint) {
                    // The card appears after the effect only when secondProgressPoint is at least
                    // firstProgressPoint; both values come from PartnerGiftType.
                    isShownCard.value = true
                }
                // 播放完成，关闭
                if (boxAnimationState.progress >= 1f) {
                    // animateLottieCompositionAsState plays one iteration by default. Once
                    // progress reaches 1 the box fades out, leaving the card and any effect still
                    // running.
                    isPlayedEffect.value = false
                }
            }
            // 动画展示
            LottieAnimation(
                composition = boxComposition,
                progress = boxAnimationState.value,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // 飞屑效果
        AnimatedVisibility(
            visible = isFinishEffect.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            /** 飞屑动画状态 */
            val effectAnimationState = animateLottieCompositionAsState(composition = effectComposition)
            // 监听效果动画状态改变
            LaunchedEffect(key1 = effectAnimationState.value) {
                // 播放完成，关闭
                if (effectAnimationState.progress >= 1f) {
                    // The effect hides itself after one pass. Its progress state lives inside this
                    // AnimatedVisibility, so showing it again would restart the effect from zero.
                    isFinishEffect.value = false
                }
            }
            // 动画展示
            LottieAnimation(
                composition = effectComposition,
                progress = effectAnimationState.value,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * 未打开的礼盒视图，包含手型、背景及关闭
 *
 * */
@Composable
private fun UnboxedPartnerGiftBoxView(modifier: Modifier = Modifier, onBoxClick: () -> Unit, onClose: () -> Unit) {
    // The hand is centred over the looping background, and the close icon sits below the hand.
    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        // 背景、手型及关闭按钮
        val (bgRef, handRef, closeRef) = createRefs()
        // Loops forever. The whole background is the tap target for opening the box, not just the
        // hand.
        val bgAnimation = rememberLottieComposition(LottieCompositionSpec.Asset("lottie/partner-gift-unboxed.zip"))
        val bgAnimationState = animateLottieCompositionAsState(composition = bgAnimation.value, iterations = LottieConstants.IterateForever)
        LottieAnimation(
            composition = bgAnimation.value,
            progress = bgAnimationState.value,
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(bgRef) {}
                .clickable { onBoxClick() },
            contentScale = ContentScale.Crop
        )
        // The hand is one third of the parent's width with a 400:550 aspect ratio, for example
        // 120dp by 165dp on a 360dp-wide screen. The end and top padding shift it off the exact
        // centre.
        val handAnimation = rememberLottieComposition(LottieCompositionSpec.Asset("lottie/partner-gift-hand.zip"))
        val handAnimationState = animateLottieCompositionAsState(composition = handAnimation.value, iterations = LottieConstants.IterateForever)
        LottieAnimation(
            composition = handAnimation.value,
            progress = handAnimationState.value,
            modifier = Modifier
                .padding(end = dimensionResource(id = R.dimen.dp_40), top = dimensionResource(id = R.dimen.dp_40))
                .constrainAs(handRef) { centerTo(bgRef) }
                .fillMaxWidth(1 / 3f)
                .aspectRatio(400 / 550f),
            contentScale = ContentScale.Crop
        )
        // The close icon sits R.dimen.dp_80 below the hand's bottom edge and is centred on the
        // background. Tapping it calls only onClose.
        Image(
            painter = painterResource(id = R.mipmap.ic_for_dialog_close),
            contentDescription = null,
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.dp_80))
                .constrainAs(closeRef) {
                    top.linkTo(handRef.bottom)
                    centerHorizontallyTo(bgRef)
                }
                .size(R.dimen.dp_28)
                .clickable { onClose() }
        )
    }
}

// 预览 卡片内容视图
@Preview(showBackground = true, backgroundColor = 0xff000000)
@Composable
private fun PreviewCardContentView() {
    // Renders the card in preview mode with audio enabled and an empty audio slot, so the button
    // reads 关闭预览 and the voice row is empty.
    CardContentView(
        giftInfo = ReceivedLoveGiftInfo(extraInfo = InteractExtraDataInfo(isSendLoveAudio = 1, sendLoveContent = InteractExtraDataInfo.SendLoveContentInfo(content = "“ 红糖水，小蛋糕，还有你的专属暖宝宝，我，马上就到了。红糖水，小蛋糕，还有你的专属暖宝宝，我，马上就到了。”"), sender = InteractExtraDataInfo.SendUserInfo(
            sendUserNickName = "王大锤"
        ))),
        isPreview = true,
        onReceivedGift = {},
        audioContent = {},
    )
}

// 预览 内容视图
@Preview(showBackground = true, backgroundColor = 0xff000000)
@Composable
private fun PreviewContentView() {
    // Uses MagicStick with no-op callbacks. Because isPreview defaults to false, the unopened box
    // view is what appears.
    ContentView(
        giftType = PartnerGiftType.MagicStick,
        cardContent = {},
        onOpenGiftBox = {},
        onUnknownGift = {},
        onClose = {},
    )
}
