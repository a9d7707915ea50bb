/*
 * Shows a dialog-style screen for an app update described by an injected version record, downloads
 * the update package into a cache directory and hands the file to the installer. A click on the
 * upgrade button passes a storage permission check and then a small state machine in
 * downloadState, which the downloader callbacks update as they report start, progress, completion
 * or failure. The callbacks set the state directly and post every button and toast change to the
 * UI thread. A finished download starts installation at once, and a later click installs again
 * without downloading. The downloader is created on first use and its job is released on destroy.
 */
package com.valmevik.dym.ui.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.hi.dhl.binding.viewbind
import com.valmevik.dym.R
import com.valmevik.dym.app.DymApplication
import com.valmevik.dym.data.http.resp.app.AppVersionInfo
import com.valmevik.dym.databinding.ActivityAppUpgradeBinding
import com.valmevik.dym.utils.view.setOnScaleEffectClick
import com.telvilia.api.core.manager.FileDownloader
import com.telvilia.framework.ui.activity.BasicActivity
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.number.stripTrailingZeros
import com.telvilia.framework.utils.view.setSystemBarProperties
import com.telvilia.framework.utils.view.showToastMessage
import java.io.File
import java.io.IOException

class AppUpgradeActivity : BasicActivity(), FileDownloader.OnDownloadListener {
    private val binder: ActivityAppUpgradeBinding by viewbind()
    /**
     * Built lazily so that versionInfo, injected in onCreate, is known before the path is made. It
     * prefers the external cache when external storage is mounted and falls back to the internal
     * cache when that directory is null or empty. For version 1.2 with versionInt 12, the name
     * ends in 1.2_12.apk.
     */
    private val apkFileName: String by lazy {
        val cacheDirPath = when {
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED -> externalCacheDir?.absolutePath
            else -> cacheDir.absolutePath
        }
        StringBuilder()
            .append(if (cacheDirPath.isNullOrEmpty()) cacheDir.absolutePath else cacheDirPath)
            .append("")
            .append("${versionInfo?.version}_")
            .append("${versionInfo?.versionInt}")
            .append(".apk")
            .toString()
    }
    /**
     * Created by the first download and reused afterwards; released in onDestroy.
     */
    private var downloader: FileDownloader? = null

    override val backEventAnimResourceIds: Pair<Int, Int> =
        R.anim.fade_in to R.anim.fade_out

    @JvmField
    var versionInfo: AppVersionInfo? = null

    // 0-未下载；1-下载中；2-下载完成；3-下载失败
    private var downloadState = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置状态栏颜色为透明
        setSystemBarProperties(
            android.R.color.transparent, false,
            R.color.purple_700
        )
        title = ""
        // Lets a touch outside the window close the screen.
        setFinishOnTouchOutside(true)
        // Fills versionInfo from the route extras; it must run before the texts below are set and
        // before apkFileName is first read.
        ARouter.getInstance().inject(this)
        binder.tvAppVersionInfo.text = versionInfo?.version
        binder.tvAppUpgradeIntro.text = versionInfo?.content
        binder.btnUpgrade.setOnClickListener { onClickUpgrade() }
        binder.imgClose.setOnScaleEffectClick(click = { goBackToHistory() })
    }

    private fun onClickUpgrade() {
        // State 1 ignores clicks while a download runs. States 0 and 3 both start a fresh
        // download, and state 2 installs the file already on disk.
        checkFileStoragePermissions(onSucceed = {
            when (downloadState) {
                0 -> {
                    // 未下载
                    downloadState = 1
                    startDownloader()
                }
                1 -> {}
                2 -> execInstallApk()
                3 -> {
                    downloadState = 1
                    startDownloader()
                }
                else -> {}
            }
        })
    }

    /**
     * Runs onSucceed at once when the permission is unneeded or already held. Otherwise it asks
     * for the permission with request code 26, and onRequestPermissionsResult replays the click
     * after a grant.
     */
    private fun checkFileStoragePermissions(onSucceed: () -> Unit) {
        // 安装包写在应用自己的存储目录里，Android 4.4 起读写它无需文件读写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) return onSucceed()
        // Only devices below KITKAT reach this check.
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (ActivityCompat.checkSelfPermission(
                this,
                permissions.first()
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            onSucceed.invoke()
        } else {
            ActivityCompat.requestPermissions(this, permissions, 26)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 26) {
            when {
                // A grant calls onClickUpgrade again, which checks the permission once more before
                // acting.
                grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED -> {
                    onClickUpgrade()
                }
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) -> {

                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        // Releases the download job and drops the reference before the activity goes away.
        downloader?.let { it.releaseDownloaderJob(); downloader = null }
        super.onDestroy()
    }

    /**
     * The first call creates the downloader and registers this activity as its listener; later
     * calls release the previous job before starting again. A missing or empty URL is reported
     * through onDownloadFail, which moves the state to 3 so the next click tries again.
     */
    private fun startDownloader() = downloader.let {
        if (it == null) {
            downloader = FileDownloader.newInstance()
            downloader?.setDownloadListener(this)
        } else {
            it.releaseDownloaderJob()
        }
        if (versionInfo?.url.isNullOrEmpty()) {
            onDownloadFail("下载地址错误")
            return@let
        }
        // The URL was checked above, so the non-null assertion holds here.
        downloader?.let { it.download(versionInfo?.url!!, apkFileName) }
    }

    override fun onDownloadStart() {
        // View changes go through runOnUiThread so they run on the UI thread whichever thread
        // reports.
        runOnUiThread {
            changeButtonDownloadStatus(false, "")
        }
    }

    /**
     * Example: 512 of 2048 bytes gives 25.0 before formatting, and a percent sign follows it. The
     * button stays disabled while progress arrives.
     */
    override fun onDownloadProgress(total: Long, progress: Long) {
        downloadState = 1
        runOnUiThread {
            changeButtonDownloadStatus(
                false, "${(progress.toFloat() / total * 100).stripTrailingZeros(1)}%)"
            )
        }
    }

    override fun onDownloadFinish() {
        // State 2 makes later clicks install directly instead of downloading again.
        downloadState = 2
        runOnUiThread {
            changeButtonDownloadStatus(true, "下载完完成，请立即安装")
            execInstallApk()
        }
    }

    override fun onDownloadFail(errorInfo: String) {
        // State 3 re-enables the button and lets the next click restart the download;
        // startDownloader and execInstallApk also report their errors here.
        downloadState = 3
        runOnUiThread {
            changeButtonDownloadStatus(true, "")
            DymApplication.instance.showToastMessage(errorInfo)
        }
    }

    private fun changeButtonDownloadStatus(isBtnEnabled: Boolean, btnText: String) {
        binder.btnUpgrade.apply {
            isEnabled = isBtnEnabled
            text = btnText
        }
    }

    /**
     * Installs only when the file exists. A missing file or an IOException from the chmod or
     * install call is reported as a download failure, so the state becomes 3 and the next click
     * downloads again.
     */
    private fun execInstallApk() {
        File(apkFileName).let {
            if (it.exists()) {
                try {
                    // Mode 644 makes the cached file readable by every user ID, so a process
                    // outside this app can open it before the path is handed over with request
                    // code 27.
                    Runtime.getRuntime().exec(arrayOf("chmod", "644", apkFileName))
                    AppUtils.installApk(this, apkFileName, 27)
                } catch (ex: IOException) {
                    onDownloadFail("文件安装中出现错误，请稍后重试")
                    HiLogger.newInstance().printStackTrace(ex)
                }
            } else {
                onDownloadFail("文件下载失败，请稍后重试")
            }
        }
    }
}
