/*
 * Wraps the Tencent QQ SDK for login, user info lookup and sharing through one lazily created
 * instance. singleton builds the object, which creates a Tencent client bound to the application
 * context and the app's file provider authority. Every instance method goes through that client,
 * and most of them do nothing or return null or false when it is null. Login stores an open ID and
 * an access token in the client, and getUserInfo reads both to query the QQ graph API. Login and
 * share outcomes reach the caller's IUiListener, and the companion passes activity results to the
 * SDK.
 */
package com.valmevik.dym.core.plugin.tencent

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.gson.Gson
import com.valmevik.dym.R
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.core.plugin.tencent.entity.QQSimpleUserInfo
import com.tencent.open.utils.HttpUtils
import com.tencent.tauth.IRequestListener
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.util.ArrayList

class QQPlugin private constructor() {

    /**
     * The field is nullable, so every use is a safe call. If creation yields null, the plugin does
     * nothing instead of throwing.
     */
    private var mTencent: Tencent? = Tencent.createInstance(
        "YOUR_QQ_APP_ID",
        MApplication.instance, "com.valmevik.dym.DymFileProvider"
    )

    fun isQQInstalled(): Boolean {
        return mTencent?.isQQInstalled(MApplication.instance) ?: false
    }

    fun getOpenId(): String? {
        return mTencent?.openId
    }

    /**
     * Together with setAccessToken, this puts a stored open ID and token back into the client, so
     * that login can find a valid session and getUserInfo has the values it needs.
     */
    fun setOpenId(value: String?) {
        mTencent?.openId = value
    }

    fun getAccessToken(): String? {
        return mTencent?.accessToken
    }

    /**
     * Returns this so that calls can be chained on the singleton.
     */
    fun setAccessToken(accessToken: String?, expireTime: String?): QQPlugin {
        mTencent?.setAccessToken(accessToken, expireTime)
        return this
    }

    fun login(
        activity: Activity,
        ignoreSession: Boolean = false,
        listener: IUiListener,
        onTokenValid: () -> Unit = {}
    ) {
        // With ignoreSession false and a valid session, only onTokenValid runs and listener is
        // never called. Passing true always opens the QQ login. If the client is null, neither
        // callback fires.
        if (!ignoreSession && mTencent?.isSessionValid == true) {
            onTokenValid.invoke()
        } else {
            // The comma-separated scope string sets which permissions the login requests.
            mTencent?.login(activity, "get_user_info,get_union_id,add_t", listener)
        }
    }

    fun logout(ctx: Context): Unit? = mTencent?.logout(ctx)

    /**
     * Builds the request URL from the token and open ID held in the client, so it needs a prior
     * login or setAccessToken and setOpenId. It returns null without calling onResult if the
     * client is null. Every failure reports false with a user-facing message and a null user.
     */
    fun getUserInfo(onResult: (Boolean, String, QQSimpleUserInfo?) -> Unit): Unit? {
        return mTencent?.let {
            val builder = Uri.parse(URL_GET_QQ_USER_INFO).buildUpon()
            builder.appendQueryParameter("access_token", it.accessToken)
            builder.appendQueryParameter("oauth_consumer_key", "YOUR_QQ_APP_ID")
            builder.appendQueryParameter("openid", it.openId)
            it.requestAsync(builder.build().toString(), null, "GET", object : IRequestListener {
                override fun onComplete(jsonObj: JSONObject?) {
                    if (jsonObj != null) {
                        val userInfo =
                            Gson().fromJson(jsonObj.toString(), QQSimpleUserInfo::class.java)
                        // For example, a response with ret 0 gives (true, msg or "", userInfo).
                        // Any other ret, or a null parse result, gives false with the server msg
                        // or the default failure text.
                        if (userInfo?.ret == 0) onResult.invoke(true, userInfo.msg ?: "", userInfo)
                        else onResult.invoke(false, userInfo?.msg ?: "获取QQ用户信息失败，请重试~", null)
                    } else {
                        onResult.invoke(false, "获取QQ用户信息失败，请重试~", null)
                    }
                }

                override fun onIOException(e: IOException?) {
                    onResult.invoke(false, "获取QQ用户信息失败，请重试~", null)
                }

                override fun onMalformedURLException(e: MalformedURLException?) {
                    onResult.invoke(false, "获取QQ用户信息失败，请重试~", null)
                }

                override fun onJSONException(e: JSONException?) {
                    onResult.invoke(false, "获取QQ用户信息失败，请重试~", null)
                }

                override fun onSocketTimeoutException(e: SocketTimeoutException?) {
                    // Timeouts and missing network get their own messages. All other failures
                    // share the generic retry text.
                    onResult.invoke(false, "获取QQ用户信息超时，请重试~", null)
                }

                override fun onNetworkUnavailableException(e: HttpUtils.NetworkUnavailableException?) {
                    onResult.invoke(false, "网络无法链接，请检查后重试~", null)
                }

                override fun onHttpStatusException(e: HttpUtils.HttpStatusException?) {
                    onResult.invoke(false, "获取QQ用户信息失败，请重试~", null)
                }

                override fun onUnknowException(e: Exception?) {
                    onResult.invoke(false, "获取QQ用户信息失败，请重试~", null)
                }
            })
        }
    }

