/*
 * Presents the first consent dialog, which summarizes what personal data and permissions are used
 * and links to the user agreement and privacy policy. onCreate turns off back-press and
 * outside-touch dismissal, so the user must answer with one of the two buttons, whose taps go to
 * the OnPromiseChooseListener set through the chainable setter. getAgreementIntroText builds the
 * body as a spanned string with four link segments that call showWebPage, which records the click
 * for analytics and opens the matching document on the in-app web page route. The dialog never
 * dismisses itself; closing it is left to the listener.
 */
package com.valmevik.dym.ui.launch

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import androidx.core.text.buildSpannedString
import com.hi.dhl.binding.databind.DialogDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analystics.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.databinding.DialogPrivacyPolicyPromiseBinding
import com.valmevik.dym.utils.base.appendLinker
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.AppUtils

class PrivacyPolicyPromiseDialog(context: Context)
    : BasicDialog(context) {

    companion object {
        private const val TYPE_USER_PRIVACY_POLICY = 1
        private const val TYPE_USER_AGREEMENT = 2
    }

    /**
     * This data-binding delegate inflates the layout resource with the dialog's own
     * layoutInflater.
     */
    private val binder: DialogPrivacyPolicyPromiseBinding by DialogDataBinding(
        DialogPrivacyPolicyPromiseBinding::class.java,
        layoutInflater,
        R.layout.dialog_privacy_policy_promise
    )

    private var listener: OnPromiseChooseListener? = null

    fun setOnPromiseChooseListener(listener: OnPromiseChooseListener): PrivacyPolicyPromiseDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Together these keep the dialog open until a button is pressed, so consent cannot be
        // skipped by pressing back or tapping outside.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binder.apply {
            // Required for the clickable segments of the text to receive taps.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.text = getAgreementIntroText()

            btnRefuse.setOnClickListener {
                listener?.onRefuse(this@PrivacyPolicyPromiseDialog)
            }

            btnPromise.setOnClickListener {
                listener?.onPromise(this@PrivacyPolicyPromiseDialog)
            }
        }
    }

    /**
     * Resolves the link color once and uses it for all four links: two open the agreement and two
     * open the privacy policy, each callback capturing its type constant.
     */
    private fun getAgreementIntroText(): SpannedString {
        val linkTextColor = AppUtils.getColorById(context, R.color.pink_500)
        return buildSpannedString {
            append("在使用之前，请您仔细阅读并充分理解")
            appendLinker("《用户协议》", linkTextColor) { showWebPage(TYPE_USER_AGREEMENT) }
            append("及")
            appendLinker("《隐私政策》", linkTextColor) { showWebPage(TYPE_USER_PRIVACY_POLICY) }
            // The two newlines leave a blank line between the opening sentence and the numbered
            // list; the same pair later separates the list from the closing links.
            append('\n')
            append('\n')
            append("1.为了更好地向您提供生活记录，我们将会根据您的授权向您收集和使用您的健康信息。\n")
            append("2.我们可能会申请开启存储权限，用于储存图片和记录数据，降低流量消耗。\n")
            append("3.我们可能会收集手机号/设备信息，用于识别手机设备、运营商网络和本机手机号，进行手机认证，保证帐号安全。\n")
            append("4.上述敏感权限均不会默认或强制启用、收集信息。\n")
            append("5.如果您未满14周岁，请务必征得您监护人的明示同意;监护人同意并继续使用棉棉月历APP，视为监护人已明示同意。\n")
            append("再次感谢 ♪(^∇^*)")
            append('\n')
            append('\n')
            append("更多内容详见")
            appendLinker("《棉棉月历隐私政策》", linkTextColor) {
                showWebPage(TYPE_USER_PRIVACY_POLICY)
            }
            append("和")
            appendLinker("《用户服务协议》", linkTextColor) { showWebPage(TYPE_USER_AGREEMENT) }
            append("，请您认知阅读并充分理解，我们会不断完善技术和安全管理，保护您的个人信息")
        }
    }

    private fun showWebPage(type: Int) {
        // Privacy policy taps are logged as 0 and agreement taps as 1, since only
        // TYPE_USER_AGREEMENT maps to 1.
        AnalyticsTracker.instance().trackUserClickAgreement(if (type == TYPE_USER_AGREEMENT) 1 else 0)
        val (title, content) = if (type == TYPE_USER_AGREEMENT) {
            "《用户服务协议》" to "http://app.example/useragreement"
        } else {
            "《棉棉月历隐私政策》" to "http://app.example/privacyagreement"
        }
        // contentType is 1 for both documents; only the title and address differ.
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
