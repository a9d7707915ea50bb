/*
 * Runs the partner interaction screen: a chat-like list of interaction records held by the view
 * model, with a bottom area that switches between a normal action bar and a question editor.
 * onCreate connects the adapter to the view model list, installs the listeners and starts an
 * automatic refresh. When that load finishes it sets the loader state and, on success, unlocks the
 * send actions through isDataLoaded. Most user actions follow one shape: record an analytics
 * event, show a loading dialog, call the view model or UserApiRepo, dismiss the dialog, then show
 * the error or scroll to the newest record. Audio goes through the AudioPlayer singleton, and the
 * media receiver registered in onCreate redraws the visible rows on playback events. An optional
 * cloud-curtain overlay opens on entry and must close before back navigation finishes.
 */
package com.valmevik.dym.ui.user.partner

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.core.widget.media.AudioPlayer
import com.valmevik.dym.core.widget.media.AudioPlayerService
import com.valmevik.dym.core.widget.media.AudioPlayerSourceInfo
import com.valmevik.dym.core.widget.media.BaseMediaPlayerReceiver
import com.valmevik.dym.core.widget.media.registerMediaPlayReceiver
import com.valmevik.dym.core.widget.media.unregisterMediaPlayReceiver
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.PageJumpType
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserSexType
import com.valmevik.dym.data.http.user.InteractExtraDataInfo
import com.valmevik.dym.data.http.user.PartnerInteractRecordInfo
import com.valmevik.dym.data.http.user.ReceivedLoveGiftInfo
import com.valmevik.dym.data.http.user.SendPartnerInteractApiCallback
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.valmevik.dym.data.obx.query.ArticleReadRecordInfoQuery
import com.valmevik.dym.data.obx.table.ArticleReadRecordInfo
import com.valmevik.dym.databinding.ActivityPartnerInteractBinding
import com.valmevik.dym.ui.adapter.partner.ChatInteractAdapter
import com.valmevik.dym.ui.common.widget.project.PageCloudCurtainView
import com.valmevik.dym.uim.user.partner.PartnerInteractViewModel
import com.valmevik.dym.utils.app.addInputKeyboardVisibleListener
import com.valmevik.dym.utils.base.communicateWithAdapter
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.setSystemBarStyle
import com.telvilia.framework.utils.view.showToastMessage
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.joda.time.DateTime
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The bar-switch animations depend on the two bar heights that the one-shot global layout listener
 * records after the first layout pass.
 */
class PartnerInteractActivity : BaseActivity() {

    companion object {
        /**
         * Key name for the curtain flag. hasPageCurtainAnimation is first read in onCreate, after
         * Router.inject(this) has run.
         */
        const val ARG_KEY_HAS_PAGE_CLOUD_CURTAIN_ANIMATION = "has_page_cloud_curtain_animation" // 标识是否有云层消失动画开始参数标题
    }

    private val binding: ActivityPartnerInteractBinding
            by ActivityViewBinding(ActivityPartnerInteractBinding::class.java, this)
    /**
     * Holds the records list that the adapter renders. The activity reads recordsSize to find the
     * last position and changes the list only through view model calls.
     */
    internal val viewModel: PartnerInteractViewModel
            by viewModels()

    /**
     * Repeating clock timer. It is created in onResume and cancelled in onPause, so no ticks are
     * scheduled while the page is paused.
     */
    private var clockTimer: Timer? = null

    /**
     * Becomes true only after a successful record load and is never reset in this class.
     * prepareSendLoveHeart, sendTouchTouch and sendSearchArticle refuse to run and show a wait
     * toast until it is set.
     */
    private var isDataLoaded: AtomicBoolean = AtomicBoolean(false)

    // 互动记录列表适配器
    private val chatInteractAdapter: ChatInteractAdapter by lazy {
        // Built lazily on first access, which happens in onCreate through communicateWithAdapter,
        // before rvChat receives it. Each row callback forwards to the activity method for that
        // action and drops the parameters that method does not need. Editor focus inside a row
        // scrolls that row to the top.
        ChatInteractAdapter(this, viewModel.records).apply {
            onShowArticleContent = this@PartnerInteractActivity::showArticleContent
            onOptionButtonClick = { _, _, jumpType, jumpAddr ->
                onItemOptionButtonClick(jumpType, jumpAddr)
            }
            onPresentGiftClick = { _, recordInfo, giftId ->
                choosePresentLoveGift(recordInfo, giftId)
            }
            onTapPlayAudioClick = this@PartnerInteractActivity::onTapItemAudioPlayClick
            onChangeLoveGiftContent = { pos: Int, recordId: Long? ->
                changeLoveGiftContent(pos, recordId)
            }
            onWriteLoveContentBySelf = { pos: Int, recordId: Long? ->
                prepareSendMySelfWroteGiftContent(pos, recordId)
            }
            onSwitchAudioLoveContent = { pos: Int, recordId: Long? ->
                switchToAudioGiftContent(pos, recordId)
            }
            onEditorFocusChanged = { pos, _ ->
                scrollToInteractPosition(pos)
            }
            onSendLoveHeartClick = { _, recordInfo ->
                sendLoveHeart(recordInfo)
            }
            onPreviewGift = this@PartnerInteractActivity::onPreviewPartnerGift
        }
    }