    /*
     * 通过系统分享 Intent 直接调起 QQ 分享文本
     */
    fun shareToQQWithText(context: Context, content: String?) {
        // This bypasses the SDK and names QQ's JumpActivity directly, so no login is needed.
        // startActivity throws ActivityNotFoundException if that component is missing, so
        // isQQInstalled can be checked first.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享")
        intent.putExtra(Intent.EXTRA_TEXT, content)
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.component =
            ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
        context.startActivity(intent)
    }

    /*
    * 腾讯QQ分享图文
    */
    fun shareToQQWithImageText(
        activity: Activity,
        title: String,
        description: String,
        imageUrl: String,
        targetUrl: String,
        listener: IUiListener
    ) {
        val params = Bundle()
        params.putInt(
            com.tencent.connect.share.QQShare.SHARE_TO_QQ_KEY_TYPE,
            com.tencent.connect.share.QQShare.SHARE_TO_QQ_TYPE_DEFAULT
        )
        params.putString(
            com.tencent.connect.share.QQShare.SHARE_TO_QQ_TITLE, let {
                // Titles are capped at 30 characters. A 35-character title keeps its first 27
                // characters plus "...", which gives 30. let on this serves only as an expression
                // block.
                if (title.length > 30) return@let title.substring(0, 27) + "..."
                else return@let title
            })
        params.putString(
            com.tencent.connect.share.QQShare.SHARE_TO_QQ_SUMMARY, let {
                // Summaries are capped at 40 characters in the same way: 37 kept plus "..." gives
                // 40.
                if (description.length > 40) return@let description.substring(0, 37) + "..."
                else return@let description
            })
        params.putString(
            com.tencent.connect.share.QQShare.SHARE_TO_QQ_TARGET_URL,
            targetUrl
        )
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl)
        params.putString(
            com.tencent.connect.share.QQShare.SHARE_TO_QQ_APP_NAME,
            activity.getString(R.string.app_name) + "YOUR_QQ_APP_ID"
        )
        mTencent?.shareToQQ(
            activity,
            params,
            listener
        )
    }

    /*
    * 分享本地图片到QQ
    */
    fun shareToQQWithImage(activity: Activity, imagePath: String, listener: IUiListener) {
        val params = Bundle()
        // This share type takes a local file path, not a remote URL.
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath)
        params.putString(
            com.tencent.connect.share.QQShare.SHARE_TO_QQ_APP_NAME,
            activity.getString(R.string.app_name)
        )
        params.putInt(
            com.tencent.connect.share.QQShare.SHARE_TO_QQ_KEY_TYPE,
            com.tencent.connect.share.QQShare.SHARE_TO_QQ_TYPE_IMAGE
        )
        params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_EXT_INT, 1)
        mTencent?.shareToQQ(
            activity,
            params,
            listener
        )
    }

    /*
    * 分享到QQ空间
    */
    fun shareToQZone(
        activity: Activity,
        title: String,
        description: String,
        imageUrls: ArrayList<String?>,
        targetUrl: String,
        listener: IUiListener
    ) {
        val params = Bundle()
        params.putInt(
            com.tencent.connect.share.QzoneShare.SHARE_TO_QZONE_KEY_TYPE,
            com.tencent.connect.share.QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT
        )
        // This uses the same 30/27 title and 40/37 summary truncation as shareToQQWithImageText.
        params.putString(
            com.tencent.connect.share.QzoneShare.SHARE_TO_QQ_TITLE, let {
                if (title.length > 30) return@let title.substring(0, 27) + "..."
                else return@let title
            })
        params.putString(
            com.tencent.connect.share.QzoneShare.SHARE_TO_QQ_SUMMARY, let {
                if (description.length > 40) return@let description.substring(0, 37) + "..."
                else return@let description
            })
        params.putString(
            com.tencent.connect.share.QzoneShare.SHARE_TO_QQ_TARGET_URL,
            targetUrl
        )
        // The list is passed unchanged, and by its type it may hold null entries.
        params.putStringArrayList(
            com.tencent.connect.share.QzoneShare.SHARE_TO_QQ_IMAGE_URL,
            imageUrls
        )
        mTencent?.shareToQzone(activity, params, listener)
    }

    companion object {

        /**
         * Calling this creates the singleton, and with it the Tencent client, if it does not exist
         * yet.
         */
        fun isQQInstalled(): Boolean {
            return singleton().isQQInstalled()
        }

        private var instance: QQPlugin? = null

        @JvmStatic
        fun singleton(): QQPlugin {
            if (instance == null) {
                // The second null check inside the lock makes two threads that both pass the first
                // check create only one instance.
                synchronized(QQPlugin::class.java) {
                    if (instance == null) {
                        instance = QQPlugin()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            listener: IUiListener
        ): Boolean {
            // Hands the result to the SDK, which delivers the login or share outcome to listener,
            // and returns the SDK's Boolean unchanged.
            return Tencent.onActivityResultData(requestCode, resultCode, data, listener)
        }

        @JvmStatic
        fun handleResultData(data: Intent?, listener: IUiListener) {
            Tencent.handleResultData(data, listener)
        }

        private const val URL_GET_QQ_USER_INFO = "https://graph.qq.com/user/get_user_info"
    }
}
