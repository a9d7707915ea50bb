/*
 * Runs the space-travel home screen: it shows up to four collectable floating stars, the star-coin
 * total, a rocket that can be sent off, and entry points to related pages. Screen state comes from
 * TravelMainViewModel through three observed values, which drive the rocket, the return page and
 * the stars. Taps on stars, the rocket button and the returned preparation result call back into
 * the view model, which answers through callbacks that start the coin and launch animations. On
 * first entry a full-screen intro video and two guide overlays are layered onto the decor view
 * before normal use.
 */
package com.valmevik.dym.ui.travel

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.request.RequestOptions
import com.valmevik.dym.R
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.event.OnTravelScoreAdded
import com.valmevik.dym.data.extra.AnimateStarSprite
import com.valmevik.dym.data.http.travel.StarLightInfo
import com.valmevik.dym.data.http.travel.StorehouseStagingPostInfo
import com.valmevik.dym.data.http.travel.TravelPassengerInfo
import com.valmevik.dym.databinding.ActivityTravelMainBinding
import com.valmevik.dym.ui.common.widget.video.MianMianVideoView
import com.valmevik.dym.ui.travel.dialog.ExchangeDialog
import com.valmevik.dym.ui.travel.guide.TravelMainGuide0View
import com.valmevik.dym.ui.travel.guide.TravelMainGuide1View
import com.valmevik.dym.uim.travel.TravelMainViewModel
import com.valmevik.dym.utils.app.AppUtils
import com.valmevik.dym.utils.view.setScale
import com.telvilia.framework.utils.image.displayImage
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.getLocationOnScreen as getLocationPointOnScreen
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 描述： 星际太空遨游首页
 *
 */
