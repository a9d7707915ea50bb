/*
 * Shows an upgrade prompt for the AppVersionInfo that Router injects into versionInfo, then either
 * downloads and installs an APK or opens an app market or web link, depending on the upgrade
 * channel. When an upgrade is mandatory, the close button is hidden, touching outside does not
 * dismiss the prompt, and pressing back posts OnFinishActivityEvent. FileDownloader callbacks move
 * downloadState forward and update the upgrade button on the UI thread, and a finished download
 * starts the install. onDestroy adds this version to AppVersionManager's ignore list or removes it
 * from that list, then releases the downloader.
 */
package com.valmevik.dym.ui.common.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valmevik.dym.R
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.data.enums.AppUpgradeChannel
import com.valmevik.dym.data.event.OnFinishActivityEvent
import com.valmevik.dym.data.http.app.AppVersionInfo
import com.valmevik.dym.databinding.ActivityAppUpgradeBinding
import com.valmevik.dym.utils.manager.AppVersionManager
import com.valmevik.dym.utils.view.setOnScaleEffectClick
import com.telvilia.api.core.manager.FileDownloader
import com.telvilia.framework.ui.activity.BasicActivity
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.number.stripTrailingZeros
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException

class AppUpgradeActivity: BasicActivity(), FileDownloader.OnDownloadListener {

    companion object {
        /**
         * The injector reads the same literal "info", so the two must stay equal.
         */
        const val KEY_ARG_APP_DATA_INFO = "info"
    }

    /**
     * Filled by Router.inject in onCreate and null before that; every read uses a safe call, so a
     * missing extra only leaves the text views empty.
     */
    @JvmField
    var versionInfo: AppVersionInfo? = null

    private var downloader: FileDownloader? = null
    /**
     * 0 means idle, 1 downloading, 2 downloaded and 3 failed; onClickUpgrade branches on this
     * value.
     */
    private var downloadState = 0

