/*
 * Asks the user to confirm again a refusal of the privacy policy and user agreement. The message
 * embeds two coloured, clickable links. Each link records a tap event and then routes to an in-app
 * web page with a title and an address. The refuse and agree buttons hand the dialog itself to the
 * listener and do not close it. Closing or exiting is therefore left to the listener.
 */
package com.valmevik.dym.ui.component.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.core.text.buildSpannedString
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.databinding.DialogPrivacyPolicyPromiseAgainBinding
import com.valmevik.dym.utils.base.appendLinker
import com.valmevik.dym.utils.plugins.umeng.UMengTracker
import com.valmevik.dym.utils.route.navigateForward
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.AppUtils
import android.app.Dialog

/**
 * 隐私政策弹窗
 */
class PrivacyPolicyPromiseAgainDialog(context: Context) : BasicDialog(context) {

    /**
     * These codes choose which page showWebPage opens and which value it records for the event.
     */
    companion object {
        /** 隐私政策 */
        private const val TYPE_USER_PRIVACY_POLICY = 1

        /** 用户协议 */
        private const val TYPE_USER_AGREEMENT = 2
    }

    private val binder by DialogViewBinding(DialogPrivacyPolicyPromiseAgainBinding::class.java)

    private var listener: OnPromiseChooseListener? = null

    fun setOnPromiseChooseListener(listener: OnPromiseChooseListener): PrivacyPolicyPromiseAgainDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val linkColor = AppUtils.getColorById(context, R.color.pink_500)
        binder.tvMessage.apply {
            // Without LinkMovementMethod, the spans added by appendLinker would not respond to
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = buildSpannedString {
                append("若您不同意")
                appendLinker("《棉棉月历隐私政策》", linkColor) {
                    showWebPage(TYPE_USER_PRIVACY_POLICY)
                }
                append("和")
                appendLinker("《用户服务协议》", linkColor) {
                    showWebPage(TYPE_USER_AGREEMENT)
                }
                append("将无法使用我们的产品和服务，再次确认不同意，将会退出app。(✺ω✺)")
            }
        }
        // If no listener is set, both buttons do nothing and the dialog stays open.
        binder.btnRefuse.setOnClickListener { listener?.onRefuse(this@PrivacyPolicyPromiseAgainDialog) }
        binder.btnPromise.setOnClickListener { listener?.onPromise(this@PrivacyPolicyPromiseAgainDialog) }
    }

    /**
     * The tracker instance may be null, in which case tracking is skipped. The agreement page is
     * recorded as 1 and anything else as 0.
     */
    private fun showWebPage(pageType: Int) {
        // 访问内嵌网页埋点
        UMengTracker.instance()?.trackUserClickAgreement(
            if (pageType == TYPE_USER_AGREEMENT) 1 else 0
        )
        // Any type other than TYPE_USER_AGREEMENT falls through to the privacy policy page.
        val (title, content) = when(pageType) {
            TYPE_USER_AGREEMENT -> Pair(
                "《用户服务协议》", "http://docs.example/useragreement.html"
            )
            else -> Pair(
                "《棉棉月历隐私政策》", "http://docs.example/privacyagreement.html"
            )
        }
        // The target page receives the title, the page address as content and contentType 1, and
        // is opened with a slide-in-from-right transition.
        navigateForward(context, "/app/common/web_page") {
            withString("title", title)
            withString("content", content)
            withInt("contentType", 1)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Both callbacks receive the dialog, so the caller can dismiss it or act on it.
     */
    interface OnPromiseChooseListener {

        /** 拒绝 */
        fun onRefuse(dialog: Dialog)

        /** 同意 */
        fun onPromise(dialog: Dialog)
    }
}