    /**
     * With no current relation, the user's relation mode picks the header, so a user in Confidante
     * mode without a partner still gets the Confidante image. Because onResume calls this, changes
     * to UserGlobalConfig appear each time the page resumes.
     */
    private fun applyHeaderImageBitmapContent(binding: ActivityPartnerInteractBinding) {
        // 2. 根据当前用户关系展示头图，无关系时按关系模式展示
        val headerImageResId = when (UserGlobalConfig.currentRelationType) {
            UserRelationType.None -> getHeaderBitmapIdByRelationType(UserGlobalConfig.relationUserModeType)
            else -> getHeaderBitmapIdByRelationType(
                UserGlobalConfig.currentRelationType
            )
        }
        binding.imgHeader.setImageResource(headerImageResId)
    }

    /**
     * Overlay added to the decor view by initializePageCloudCurtainView. It stays null when the
     * curtain flag is off, and goBackToHistory checks this to skip the closing animation.
     */
    private var pageCloudCurtainView: PageCloudCurtainView? = null // 7. 云层动画视图

    /**
     * Both checks compare with == true, so a null value counts as off.
     */
    @JvmField
    var hasPageCurtainAnimation: Boolean? = false // 6. 是否开启云层消失动画

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyle(this, Color.TRANSPARENT) {
            navigationBarLightMode = false
            navigationBarColor = AppUtils.getColorById(
                this@PartnerInteractActivity,
                R.color.color_bottom_navigator
            )
        }
        // Injection runs before the curtain flag is read a few lines below.
        Router.inject(this)
        // This first access to chatInteractAdapter also creates the lazy adapter with all its
        // callbacks, before initializeView attaches it to rvChat.
        viewModel.records.communicateWithAdapter(chatInteractAdapter)
        this.initializeView(binding)

        // 7. 执行云层消失动画
        if (hasPageCurtainAnimation == true) {
            this.initializePageCloudCurtainView()
        }

