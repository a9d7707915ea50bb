/*
 * Shows a dialog whose message links to the privacy policy and user agreement pages, with refuse
 * and promise buttons. onCreate builds the message and wires the buttons. Tapping a title goes
 * through showWebPage, which logs the click and opens the in-app web page route. Button taps go to
 * whatever OnPromiseChooseListener was set; with none set they do nothing.
 */
package com.valmevik.dym.ui.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.core.text.buildSpannedString
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.databinding.DialogPrivacyPolicyPromiseAgainBinding
import com.valmevik.dym.utils.base.appendLinker
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.AppUtils

class PrivacyPolicyPromiseAgainDialog(context: Context) : BasicDialog(context) {

    companion object {

        /**
         * Codes passed from the link callbacks to showWebPage, where only equality with
         * TYPE_USER_AGREEMENT matters.
         */
        private const val TYPE_USER_PRIVACY_POLICY = 1

        private const val TYPE_USER_AGREEMENT = 2

    }

    private val binder by DialogViewBinding(DialogPrivacyPolicyPromiseAgainBinding::class.java)

    private var listener: OnPromiseChooseListener? = null

    /**
     * Returns this so the call can be chained after construction; the listener is read on each
     * click, so it can still be replaced later.
     */
    fun setOnPromiseChooseListener(listener: OnPromiseChooseListener): PrivacyPolicyPromiseAgainDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val linkColor = AppUtils.getColorById(context, R.color.pink_500)

        // Lets the TextView hand taps to the clickable spans added by appendLinker; without it the
        // titles would be colored but not respond.
        binder.tvMessage.movementMethod = LinkMovementMethod.getInstance()
        binder.tvMessage.text = buildSpannedString {
            append("若您不同意")
            appendLinker("《棉棉月历隐私政策》", linkColor) { showWebPage(TYPE_USER_PRIVACY_POLICY) }
            append("和")
            appendLinker("《用户服务协议》", linkColor) { showWebPage(TYPE_USER_AGREEMENT) }
            append("将无法使用我们的产品和服务，再次确认不同意，将会退出app。(✺ω✺)")
        }

        // The dialog does not dismiss itself here; the listener gets it and decides what to do.
        binder.btnRefuse.setOnClickListener {
            listener?.onRefuse(this)
        }
        binder.btnPromise.setOnClickListener {
            listener?.onPromise(this)
        }
    }

    /**
     * Any type other than TYPE_USER_AGREEMENT counts as the privacy policy: type 1 logs 0 and
     * opens the policy page, while type 2 logs 1 and opens the agreement page.
     */
    private fun showWebPage(type: Int) {
        AnalyticsTracker.singleton().trackUserClickAgreement(
            if (type == TYPE_USER_AGREEMENT) 1
            else 0
        )
        val (title, url) = if (type == TYPE_USER_AGREEMENT) {
            "《用户服务协议》" to "https://agreement.example/useragreement"
        } else {
            "《棉棉月历隐私政策》" to "https://agreement.example/privacyagreement"
        }
        // Opens the shared web page route with the chosen title and address, using the
        // slide-in-from-right transition.
        context.navigateForward("/app/common/web_page") {
            withString("title", title)
            withString("content", url)
            withInt("content_type", 1)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    interface OnPromiseChooseListener {

        fun onPromise(dialog: Dialog)

        fun onRefuse(dialog: Dialog)

    }

}
