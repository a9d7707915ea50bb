/*
 * Shows a WebView screen that loads either a URL or an HTML string, as chosen by the injected
 * intent extras, under a toolbar with a title, a progress bar and a loader container. onCreate
 * runs Router.inject first, then initActivityView configures the WebView, attaches the clients and
 * loads the content. The two client classes share the isPageRequestStart flag and drive the title,
 * progress and loader state. Pages on the same host as ApiManager.baseUrl get a JavaScript bridge
 * that can read the user token, open the login board and close the screen, and the login result
 * flows back into the page through onActivityResult.
 */
package com.valmevik.dym.ui.common.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.databinding.ActivityWebPageBinding
import com.valmevik.dym.utils.view.setOnScaleEffectClick
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage

/**
 * web页面
 */
class WebPageActivity : BaseActivity() {

    /**
     * Holds the intent keys read by the injector and the three contentType values; any other
     * contentType value falls through to loadUrl.
     */
    companion object {

        private const val WEB_BRIDGE_NAME = "mianmian"

        const val ARG_KEY_TITLE = "title"

        const val ARG_KEY_CONTENT_TYPE = "content_type"

        const val ARG_KEY_CONTENT = "content"

        const val ARG_KEY_BASE_URL = "base_url"

        const val ARG_KEY_EXTRA_DATA = "extra_data"

        const val ARG_KEY_DIRECT_BACK = "direct_back"

        const val CONTENT_TYPE_URI = 1

        const val CONTENT_TYPE_HTML = 2

        const val CONTENT_TYPE_HTML_WITH_BASE_URL = 3
    }

    /**
     * viewBinding绑定
     */
    private val binding: ActivityWebPageBinding by ActivityViewBinding(ActivityWebPageBinding::class.java, this)

    @JvmField
    var webTitle: String? = null

    @JvmField
    var contentType: Int = CONTENT_TYPE_URI

    @JvmField
    var urlContent: String? = null

    @JvmField
    var baseUrl: String? = null

    @JvmField
    var extraData: String? = null

    /**
     * The default true makes back close the screen; only an explicit false lets back step through
     * the WebView history.
     */
    @JvmField
    var directBack: Boolean? = true

