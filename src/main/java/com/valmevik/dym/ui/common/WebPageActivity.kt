/*
 * Shows web content in a WebView beneath a custom toolbar. onCreate injects the launch extras,
 * then initActivityView picks the title, sizes the toolbar and loads the content as a URL or an
 * HTML string according to contentType. The inner clients keep the toolbar title in step with the
 * page, drive the loading bar and turn script alerts into toasts, while a bridge object lets page
 * script close the screen.
 */
package com.valmevik.dym.ui.common

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivityWebPageBinding
import com.valmevik.dym.utils.view.setOnScaleEffectClick
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage

class WebPageActivity : BaseActivity() {

    /**
     * The keys name the intent extras the injector reads; the two content types choose how
     * urlContent is loaded.
     */
    companion object {
        const val ARG_KEY_CONTENT_TYPE = "contentType"
        const val ARG_KEY_TITLE = "title"
        const val ARG_KEY_CONTENT = "content"
        const val CONTENT_TYPE_URI = 1
        const val CONTENT_TYPE_HTML = 2
    }

    private val binder: ActivityWebPageBinding by ActivityViewBinding(ActivityWebPageBinding::class.java, this)

    /**
     * Public fields written by the ARouter injector; these defaults stand when an extra is
     * missing.
     */
    @JvmField
    var contentType: Int = CONTENT_TYPE_URI

    @JvmField
    var webTitle: String? = null

    @JvmField
    var urlContent: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(R.color.transparent, false, R.color.purple_600)
        // Must precede initActivityView, which reads the injected fields.
        ARouter.getInstance().inject(this)
        initActivityView()
    }

    private fun initActivityView() {
        // An absent or empty title falls back to the app name until the page reports its own
        // title.
        if (webTitle.isNullOrEmpty()) {
            webTitle = getString(R.string.app_name)
        }
        binder.tvTitle.text = webTitle

        binder.imgBack.setOnScaleEffectClick { goBackToHistory() }

        // Extend the toolbar under the status bar
        val statusBarHeight = AppUtils.getStatusBarHeight(this)
        binder.toolbar.setPaddingRelative(
            binder.toolbar.paddingStart,
            statusBarHeight,
            binder.toolbar.paddingEnd,
            binder.toolbar.paddingBottom
        )

        // The height adds both bars so the action-bar area keeps its full size below the
        // status-bar padding, e.g. 63 px plus 147 px gives 210 px.
        val toolbarLayoutParams =
            (binder.toolbar.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = AppUtils.getActionBarHeight(this@WebPageActivity) + AppUtils.getStatusBarHeight(this@WebPageActivity)
            }
        binder.toolbar.layoutParams = toolbarLayoutParams

        val webSettings = binder.browser.settings
        webSettings.javaScriptEnabled = true
        // Page script reaches the bridge as the global object mianmian; only methods annotated
        // with JavascriptInterface are callable.
        binder.browser.addJavascriptInterface(MianMianJavascriptInterface(), "mianmian")
        binder.browser.webViewClient = WebPageViewClient()
        binder.browser.webChromeClient = WebPageChromeClient()
        // HTML is loaded with a null base URL, which WebView treats as about:blank; any other
        // contentType value treats urlContent as an address.
        if (contentType == CONTENT_TYPE_HTML) {
            binder.browser.loadDataWithBaseURL(null, urlContent, "text/html", "utf-8", null)
        } else {
            binder.browser.loadUrl(urlContent)
        }
    }

    inner class WebPageViewClient : WebViewClient() {
        /**
         * Both overloads defer to the default, so links keep navigating inside this WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Once a non-empty URL finishes, the toolbar shows the WebView's document title in place
         * of the launch title.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (!url.isNullOrEmpty()) {
                runOnUiThread { binder.tvTitle.text = view?.title }
            }
        }
    }

    inner class WebPageChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // Checks the reported title but displays view?.title, the WebView's current title.
            if (!title.isNullOrEmpty()) {
                runOnUiThread { binder.tvTitle.text = view?.title }
            }
        }

        /**
         * The bar shows only while progress is between 1 and 99; 45 shows it, while 0 or 100 hides
         * it.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            runOnUiThread {
                binder.pbLoading.progress = newProgress
                binder.pbLoading.visibility = if (binder.pbLoading.progress in 1..99) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            HiLogger.newInstance("WebPageActivity").info("=====> 来自网页的消息：$consoleMessage")
            return super.onConsoleMessage(consoleMessage)
        }

        /**
         * The message becomes a toast and the alert is confirmed at once so page script resumes;
         * returning true stops the WebView from showing its own dialog.
         */
        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            runOnUiThread {
                showToastMessage(message)
                result?.confirm()
            }
            return true
        }

        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // Confirm and prompt dialogs keep the default WebChromeClient handling.
            return super.onJsConfirm(view, url, message, result)
        }

        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }
    }

    /**
     * Page script calls mianmian.finish() to leave the screen the same way the back button does.
     */
    inner class MianMianJavascriptInterface {
        @JavascriptInterface
        fun finish() {
            goBackToHistory()
        }
    }
}
