/*
 * Shows a modal consent dialog whose text has links that open web pages, and passes the user's
 * accept or refuse choice to a listener set by the caller. The caller sets the listener through
 * the chaining setter. onCreate then turns off cancelling, fills the text view from
 * getAgreementIntroText and wires both buttons to the listener. Each link tap goes through
 * showWebPage, which logs an analytics event and opens a shared web-page route.
 */
package com.valmevik.dym.ui.component.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import com.hi.dhl.binding.databind.DialogDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.databinding.DialogPrivacyPolicyPromiseBinding
import com.valmevik.dym.utils.base.appendLinker
import com.valmevik.dym.utils.plugins.umeng.UMengTracker
import com.valmevik.dym.utils.route.navigateForward
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.AppUtils

/**
 * 隐私政策承诺书弹窗
 */
class PrivacyPolicyPromiseDialog(context: Context) : BasicDialog(context) {

    /**
     * Inflated by the delegate from the dialog's own layoutInflater on first access, so it is
     * first touched inside onCreate.
     */
    private val binder: DialogPrivacyPolicyPromiseBinding by DialogDataBinding(
        DialogPrivacyPolicyPromiseBinding::class.java,
        layoutInflater, R.layout.dialog_privacy_policy_promise
    )

    /**
     * Read at click time, so the listener may be set before or after the dialog is shown; while it
     * is null, both buttons do nothing.
     */
    private var listener: OnPromiseChooseListener? = null

    /**
     * Returns the dialog itself so the setter can be chained with other calls on the dialog.
     */
    fun setOnPromiseChooseListener(listener: OnPromiseChooseListener): PrivacyPolicyPromiseDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps are both blocked, so the dialog stays open until a
        // listener closes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binder.tvContent.run {
            // Without LinkMovementMethod the clickable spans in the text would not react to taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = getAgreementIntroText()
        }
        binder.btnRefuse.setOnClickListener { listener?.onRefuse(this) }
        binder.btnPromise.setOnClickListener { listener?.onPromise(this) }
    }

    /**
     * Builds the text in a mutable builder, then returns an immutable SpannedString copy that
     * keeps the colour and link spans.
     */
    private fun getAgreementIntroText(): SpannedString {
        val spannedText = SpannableStringBuilder()
        val highlightColor = AppUtils.getColorById(context, R.color.pink_500)
        spannedText.append("在使用之前，请您仔细阅读并充分理解")
        spannedText.appendLinker("《用户协议》", highlightColor) {
            showWebPage(TYPE_USER_AGREEMENT)
        }
        // Each agreement link appears twice in the text, once here and once at the end, and both
        // copies open the same page.
        spannedText.append("及").appendLinker("《隐私政策》", highlightColor) {
            showWebPage(TYPE_USER_PRIVACY_POLICY)
        }
        spannedText.append("\n\n")
        spannedText.append(
            "1.为了更好地向您提供生活记录，我们将会根据您的授权向您收集和使用您的健康信息。\n" +
                    "2.我们可能会申请开启存储权限，用于储存图片和记录数据，降低流量消耗。\n" +
                    "3.我们可能会收集手机号/设备信息，用于识别手机设备、运营商网络和本机手机号，进行手机认证，保证帐号安全。\n" +
                    "4.上述敏感权限均不会默认或强制启用、收集信息。\n" +
                    "5.如果您未满14周岁，请务必征得您监护人的明示同意;监护人同意并继续使用棉棉月历APP，视为监护人已明示同意。\n" +
                    "再次感谢 ♪(^∇^*)"
        )
        spannedText.append("\n\n")
        spannedText.append("更多内容详见")
        spannedText.appendLinker("《棉棉月历隐私政策》", highlightColor) {
            showWebPage(TYPE_USER_PRIVACY_POLICY)
        }
        spannedText.append("和")
        spannedText.appendLinker("《用户服务协议》", highlightColor) {
            showWebPage(TYPE_USER_AGREEMENT)
        }
        spannedText.append(
            "，请您认知阅读并充分理解，我们会不断完善技术和安全管理，保护您的个人信息"
        )
        return SpannedString(spannedText)
    }

    /**
     * Any type other than TYPE_USER_AGREEMENT is treated as the privacy policy, both for the page
     * it opens and for the analytics code it logs.
     */
    private fun showWebPage(type: Int) {
        // 统计事件
        UMengTracker.instance()?.trackUserClickAgreement(if (type == TYPE_USER_AGREEMENT) 1 else 0)
        // 显示网页
        val (title, url) = if (type == TYPE_USER_AGREEMENT) {
            "《用户服务协议》" to "http://calendar-app.example/useragreement.html"
        } else {
            "《棉棉月历隐私政策》" to "http://calendar-app.example/privacyagreement.html"
        }
        // The page opens with contentType 1 and a slide-in transition.
        context.navigateForward("/app/common/web_page") {
            withString("title", title)
            withString("content", url)
            withInt("contentType", 1)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    interface OnPromiseChooseListener {

        /**
         * 同意承诺书
         */
        fun onPromise(dialog: Dialog)

        /**
         * 拒绝承诺书
         */
        fun onRefuse(dialog: Dialog)
    }

    companion object {
        /**
         * These values are only compared inside showWebPage. The analytics code logged for the
         * privacy policy is 0, not this constant.
         */
        private const val TYPE_USER_PRIVACY_POLICY = 1 // 用户隐私政策
        private const val TYPE_USER_AGREEMENT = 2 // 用户服务协议
    }
}
