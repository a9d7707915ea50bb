/*
 * Shows a second consent prompt warning that refusing the privacy policy and user agreement means
 * the app cannot be used, with both document titles rendered as tappable links. onCreate builds
 * the message as a spanned string, wires the two buttons to the caller's OnPromiseChooseListener,
 * and routes link taps through showWebPage, which logs the click and opens the in-app web page
 * route. If setOnPromiseChooseListener has not been called, button taps do nothing.
 */
package com.valmevik.dym.ui.launch

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.core.text.buildSpannedString
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analystics.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.databinding.DialogPrivacyPolicyPromiseAgainBinding
import com.valmevik.dym.utils.base.appendLinker
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.AppUtils

class PrivacyPolicyPromiseAgainDialog(context: Context)
    : BasicDialog(context) {

    /**
     * Local document ids; only showWebPage compares them, and any value other than
     * TYPE_USER_AGREEMENT is handled as the privacy policy.
     */
    companion object {
        private const val TYPE_USER_PRIVACY_POLICY = 1
        private const val TYPE_USER_AGREEMENT = 2
    }

    private val binder: DialogPrivacyPolicyPromiseAgainBinding by DialogViewBinding(DialogPrivacyPolicyPromiseAgainBinding::class.java)

    private var listener: OnPromiseChooseListener? = null

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    fun setOnPromiseChooseListener(listener: OnPromiseChooseListener): PrivacyPolicyPromiseAgainDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val linkTextColor = AppUtils.getColorById(context, R.color.pink_500)
        binder.apply {
            //触发超链接监听
            tvMessage.movementMethod = LinkMovementMethod.getInstance()
            // Each appendLinker segment carries a callback into showWebPage; without the movement
            // method set above, the link text would be drawn but taps would not reach it.
            tvMessage.text = buildSpannedString {
                append("若您不同意")
                appendLinker("《棉棉月历隐私政策》", linkTextColor) {
                    showWebPage(TYPE_USER_PRIVACY_POLICY)
                }
                append("和")
                appendLinker("《用户服务协议》", linkTextColor) {
                    showWebPage(TYPE_USER_AGREEMENT)
                }
                append("将无法使用我们的产品和服务，再次确认不同意，将会退出app。(✺ω✺)")
            }

            // The dialog never dismisses itself; the listener receives it and decides whether to
            // close it or exit.
            btnRefuse.setOnClickListener {
                listener?.onRefuse(this@PrivacyPolicyPromiseAgainDialog)
            }

            btnPromise.setOnClickListener {
                listener?.onPromise(this@PrivacyPolicyPromiseAgainDialog)
            }
        }
    }

    private fun showWebPage(type: Int) {
        // TYPE_USER_PRIVACY_POLICY (1) is logged as 0 and TYPE_USER_AGREEMENT (2) as 1.
        AnalyticsTracker.instance().trackUserClickAgreement(if (type == TYPE_USER_AGREEMENT) 1 else 0)
        val (title, content) = if (type == TYPE_USER_AGREEMENT) {
            "《用户服务协议》" to "http://app.example/useragreement"
        } else {
            "《棉棉月历隐私政策》" to "http://app.example/privacyagreement"
        }
        // Title and address are passed as string extras to the shared web page route, with a
        // right-to-left slide transition.
        navigateForward(context, "/app/common/web_page") {
            withString("title", title)
            withString("content", content)
            withInt("contentType", 1)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    interface OnPromiseChooseListener {
        fun onPromise(dialog: Dialog)

        fun onRefuse(dialog: Dialog)
    }

}
