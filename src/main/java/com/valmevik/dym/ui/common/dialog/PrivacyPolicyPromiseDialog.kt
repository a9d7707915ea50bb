/*
 * Shows a consent dialog that back press and outside taps cannot close. It presents a notice
 * linking to the user agreement, privacy policy and third-party SDK list, with refuse and promise
 * buttons. onCreate locks cancellation, fills the text from getAgreementIntroText and wires the
 * buttons to the listener. Each link callback passes a TYPE_* constant to showWebPage, which maps
 * it to an analytics code and a title/address pair, then navigates to the web page route. The
 * caller chains setOnPromiseChooseListener before showing the dialog and handles dismissal itself.
 */
package com.valmevik.dym.ui.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import com.hi.dhl.binding.databind.DialogDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.databinding.DialogPrivacyPolicyPromiseBinding
import com.valmevik.dym.utils.base.appendLinker
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.AppUtils

class PrivacyPolicyPromiseDialog(context: Context) : BasicDialog(context) {

    /**
     * Link types understood by showWebPage; the tracker codes they map to are different numbers,
     * listed there.
     */
    companion object {

        private const val TYPE_USER_PRIVACY_POLICY = 1

        private const val TYPE_USER_AGREEMENT = 2

        private const val TYPE_THIRD_SDK_AGREEMENT = 3

    }

    /**
     * Inflates the layout through data binding with the dialog's own layoutInflater; the shown
     * code first touches it in onCreate.
     */
    private val binding by DialogDataBinding(
        DialogPrivacyPolicyPromiseBinding::class.java,
        layoutInflater,
        R.layout.dialog_privacy_policy_promise
    )

    private var listener: PrivacyPolicyPromiseDialog.OnPromiseChooseListener? = null

    fun setOnPromiseChooseListener(listener: PrivacyPolicyPromiseDialog.OnPromiseChooseListener): PrivacyPolicyPromiseDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Together these leave the two buttons as the only way out. The listener must therefore be
        // set before showing, or neither button can close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        with(binding.tvContent) {
            movementMethod = LinkMovementMethod.getInstance()
            text = getAgreementIntroText()
        }
        binding.btnRefuse.setOnClickListener {
            listener?.onRefuse(this)
        }
        binding.btnPromise.setOnClickListener {
            listener?.onPromise(this)
        }
    }

    /**
     * Built anew on each call. Every document is linked twice, once in the opening sentence and
     * once in the closing line. Both links for a document pass the same type, so they open the
     * same page even where the labels differ.
     */
    private fun getAgreementIntroText(): SpannedString {
        return buildSpannedString {
            val linkColor = AppUtils.getColorById(context, R.color.pink_500)
            append("在使用之前，请您仔细阅读并充分理解")
            appendLinker("《用户协议》", linkColor) { showWebPage(TYPE_USER_AGREEMENT) }
            append("、")
            appendLinker("《隐私政策》", linkColor) { showWebPage(TYPE_USER_PRIVACY_POLICY) }
            append("及")
            appendLinker("《第三方SDK目录》", linkColor) { showWebPage(TYPE_THIRD_SDK_AGREEMENT) }
            append("\n\n")
            append("1.为了更好地向您提供生活记录，我们将会根据您的授权向您收集和使用您的健康信息。\n")
            append("2.我们会申请开启")
            // bold wraps only the text appended inside it, so the surrounding sentence stays
            // regular weight.
            bold { append("存储权限") }
            append(" 实现用户记录和使用，保护用户记录后数据的安全。\n")
            append("3.我们会收集")
            bold { append("手机信息权限") }
            append(" 用于获取手机IMEI，MAC地址等用于统计软件状态和稳定性。\n")
            append("4.上述敏感权限均不会默认或强制启用、收集信息。\n")
            append("5.如果您未满14周岁，请务必征得您监护人的明示同意;监护人同意并继续使用棉棉月历APP，视为监护人已明示同意。\n")
            append("再次感谢 ♪(^∇^*)\n\n")
            append("更多内容详见")
            appendLinker("《棉棉月历隐私政策》", linkColor) { showWebPage(TYPE_USER_PRIVACY_POLICY) }
            append("、")
            appendLinker("《用户服务协议》", linkColor) { showWebPage(TYPE_USER_AGREEMENT) }
            append("及")
            appendLinker("《第三方SDK目录》", linkColor) { showWebPage(TYPE_THIRD_SDK_AGREEMENT) }
            append("，请您认知阅读并充分理解，我们会不断完善技术和安全管理，保护您的个人信息\n")
        }
    }

    /**
     * Tracker codes differ from the type values: agreement (2) logs 1, privacy policy (1) logs 0,
     * SDK list (3) logs 2, and anything else logs 0. For example, the SDK link passes 3, logs 2
     * and opens the SDK list page.
     */
    private fun showWebPage(type: Int) {
        AnalyticsTracker.singleton().trackUserClickAgreement(
            when (type) {
                TYPE_USER_AGREEMENT -> {
                    1
                }
                TYPE_USER_PRIVACY_POLICY -> {
                    0
                }
                TYPE_THIRD_SDK_AGREEMENT -> {
                    2
                }
                else -> {
                    0
                }
            }
        )
        // Unknown types fall back to the privacy policy page, which matches the tracker's fallback
        // of 0. Every caller in this class passes one of the three constants.
        val (title, url) = when (type) {
            TYPE_USER_AGREEMENT -> {
                "《用户服务协议》" to "https://agreement.example/useragreement"
            }
            TYPE_USER_PRIVACY_POLICY -> {
                "《棉棉月历隐私政策》" to "https://agreement.example/privacyagreement"
            }
            TYPE_THIRD_SDK_AGREEMENT -> {
                "《第三方SDK目录》" to "https://agreement.example/sdkagreement"
            }
            else -> {
                "《棉棉月历隐私政策》" to "https://agreement.example/privacyagreement"
            }
        }
        // Besides the title, address and content_type extras, this also sends direct_back as
        // false. How these are used is up to the target screen.
        context.navigateForward("/app/common/web_page") {
            withString("title", title)
            withString("content", url)
            withInt("content_type", 1)
            withBoolean("direct_back", false)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Implemented by the caller; each method receives this dialog so the caller can dismiss it,
     * since neither button does so here.
     */
    interface OnPromiseChooseListener {

        fun onPromise(dialog: Dialog)

        fun onRefuse(dialog: Dialog)

    }

}
