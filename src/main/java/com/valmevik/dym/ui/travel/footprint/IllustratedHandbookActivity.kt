/*
 * Shows one wide handbook picture in a horizontal scroller, with a thumbnail strip below it whose
 * marker follows the scroll position. onCreate reads the route data into imgUrl and builds two
 * orientation listeners that start disabled. initializer then inflates the layout and wires the
 * taps. A one-shot global-layout pass sizes the thumbnail preview once views are measured, while
 * the image loads with progress. Each configuration change enables the listener for the new
 * orientation and runs initializer again. Saving asks for storage permission, then downloads
 * through FileDownloader, with this activity receiving the progress and result callbacks.
 */
package com.valmevik.dym.ui.travel.footprint

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.utils.app.getPictureDownloadDirPath
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.http.travel.TravelStarInfo
import com.valmevik.dym.databinding.ActivityIllustratedHandbookBinding
import com.valmevik.dym.ui.common.dialog.FileDownloadProgressDialog
import com.valmevik.dym.uim.travel.footprint.IllustratedHandbookViewModel
import com.valmevik.dym.utils.view.showRotateScreenOrientationAlertDialog
import com.telvilia.api.core.manager.FileDownloader
import com.telvilia.framework.ui.widget.scrollerview.HorizontalScrollerView
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.image.ImageLoader
import com.telvilia.framework.utils.image.displayImage
import com.telvilia.framework.utils.image.loader.ImageProgressInterceptor
import com.telvilia.framework.utils.image.loader.ImageProgressListener
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import java.io.File

/**
 * 访问 图鉴
 *
 */
