/*
 * Shows a swipeable full-screen gallery of image URLs, one ImagePreviewFragment per page, with a
 * toolbar title that counts pages and a save button. Saving first asks for storage permission,
 * then downloads the current page's URL through a FileDownloader. That downloader's callbacks
 * drive a progress dialog and, on success, hand the file to AppUtils.syncDeviceResources. The
 * downloader and the dialog live in fields: starting a download releases any earlier downloader,
 * and dismissing the dialog drops it so the next download builds a new one.
 */
package com.valmevik.dym.ui.common

import com.valmevik.dym.utils.app.getPictureDownloadDirPath
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivityImagePreviewBinding
import com.valmevik.dym.ui.common.dialog.FileDownloadProgressDialog
import com.telvilia.api.core.manager.FileDownloader
import com.telvilia.framework.adapter.FragmentPagerAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.image.loader.ImageProgressInterceptor
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyle
import com.telvilia.framework.utils.view.showToastMessage
import java.io.File

/**
 * 图片预览Activity
 */
class ImagePreviewActivity : BaseActivity(), FileDownloader.OnDownloadListener {

    /**
     * Intent extra keys; the generated injector reads each one into the matching public field
     * below.
     */
    companion object {
        /**
         * 隐藏标题
         */
        const val ARG_KEY_HIDE_TITLE = "hide_title"

        /**
         * 预览图片索引
         */
        const val ARG_KEY_PREVIEW_INDEX = "preview_index"

        /**
         * 图片列表的key
         */
        const val ARG_KEY_IMAGE_URLS = "image_urls"
    }

    private val binding: ActivityImagePreviewBinding by ActivityViewBinding(ActivityImagePreviewBinding::class.java, this)

    /**
     * 隐藏标题
     */
    @JvmField
    var hideTitle: Boolean? = false

    /**
     * 预览图片索引
     */
    @JvmField
    var previewIndex = 0

    /**
     * 预览图片列表
     */
    @JvmField
    var imageUrls: ArrayList<String>? = null

    /**
     * 是否只有一张图
     */
    private var isOnlyOnePic = false

    /**
     * Created when a download starts and set back to null on dismiss, so each download gets a new
     * dialog.
     */
    private var downloadProgressDialog: FileDownloadProgressDialog? = null