    private val appUpgradeBinding : ActivityAppUpgradeBinding by ActivityViewBinding(ActivityAppUpgradeBinding::class.java, this)
    /**
     * Computed once on first access, so it must not be read before injection, or the name would
     * contain nulls. It uses the external cache when the storage is mounted and the path is
     * non-empty, otherwise the internal cache, e.g. version "1.2" with versionInt 12 gives
     * ".../dym_1.2_12.apk".
     */
    private val apkFileName by lazy {
        val externalCacheDirPath = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            externalCacheDir?.absolutePath
        } else {
            null
        }
        ((if (externalCacheDirPath.isNullOrEmpty()) cacheDir.absolutePath else externalCacheDirPath) + "/dym_${versionInfo?.version}_${versionInfo?.versionInt}.apk")
    }

    override val backEventAnimResourceIds: Pair<Int, Int> = Pair(R.anim.fade_in, R.anim.fade_out)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(android.R.color.transparent, false, R.color.color_bottom_navigator)
        title = ""
        // Must run before versionInfo is read below.
        Router.inject(this)
        // Missing info counts as not mandatory, so the dialog can be dismissed.
        setFinishOnTouchOutside(versionInfo?.mustUpgrade != true)
        appUpgradeBinding.apply {
            tvAppVersionInfo.text = versionInfo?.version
            tvAppUpgradeIntro.text = versionInfo?.content
            btnUpgrade.setOnClickListener {
                onClickUpgrade()
            }
            //如果不是强制更新
            imgClose.visibility = if (versionInfo?.mustUpgrade == true) {
                View.GONE
            } else {
                View.VISIBLE
            }
            imgClose.setOnScaleEffectClick {
                goBackToHistory()
            }
        }
    }

    private fun onClickUpgrade() {
        checkFileStoragePermissions {
            when (versionInfo?.getUpgradeChannel()) {
                //APP下载
                AppUpgradeChannel.APK -> {
                    // State 1 falls through to else and does nothing, so taps during a download do
                    // not restart it.
                    when (downloadState) {
                        0 -> {
                            downloadState = 1
                            startDownloader()
                        }
                        2 -> execInstallApk()
                        else -> if (downloadState == 3) {
                            downloadState = 1
                            startDownloader()
                        }
                    }
                }
                //应用市场
                else -> {
                    //打开应用市场
                    if (!AppUtils.startApplicationMarket(this, packageName)) {
                        //如果配置了外链跳转
                        if (!versionInfo?.url.isNullOrEmpty()) {
                            AppUtils.openSelfWebBrowser(this, versionInfo!!.url!!)
                            return@checkFileStoragePermissions
                        }
                    }
                    // 如果不是强制更新，关闭页面
                    if (versionInfo?.mustUpgrade != true) {
                        goBackToHistory()
                    }
                }
            }
        }
    }

    private fun checkFileStoragePermissions(onSucceed: () -> Unit) {
        //安装包写在应用自己的存储目录里，Android 4.4 起读写它无需文件读写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) return onSucceed()
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request { _, allGranted ->
                    if (allGranted) {
                        onSucceed()
                    } else {
                        showToastMessage("应用更新需要文件读写权限，请开启后使用")
                        // The user's return from this settings screen is handled in
                        // onActivityResult, which retries the click.
                        XXPermissions.startPermissionActivity(this, Permission.Group.STORAGE)
                    }
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0x401) {
            if (XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
                onClickUpgrade()
            } else {
                showToastMessage("您拒绝了文件读写权限，将无法更新应用")
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back has already finished this screen; for a mandatory upgrade the event lets
        // subscribers finish too.
        if (versionInfo?.mustUpgrade == true) {
            EventBus.getDefault().post(OnFinishActivityEvent())
        }
    }

    override fun onDestroy() {
        // Runs before super so the ignore list is updated whenever the screen goes away, closed or
        // not.
        handleAppVersionIgnore()
        downloader?.releaseDownloaderJob()
        downloader = null
        super.onDestroy()
    }

    /**
     * 如果不是强制升级
     * 不管是否点“x”关闭
     * 都将此版本号添加到忽略的版本号列表
     */
    private fun handleAppVersionIgnore() {
        val appVersionManager = AppVersionManager.singleton()
        // 然后判断是否是强制升级
        //如果不是强制升级
        //此版本将会被忽略
        if (versionInfo?.mustUpgrade == true) {
            //如果是强制升级，那么先移除之前有可能添加的versionInt
            versionInfo?.versionInt?.also {
                appVersionManager.removeVersion(it)
            }
        } else {
            //如果不是强制升级，则添加versionInt
            versionInfo?.versionInt?.also {
                // The contains check keeps duplicate entries out of the list.
                if (!appVersionManager.contains(it)) {
                    appVersionManager.addVersion(it)
                }
            }
        }
    }

    private fun startDownloader() {
        // The first call creates the downloader and registers this listener; a retry cancels the
        // earlier job and reuses the same instance.
        if (downloader == null) {
            downloader = FileDownloader.newInstance().apply {
                setDownloadListener(this@AppUpgradeActivity)
            }
        } else {
            downloader?.releaseDownloaderJob()
        }
        val url: String? = versionInfo?.url
        // An empty URL takes the failure path, which sets state 3 and shows the retry button.
        if (url.isNullOrEmpty()) {
            onDownloadFail("下载地址错误")
            return
        }
        // Passing lifecycleScope ties the download to this activity's lifetime.
        downloader?.download(
                lifecycleScope,
                url,
                apkFileName
        )
    }

    override fun onDownloadStart() {
        // Callbacks may arrive off the main thread, so view changes are posted.
        runOnUiThread {
            changeButtonDownloadStatus(false, "下载开始...")
        }
    }

    override fun onDownloadProgress(total: Long, progress: Long) {
        downloadState = 1
        runOnUiThread {
            // For example, progress 512 of total 1024 gives 50.0 before formatting.
            val percentNumber = progress.toFloat() / total * 100F
            val downloadProgress = StringBuilder().apply {
                append("正在下载 (")
                append(percentNumber.stripTrailingZeros(1))
                append("%)")
            }
            changeButtonDownloadStatus(false, downloadProgress.toString())
            // At full progress the button is enabled again even before onDownloadFinish arrives.
            if (total == progress) {
                changeButtonDownloadStatus(true, "下载完完成，请立即安装")
            }
        }
    }

    override fun onDownloadFinish(file: File) {
        // State 2 lets a later tap install again without downloading again; the install reads
        // apkFileName, not the file argument.
        downloadState = 2
        runOnUiThread {
            changeButtonDownloadStatus(true, "下载完完成，请立即安装")
            execInstallApk()
        }
    }

    override fun onDownloadFail(errorInfo: String) {
        downloadState = 3
        runOnUiThread {
            changeButtonDownloadStatus(true, "重试下载")
            MApplication.getInstance().showToastMessage(errorInfo)
        }
    }

    private fun changeButtonDownloadStatus(isBtnEnabled: Boolean, btnText: String) {
        appUpgradeBinding.btnUpgrade.apply {
            isEnabled = isBtnEnabled
            text = btnText
        }
    }

    private fun execInstallApk() {
        // From API 26 the app needs permission to install unknown apps; without it, the settings
        // page for this package is opened first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (packageManager.canRequestPackageInstalls()) {
                startInstallApk()
            } else {
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:$packageName"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                startInstallApk()
            }
        } else {
            startInstallApk()
        }
    }

    private fun startInstallApk() {
        // A missing file is reported through onDownloadFail, setting state 3 so the next tap
        // downloads again.
        if (File(apkFileName).exists()) {
            try {
                // The file is made readable by all before it is handed to the installer through
                // the FileProvider authority.
                File(apkFileName).setReadable(true, false)
                AppUtils.installApk(this, apkFileName, 0x1B, "$packageName.DymFileProvider")
            } catch (e: IOException) {
                onDownloadFail("文件安装中出现错误，请稍后重试")
                HiLogger.singleton().printStackTrace(e)
            }
        } else {
            onDownloadFail("文件下载失败，请稍后重试")
        }
    }
}