    /**
     * 网页是否请求了
     */
    private var isPageRequestStart: Boolean = false

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
                R.color.transparent,
                false, R.color.color_bottom_navigator
        )
        //依赖注入
        Router.inject(this)
        //初始化activity视图
        initActivityView()
    }

    /**
     * 初始化activity视图
     */
    private fun initActivityView() {
        // Becomes an empty string rather than null so the later urlContent!! calls have a value;
        // an empty title falls back to the app name.
        if (urlContent.isNullOrEmpty()) {
            this.urlContent = ""
        }
        if (webTitle.isNullOrEmpty()) {
            this.webTitle = getString(R.string.app_name)
        }

        //设置web标题
        binding.tvTitle.text = webTitle

        binding.imgBack.setOnScaleEffectClick {
            goBackToHistory()
        }

        //适配状态栏
        binding.toolbar.apply {
            // Adds the status bar height to the top padding and to the toolbar height so the
            // content sits below the transparent status bar, e.g. a 56px action bar plus a 24px
            // status bar gives 80px.
            setPaddingRelative(
                    paddingStart, AppUtils.getStatusBarHeight(this@WebPageActivity),
                    paddingEnd, paddingBottom
            )
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                height = AppUtils.getActionBarHeight(this@WebPageActivity) +
                        AppUtils.getStatusBarHeight(this@WebPageActivity)
                layoutParams = this
            }
        }

        //重新加载
        binding.lcFailed.btnReload.setOnSingleTapListener {
            binding.browser.reload()
        }

        binding.browser.apply {
            // An exception here is logged and the WebView still gets its clients and content; the
            // reflective call comes last, so the settings before it stay applied.
            try {
                this.settings.apply {
                    javaScriptEnabled = true
                    allowContentAccess = true
                    allowFileAccess = true
                    //禁止跨域js访问，不允许xhr跨域请求本地文件
                    with(javaClass.getMethod("setAllowUniversalAccessFromFileURLs", Boolean::class.java)) {
                        isAccessible = true
                        invoke(this@apply, false)
                    }
                }
            } catch (exception: Exception) {
                HiLogger.singleton()
                        .printStackTrace(exception)
            }
            //带用户令牌的桥只给应用自己服务器（接口地址的主机）上的页面
            val pageUrl = if (contentType == CONTENT_TYPE_HTML_WITH_BASE_URL) baseUrl.orEmpty() else urlContent!!
            // The bridge is added only when both hosts are equal, so pages from any other host
            // cannot reach the token.
            if (Uri.parse(pageUrl).host == Uri.parse(ApiManager.baseUrl).host) {
                addJavascriptInterface(MianMianJavascriptInterface(), WEB_BRIDGE_NAME)
            }
            webViewClient = WebPageViewClient()
            webChromeClient = WebPageChromeClient()
            when (contentType) {
                CONTENT_TYPE_HTML -> {
                    // A null base URL loads the HTML with no origin; the next mode resolves
                    // relative links against baseUrl.
                    loadDataWithBaseURL(null, urlContent!!, "text/html", "utf-8", null)
                }
                CONTENT_TYPE_HTML_WITH_BASE_URL -> {
                    loadDataWithBaseURL(baseUrl, urlContent!!, "text/html;charset=utf8", "utf-8", null)
                }
                else -> {
                    loadUrl(urlContent!!)
                }
            }
        }
    }

    /**
     * 接收登录页返回的结果
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data activity跳转携带的数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //登录面板的请求码
        if (requestCode == 1048583) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra or a non-positive id counts as failure, e.g. user_id 0 shows the
                // toast and the page is not told.
                val userId = data?.getLongExtra("user_id", 0L) ?: 0L
                if (userId <= 0) {
                    showToastMessage("用户登录失败，请重新登录")
                    return
                }
                // Calls the page's onLoginSucceed with the id and the token in double quotes, e.g.
                // id 42 gives onLoginSucceed(42,"...") with the token inside the quotes; a null
                // token is sent as an empty string.
                binding.browser.evaluateJavascript(
                        "javascript: onLoginSucceed($userId,\"${UserGlobalConfig.token.orEmpty()}\")",
                        null
                )
            }
        }
    }

    /**
     * 返回上一个activity
     *
     * @param resultCode 回传结果码
     * @param data intent携带数据
     * @param enterAnimId 开启activity动画
     * @param exitAnimId 退出当前activity动画
     */
    override fun goBackToHistory(
            resultCode: Int?, data: Intent?,
            enterAnimId: Int,
            exitAnimId: Int
    ) {
        // Both the back button and the bridge's finish come here. Either one steps back in the web
        // history when directBack is false and history exists; otherwise the base class leaves the
        // activity.
        if (directBack != null && directBack == false && binding.browser.canGoBack()) {
            binding.browser.goBack()
            return
        }
        super.goBackToHistory(resultCode, data, enterAnimId, exitAnimId)
    }

    /**
     * 网页视图客户端
     */
    inner class WebPageViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Marks a load in progress; onPageFinished clears it, so only a progress of 100
            // reported before that callback switches the loader to Succeed.
            isPageRequestStart = true
        }

        /**
         * 当页面加载完毕后
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            isPageRequestStart = false
            //修改标题
            if (url.isNullOrEmpty()) return
            this@WebPageActivity.runOnUiThread {
                binding.tvTitle.text = view?.title
            }
        }

        override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Only main-frame failures show the failed state, so a broken sub-resource leaves the
            // page visible.
            if (request != null && request.isForMainFrame) {
                this@WebPageActivity.runOnUiThread {
                    binding.loaderContainer.setLoaderState(LoaderState.Failed)
                }
            }
        }

        override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // On M and later the request-based overload above handles errors, so this older
            // callback sets the failed state only on earlier versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return
            }
            this@WebPageActivity.runOnUiThread {
                binding.loaderContainer.setLoaderState(LoaderState.Failed)
            }
        }
    }

    /**
     * 网页Chrome客户端
     */
    inner class WebPageChromeClient : WebChromeClient() {

        /**
         * 接收到网页标题
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (title.isNullOrEmpty()) return
            this@WebPageActivity.runOnUiThread {
                binding.tvTitle.text = view?.title
            }
        }

        /**
         * 监听网络加载进度
         */
        override fun onProgressChanged(view: WebView?, progressValue: Int) {
            super.onProgressChanged(view, progressValue)
            this@WebPageActivity.runOnUiThread {
                // The bar shows only for values 1 to 99, e.g. 45 shows it while 0 and 100 hide it.
                if (progressValue >= 100 && isPageRequestStart) {
                    binding.loaderContainer.setLoaderState(LoaderState.Succeed)
                }
                binding.pbLoading.apply {
                    progress = progressValue
                    visibility = if (progress in 1..99) View.VISIBLE else View.GONE
                }
            }
        }

        /**
         * 监听网页javascript控制台消息
         */
        override fun onConsoleMessage(msg: ConsoleMessage?): Boolean {
            HiLogger.singleton()
                    .info("WebPageActivity =====> 来自网页的消息：$msg")

            return super.onConsoleMessage(msg)
        }

        /**
         * 处理网页Alert 弹窗
         */
        override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
        ): Boolean {
            // Shows the alert as a toast; confirming the JsResult lets the page's alert call
            // return, and returning true stops WebView from showing its own dialog.
            this@WebPageActivity.runOnUiThread {
                showToastMessage(message)
                result?.confirm()
            }
            return true
        }

    }

    /**
     * Exposed to page scripts under WEB_BRIDGE_NAME; WebView calls these methods on a background
     * thread, so finish posts its work to the UI thread.
     */
    inner class MianMianJavascriptInterface {

        @JavascriptInterface
        fun getUserAccessToken(): String {
            return UserGlobalConfig.token.orEmpty()
        }

        @JavascriptInterface
        fun showLoginBoard() {
            // Opens the login board with a fade-in; its result comes back through onActivityResult
            // under request code 1048583.
            this@WebPageActivity.navigateForward("/app/logio/login_board", 1048583) {
                withTransition(R.anim.fade_in, 0)
            }
        }

        @JavascriptInterface
        fun finish() {
            this@WebPageActivity.runOnUiThread {
                // Goes through goBackToHistory, so when directBack is false a script's finish
                // steps back in the web history instead of closing.
                this@WebPageActivity.goBackToHistory()
            }
        }
    }

}
