/*
 * Wraps the WeChat open SDK in one shared instance so the app can log in through WeChat and share
 * text, images and web links. initialize, usually reached through the companion's initializer,
 * must run first. It stores the Application, creates the IWXAPI handle and listens for WeChat's
 * refresh broadcast. Until then login, the first two share methods and handleIntent return null,
 * and shareWithWebPage sends nothing. Each login or share method builds an SDK request, tags it,
 * and passes it to sendReq, returning that result where it returns one; handleIntent hands
 * WeChat's callback intents to a handler the caller supplies.
 */
package com.valmevik.dym.core.plugin.tencent

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import androidx.core.content.ContextCompat

import com.valmevik.dym.data.config.AppGlobalConfig
import com.telvilia.framework.utils.app.AppUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.ByteArrayOutputStream
import java.util.UUID

import kotlin.jvm.JvmStatic

/**
 * <p>
 *  微信API
 * </p>
 *
 */
class WechatPlugin private constructor() {

    /**
     * SDK handle, replaced on every initialize call and null before the first one; the request
     * methods read null as not ready.
     */
    private var mWxApi: IWXAPI? = null
    /**
     * Set only by the first initialize call; later calls keep the first Application.
     */
    private var mApplication: Application? = null

    fun initialize(application: Application) {
        if (mApplication == null) {
            mApplication = application
        }
        // Runs on every initialize, so a second call builds a new handle from the Application
        // stored by the first call.
        mWxApi = WXAPIFactory.createWXAPI(mApplication, "YOUR_WECHAT_APP_ID", true)
        // Re-register the app whenever WeChat asks for a refresh
        mApplication?.let {
            // Exported so a broadcast sent by the WeChat app, which runs in another process, can
            // reach this receiver.
            ContextCompat.registerReceiver(it, object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    mWxApi?.registerApp("YOUR_WECHAT_APP_ID")
                }
            }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), ContextCompat.RECEIVER_EXPORTED)
        }
    }

    fun isWechatInstalled(): Boolean {
        // Without initialize there is no Context to query, so this reports not installed.
        mApplication ?: return false
        return AppUtils.isSoftwareInstalled(mApplication as Application, "com.tencent.mm")
    }

    fun isWxAppSupportApi(): Boolean {
        // A missing handle counts as 0, which fails the threshold check, so this is false before
        // initialize.
        val supportApi = mWxApi?.wxAppSupportAPI ?: 0
        return supportApi >= 553779201
    }

    /** 微信登录 **/
    fun login(): Boolean? {

        // A null return tells the caller the SDK was never initialized, which is distinct from
        // sendReq returning false.
        mWxApi ?: return null

        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The parts are joined with no separator, for example login_req_ followed by the uid and
        // then a random UUID, so each request carries a fresh state value.
        req.state = "login_req_" + AppGlobalConfig.appUniqueUid + UUID.randomUUID()
        return mWxApi?.sendReq(req)
    }

    /** 微信分享文本信息**/
    fun shareWithText(text: String, description: String, scene: Int): Boolean? {
        mWxApi ?: return null

        val req = SendMessageToWX.Req()
        // Tags the request, e.g. "type=text&timestamp=<millis>".
        req.transaction = "type=text" + "&timestamp=" + System.currentTimeMillis()

        val wxMediaMessage = WXMediaMessage()
        val wxTextObject = WXTextObject(text)
        wxMediaMessage.mediaObject = wxTextObject
        wxMediaMessage.description = description

        req.message = wxMediaMessage
        // scene is passed through unchecked as the SDK scene constant that selects where the
        // message goes.
        req.scene = scene

        return mWxApi?.sendReq(req)
    }

    /** 微信分享图片信息**/
    fun shareWithImage(bitmap: Bitmap, scene: Int): Boolean? {
        // The thumbnail is forced to 60x60 whatever the source proportions, so a 1080x1920 image
        // is squashed, then JPEG-compressed at quality 90 to fill thumbData.
        val thumbBitmap = Bitmap.createScaledBitmap(bitmap, 60, 60, true)
        val output = ByteArrayOutputStream()
        thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 90, output)
        thumbBitmap.recycle()
        output.close()

        mWxApi ?: return null

        val req = SendMessageToWX.Req()
        req.transaction = "type=imageText" + "&timestamp=" + System.currentTimeMillis()

        val wxMediaMessage = WXMediaMessage()
        wxMediaMessage.mediaObject = WXImageObject(bitmap)
        wxMediaMessage.thumbData = output.toByteArray()
        req.message = wxMediaMessage
        req.scene = scene

        return mWxApi?.sendReq(req)
    }

    /** 微信分享图文链接**/
    fun shareWithWebPage(bitmap: Bitmap, title: String, description: String, webUrl: String, scene: Int) {
        // Builds the same 60x60 JPEG thumbnail, but unlike the other share methods this returns
        // nothing, and the safe call below simply skips sending when the handle is null.
        val thumbBitmap = Bitmap.createScaledBitmap(bitmap, 60, 60, true)
        val output = ByteArrayOutputStream()
        thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 90, output)

        val webPageObject = WXWebpageObject(webUrl)
        val mediaMessage = WXMediaMessage(webPageObject)
        mediaMessage.title = title
        mediaMessage.description = description
        mediaMessage.thumbData = output.toByteArray()
        thumbBitmap.recycle()
        output.close()

        val req = SendMessageToWX.Req()
        req.transaction = "type=webPage" + "&timestamp=" + System.currentTimeMillis()
        req.message = mediaMessage
        req.scene = scene
        mWxApi?.sendReq(req)
    }


    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean? {
        // Returns null before initialize; otherwise the SDK decides whether the intent is a WeChat
        // callback and passes it to handler.
        return mWxApi?.handleIntent(intent, handler)
    }

    companion object {

        /**
         * Created lazily by singleton and never reset, so every caller shares one handle and one
         * Application.
         */
        private var instance: WechatPlugin? = null

        @JvmStatic
        fun singleton(): WechatPlugin {
            // Double-checked locking: the outer test avoids the lock once the instance exists, and
            // the inner test stops two threads that both saw null from each building an instance.
            if (instance == null) {
                synchronized(WechatPlugin::class.java) {
                    if (instance == null) {
                        instance = WechatPlugin()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun initializer(application: Application) {
            // Application setup entry point; it must run before any login or share call.
            singleton().initialize(application)
        }

        /**
         * These shortcuts go through singleton(), so they can be called before initialize, in
         * which case they return false.
         */
        fun isWechatInstalled(): Boolean = singleton().isWechatInstalled()

        fun isWxAppSupportApi(): Boolean = singleton().isWxAppSupportApi()
    }
}