class IllustratedHandbookActivity : BaseActivity(), ViewTreeObserver.OnGlobalLayoutListener,
        FileDownloader.OnDownloadListener {

    companion object {

        /**
         * 传入图鉴数据的值，类型为[TravelStarInfo]
         */
        const val ARG_KEY_DATA_INFO = "data_info"
    }

    private lateinit var binding: ActivityIllustratedHandbookBinding

    /**
     * Public field that the generated injector fills from the "data_info" intent extra; it stays
     * null when the extra is absent.
     */
    @JvmField var dataInfo: TravelStarInfo? = null

    private val viewModel by viewModels<IllustratedHandbookViewModel>()

    /**
     * Width-to-height ratio used for both views: content width = screen height × 3.92, for example
     * 1080 → 4233 px, and preview height = thumbnail width ÷ 3.92.
     */
    private val imageRatio = 3.920f

    private var fileDownloader: FileDownloader? = null
    private var downloadProgressDialog: FileDownloadProgressDialog? = null

    /**
     * Set in onCreate before initializer runs, because image loading, the thumbnail and the
     * download all read it.
     */
    private lateinit var imgUrl: String

    private var landOrientationEventListener: OrientationEventListener? = null
    private var portraitOrientationEventListener: OrientationEventListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSystemBarStyleWithResources(
                this,
                R.color.transparent,
                true,
                R.color.color_bottom_navigator,
                false
        )

        // 注入路由参数
        Router.inject(this)

        // Route injection must come first so dataInfo is set; a missing card image gives an empty
        // imgUrl, which saveHighQualityPicture rejects.
        imgUrl = dataInfo?.travelStarCardImg.orEmpty()

        // 创建监听器
        landOrientationEventListener = object : OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            // Enabled only while the configuration is landscape. Once the device is physically
            // near 90° or 270°, it hands rotation back to the sensor, which releases the landscape
            // lock set by showFullScreen.
            override fun onOrientationChanged(orientation: Int) {
                if (orientation in 81 until 100 || orientation in 261 until 280) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
            }
        }
        // Both listeners start disabled; onConfigurationChanged enables only the one matching the
        // current orientation.
        landOrientationEventListener?.disable() // 禁用监听器

        portraitOrientationEventListener = object : OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                // Matches a device held near upright (within 10° of 0/360) or upside down
                // (171–189°), which releases the lock once the phone is back in portrait.
                if (orientation < 10 || orientation > 350 || orientation in 171 until 190) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
            }
        }
        portraitOrientationEventListener?.disable() // 禁用监听器

        initializer()
        // The rotation hint appears only once, tracked by a global flag.
        if (!AppGlobalConfig.isShownIllustratedHandbookScreenOrientationAlert) {
            showRotateScreenOrientationAlertDialog()
            AppGlobalConfig.isShownIllustratedHandbookScreenOrientationAlert = true
        }

        // Registered once, but it reads binding when it fires, so it updates whichever layout
        // initializer inflated last.
        viewModel.isUIIconsVisible.observe(this) {
            binding.llBottomBoard.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun initializer() {
        // Runs again on every configuration change: the layout is re-inflated, every listener is
        // re-wired and the image is reloaded.
        binding = ActivityIllustratedHandbookBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        initializeView(binding)
    }

    private fun initializeView(viewBinding: ActivityIllustratedHandbookBinding): Unit = with(viewBinding) {
        // 点击查看故事
        try {
            imgShowStory.setOnSingleTapListener { showIllustratedHandbookStory() }
        } catch (ex: Exception) {
            HiLogger.singleton().printStackTrace(ex)
        }

        toolbar.title = ""
        // Pushes the toolbar below the transparent status bar by setting topMargin to its height;
        // the other margins are read and written back unchanged.
        toolbar.layoutParams = (toolbar.layoutParams as ConstraintLayout.LayoutParams).apply {
            val statusHeight = AppUtils.getStatusBarHeight(this@IllustratedHandbookActivity)
            val start = marginStart
            val end = marginEnd
            val bottom = bottomMargin
            marginStart = start
            topMargin = statusHeight
            marginEnd = end
            bottomMargin = bottom
        }
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { goBackToHistory() }

        // 模拟图片浏览器点击显示底部
        imgContent.setOnSingleTapListener { viewModel.toggleUiIconsVisibleState() }

        // 保存高清图
        imgSavePic.setOnSingleTapListener { saveHighQualityPicture() }

        // 旋转屏幕
        imgChangeOrientation.setOnSingleTapListener { changeScreenOrientation() }

        imgContent.layoutParams = (imgContent.layoutParams as LinearLayoutCompat.LayoutParams).apply {
            // Sizing the content from the screen height keeps the picture's aspect ratio when it
            // fills the scroller's height.
            width = (AppUtils.getScreenHeight(this@IllustratedHandbookActivity) * imageRatio).toInt()
        }

        scroller.setOnScrollChangedListener(object : HorizontalScrollerView.OnScrollChangedListener {
            override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                binding.vPreviewerLeft.layoutParams = (binding.vPreviewerLeft.layoutParams as LinearLayoutCompat.LayoutParams).apply {
                    // The left spacer's width is scrollX scaled from content width to thumbnail
                    // width, so it shifts the marker. For example, scrollX 2000 with content 4000
                    // and thumbnail 1000 gives 500. Every scroll change also sends an analytics
                    // event.
                    width = (scrollX.toFloat() / imgContent.measuredWidth * imgThumb.measuredWidth).toInt()
                }
                AnalyticsTracker.singleton().trackSpaceTravelIllustratedHandbookSlide()
            }
        })

        // 等待 UI 渲染完成
        decorView.viewTreeObserver.addOnGlobalLayoutListener(this@IllustratedHandbookActivity)

        loadImageUrlData()
    }

    private fun loadImageUrlData() {
        showLoadingDialog("正在加载...")

        // The progress listener is keyed by imgUrl. Its callbacks are posted to the UI thread
        // before the dialog text is touched, and it is removed when loading completes.
        ImageProgressInterceptor.addListener(imgUrl, object : ImageProgressListener {
            override fun onProgress(progress: Int) {
                runOnUiThread {
                    loadingDialogTextVisible = true
                    loadingDialogText = "载入中..." + progress + "%"
                }
            }
        })
        ImageLoader.applyImage(this, imgUrl) { ready: Boolean, drawable: Drawable? ->
            dismissLoadingDialog()
            loadingDialogTextVisible = false
            ImageProgressInterceptor.removeListener(imgUrl)
            // If loading fails, only the dialog is dismissed and the content view stays empty.
            if (ready) {
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                binding.imgContent.setImageDrawable(drawable)
            }
        }
    }

    override fun onGlobalLayout() {
        // Removed straight away so the sizing runs once for each registration; initializer
        // registers it again after each re-inflation.
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // 计算预览区域高度
        binding.flPreviewContainer.apply {
            layoutParams = (layoutParams as LinearLayoutCompat.LayoutParams).apply {
                // For example, a 1000 px thumbnail gives a 255 px preview height.
                height = (binding.imgThumb.measuredWidth / imageRatio).toInt()
            }
        }

        // 显示缩略图
        binding.imgThumb.displayImage(this, imgUrl)

        binding.vPreviewer.layoutParams = (binding.vPreviewer.layoutParams as LinearLayoutCompat.LayoutParams).apply {
            // Width = height × screenW / screenH. If the marker fills the preview height, this
            // equals thumbnail width × screenW / (screenH × 3.92), the visible share of the
            // content. For example, a height of 255 on a 2340×1080 screen gives 552.
            width = (binding.vPreviewer.measuredHeight.toFloat() / (AppUtils.getScreenHeight(this@IllustratedHandbookActivity).toFloat() / AppUtils.getScreenWidth(this@IllustratedHandbookActivity))).toInt()
        }

        binding.vPreviewerLeft.layoutParams = (binding.vPreviewerLeft.layoutParams as LinearLayoutCompat.LayoutParams).apply {
            // Resets the left spacer so the marker starts at the left edge after each re-layout.
            width = 0
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The lookup tolerates a missing listener; undefined orientations leave both listeners as
        // they were.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitOrientationEventListener?.enable()
            landOrientationEventListener?.disable()
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landOrientationEventListener?.enable()
            portraitOrientationEventListener?.disable()
        }

        if (newConfig.orientation in arrayOf(Configuration.ORIENTATION_PORTRAIT, Configuration.ORIENTATION_LANDSCAPE)) {
            // Reports 0 for portrait and 1 for landscape.
            AnalyticsTracker.singleton().trackSpaceTravelIllustratedHandbookShowMode(if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) 0 else 1)
        }

        initializer()
    }

    private fun showIllustratedHandbookStory() {
        AnalyticsTracker.singleton().trackSpaceTravelShowIllustratedHandbookStory()
        IllustratedHandbookStoryDialog.showDialog(this, dataInfo?.title, dataInfo?.title2, dataInfo?.description)
    }

    override fun onDownloadStart() {
        showDownloadLoadingDialog()
    }

    override fun onDownloadProgress(total: Long, progress: Long) {
        // Callbacks may arrive off the main thread. The percent is progress × 100 ÷ total, for
        // example 512 of 2048 → 25.
        runOnUiThread {
            downloadProgressDialog?.setProgress((progress * 100f / total).toInt())
        }
    }

    override fun onDownloadFinish(file: File) {
        dismissDownloadLoadingDialog()
        // Passes the downloaded file on, with one toast for success and one for failure, each
        // posted to the UI thread.
        AppUtils.syncDeviceResources(
                this,
                file,
                { runOnUiThread { showToastMessage("下载完成，可前往相册查看") } },
                { runOnUiThread { showToastMessage("抱歉，无法保存图片") } }
        )
    }

    override fun onDownloadFail(errorInfo: String) {
        // A failed download only closes the progress dialog, with no message.
        dismissDownloadLoadingDialog()
    }

    private fun saveHighQualityPicture() {
        if (imgUrl.isEmpty()) {
            showToastMessage("图鉴链接为空，无法保存图片")
            return
        }
        // The download starts only if every permission in the storage group is granted.
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request { _, allGranted ->
                    if (allGranted) {
                        AnalyticsTracker.singleton().trackSpaceTravelSaveIllustratedHandbook()
                        startFileDownloader()
                    } else {
                        showToastMessage("请开启文件读写权限后再选择保存图片")
                    }
                }
    }

    private fun startFileDownloader() {
        // Any earlier job is released first, so at most one downloader is held.
        releaseFileDownloader()
        fileDownloader = FileDownloader.newInstance()
                .apply { setDownloadListener(this@IllustratedHandbookActivity) }
                .also {
                    // The download is bound to lifecycleScope. The target is the picture directory
                    // plus the handbook title, or the activity title if there is none, plus
                    // ".jpeg", for example ".../Mars.jpeg".
                    it.download(
                            lifecycleScope,
                            imgUrl,
                            "${getPictureDownloadDirPath()}/${dataInfo?.title ?: title}${".jpeg"}")
                }
    }

    private fun releaseFileDownloader() {
        fileDownloader?.releaseDownloaderJob()
        fileDownloader = null
    }

    private fun showDownloadLoadingDialog() {
        // Created lazily; dismissing sets it to null, so each download gets a fresh dialog.
        if (downloadProgressDialog == null) {
            downloadProgressDialog = FileDownloadProgressDialog(this)
        }
        downloadProgressDialog?.show()
    }

    private fun dismissDownloadLoadingDialog() {
        if (downloadProgressDialog?.isShowing == true) {
            downloadProgressDialog?.dismiss()
        }
        downloadProgressDialog = null
    }

    override fun onDestroy() {
        // Stops the download job and both sensor listeners before the activity goes away.
        releaseFileDownloader()
        landOrientationEventListener?.disable()
        portraitOrientationEventListener?.disable()
        dismissLoadingDialog()
        super.onDestroy()
    }

    private fun changeScreenOrientation() {
        // A missing or non-numeric tag counts as portrait, so a tap then switches to landscape.
        val tag = binding.imgChangeOrientation.tag?.toString()?.toIntOrNull() ?: Configuration.ORIENTATION_PORTRAIT
        if (tag == Configuration.ORIENTATION_PORTRAIT) {
            showFullScreen()
        } else {
            showPortraitScreen()
        }
    }

    private fun showFullScreen() {
        portraitOrientationEventListener?.disable()
        landOrientationEventListener?.disable()
        // Locking landscape triggers a configuration change, which then enables the landscape
        // listener.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun showPortraitScreen() {
        portraitOrientationEventListener?.disable()
        landOrientationEventListener?.disable()
        // UNSPECIFIED lets the system choose the orientation again.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