    /**
     * At most one downloader is held; a new save releases the previous job first.
     */
    private var fileDownloader: FileDownloader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyle(0) {
            setStatusBarLightMode(false)
            setNavigationBarColor(Color.BLACK)
        }
        // The checks below read hideTitle, previewIndex and imageUrls, so they must follow this
        // call.
        Router.inject(this)
        // A null or empty list also counts as not single, so the counter code still runs for it.
        isOnlyOnePic = imageUrls?.size == 1
        // Clamps only the upper end: with 3 URLs an index of 5 becomes 2, and with no URLs the
        // index becomes 0.
        previewIndex = if (!imageUrls.isNullOrEmpty()) {
            if (previewIndex >= imageUrls!!.size) imageUrls!!.size - 1 else previewIndex
        } else {
            0
        }
        with(binding) {
            tvTitle.visibility = if (hideTitle == true) View.GONE else View.VISIBLE
            toolbar.title = ""
            // The top margin equals the status bar height, which keeps the toolbar below the
            // status bar.
            toolbar.layoutParams = (toolbar.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = AppUtils.getStatusBarHeight(this@ImagePreviewActivity)
            }
            setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener {
                goBackToHistory()
            }
            // The counter is 1-based: index 0 of 4 images reads (1/4). With a single image the
            // title keeps its layout text.
            if (!isOnlyOnePic) {
                tvTitle.text = "查看大图(${previewIndex + 1}/${imageUrls?.size})"
            }
            // Pages follow the URL list order, so a page index is also a list index, which
            // onSavePic relies on.
            val fragments = ArrayList<ImagePreviewFragment>().apply {
                imageUrls?.forEach {
                    add(ImagePreviewFragment.newInstance(it).apply {
                        // Tapping an image toggles the toolbar between shown and gone.
                        onImageClick = {
                            toolbar.visibility = if (toolbar.visibility == View.VISIBLE) View.GONE
                            else View.VISIBLE
                        }
                    })
                }
            }
            vpContainer.apply {
                adapter = FragmentPagerAdapter(supportFragmentManager, fragments)
                addOnPageChangeListener(onPageChangeListener)
                currentItem = previewIndex
            }
            btnSave.setOnSingleTapListener {
                onSavePic()
            }
        }
    }

    override fun onDownloadStart() {
        showDownloadLoadingDialog()
    }

    override fun onDownloadProgress(total: Long, progress: Long) {
        runOnUiThread {
            // Posted to the UI thread before it touches the dialog; 512 of 2048 bytes gives 25.
            downloadProgressDialog?.setProgress((progress * 100f / total).toInt())
        }
    }

    override fun onDownloadFinish(file: File) {
        dismissDownloadLoadingDialog()
        // The dialog closes first. Each result callback switches to the UI thread before it shows
        // its toast.
        AppUtils.syncDeviceResources(this, file, {
            runOnUiThread {
                showToastMessage("下载完成，可前往相册查看")
            }
        }, {
            runOnUiThread {
                showToastMessage("抱歉，无法保存图片")
            }
        })
    }

    override fun onDownloadFail(errorInfo: String) {
        // A failure only closes the dialog and shows no message.
        dismissDownloadLoadingDialog()
    }

    private fun startFileDownloader(downloadUrl: String) {
        releaseFileDownloader()
        // The name joins the activity title with the current millis, so repeated saves of one
        // image don't clash.
        val downloadImageFilePath =
            "${getPictureDownloadDirPath()}/${title}_${System.currentTimeMillis()}.jpeg"
        fileDownloader = FileDownloader.newInstance().also {
            it.setDownloadListener(this)
        }
        // The job runs in lifecycleScope, tying it to this activity's lifecycle.
        fileDownloader?.download(lifecycleScope, downloadUrl, downloadImageFilePath)
    }

    private fun releaseFileDownloader() {
        fileDownloader?.releaseDownloaderJob()
        fileDownloader = null
    }

    private fun showDownloadLoadingDialog() {
        if (downloadProgressDialog == null) {
            downloadProgressDialog = FileDownloadProgressDialog(this)
        }
        downloadProgressDialog?.show()
    }

    private fun dismissDownloadLoadingDialog() {
        downloadProgressDialog?.apply {
            if (this.isShowing) {
                this.dismiss()
            }
        }
        // Clearing the field makes the next showDownloadLoadingDialog create a new dialog.
        downloadProgressDialog = null
    }

    private val onPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (!isOnlyOnePic) {
                binding.tvTitle.text = "查看大图(${position + 1}/${imageUrls?.size})"
            }
            // Drops progress listeners left by image loads on the previous page.
            ImageProgressInterceptor.removeAllListeners()
        }
    }

    override fun onDestroy() {
        // Detaches the listener before teardown so page callbacks stop reaching this activity.
        binding.vpContainer.removeOnPageChangeListener(onPageChangeListener)
        super.onDestroy()
    }

    private fun onSavePic() {
        XXPermissions.with(this)
            .permission(Permission.Group.STORAGE)
            .request { _, allGranted ->
                if (allGranted) {
                    // getOrNull returns null for an index outside the list, which leads to the
                    // unavailable-link toast.
                    val downloadUrl = imageUrls?.getOrNull(binding.vpContainer.currentItem)
                    if (downloadUrl.isNullOrEmpty()) {
                        showToastMessage("图片链接不可用，无法下载")
                    } else {
                        AnalyticsTracker.singleton().trackSpaceTravelSavePrint()
                        startFileDownloader(downloadUrl)
                    }
                } else {
                    showToastMessage("请开启文件读写权限后再选择保存图片")
                }
            }
    }
}