        // 30. 监听媒体播放器状态，去更新UI
        registerMediaPlayReceiver(mediaPlayerReceiver)
    }

    /**
     * Sets up the keyboard, toolbar, button, editor and list listeners. The final autoRefresh
     * calls getInteractRecords, so the first load starts as soon as the views are wired.
     */
    private fun initializeView(binding: ActivityPartnerInteractBinding) {
        // 3. 监听输入法显示状态
        addInputKeyboardVisibleListener(binding.rootContainer) { isVisible ->
            /* 3. 编辑栏可见时，输入法弹出则隐藏返回按钮 */
            if (binding.llContentEditor.isVisible) {
                // While the editor bar is shown, the back arrow hides whenever the keyboard is up
                // and reappears when it closes.
                binding.imgEditorBackward.isVisible = !isVisible
            }
            // When the keyboard closes, focus is requested for the bottom board, away from the
            // text field.
            if (isVisible.not()) {
                // 输入法隐藏时底部栏获取焦点
                binding.flBottomBoard.requestFocus()
            }
        }
        // Registered once here. The listener removes itself on the first layout, when it captures
        // both bar heights.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(
            onDecorViewGlobalLayoutListener
        )
        // 4. 标题栏
        binding.toolbar.apply {
            title = ""
            (layoutParams as ConstraintLayout.LayoutParams).also {
                // The top margin becomes the status bar height and the other margins are kept.
                // Together with the transparent system bar colour, this keeps the toolbar out of
                // the status bar area.
                val statusBarHeight = AppUtils.getStatusBarHeight(this@PartnerInteractActivity)
                it.setMargins(
                    /* left = */ it.leftMargin,
                    /* top = */ statusBarHeight,
                    /* right = */ it.rightMargin,
                    /* bottom = */ it.bottomMargin
                )
            }.let {
                layoutParams = it
            }
            setSupportActionBar(this)
        }
        binding.toolbar.setNavigationOnClickListener { _: View? ->
            goBackToHistory()
        }
        // 5. 主体内容
        binding.tvSendHeart.setOnSingleTapListener {
            showAllPartnersChoiceBoardDialog()
        }
        binding.tvSearchQuestion.setOnSingleTapListener {
            // Opens the question editor and, in parallel, asks the view model for hot search
            // questions.
            showAskQuestionActionView()
            viewModel.getHotSearchQuestion()
        }
        binding.imgEditorBackward.setOnSingleTapListener {
            showNormalActionView()
        }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Mirrors the field into searchWords, which is what sendSearchArticle reads.
                // Clearing the field after a successful send therefore also clears searchWords.
                viewModel.searchWords.value = s.toString()
            }

        })
        // Any editor action, whatever its id, sends the search. Returning true consumes the
        // action.
        binding.etContent.setOnEditorActionListener { _: TextView?, _: Int, _: KeyEvent? ->
            sendSearchArticle(); true
        }
        // Gaining focus scrolls to the last record. With no records, recordsSize - 1 is -1 and
        // scrollToInteractPosition returns at once.
        binding.etContent.setOnFocusChangeListener { _: View?, isFocused: Boolean ->
            if (isFocused) {
                // 有焦点时主动滚动窗口使最后一个互动事件可见
                scrollToInteractPosition(viewModel.recordsSize - 1)
            }
        }
        binding.btnSend.setOnSingleTapListener {
            sendSearchArticle()
        }
        binding.tvTouchMm.setOnSingleTapListener {
            sendTouchTouch()
        }
        // Tapping the empty or failed state triggers the refresher, which retries through
        // getInteractRecords.
        binding.lcEmpty.setOnSingleTapListener {
            binding.refresher.autoRefresh()
        }
        binding.lcFailed.setOnSingleTapListener {
            binding.refresher.autoRefresh()
        }
        // 6. 聊天内容区域
        binding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // When a drag starts, the keyboard closes and focus moves into the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 拖动时关闭输入法
                    showOrHideInputMethodWindow(false)
                    binding.rvChat.requestFocus()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        binding.rvChat.layoutManager = LinearLayoutManager(
            /* context = */ this,
            /* orientation = */ RecyclerView.VERTICAL,
            /* reverseLayout = */ false
        ).apply {
            // With few records, stackFromEnd keeps them pinned to the bottom of the list.
            stackFromEnd = true // 内容不多时从底部开始展示
        }
        binding.rvChat.adapter = chatInteractAdapter
        binding.rvChat.setNotSupportsChangeAnimations()
        // Pull-to-refresh reloads the records. Load-more is disabled, and autoRefresh starts the
        // first load immediately.
        binding.refresher.setOnRefreshListener { _: RefreshLayout? -> getInteractRecords() }
            .apply {
                setEnableLoadMore(false)
                autoRefresh()
            }
    }

    /**
     * 7. 初始化执行云层消失动画View
     */
    private fun initializePageCloudCurtainView() {
        // Creates the full-screen overlay and attaches it to the decor view only once, so it
        // covers the whole window. Later calls only replay openCloud.
        if (pageCloudCurtainView == null) {
            pageCloudCurtainView = PageCloudCurtainView(this)
            if (pageCloudCurtainView?.parent == null) {
                pageCloudCurtainView?.layoutParams = FrameLayout.LayoutParams(
                    /* width = */ FrameLayout.LayoutParams.MATCH_PARENT,
                    /* height = */ FrameLayout.LayoutParams.MATCH_PARENT
                )
                decorView.addView(
                    /* view = */ pageCloudCurtainView
                )
            }
        }
        // 9. 页面展开时执行云层打开动画
        pageCloudCurtainView?.openCloud()
    }

    /**
     * 12. 有云层动画时先执行动画，执行完成后再回退
     */
    override fun goBackToHistory(
        resultCode: Int?,
        data: Intent?,
        enterAnimId: Int,
        exitAnimId: Int
    ) {
        // With an active curtain, the real back navigation is deferred until closeCloud calls
        // back. When the callback's flag is true, both transition animations are replaced by
        // no_transition. Without the overlay, navigation happens immediately with the caller's
        // animations.
        if (hasPageCurtainAnimation == true && pageCloudCurtainView != null) {
            // 10. 页面关闭时先执行云层合拢动画
            pageCloudCurtainView?.closeCloud {
                super.goBackToHistory(
                    /* resultCode = */ resultCode,
                    /* data = */ data,
                    /* enterAnimId = */ if (it) R.anim.no_transition else enterAnimId,
                    /* exitAnimId = */ if (it) R.anim.no_transition else exitAnimId
                )
            }
        } else {
            // 11. 没有执行动画则直接结束当前页面
            super.goBackToHistory(
                /* resultCode = */ resultCode,
                /* data = */ data,
                /* enterAnimId = */ enterAnimId,
                /* exitAnimId = */ exitAnimId
            )
        }
    }

    override fun onResume() {
        // Refreshes the header from the current relation and restarts the clock on every resume.
        applyHeaderImageBitmapContent(binding)
        this.startClockTimer()
        super.onResume()
    }

    override fun onPause() {
        // Stops the clock, pauses playback and hides the keyboard when the page loses the
        // foreground.
        releaseClockTimer()
        super.onPause()
        AudioPlayer.singleton().pause()
        this.showOrHideInputMethodWindow(false)
    }

    override fun onDestroy() {
        // Stops playback completely and unregisters the receiver that onCreate registered, so
        // player broadcasts no longer reach this page.
        AudioPlayer.singleton().stop()
        // 31. 反注册媒体播放器广播监听器
        unregisterMediaPlayReceiver(mediaPlayerReceiver)
        super.onDestroy()
    }

    /**
     * Both heights stay 0 until the first global layout, so any bar animation before then runs
     * from 0 to 0.
     */
    private var normalActionBoardHeight: Int = 0 // 1. 普通操作栏高度
    private var editorActionBoardHeight: Int = 0 // 1. 编辑操作栏高度
    private val onDecorViewGlobalLayoutListener =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            // 布局完成后记录两种操作栏的高度
            override fun onGlobalLayout() {
                // The listener removes itself first, so the heights are measured exactly once,
                // from the first layout. Later size changes of the bars are not recorded.
                // showNormalActionView then settles the initial bar.
                decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                normalActionBoardHeight = binding.llBottomBoard.measuredHeight
                editorActionBoardHeight = binding.llContentEditor.measuredHeight
                showNormalActionView()
            }

        }

    override fun onBackPressed() {
        // Back closes the question editor first. Only from the normal bar does back leave the
        // page.
        if (binding.llContentEditor.isVisible) {
            showNormalActionView()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * getAndSet flips this on the first completed load, whether it succeeded or failed. The
     * automatic scroll to the last record is therefore considered only for that first result.
     */
    private val firstLoaded: AtomicBoolean = AtomicBoolean(false) // 是否首次加载完成

    /**
     * 滚动到互动记录的某个位置
     * @param position 指定位置
     */
    internal fun scrollToInteractPosition(position: Int) {
        // Negative positions, such as recordsSize - 1 on an empty list, are ignored.
        if (position < 0) {
            return
        }

        // 32. 证明已经至少有一条数据，此时中心视图不需要展现
        if (binding.loaderContainer.loaderState != LoaderState.Succeed) {
            binding.loaderContainer.setLoaderState(LoaderState.Succeed)
        }
        // The scroll runs 300 ms later and aligns the target row's top with the list's top (offset
        // 0). If the layout manager is not a LinearLayoutManager, nothing happens.
        binding.rvChat.postDelayed({
            (binding.rvChat.layoutManager as? LinearLayoutManager)?.run {
                scrollToPositionWithOffset(position, 0)
            }
        }, 300L)
    }

    /**
     * 30. 媒体播放状态变化时同步刷新可见条目
     */
    private val mediaPlayerReceiver = object : BaseMediaPlayerReceiver() {
        // Only completion, play-state and error events redraw rows. Source setup, prepare and
        // buffering events are ignored.
        override fun onInitSource(mediaUrl: AudioPlayerSourceInfo<*>?) {
            // 什么也不做
        }

        override fun onPrepared() {
            // 什么也不做
        }

        override fun onBufferingUpdate(percent: Int) {
            // 什么也不做
        }

        override fun onCompletion() {
            syncRefreshVisibleInteractListItem()
        }

        override fun onPlayState() {
            syncRefreshVisibleInteractListItem()
        }

        override fun onError(what: Int, extra: Int) {
            syncRefreshVisibleInteractListItem()
        }
    }

    /**
     * 局部更新对应的item视图
     */
    private fun syncRefreshVisibleInteractListItem() {
        (binding.rvChat.layoutManager as? LinearLayoutManager)?.run {
            // Redraws only the rows on screen. For example, visible positions 4 to 9 give a change
            // range starting at 4 with 9 - 4 + 1 = 6 items.
            val startPos = findFirstVisibleItemPosition()
            val endPos = findLastVisibleItemPosition()
            chatInteractAdapter.notifyItemRangeChanged(
                /* positionStart = */ startPos,
                /* itemCount = */ endPos - startPos + 1
            )
        }
    }

    /**
     * 显示或隐藏底部操作栏
     *
     */
    internal fun showOrHideActionView(isVisible: Boolean, onAnimationEnd: () -> Unit = {}) {
        // 3. 当前布局底部高度
        val currentBottomHeight: Int =
            if (binding.llContentEditor.isVisible) editorActionBoardHeight
            else normalActionBoardHeight
        // 4. 高度变化动画
        val animTo: ValueAnimator = ValueAnimator.ofInt(
            /* values = */
            if (isVisible) 0 else currentBottomHeight,
            if (isVisible) currentBottomHeight else 0
        )
        // Animates flBottomBoard over 200 ms between 0 and the height of whichever bar is shown.
        // With the editor visible and an editor height of 120, showing runs 0 to 120 and hiding
        // runs 120 to 0. onAnimationEnd fires after the last frame.
        animTo.duration = 200L
        animTo.interpolator = LinearInterpolator()
        animTo.addUpdateListener {
            // updateLayoutParams casts to LinearLayoutCompat.LayoutParams, so flBottomBoard must
            // stay a direct child of a LinearLayoutCompat.
            binding.flBottomBoard.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                this.height = it.animatedValue as Int
            }
        }
        animTo.addListener(onEnd = {
            onAnimationEnd.invoke()
        })
        animTo.start()
    }

    /**
     * 切换到普通互动栏
     *
     */
    private fun showNormalActionView() {
        // 1. 先隐藏输入法
        this.showOrHideInputMethodWindow(false)
        // 2. 高度变化动画
        val animTo: ValueAnimator = ValueAnimator.ofInt(
            /* values = */ editorActionBoardHeight,
            normalActionBoardHeight
        )
        // Shrinks llBottomBoard from the editor height to the normal height; its params are cast
        // to FrameLayout.LayoutParams. At the start, the normal bar appears at editor height and
        // the editor hides, so the swap is instant and only the height animates. At the end, the
        // height is pinned to the exact normal value and the list scrolls to the newest record.
        animTo.duration = 200L
        animTo.interpolator = LinearInterpolator()
        animTo.addListener(onStart = {
            // 展示普通操作栏，隐藏编辑栏
            binding.llBottomBoard.updateLayoutParams<FrameLayout.LayoutParams> {
                this.height = editorActionBoardHeight
            }
            binding.llBottomBoard.isVisible = true
            binding.llContentEditor.isVisible = false
        })
        animTo.addUpdateListener {
            binding.llBottomBoard.updateLayoutParams<FrameLayout.LayoutParams> {
                this.height = it.animatedValue as Int
            }
        }
        animTo.addListener(onEnd = {
            // 恢复普通操作栏高度
            binding.llBottomBoard.updateLayoutParams<FrameLayout.LayoutParams> {
                this.height = normalActionBoardHeight
            }
            binding.rvChat.post {
                scrollToInteractPosition(viewModel.recordsSize - 1)
            }
        })
        animTo.start()
    }

    /**
     * 切换疑问栏
     *
     */
    private fun showAskQuestionActionView() {
        // The reverse of showNormalActionView, with one difference. The normal bar stays visible
        // while it grows from the normal to the editor height. Only at the end is it hidden and
        // replaced by the editor at editor height, and then the list scrolls to the newest record.
        AnalyticsTracker.singleton().trackPartnerInteractAskQuestion()
        // 5. 高度变化动画
        val animTo: ValueAnimator = ValueAnimator.ofInt(
            /* values = */ normalActionBoardHeight,
            editorActionBoardHeight
        )
        animTo.duration = 200L
        animTo.interpolator = LinearInterpolator()
        animTo.addListener(onStart = {
            // 动画开始时先展示普通操作栏
            binding.llBottomBoard.updateLayoutParams<FrameLayout.LayoutParams> {
                this.height = normalActionBoardHeight
            }
            binding.llBottomBoard.isVisible = true
            binding.llContentEditor.isVisible = false
        })
        animTo.addUpdateListener {
            binding.llBottomBoard.updateLayoutParams<FrameLayout.LayoutParams> {
                this.height = it.animatedValue as Int
            }
        }
        animTo.addListener(onEnd = {
            // 显示疑问输入栏
            binding.llContentEditor.updateLayoutParams<FrameLayout.LayoutParams> {
                this.height = editorActionBoardHeight
            }
            binding.llBottomBoard.isVisible = false
            binding.llContentEditor.isVisible = true
            binding.rvChat.post {
                scrollToInteractPosition(viewModel.recordsSize - 1)
            }
        })
        animTo.start()
    }

    /**
     * 切换输入法窗口显示状态
     */
    private fun showOrHideInputMethodWindow(isVisible: Boolean) {
        // 1. 管理输入法窗口
        val inputMethodManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Showing forces the keyboard up for etContent. Hiding uses etContent's window token.
        // Every call in this class passes false.
        if (isVisible) {
            inputMethodManager.showSoftInput(binding.etContent, InputMethodManager.SHOW_FORCED)
        } else {
            inputMethodManager.hideSoftInputFromWindow(binding.etContent.windowToken, 0)
        }
    }

    private fun startClockTimer() {
        // Cancels any previous timer first, so repeated resumes never leave two timers running.
        releaseClockTimer()
        // 1. 刷新时间显示
        clockTimer = Timer().apply {
            // Ticks every 100 ms from time 0 on the timer's own thread and posts the text update
            // to the UI thread. The pattern has minute precision, so consecutive ticks mostly
            // write the same text.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        binding.tvCurrentTime.text = DateTime.now(AppConstants.defaultJodaTimeZone)
                            .toString("yyyy年M月d日 HH:mm")
                    }
                }
            }, 0L, 100L)
        }
    }

    private fun releaseClockTimer() {
        clockTimer?.cancel()
        clockTimer = null
    }

    /**
     * 展示文章详情，并更新本地已读记录
     *
     */
    internal fun showArticleContent(
        position: Int,
        articleInfo: InteractExtraDataInfo.ArticleSearchResultItemInfo
    ) {
        AnalyticsTracker.singleton().trackClickShowAnswerContent()
        // 1. 更新本地存储的已读标识
        val articleRecordDao: ArticleReadRecordInfoQuery =
            ArticleReadRecordInfoQuery.singleton()
        // Marks the article read locally. An unread article gets a new record with type 0, its id
        // and its title. An already read one goes through update(0, id). The row is then redrawn
        // so its read state is shown again.
        if (!articleInfo.isRead()) {
            articleRecordDao.insertOrUpdate(
                ArticleReadRecordInfo(
                    type = 0,
                    articleId = articleInfo.id,
                    title = articleInfo.title
                )
            )
        } else {
            articleRecordDao.update(0, articleInfo.id)
        }
        chatInteractAdapter.notifyItemChanged(position)
        // 5. 展示文章详情模块，先移除已存在的同名弹窗
        val tag = ArticleInfoFragment.TAG
        // Removes any fragment still registered under the same tag before showing a new one. If
        // commitNow throws, the removal is committed allowing state loss. A failure anywhere in
        // this block is only logged.
        try {
            (supportFragmentManager.findFragmentByTag(tag) as? ArticleInfoFragment)?.let { fragment ->
                val transaction = supportFragmentManager.beginTransaction()
                try {
                    transaction.remove(fragment)
                    transaction.commitNow()
                } catch (e: Exception) {
                    transaction.commitNowAllowingStateLoss()
                    HiLogger.singleton().printStackTrace(e)
                }
            }
            ArticleInfoFragment.newInstance(articleInfo).show(supportFragmentManager, tag)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    /**
     * 条目选项按钮点击，按跳转类型执行提交接口或页面跳转
     *
     */
    internal fun onItemOptionButtonClick(jumpType: String?, jumpAddr: String?) {
        // Only the "api" and "client" jump types act. Any other value, including null, does
        // nothing.
        when (jumpType) {
            "api" -> {
                showLoadingDialog("提交中...", false)
                // 1. 提交单按钮动作给后台进行后续活动处理
                UserApiRepo.sendPartnerInteractRequest(
                    viewModel = viewModel,
                    urlPath = jumpAddr,
                    onResult = { response: ApiCallback<SendPartnerInteractApiCallback> ->
                        dismissLoadingDialog()
                        if (response is ApiCallback.Success) {
                            // Appends the returned dialogue logs only when they are present and
                            // non-empty, then scrolls to the last record either way.
                            response.dataResult?.userDialogueLogs?.run {
                                if (isNotEmpty()) {
                                    val dataArray: Array<PartnerInteractRecordInfo> =
                                        toTypedArray()
                                    viewModel.appendRecords(*dataArray)
                                }
                            }
                            /* 3. 滚动到最新一条记录 */
                            scrollToInteractPosition(viewModel.recordsSize - 1)
                        } else {
                            showToastMessage(message = response.message)
                        }
                    }
                )
            }

            "client" -> {
                // 2. 跳转到指定页面进行任务操作
                val pageJumpType: PageJumpType =
                    jumpAddr?.let { with(PageJumpType) { it.toPageJumpType() } } ?: PageJumpType.None
                // A null address, or one that maps to PageJumpType.None, shows an update-the-app
                // toast and stops. Otherwise the route opens, with an extra analytics event for
                // ProtectionCenter.
                if (pageJumpType == PageJumpType.None) {
                    showToastMessage(message = "未知跳转类型，请到应用商店更新应用")
                    return
                }
                // 20. 添加统计
                if (pageJumpType == PageJumpType.ProtectionCenter) {
                    AnalyticsTracker.singleton().trackPartnerInteractStartCreateRelation()
                }
                navigateForward(pageJumpType.route)
            }
        }
    }

    /**
     * 播放条目中的语音
     *
     * @param position 索引位置
     * @param recordInfo 互动记录
     */
    internal fun onTapItemAudioPlayClick(position: Int, recordInfo: PartnerInteractRecordInfo) {
        // A tap on the clip that is already playing pauses it and redraws that row. Any other tap
        // replaces the player queue with this record's audio and starts the player service. The
        // receiver then refreshes the visible rows as the state changes.
        if (recordInfo.isPlayingSameAudio) {
            AudioPlayer.singleton().pause()
            chatInteractAdapter.notifyItemChanged(position)
        } else {
            AnalyticsTracker.singleton().trackPartnerInteractTryListenAudio()
            // 1. 创建音频播放源
            val sourceInfo: AudioPlayerSourceInfo<PartnerInteractRecordInfo> =
                AudioPlayerSourceInfo(
                    extra = recordInfo.copy(),
                    url = recordInfo.extra?.sendLoveContent?.audio
                )
            // The source carries a copy of the record as its extra, and its url is the record's
            // love-content audio, which may be null. ORDER mode with a one-item queue at index 0
            // plays just this clip.
            AudioPlayer.singleton().run {
                setPlayMode(AudioPlayer.PlayMode.ORDER)
                setQueueAndIndex(listOf(sourceInfo), 0)
                AudioPlayerService.startAudioPlayerService()
            }
        }
    }

    /**
     * 预览礼物
     * @param info 互动记录
     */
    internal fun onPreviewPartnerGift(info: PartnerInteractRecordInfo) {
        // 1. 预览礼物
        if (info.type == "receive_love_content_audio") {
            // Analytics code 1 is sent for the receive_love_content_audio type and 0 for every
            // other type.
            AnalyticsTracker.singleton().trackPartnerInteractPreviewEffect(1)
        } else {
            AnalyticsTracker.singleton().trackPartnerInteractPreviewEffect(0)
        }
        // Uses the same replace-by-tag pattern as showArticleContent, then opens the viewer in
        // preview mode with the record's extra data.
        val tag = PartnerGiftViewerDialog.TAG
        try {
            (supportFragmentManager.findFragmentByTag(tag) as? PartnerGiftViewerDialog)?.let { fragment ->
                val transaction = supportFragmentManager.beginTransaction()
                try {
                    transaction.remove(fragment)
                    transaction.commitNow()
                } catch (e: Exception) {
                    transaction.commitNowAllowingStateLoss()
                    HiLogger.singleton().printStackTrace(e)
                }
            }
            PartnerGiftViewerDialog.newInstance(
                giftInfo = ReceivedLoveGiftInfo(
                    extraInfo = info.extra
                ),
                isPreview = true
            ).show(supportFragmentManager, tag)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    /**
     * 15. 获取互动记录
     */
    private fun getInteractRecords() {
        // Forced to Succeed before loading, so the centre state view stays hidden while the
        // refresher shows progress.
        if (binding.loaderContainer.loaderState != LoaderState.Succeed) {
            binding.loaderContainer.setLoaderState(LoaderState.Succeed)
        }
        viewModel.getPartnerInteractRecords { isProper, errorMsg ->
            if (binding.refresher.isRefreshing) {
                binding.refresher.finishRefresh()
            }
            var loaderState: LoaderState
            // On failure, the error is shown with the Failed view. On success, actions are
            // unlocked and the state comes from recordsSize; for example, 0 records gives Empty
            // and 3 gives Succeed.
            if (!isProper) {
                showToastMessage(message = errorMsg)
                loaderState = LoaderState.Failed
            } else {
                isDataLoaded.set(true)
                loaderState =
                    if (viewModel.recordsSize > 0) LoaderState.Succeed else LoaderState.Empty
            }

            binding.loaderContainer.setLoaderState(loaderState)
            // 6. 首次加载成功时滚动到最后一条记录
            if (!firstLoaded.getAndSet(true) && loaderState == LoaderState.Succeed) {
                binding.rvChat.post {
                    scrollToInteractPosition(viewModel.recordsSize - 1)
                }
            }
        }
    }

    /**
     * 跟踪记录跟谁聊天的统计
     */
    internal fun trackRecordChooseObj(info: UserOnlineProfileInfo?) {
        if (info == null) {
            return
        }
        // Maps the chosen partner to an analytics code. Confidante gives 0. For Valentine and
        // every other relation, male gives 1 and anything else gives 2.
        when (info.relationType) {
            UserRelationType.Valentine -> {
                if (info.genderType == UserSexType.Male) {
                    AnalyticsTracker.singleton().trackPartnerInteractChooseObj(1)
                } else {
                    AnalyticsTracker.singleton().trackPartnerInteractChooseObj(2)
                }
            }

            UserRelationType.Confidante -> {
                AnalyticsTracker.singleton().trackPartnerInteractChooseObj(0)
            }

            else -> {
                if (info.genderType == UserSexType.Male) {
                    AnalyticsTracker.singleton().trackPartnerInteractChooseObj(1)
                } else {
                    AnalyticsTracker.singleton().trackPartnerInteractChooseObj(2)
                }
            }
        }
    }

    /**
     * 展示所有伴侣选择器
     */
    private fun showAllPartnersChoiceBoardDialog() {
        AnalyticsTracker.singleton().trackClickPartnerInteractLoveTalk()
        showLoadingDialog(
            message = "正在获取..."
        )
        // onRequestCompleted always dismisses the loading dialog and scrolls to the newest record,
        // and shows the error on failure. onHasPartnerResult decides what happens with the
        // returned list.
        viewModel.checkAndGetUserRelation(
            onRequestCompleted = { isProper, errorMsg ->
                dismissLoadingDialog()
                if (isProper.not()) {
                    showToastMessage(message = errorMsg)
                }
                // 10. 保持在最新条目
                scrollToInteractPosition(viewModel.recordsSize - 1)
            },
            onHasPartnerResult = { partnersInfo: List<UserOnlineProfileInfo> ->
                if (partnersInfo.isEmpty()) {
                    showToastMessage(
                        message = "你还没有添加关注的闺蜜或男友呢！"
                    )
                } else if (partnersInfo.size == 1) {
                    // 1. 若是只有一个聊天对象直接设置聊天对象
                    viewModel.currentInteractPartnerInfoValue = partnersInfo.first()
                    // With exactly one partner, that partner becomes current without a chooser,
                    // and the send flow starts.
                    trackRecordChooseObj(info = viewModel.currentInteractPartnerInfoValue)
                    prepareSendLoveHeart()
                } else {
                    // 2. 有多个聊天对象，可供选择对象，弹出选择伴侣对象弹窗
                    val currentId = viewModel.currentInteractPartnerInfoValue?.id
                    // Sets isSelected on the passed objects themselves, marking those whose id
                    // equals the current partner id. With no current partner, currentId is null,
                    // so only an item whose own id is null would be marked.
                    val list: List<UserOnlineProfileInfo> =
                        partnersInfo.run {
                            val result: MutableList<UserOnlineProfileInfo> = mutableListOf()
                            for (info: UserOnlineProfileInfo in this@run) {
                                info.isSelected = (currentId == info.id)
                                result.add(info)
                            }
                            result.toList()
                        }
                    // Any chooser still registered under this tag is removed first, as in
                    // showArticleContent, so only one chooser is shown.
                    val tag = PartnerChooseDialogFragment.TAG
                    try {
                        (supportFragmentManager.findFragmentByTag(tag) as? PartnerChooseDialogFragment)?.let { fragment ->
                            val transaction = supportFragmentManager.beginTransaction()
                            try {
                                transaction.remove(fragment)
                                transaction.commitNow()
                            } catch (e: Exception) {
                                transaction.commitNowAllowingStateLoss()
                                HiLogger.singleton().printStackTrace(e)
                            }
                        }
                        val chooseDialog = PartnerChooseDialogFragment.newInstance(
                            partners = ArrayList(list),
                        )
                        // A selection counts only when it is a UserOnlineProfileInfo. It then
                        // becomes the current partner, and the send flow runs as in the
                        // one-partner case.
                        chooseDialog.setOnPartnerSelected { partner ->
                            if (partner is UserOnlineProfileInfo) {
                                // 1. 重新设置当前聊天对象信息
                                viewModel.currentInteractPartnerInfoValue = partner
                                trackRecordChooseObj(info = viewModel.currentInteractPartnerInfoValue)
                                // 2. 准备发送爱心
                                prepareSendLoveHeart()
                            }
                        }
                        chooseDialog.show(supportFragmentManager, tag)
                    } catch (e: Exception) {
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
            })
    }

    /**
     * 准备发送表情配置信息
     */
    internal fun prepareSendLoveHeart() {
        // 1. 数据未加载完成时不允许操作
        if (!isDataLoaded.get()) {
            showToastMessage(message = "数据正在载入，请稍后操作~")
            return
        }
        showLoadingDialog("正在响应...", false)
        // On success, the scroll to the newest record is posted to rvChat so it runs after the
        // current frame.
        viewModel.prepareSendLoveHeart(
            onResult = { isProper, errorMsg ->
                dismissLoadingDialog()
                if (isProper.not()) {
                    showToastMessage(errorMsg)
                } else {
                    // 2. 自动下滑到底部
                    binding.rvChat.post {
                        scrollToInteractPosition(viewModel.recordsSize - 1)
                    }
                }
            }
        )
    }

    /**
     * 情人告白礼物选择
     *
     * @param recordInfo 互动事件数据
     * @param giftId 礼物ID
     */
    internal fun choosePresentLoveGift(
        recordInfo: PartnerInteractRecordInfo?,
        giftId: Long?
    ) {
        // 1. 统计
        giftId?.minus(1)?.let {
            // The analytics index is giftId minus 1; for example, gift 3 is tracked as 2. A null
            // giftId skips tracking, but the request is still sent with null.
            AnalyticsTracker.singleton().trackPartnerInteractChooseGift(it.toInt())
        }
        showLoadingDialog("正在提交...", false)
        viewModel.choosePresentLoveGift(
            recordId = recordInfo?.id,
            giftId = giftId,
            onResult = { isProper, errorMsg ->
                dismissLoadingDialog()
                if (isProper.not()) {
                    showToastMessage(errorMsg)
                } else {
                    // 2. 自动下滑到底部
                    binding.rvChat.post {
                        scrollToInteractPosition(viewModel.recordsSize - 1)
                    }
                }
            }
        )
    }

    internal fun changeLoveGiftContent(position: Int, recordId: Long?, luckyText: String? = null) {
        // Pauses any playing audio before the gift content changes.
        AudioPlayer.singleton().pause()
        // 20. 添加修改赠语文本统计
        AnalyticsTracker.singleton().trackPartnerInteractSwitchLuckyText()
        showLoadingDialog("正在处理...", false)
        viewModel.changeLoveGiftContent(
            recordId = recordId,
            luckyText = luckyText,
        ) { isProper, errorMsg, keepPosition ->
            dismissLoadingDialog()
            if (isProper.not()) {
                showToastMessage(errorMsg)
            } else {
                binding.rvChat.post {
                    // keepPosition from the view model picks the target. With position 5 and 12
                    // records, true scrolls to 5 and false scrolls to 11.
                    scrollToInteractPosition(
                        /* position = */ if (keepPosition) position else (viewModel.recordsSize - 1)
                    )
                }
            }
        }
    }

    /**
     * 设置为自己撰写赠语
     *
     * @param position 索引位置
     * @param recordId 选择项ID
     */
    internal fun prepareSendMySelfWroteGiftContent(position: Int, recordId: Long?) {
        AudioPlayer.singleton().pause()
        // 20. 添加用户手动修改赠语的统计
        AnalyticsTracker.singleton().trackPartnerInteractWriteLuckyText()
        showLoadingDialog("正在处理...", false)
        // On success nothing scrolls. Only a failure message is shown.
        viewModel.prepareSendMySelfWroteGiftContent(recordId) { isProper, errorMsg ->
            dismissLoadingDialog()
            if (isProper.not()) {
                showToastMessage(errorMsg)
            }
        }
    }

    /**
     * 切换到语音模式
     *
     * @param position 索引位置
     * @param recordId 选择项ID
     */
    internal fun switchToAudioGiftContent(position: Int, recordId: Long?) {
        // 19. 添加切换到语音赠语时的统计
        AnalyticsTracker.singleton().trackPartnerInteractChooseAudioState()
        // Records the analytics event, then asks the view model to switch the record to audio. On
        // success nothing further happens here.
        showLoadingDialog("正在处理...", false)
        viewModel.switchToAudioGiftContent(recordId) { isProper, errorMsg ->
            dismissLoadingDialog()
            if (isProper.not()) {
                showToastMessage(errorMsg)
            }
        }
    }

    /**
     * 发送爱心寄语
     *
     * @param recordInfo 互动数据相关数据
     */
    internal fun sendLoveHeart(recordInfo: PartnerInteractRecordInfo?) {
        // 1. 检查爱心寄语是否为空
        val interactText: String? = recordInfo?.extra?.sendLoveContent?.content
        // Text that is null, empty or only whitespace is rejected before any analytics event or
        // request. The untrimmed text is what gets sent.
        if (interactText?.trim().isNullOrEmpty()) {
            showToastMessage("请输入你的爱心寄语")
            return
        }
        AnalyticsTracker.singleton().trackPartnerInteractSendLucky()
        // 2. 发送爱心寄语
        showLoadingDialog("正在提交...", false)
        // isSendAudio is true when isSendLoveAudio is 1 or missing. For example, null gives true
        // and 0 gives false.
        viewModel.sendLoveHeart(
            recordId = recordInfo?.id,
            isSendAudio = (recordInfo?.extra?.isSendLoveAudio ?: 1) == 1,
            luckyText = interactText,
        ) { isProper, errorMsg ->
            dismissLoadingDialog()
            if (isProper.not()) {
                showToastMessage(errorMsg)
            } else {
                // 滚动到底部
                binding.rvChat.post {
                    scrollToInteractPosition(viewModel.recordsSize - 1)
                }
            }
        }
    }

    private fun sendTouchTouch() {
        // 1. 数据未加载完成时不允许操作
        if (!isDataLoaded.get()) {
            showToastMessage(message = "数据正在载入，请稍后操作~")
            return
        }
        AnalyticsTracker.singleton().trackPartnerInteractTouchTouch()
        showLoadingDialog("正在发送...", false)
        viewModel.sendTouchTouch(
            onResult = { isProper, errorMsg ->
                dismissLoadingDialog()
                if (isProper.not()) {
                    showToastMessage(errorMsg)
                } else {
                    binding.rvChat.post {
                        scrollToInteractPosition(viewModel.recordsSize - 1)
                    }
                }
            }
        )
    }

    /**
     * 发送文章搜索关键字信息
     */
    private fun sendSearchArticle() {
        // 1. 数据未加载完成时不允许操作
        if (!isDataLoaded.get()) {
            showToastMessage(message = "数据正在载入，请稍后操作~")
            return
        }
        // 2. 读取指定搜索词
        val keyword: String? = viewModel.searchWords.value?.trim()
        // The keyword is the trimmed searchWords value, so input of only spaces counts as empty.
        if (keyword.isNullOrEmpty()) {
            showToastMessage("请输入你的疑问")
            return
        }
        // 3. 隐藏输入法后发送搜索请求
        val inputMethodManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard with the same call showOrHideInputMethodWindow uses, before the
        // loading dialog appears.
        inputMethodManager.hideSoftInputFromWindow(binding.etContent.windowToken, 0)
        showLoadingDialog("正在发送...", false)
        viewModel.sendArticleSearch { isProper, errorMsg ->
            dismissLoadingDialog()
            if (isProper.not()) {
                showToastMessage(errorMsg)
            } else {
                // Clearing the field also clears searchWords through the TextWatcher, so a second
                // send without new input is rejected.
                binding.etContent.setText("")
                binding.rvChat.post {
                    scrollToInteractPosition(viewModel.recordsSize - 1)
                }
            }
        }
    }

    /**
     * 根据用户关系获取顶部头图
     */
    private fun getHeaderBitmapIdByRelationType(relationType: UserRelationType): Int {
        // Confidante and Valentine have their own headers. None and every other relation share the
        // no-relation image.
        return when (relationType) {
            UserRelationType.Confidante -> R.mipmap.bg_for_partner_interact_header_relation_dear_friend
            UserRelationType.Valentine -> R.mipmap.bg_for_partner_interact_header_relation_boy_friend
            else -> R.mipmap.bg_for_partner_interact_header_no_relation
        }
    }
}
