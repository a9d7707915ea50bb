/*
 * Wraps Android framework calls behind stateless helpers for reading resources, measuring the
 * screen and system bars, checking notification and package state, and launching system screens
 * such as settings, the app store, the browser, the installer and the home screen. Each helper
 * takes the Context or Activity it needs per call and keeps no state, so calls can be made in any
 * order. Lookups fall back to 0, null or false when the platform has no answer, while most launch
 * helpers let startActivity exceptions reach the caller.
 */
package com.telvilia.framework.utils.app

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import java.io.File

/**
 * App, screen and resource helpers.
 */
object AppUtils {

    @JvmStatic
    fun getColorById(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /** The drawable at its own size, so that setCompoundDrawables shows it. */
    @JvmStatic
    fun getDrawableById(context: Context, @DrawableRes id: Int): Drawable =
        ContextCompat.getDrawable(context, id)!!.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }

    /**
     * Throws a NullPointerException through the !! if the resource yields no drawable, and the
     * bitmap takes the drawable's intrinsic size.
     */
    @JvmStatic
    fun getBitmapById(context: Context, @DrawableRes id: Int): Bitmap =
        ContextCompat.getDrawable(context, id)!!.toBitmap()

    /** 屏幕宽度（不含系统栏） */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** 屏幕高度（不含系统栏） */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** 状态栏高度 */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the platform defines no such dimen, so the check below
        // returns 0 instead of throwing Resources.NotFoundException.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** 标题栏（ActionBar）高度 */
    @JvmStatic
    fun getActionBarHeight(context: Context): Int {
        val value = TypedValue()
        // The final true resolves theme references, so the result is a dimension value in data
        // rather than a reference id.
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            // Converts the theme's complex unit to pixels for this display; for example 56dp at
            // density 3.0 gives 168.
            TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
        } else 0
    }

    /** 是否允许本应用发送通知 */
    @JvmStatic
    fun getAreNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** 打开本应用的通知设置 */
    @JvmStatic
    fun openNotificationSettings(context: Context) {
        // Android O added a per-app notification settings screen keyed by package extra; older
        // versions fall back to the app details page.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
        }
        // Starting an activity from a non-Activity context needs NEW_TASK, or startActivity
        // throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** 进程号对应的进程名 */
    @JvmStatic
    fun getProcessName(context: Context, pid: Int): String? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Null when the list is unavailable or no process has the given pid.
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }

    /** 应用是否已安装 */
    @JvmStatic
    fun isSoftwareInstalled(context: Context, packageName: String): Boolean = try {
        // Flags 0 only checks presence; a missing package raises NameNotFoundException and yields
        // false.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** 打开应用市场中该应用的页面；没有应用市场时返回 false */
    @JvmStatic
    fun startApplicationMarket(activity: Activity, packageName: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        // Returns false up front when nothing handles the market URI.
        if (intent.resolveActivity(activity.packageManager) == null) return false
        return try {
            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            false
        }
    }

    /** 用系统浏览器打开网址 */
    @JvmStatic
    fun openSelfWebBrowser(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK is needed when the context is not an Activity; a URL nothing can open makes
        // startActivity throw to the caller.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** 安装 apk 文件；authority 是 FileProvider 的授权名 */
    @JvmStatic
    @JvmOverloads
    fun installApk(
        activity: Activity, apkFilePath: String, requestCode: Int,
        authority: String = "${activity.packageName}.fileprovider"
    ) {
        val file = File(apkFilePath)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(activity, authority, file)
        } else Uri.fromFile(file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The outcome comes back through the activity's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode)
    }

    /** 把文件登记到系统媒体库（相册可见），完成后回调 */
    @JvmStatic
    fun syncDeviceResources(context: Context, file: File, onSucceed: () -> Unit, onFailed: () -> Unit) {
        // A null mime type lets the scanner infer it, and a null uri means the scan did not add
        // the file.
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null) { _, uri ->
            if (uri != null) onSucceed() else onFailed()
        }
    }

    /** 回到桌面，应用留在后台 */
    @JvmStatic
    fun backToPhoneDesktop(activity: Activity) {
        // Shows the launcher while the current task stays in the back stack.
        activity.startActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** 结束应用进程 */
    @JvmStatic
    fun exitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}

/**
 * The extension below compiles to the same static signature (Context, int), so this one gets a
 * different JVM name to avoid a clash.
 */
@JvmName("colorOf")
fun getColorById(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

fun Context.getColorById(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/** 屏幕真实宽度（含系统栏） */
fun getScreenRealWidth(context: Context): Int = getScreenRealSize(context).x

/** 屏幕真实高度（含系统栏） */
fun getScreenRealHeight(context: Context): Int = getScreenRealSize(context).y

private fun getScreenRealSize(context: Context): Point {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // Android R reads the current window bounds from WindowMetrics; older versions fill the Point
    // through the deprecated getRealSize.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val bounds = windowManager.currentWindowMetrics.bounds
        Point(bounds.width(), bounds.height())
    } else {
        Point().also {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealSize(it)
        }
    }
}

/** 底部导航栏高度 */
fun getBottomNavigationBarHeight(context: Context): Int {
    // Reads the platform dimen whether or not a navigation bar is shown, and returns 0 when no
    // such dimen exists.
    val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}