class TravelMainActivity : BaseActivity(),
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Activity-scoped view model; every server call and the star total read by the navigation
     * helpers go through it.
     */
    private val viewModel by viewModels<TravelMainViewModel>()

    /**
     * Assigned in onCreate before any observer or listener is set up, so every later access finds
     * it set.
     */
    lateinit var binding: ActivityTravelMainBinding

    /**
     * 首次加载已加载数据
     */
    private val firstTimeLoadData = AtomicBoolean(true)

    /**
     * 是否正在播放收集星币动画
     */
    private val isSpaceShipAnimated = AtomicBoolean(false)

    /**
     * 视频控制器
     */
    var videoView: MianMianVideoView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses a transparent status bar with light content, so the star score margin set in
        // initializeView adds the status bar height to stay clear of it.
        setSystemBarStyleWithResources(
            activity = this,
            statusBarColor = R.color.transparent,
            isLightStatusBar = false,
            navigationBarColor = R.color.color_bottom_navigator,
            isLightNavigationBar = false
        )

        binding = ActivityTravelMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Observers are registered first and the same binding is then handed to initializeView, so
        // both work on one inflated layout.
        initializeView(initializeViewModel(binding))

        // The first index load happens here; onResume skips its own reload on the first resume
        // through firstTimeLoadData so the data is not fetched twice.
        viewModel.getIndexInfo()
    }

    private fun initializeViewModel(binding: ActivityTravelMainBinding): ActivityTravelMainBinding {
        // State 1 puts the default rocket at rest, clearing any translation left over from a
        // launch, and shows the start button; any other value hides both.
        viewModel.spaceShipState.observe(this) {
            when (it) {
                1 -> {
                    with(binding) {
                        imgSpaceShip.setImageResource(R.mipmap.ic_for_travel_main_fly_alone)
                        imgSpaceShip.translationY = 0F
                        imgSpaceShip.visibility = View.VISIBLE
                        imgTreeCloud.translationY = 0F
                        vAnchorTreeCloud.translationY = 0F
                        tvStartOff.translationY = 0F
                        tvStartOff.visibility = View.VISIBLE
                    }
                }
                else -> {
                    with(binding) {
                        imgSpaceShip.visibility = View.GONE
                        tvStartOff.visibility = View.GONE
                    }
                }
            }
        }

        // Only value 1 opens the return page; every other value is ignored.
        viewModel.spaceBackState.observe(this) {
            when (it) {
                1 -> {
                    showSpaceShipBackDialog()
                }
                else -> {
                    return@observe
                }
            }
        }

        // A null StarLightInfo leaves the score and the stars as they are; a null nums shows "0".
        viewModel.starInfo.observe(this) {
            if (it == null) {
                return@observe
            }

            // 设置星星数
            binding.tvStarScore.text = it.nums?.toString() ?: "0"

            // 初始化星星信息
            updateAllStarsState(it)
        }

        // Returns the binding it was given so the call can be nested inside initializeView.
        return binding
    }

    /**
     * 初始化视图
     */
    private fun initializeView(binding: ActivityTravelMainBinding) {
        // While the intro video has not yet been shown, the decor view turns black and the main
        // container stays hidden and disabled until the video's start and completion callbacks
        // reveal it.
        if (!AppGlobalConfig.isShownSpaceTravelVideo) {
            decorView.setBackgroundColor(Color.BLACK)
            // 初始化视频
            createAndInitVideoView()

            // 隐藏主界面
            binding.rootContainer.visibility = View.GONE
            binding.rootContainer.isEnabled = false
        } else {
            binding.rootContainer.isEnabled = true
            binding.rootContainer.visibility = View.VISIBLE
        }

        // 设置字体
        binding.tvStarScore.typeface = AppGlobalConfig.getNumberFontTypeface(this)
        binding.tvStarScore.text = "0"
        // On screens that are not the special aspect ratio, the layout is tightened: the star
        // anchor is centred on the medal icon, the tree moves up 30dp, the bottom anchor gets a
        // 90dp top margin (two 45dp values), the bottom cover shifts 40dp down and the storehouse
        // loses its bottom margin.
        if (!AppUtils.isScreenSpecialAspect(this)) {
            val distance = -DensityUtils.toPxDimensionSize(R.dimen.dp_30)
            binding.vAnchorStar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // 调整到屏幕星星位置保持一致
                topToTop = R.id.img_user_medal
                bottomToBottom = R.id.img_user_medal
            }
            binding.imgTree.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // 调整到屏幕中间
                updateMargins(top = distance)
            }
            binding.vAnchorBottom.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // 调整到屏幕中间
                updateMargins(
                    top = DensityUtils.toPxDimensionSize(R.dimen.dp_45) + DensityUtils.toPxDimensionSize(R.dimen.dp_45)
                )
            }
            binding.imgBottomCover.translationY = DensityUtils.toPxDimension(R.dimen.dp_40)
            binding.imgStorehouse.updateLayoutParams<ConstraintLayout.LayoutParams> {
                updateMargins(bottom = 0)
            }
        }
        // The score's top margin is the status bar height plus 20dp, because the status bar is
        // transparent and drawn over the layout.
        binding.tvStarScore.updateLayoutParams<ConstraintLayout.LayoutParams> {
            updateMargins(
                top = com.telvilia.framework.utils.app.AppUtils.getStatusBarHeight(this@TravelMainActivity) +
                        DensityUtils.toPxDimensionSize(R.dimen.dp_20)
            )
        }
        // 设置监听器
        binding.imgMiniStar.setOnSingleTapListener { onStarClick(it.tag as AnimateStarSprite) }
        // Each star view's tag must already hold an AnimateStarSprite when tapped;
        // updateAllStarsState sets the tag, and the cast fails if a tagged view is tapped without
        // one.
        binding.imgMiddleStar1.setOnSingleTapListener { onStarClick(it.tag as AnimateStarSprite) }
        binding.imgMiddleStar2.setOnSingleTapListener { onStarClick(it.tag as AnimateStarSprite) }
        binding.imgBigStar.setOnSingleTapListener { onStarClick(it.tag as AnimateStarSprite) }
        binding.tvStarScore.setOnSingleTapListener { showTravelTaskActivity() }
        binding.tvStartOff.setOnSingleTapListener { showPrepareSpaceShipDialog() }
        binding.imgFootStrip.setOnSingleTapListener { showUserFootPrintActivity() }
        binding.imgUserMedal.setOnSingleTapListener { showUserMedalsActivity() }
        binding.imgUserExchange.setOnSingleTapListener { showExchangeDialog() }
        binding.imgStagingPost.setOnSingleTapListener { showStagingPostActivity() }
        binding.imgStorehouse.setOnSingleTapListener { showStorehouseActivity() }
        // The cover starts with its closed image; onBottomCoverDoorClick switches it between open
        // and closed as the door area is pressed and released.
        setBottomCoverState(binding.imgBottomCover, false)
        // The touch handler reports a touch as handled only inside the door region, so touches
        // elsewhere on the cover are not consumed.
        binding.imgBottomCover.setOnTouchListener { _, event -> return@setOnTouchListener onBottomCoverDoorClick(event) }

        // onGlobalLayout removes this registration on the first layout pass.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /**
     * 创建并初始化视频控件对象
     */
    private fun createAndInitVideoView() {
        // Builds the intro video player and adds it on top of the decor view; it is kept in
        // videoView so onDestroy can release it.
        val activity = this
        val videoPlayer = MianMianVideoView(activity).apply {
            videoUri = Uri.parse("android.resource://${activity.packageName}/2131755506")
            initializer(activity)
            // 设置播放器状态回调
            setOnPlayerStateChangedListener(object :
                MianMianVideoView.OnVideoPlayerStateChangedListener {
                override fun onStarted() {
                    // The main container is made visible 800 ms after playback starts, while the
                    // video still covers it.
                    decorView.postDelayed({
                        runOnUiThread {
                            binding.rootContainer.visibility = View.VISIBLE
                        }
                    }, 800)
                }

                override fun onCompleted() {
                    runOnUiThread {
                        // On completion the background turns white and the shown flag is saved
                        // before the 200 ms fade-out; onVideoPlayCompleted runs only after the
                        // fade ends.
                        decorView.setBackgroundColor(Color.WHITE)
                        AppGlobalConfig.isShownSpaceTravelVideo = true
                        ObjectAnimator
                            .ofFloat(this@apply, "alpha", 1F, 0F)
                            .setDuration(200)
                            .apply {
                                interpolator = AccelerateInterpolator()
                                doOnEnd { onVideoPlayCompleted() }
                            }
                            .start()
                    }
                }

                override fun onReleased() {

                }
            })
        }

        this.videoView = videoPlayer

        decorView.addView(videoPlayer)
    }


    /**
     * 视频播放完成
     */
    fun onVideoPlayCompleted() {
        // Enables and shows the main container, then after 800 ms shows guide 0 followed by guide
        // 1, but only while the index guide flag is still unset.
        binding.rootContainer.isEnabled = true
        binding.rootContainer.visibility = View.VISIBLE

        // 显示引导界面
        binding.vAnchorStar.postDelayed({
            if (!AppGlobalConfig.isShowSpaceShipIndexGuide) {
                showGuide0View { showGuide1View() }
            }
        }, 800)
    }

    override fun onGlobalLayout() {
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * 星星点击
     */
    private fun onStarClick(starFlashInfo: AnimateStarSprite) {
        // 统计 即将收取星币
        AnalyticsTracker.singleton().trackSpaceTravelStarLight(0)
        // The coin-collect animation plays only when the view model reports success; on failure
        // collectStar shows the returned message instead.
        collectStar(starFlashInfo) {
            // 收取成功的回调
            playCollectStarAnimation(it)
        }
    }

    /**
     * 接收星币增加事件
     */
    @Subscribe
    fun onReceivedTravelScoreAdded(event: OnTravelScoreAdded) {
        // Adds the event's score to the total through the view model; the second argument is
        // passed as true.
        viewModel.updateStarNum(event.addedScore, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 65548 is the same request code passed to navigateForward in showPrepareSpaceShipDialog,
        // so only a confirmed rocket preparation gets here.
        if (requestCode == 65548 && resultCode == Activity.RESULT_OK) {
            // 关闭开启按钮
            viewModel.setSpaceShipWillStartOff()

            // Each extra may be missing; the passenger decides the rocket image and the ids of all
            // four are passed on, possibly null, to completeSpaceShipStarOffPrepare.
            val passengerInfo: TravelPassengerInfo? =
                data?.getParcelableExtra("passenger")
            val fuelInfo: StorehouseStagingPostInfo? =
                data?.getParcelableExtra("fuel")
            val foodInfo: StorehouseStagingPostInfo? =
                data?.getParcelableExtra("food")
            val mascotInfo: StorehouseStagingPostInfo? =
                data?.getParcelableExtra("mascot")

            // 设置飞机信息
            if (passengerInfo != null) {
                // The passenger's ship image is loaded with the default rocket as placeholder and
                // error image, so the rocket never shows blank while loading or on failure.
                binding.imgSpaceShip.displayImage(
                    this@TravelMainActivity, passengerInfo.airShipImg,
                    reqOptions = RequestOptions()
                        .placeholder(R.mipmap.ic_for_travel_main_fly_alone)
                        .error(R.mipmap.ic_for_travel_main_fly_alone)
                )
            } else {
                binding.imgSpaceShip.displayImage(
                    this@TravelMainActivity,
                    R.mipmap.ic_for_travel_main_fly_alone
                )
            }

            completeSpaceShipStarOffPrepare(
                passengerInfo,
                fuelInfo,
                foodInfo,
                mascotInfo
            )
        }
    }

    override fun onResume() {
        // getAndSet(false) returns true only on the first resume, which onCreate has already
        // covered with getIndexInfo; every later resume, for example after returning from another
        // page, reloads the index.
        if (!firstTimeLoadData.getAndSet(false)) {
            viewModel.getIndexInfo()
        }
        super.onResume()
    }

    /**
     * 更新所有星星状态
     */
    private fun updateAllStarsState(starInfo: StarLightInfo?) {
        // The order fixes how data maps to views: entry 0 of nextPickTimes and pickScores goes to
        // the mini star, 1 and 2 to the middle stars and 3 to the big star.
        val targetViews =
            arrayOf(
                binding.imgMiniStar,
                binding.imgMiddleStar1,
                binding.imgMiddleStar2,
                binding.imgBigStar
            ).toList()

        // With no pick times at all, every star's animator is paused, its sprite tag is cleared
        // and the view is hidden, so the next data creates fresh sprites and animators.
        if (starInfo == null || starInfo.nextPickTimes == null || starInfo.nextPickTimes.isEmpty()) {
            targetViews.forEach {
                val star = it.tag as? AnimateStarSprite
                star?.bindAnimator?.run {
                    if (isRunning) {
                        pause()
                    }
                }
                it.tag = null
                it.visibility = View.GONE
            }
        } else {
            // Only indices present in nextPickTimes are touched; with two entries, for example,
            // the two middle star 2 and big star views keep their previous state.
            starInfo.nextPickTimes.forEachIndexed { index, time ->
                val indexTag = index + 1
                val targetView = targetViews[index]
                val score = starInfo.pickScores.getOrNull(index) ?: 0
                // A star can be picked when its time is set and is at or before now in the app's
                // Joda time zone; a star whose time is still in the future or null is marked
                // isDestroy and hidden.
                val isFlash = time != null && time <= DateTime.now(AppConstants.defaultJodaTimeZone)
                val nextPickTime = time

                // The sprite is created once per view and then updated in place, so its bound
                // animator survives across refreshes and can be resumed instead of rebuilt.
                if (targetView.tag == null) {
                    targetView.tag =
                        AnimateStarSprite(
                            bindView = targetView,
                            indexTag = indexTag,
                            score = score,
                            nextPickTime = nextPickTime,
                            isDestroy = !isFlash
                        )
                } else {
                    val star = targetView.tag as AnimateStarSprite
                    star.score = score // 拾取积分
                    star.nextPickTime = nextPickTime // 下次拾取时间
                    star.isDestroy = !isFlash
                }
                // 是否显示
                targetView.visibility = if (isFlash) View.VISIBLE else View.GONE

                val animateStar = targetView.tag as? AnimateStarSprite

                // Drifting is applied only when move effects are supported; otherwise visibility
                // still changes but no animator is started or paused here.
                if (AppGlobalConfig.isAppMoveEffectsSupported) {
                    if (animateStar != null && isFlash) {
                        startStarAnimation(animateStar)
                    } else {
                        pauseStarAnimation(targetView)
                    }
                }
            }
        }
    }

    /**
     * 开始星星飘移动画
     */
    private fun startStarAnimation(targetStar: AnimateStarSprite) {
        // A sprite without a bound view is skipped; its animator is built once and reused later.
        val animationView = targetStar.bindView ?: return
        val animator = targetStar.bindAnimator

        if (animator == null) {
            // Each star position has its own speed and range, e.g. indexTag 1 uses 1200 ms and 20
            // px; index 4 and anything above it use 2000 ms and 13 px.
            val (duration, distance) = when (targetStar.indexTag) {
                1 -> Pair(1200, 20F)
                2 -> Pair(1600, 16F)
                3 -> Pair(1500, 15F)
                else -> Pair(2000, 13F)
            }

            with(AnimatorSet()) {
                // The duration set on the AnimatorSet applies to each of its four steps, so the
                // tag 1 star takes 4 × 1200 ms = 4800 ms per loop.
                this.duration = duration.toLong()
                this.interpolator = LinearInterpolator()
                // A new AnimatorSet has no listeners, so the restart-on-end listener is attached
                // and the drift loops until it is paused.
                if (listeners.isNullOrEmpty()) {
                    // 循环播放
                    doOnEnd { start() }
                }
                val spaceX = -distance
                val spaceY = distance
                // The steps run one after another: left by distance, down by distance, back right
                // and back up, so the star traces a small square and ends where it started.
                this.playSequentially(
                    *arrayOf(
                        ObjectAnimator.ofFloat(animationView, "translationX", 0F, spaceX),
                        ObjectAnimator.ofFloat(animationView, "translationY", 0F, spaceY),
                        ObjectAnimator.ofFloat(animationView, "translationX", spaceX, 0F),
                        ObjectAnimator.ofFloat(animationView, "translationY", spaceY, 0F)
                    )
                )
                targetStar.bindAnimator = this
            }
            targetStar.bindAnimator?.start()
        } else {
            // A paused animator is resumed from where it stopped, one that has finished or never
            // started is started again, and a running one is left alone.
            when {
                animator.isPaused -> {
                    animator.resume()
                }
                !animator.isRunning -> {
                    animator.start()
                }
                else -> {

                }
            }
        }
    }

    /**
     * 暂停星星动画
     */
    private fun pauseStarAnimation(targetView: ImageView) {
        // Only running animators are paused, so a later startStarAnimation can resume them.
        val star = targetView.tag as? AnimateStarSprite
        val animator = star?.bindAnimator

        if (animator != null && animator.isRunning) {
            animator.pause()
        }
    }

    /**
     * 暂停所有飘移星星的动画
     */
    private fun pauseAllStarAnimations() {
        // Called from onPause so star drift stops while the screen is not in front; the data
        // refresh after onResume restarts the drift.
        listOf(
            binding.imgMiniStar,
            binding.imgMiddleStar1,
            binding.imgMiddleStar2,
            binding.imgBigStar
        ).forEach { pauseStarAnimation(it) }
    }

    /**
     * The door is a fixed part of the cover image: x from 1/9 to 2/9 of its width and y from 1/5
     * to 3/5 of its height. For a 900×500 px cover this is x 100–200 and y 100–300.
     */
    private fun onBottomCoverDoorClick(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val w = binding.imgBottomCover.measuredWidth.toFloat()
        val h = binding.imgBottomCover.measuredHeight.toFloat()

        // Touches outside the door return false and leave the cover image unchanged.
        if (x < w / 9F || x > w * 2F / 9F || y < h / 5F || y > h * 3F / 5F) {
            // 越界了
            return false
        }

        // Pressing inside the door shows the open-door image and consumes the press so the release
        // also reaches this handler.
        if (event.action == MotionEvent.ACTION_DOWN) {
            setBottomCoverState(binding.imgBottomCover, true)
            return true
        } else if (event.action in arrayOf(MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL)) {
            // Release or cancel inside the door closes the image, records the tracking events and
            // leaves through goBackToHistory, so a cancelled touch also navigates back.
            setBottomCoverState(binding.imgBottomCover, false)
            // 统计 返回地球家园
            AnalyticsTracker.singleton().apply {
                trackSpaceTravelBackToHome()
                trackSpaceTravelDoorClick(0)
            }
            goBackToHistory()
            return true
        } else {
            return false
        }
    }

    /**
     * Swaps between the open-door and closed-door cover images; it does not change the touch
     * region.
     */
    private fun setBottomCoverState(targetView: ImageView, open: Boolean) {
        targetView.setImageResource(
            if (open) {
                R.mipmap.bg_for_travel_main_bottom_cover_open_words
            } else {
                R.mipmap.bg_for_travel_main_bottom_cover_words
            }
        )
    }

    /**
     * Drift animators are paused before the activity is paused.
     */
    override fun onPause() {
        pauseAllStarAnimations()
        super.onPause()
    }

    override fun onDestroy() {
        // Releases the intro player if one was created; videoView stays null when the video had
        // already been shown.
        videoView?.onReleaseVideoPlayer()
        super.onDestroy()
    }

    /**
     * 播放收集星币动画
     *
     */
    private fun playCollectStarAnimation(starInfo: AnimateStarSprite) {
        // The flag allows one collect animation at a time; a second tap during the 500 ms run is
        // dropped, and onAnimationEnd clears the flag.
        if (isSpaceShipAnimated.getAndSet(true)) {
            return
        }

        val clickedStar = starInfo.bindView ?: return

        // 暂停原来的动画
        starInfo.bindAnimator?.run {
            if (isRunning) {
                pause()
            }
        }

        // 1. 获取星币图标位置
        val tvStarScoreLocation = binding.tvStarScore.getLocationPointOnScreen().apply {
            // 设置点到中心
            x += binding.tvStarScore.measuredWidth / 2
            y += binding.tvStarScore.measuredHeight / 3
        }
        // 2. 克隆CLICK的图片到根布局
        val clickedStarLocation = clickedStar.getLocationPointOnScreen()
        // The clicked star's drawable must be a BitmapDrawable, because its bitmap is copied for
        // the flying clone.
        val clickedStarBitmap = (clickedStar.drawable as BitmapDrawable).bitmap
        // 3.创建飘字动画视图
        val scoreTextView = createStarScoreView(starInfo, clickedStarLocation)
        val cloneStarView = createCloneStarView(clickedStarBitmap, clickedStarLocation)
        binding.rootContainer.apply {
            addView(cloneStarView)
            addView(scoreTextView)
        }
        // 4. 开始动画
        ValueAnimator.ofFloat(0F, 100F).apply {
            this.duration = 500
            this.interpolator = AccelerateInterpolator()
            doOnStart { clickedStar.visibility = View.GONE }
            addUpdateListener {
                // 剩余进度 由1到0
                val percent = 1F - it.animatedFraction
                // 飘字淡出
                scoreTextView.alpha = if (percent < 0.06F) 0.06F else percent
                // 缩放
                cloneStarView.setScale(if (percent < 0.05F) 0.05F else percent)
                // 位移
                cloneStarView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // Position is a straight line from the star to the score: with star x 200 and
                    // score x 500, percent 0.5 gives 500 + (200 − 500) × 0.5 = 350.
                    this.marginStart =
                        (tvStarScoreLocation.x + (clickedStarLocation.x - tvStarScoreLocation.x) * percent).toInt()
                    this.topMargin =
                        (tvStarScoreLocation.y + (clickedStarLocation.y - tvStarScoreLocation.y) * percent).toInt()
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // Both temporary views are removed and the guard flag is cleared only when the
                    // animation ends.
                    binding.rootContainer.removeView(scoreTextView)
                    binding.rootContainer.removeView(cloneStarView)

                    // 统计 收集星币
                    AnalyticsTracker.singleton().trackSpaceTravelCollectStarCoin()

                    isSpaceShipAnimated.set(false)
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
            start()
        }
    }

    /**
     * 创建克隆的星星图片
     */
    private fun createCloneStarView(
        starBitmap: Bitmap,
        clickedStarLocation: Point
    ): ImageView {
        // FIT_XY with wrap-content fills the clone with the copied bitmap at its natural size; the
        // copy is mutable ARGB_8888, separate from the star's own drawable.
        return ImageView(this@TravelMainActivity).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageBitmap(starBitmap.copy(Bitmap.Config.ARGB_8888, true))

            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = R.id.root_container
                startToStart = R.id.root_container
                // Margins from the container's top-left corner place the clone on the star;
                // playCollectStarAnimation then moves it by changing these same margins.
                this.marginStart = clickedStarLocation.x
                this.topMargin = clickedStarLocation.y
            }
        }
    }

    /**
     * 创建飘字View
     */
    private fun createStarScoreView(
        starInfo: AnimateStarSprite,
        clickedStarLocation: Point
    ): View {
        // Shows the star's score with a plus sign, e.g. score 5 becomes "+5", in the number font
        // and yellow colour at the clicked star's position.
        return TextView(this@TravelMainActivity).apply {
            typeface = AppGlobalConfig.getNumberFontTypeface(this@TravelMainActivity)
            text = String.format("+%d", starInfo.score)
            // The sp_14 dimension is read as pixels and set with COMPLEX_UNIT_PX, so it is not
            // scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_14))
            setTextColor(
                com.telvilia.framework.utils.app.AppUtils.getColorById(
                    this@TravelMainActivity,
                    R.color.yellow_350
                )
            )
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = R.id.root_container
                startToStart = R.id.root_container
                this.marginStart = clickedStarLocation.x
                this.topMargin = clickedStarLocation.y
            }
        }
    }

    /**
     * 播放火箭发射动画
     */
    private fun playSpaceShipStartOffAnimation() {
        // 统计 火箭准备点火
        AnalyticsTracker.singleton().trackSpaceTravelPrepareStartOff()
        // The ship's screen y is read before any movement; the flight later uses it to end just
        // above the top edge.
        val spaceShipPosition = binding.imgSpaceShip.getLocationPointOnScreen()
        // The first phase pushes the ship and both cloud layers down 35 px together over 500 ms;
        // the clouds later return by 35 px while the ship flies up.
        val upSpaceShipAnimator =
            ObjectAnimator
                .ofFloat(binding.imgSpaceShip, View.TRANSLATION_Y, 0F, 35F)
                .setDuration(500)
        val sceneMovingAnimatorA =
            ObjectAnimator
                .ofFloat(binding.imgTreeCloud, View.TRANSLATION_Y, 0F, 35F)
                .setDuration(500)
        val sceneMovingAnimatorB =
            ObjectAnimator
                .ofFloat(binding.imgTreeMiniCloud, View.TRANSLATION_Y, 0F, 35F)
                .setDuration(500)
        val downSceneMovingAnimatorA =
            ObjectAnimator
                .ofFloat(binding.imgTreeCloud, View.TRANSLATION_Y, 35F, 0F)
                .setDuration(500)
        val downSceneMovingAnimatorB =
            ObjectAnimator
                .ofFloat(binding.imgTreeMiniCloud, View.TRANSLATION_Y, 35F, 0F)
                .setDuration(500)

        // Guards against adding the flame Lottie view more than once, since the update listener
        // fires on every frame.
        val flashing = AtomicBoolean(false)
        // 飞行动画视图
        val flyAirView = LottieAnimationView(this).apply {
            setCacheComposition(true)
            setAnimation(R.raw.lottie_space_travel_fly_air)
            setImageAssetsFolder("lottie/space-travel-fly-air/images")
        }

        // The flight starts at 40 px down and ends at −(screen y) − ship height, putting the
        // ship's bottom edge at the top of the screen; e.g. y 1200 and height 300 end at −1500.
        ObjectAnimator
            .ofFloat(
                binding.imgSpaceShip,
                View.TRANSLATION_Y,
                40F,
                -spaceShipPosition.y.toFloat() - binding.imgSpaceShip.measuredHeight
            )
            .apply {
                this.duration = 1200
                addUpdateListener {
                    // After 10% of the flight, the flame view is inserted at the ship's index,
                    // which draws it just below the ship, and playback starts if it is not already
                    // running.
                    if (it.animatedFraction > 0.1F) {
                        if (binding.rootContainer.indexOfChild(flyAirView) == -1) {
                            val index =
                                binding.rootContainer.indexOfChild(binding.imgSpaceShip)
                            if (!flashing.getAndSet(true)) {
                                binding.rootContainer.addView(
                                    flyAirView,
                                    index,
                                    ConstraintLayout.LayoutParams(
                                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        topToTop = R.id.root_container
                                        startToStart = R.id.img_tree_cloud
                                        endToEnd = R.id.img_tree_cloud
                                    }
                                )
                            }
                        }
                        if (!flyAirView.isAnimating) {
                            flyAirView.playAnimation()
                        }
                    }
                }
                this.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    // When the flight ends, the flame view is removed and the view model resets
                    // the rocket state.
                    override fun onAnimationEnd(animator: Animator) {
                        binding.rootContainer.removeView(flyAirView)
                        // 重置太空船
                        viewModel.setSpaceShipNotStartOff()
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }
                })
            }.also { spaceShipUpAnimator ->
                with(AnimatorSet()) {
                    this.interpolator = AccelerateInterpolator()
                    this.play(upSpaceShipAnimator)
                        .with(sceneMovingAnimatorA)
                        .with(sceneMovingAnimatorB)
                        .before(spaceShipUpAnimator)
                        .before(downSceneMovingAnimatorA)
                        .before(downSceneMovingAnimatorB)
                    this.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animator: Animator) {
                        }

                        override fun onAnimationEnd(animator: Animator) {
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationStart(animator: Animator) {
                            // The start button hides as soon as the sequence begins, so it cannot
                            // be tapped again mid-launch.
                            binding.tvStartOff.visibility = View.GONE
                        }
                    })
                    this.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animator: Animator) {
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            // After the whole set ends, the ship is hidden and the ship and main
                            // cloud translations are reset to 0.
                            binding.imgSpaceShip.visibility = View.GONE
                            binding.imgSpaceShip.translationY = 0F
                            binding.imgTreeCloud.translationY = 0F
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationStart(animator: Animator) {
                        }
                    })
                    this.start()
                }
            }
    }

    /**
     * 显示引导界面0
     */
    private fun showGuide0View(onDismiss: () -> Unit) {
        // The real star views are hidden while the guide shows its own copies of the pickable
        // stars, and are restored on dismissal from each sprite's isDestroy flag.
        val tracker = AnalyticsTracker.singleton()
        val stars = arrayOf(
            binding.imgMiniStar,
            binding.imgMiddleStar1,
            binding.imgMiddleStar2,
            binding.imgBigStar
        )

        // Only stars with a sprite that is not marked isDestroy count as pickable, in the order
        // mini, middle 1, middle 2, big.
        val flashingStars = stars.filter {
            it.tag != null && it.tag is AnimateStarSprite && !(it.tag as AnimateStarSprite).isDestroy
        }

        val guideView = TravelMainGuide0View(this).apply {
            // 设置星星位置
            setStarContainerLocation(binding.vAnchorStar.getLocationPointOnScreen())
            // 按顺序设置可用星星
            activeStars(flashingStars.map { it.tag as AnimateStarSprite }.toTypedArray())
        }

        // 隐藏原来的
        stars.forEach {
            it.visibility = View.GONE
        }

        // Removes the guide only if it is still attached, restores the stars, records guide step 0
        // and then runs onDismiss, which chains guide 1.
        val dismissAction: () -> Unit = {
            // 移除引导界面
            if (decorView.indexOfChild(guideView) != -1) {
                decorView.removeView(guideView)
            }
            // 恢复原来的星星
            stars.forEach {
                val star = it.tag as? AnimateStarSprite
                it.visibility = if (star != null && !star.isDestroy) View.VISIBLE else View.GONE
            }
            // 统计
            tracker.trackSpaceTravelGuide(0)
            onDismiss()
        }

        // 添加到视图
        with(guideView) {
            // 暂无可使用星星
            onNoneStar = {
                if (decorView.indexOfChild(guideView) != -1) {
                    // When the guide has no stars to offer it removes itself and goes straight to
                    // onDismiss, without the star restore or tracking in dismissAction.
                    decorView.removeView(guideView)
                }

                onDismiss()
            }
            // 设置分数
            setScore(viewModel.starScore)
            // 设置点击事件
            setOnStarClick {
                // A tapped guide star is collected through the normal path using a copy of its
                // sprite, then the guide is closed.
                onStarClick(it.copy())
                dismissAction()
            }
            setOnSingleTapListener { dismissAction() }
        }

        decorView.addView(
            guideView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * 显示引导界面1
     */
    fun showGuide1View() {
        // Guide 1 only makes sense while the start button is shown; otherwise it returns without
        // showing anything or setting the guide flag.
        if (binding.tvStartOff.visibility != View.VISIBLE) {
            return
        }

        val tracker = AnalyticsTracker.singleton()

        // The guide is given the button's screen position and measured size so it can point at the
        // button.
        val size = Size(binding.tvStartOff.measuredWidth, binding.tvStartOff.measuredHeight)
        val guideView = TravelMainGuide1View(this).apply {
            setStartOffButtonLocation(binding.tvStartOff.getLocationPointOnScreen(), size)
            // 设置点击事件
            setOnStartOffButtonClick {
                // The index guide flag is set only here, when the start button in guide 1 is
                // tapped, so both guides appear again until that happens.
                decorView.removeView(this)
                // 标记为已显示过
                AppGlobalConfig.isShowSpaceShipIndexGuide = true
                // 统计
                tracker.trackSpaceTravelGuide(1)
                showPrepareSpaceShipDialog()
            }
        }

        decorView.addView(
            guideView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * 打开星际任务页面
     */
    private fun showTravelTaskActivity() {
        // Passes the current star total as a long under user_star_nums, with a
        // slide-in-from-bottom transition.
        navigateForward("/travel/task") {
            withLong("user_star_nums", viewModel.starScore.toLong())
            withTransition(R.anim.slide_in_bottom, 0)
        }
    }

    /**
     * 打开足迹页面
     */
    private fun showUserFootPrintActivity() {
        // 统计 星际太空遨游-足迹点击
        AnalyticsTracker.singleton().trackSpaceTravelFootPrintClick()
        navigateForward("/travel/foot_print_star")
    }

    /**
     * 打开勋章页面
     */
    private fun showUserMedalsActivity() {
        // 统计 星际太空遨游-勋章点击
        AnalyticsTracker.singleton().trackSpaceTravelMedalsClick(1)
        navigateForward(
            "/app/user_central/medals"
        )
    }

    /**
     * 显示准备飞船弹窗
     */
    private fun showPrepareSpaceShipDialog() {
        // 统计 星际太空遨游-go点击
        AnalyticsTracker.singleton().trackSpaceTravelStartOff()
        // 65548 is the request code checked in onActivityResult, where the chosen passenger and
        // supplies come back.
        navigateForward(
            "/travel/prepare_space_ship",
            65548
        ) {
            withTransition(0, 0)
        }
    }

    /**
     * 显示兑换弹窗
     */
    private fun showExchangeDialog() {
        // 统计-点击兑换
        AnalyticsTracker.singleton().trackClickExchangeCardPwd()

        // Opens the exchange dialog after recording the click.
        ExchangeDialog.showDialog(this)
    }

    /**
     * 显示中转站页面
     */
    private fun showStagingPostActivity() {
        // 统计-中转站点击
        AnalyticsTracker.singleton().trackSpaceTravelStagingPostClick()
        // The storehouse-to-staging-post event is recorded with 0 next to the staging post click
        // event; the star score goes along as an int.
        AnalyticsTracker.singleton().trackSpaceTravelStoreHouseToStagingPost(0)
        navigateForward(
            "/travel/staging_post"
        ) {
            withInt("user_star_score", viewModel.starScore)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * 显示仓库页面
     */
    private fun showStorehouseActivity() {
        // 统计-仓库点击
        AnalyticsTracker.singleton().trackSpaceTravelStoreHouseClick(0)
        // The star total is passed as an int under user_star_score, the same key used for the
        // staging post page.
        navigateForward(
            "/travel/store_house"
        ) {
            withInt("user_star_score", viewModel.starScore)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * 显示飞机返航弹窗
     */
    private fun showSpaceShipBackDialog() {
        // Opened when spaceBackState becomes 1; zero transitions show it without animation.
        navigateForward(
            "/travel/space_ship_back"
        ) {
            withTransition(0, 0)
        }
    }

    /**
     * 收集星币
     *
     * @param onSuccess 收集成功的回调
     */
    private fun collectStar(
        star: AnimateStarSprite,
        onSuccess: (AnimateStarSprite) -> Unit
    ): Job =
        viewModel.collectStar(
            star.indexTag,
            star.score,
            star.nextPickTime?.toString("yyyy-MM-dd HH:mm:ss")
        ) { success, message ->
            if (success) {
                // The pick time is sent as "yyyy-MM-dd HH:mm:ss" or null; only on success is the
                // original sprite handed to onSuccess, otherwise the returned message is shown as
                // a toast.
                onSuccess(star)
            } else {
                showToastMessage(message)
            }
        }

    /**
     * 准备飞船起航
     */
    private fun completeSpaceShipStarOffPrepare(
        passengerInfo: TravelPassengerInfo?,
        fuelInfo: StorehouseStagingPostInfo?,
        foodInfo: StorehouseStagingPostInfo?,
        mascotInfo: StorehouseStagingPostInfo? = null
    ) {
        // A loading dialog stays up while startOff runs and is dismissed in its callback before
        // either the error toast or the launch animation.
        showLoadingDialog("正在登机...")

        viewModel.startOff(
            passengerInfo?.id,
            fuelInfo?.id,
            foodInfo?.id,
            mascotInfo?.id
        ) { success, message ->
            dismissLoadingDialog()
            if (!success) {
                showToastMessage(message)
            } else {
                playSpaceShipStartOffAnimation()
            }
        }
    }
}
