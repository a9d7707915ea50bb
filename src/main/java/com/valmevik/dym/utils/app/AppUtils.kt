/*
 * Extension helpers on Context that read screen shape and memory, open QQ or WeChat, show an image
 * in an external viewer and choose a directory for saved pictures. The helpers share no state. The
 * launch helpers catch start failures and log them through HiLogger, and the chat-app helpers also
 * show a not-installed toast. AppUtils at the end forwards two of the helpers as static calls.
 */
package com.valmevik.dym.utils.app

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.core.os.EnvironmentCompat
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.tencent.QQPlugin
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.app.getScreenRealHeight
import com.telvilia.framework.utils.app.getScreenRealWidth
import com.telvilia.framework.utils.view.showToastMessage
import java.io.File

// 当前是否是屏幕适占满的设备
fun Context.isScreenSpecialAspect(): Boolean {
    // 长宽比
    val aspectRatio: Float = getScreenRealHeight(this).toFloat() / getScreenRealWidth(this).toFloat()
    // Height is divided by width using the real screen size. A 2340x1080 panel gives about 2.17
    // and returns true, while 1920x1080 gives about 1.78 and returns false.
    return aspectRatio >= 1.9f
}

/**
 * Each call fills a new MemoryInfo from the activity service, so the values are a snapshot taken
 * at that moment.
 */
fun Context.getDeviceMemoryInfo(): ActivityManager.MemoryInfo {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo().apply {
        am.getMemoryInfo(this)
    }
    return memoryInfo
}

fun Context.joinQQGroup(key: String): Boolean {
    try {
        if (QQPlugin.isQQInstalled()) {
            val intent = Intent().apply {
                // The key is inserted as-is at the end of the already URL-encoded query.
                data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
            }
            startActivity(intent)
            // Returns true only once startActivity returns. A missing QQ install shows a toast,
            // and a missing handler is only logged; both cases return false.
            return true
        } else {
            showToastMessage(
                getString(R.string.app_not_install_qq)
            )
        }
    } catch (e: ActivityNotFoundException) {
        HiLogger.singleton().printStackTrace(e)
    }
    return false
}

/**
 * 启动QQ
 */
fun Context.startQQApp() {
    try {
        // Any exception from starting the launch intent, including when the package has no launch
        // intent, ends in the log and the not-installed toast.
        val intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")
        startActivity(intent)
    } catch (e: Exception) {
        HiLogger.singleton().printStackTrace(e)
        showToastMessage(
            getString(R.string.app_not_install_qq)
        )
    }
}

/**
 * 启动微信
 */
fun Context.startWechatApp() {
    try {
        val intent = Intent(Intent.ACTION_MAIN)
        val cmp =
            ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // The launcher activity is targeted by explicit component. NEW_TASK lets the start work
        // from a Context that is not an activity.
        intent.component = cmp
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        HiLogger.singleton().printStackTrace(e)
        showToastMessage(
            getString(R.string.app_not_install_wechat)
        )
    }
}

/**
 * 使用系统应用查看本图图片
 */
fun Context.previewImageBySystem(file: File) {
    val intent = Intent(Intent.ACTION_VIEW)
    val imageUri: Uri
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // From API 24 a content URI from the app's FileProvider authority is used, and the viewer
        // is granted read permission. Older releases pass a plain file URI.
        imageUri = FileProvider.getUriForFile(
            this,
            "com.valmevik.dym.DymFileProvider",
            file
        )
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    } else {
        imageUri = Uri.fromFile(file)
    }
    intent.setDataAndType(imageUri, "image/*")
    startActivity(intent)
}

/**
 * 图片下载目录路径
 */
fun Context.getPictureDownloadDirPath() = getPictureDownloadDir().absolutePath

/**
 * 图片下载路径
 */
fun Context.getPictureDownloadDir(): File {
    val appName = getString(R.string.app_name)
    var downloadDir: File? = null
    val state: String = Environment.getExternalStorageState()
    // A root is used only when external storage is mounted. Up to API 28 it is the shared storage
    // root; later it is the first mounted app-specific DCIM directory.
    if (Environment.MEDIA_MOUNTED == state) {
        val rootPath: String
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            rootPath = Environment.getExternalStorageDirectory().absolutePath + "/DICM"
        } else {
            rootPath =
                getExternalFilesDirs(Environment.DIRECTORY_DCIM)
                    .first { EnvironmentCompat.getStorageState(it) == Environment.MEDIA_MOUNTED }
                    .toString()
        }
        downloadDir = File("$rootPath/$appName")
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
    }
    // 外部存储不可用或目录创建失败时，改用备用路径
    if (downloadDir == null || !downloadDir.exists()) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            downloadDir = File("/mnt/sdcard/DICM/$appName")
        } else {
            downloadDir = File("${filesDir.absolutePath}/DICM/Image")
        }
    }
    // 再次检测可行性
    if (!downloadDir.exists()) {
        downloadDir.mkdirs()
    }
    return downloadDir
}

/**
 * The same helpers for callers that name the class (AppUtils.isScreenSpecialAspect(context)).
 */
object AppUtils {

    /**
     * JvmStatic exposes these as static methods on AppUtils, each delegating to the extension of
     * the same name.
     */
    @JvmStatic
    fun isScreenSpecialAspect(context: Context): Boolean = context.isScreenSpecialAspect()

    @JvmStatic
    fun getDeviceMemoryInfo(context: Context): ActivityManager.MemoryInfo = context.getDeviceMemoryInfo()
}
