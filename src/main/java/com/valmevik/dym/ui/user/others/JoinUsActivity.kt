/*
 * Shows a join-us page in Compose whose two actions copy a QQ group number or a WeChat id to the
 * clipboard. The companion's navigate puts three values from an AppSysConfigInfo into route
 * extras, and onCreate reads them back by the same keys before building the content, so the keys
 * must match on both sides. A null or empty value shows a "not yet open" toast instead of copying.
 * The page fades in when opened and fades out on back.
 */
package com.valmevik.dym.ui.user.others

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.valmevik.dym.R
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.http.app.AppSysConfigInfo
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.telvilia.framework.utils.view.showToastMessage

/**
 * 设置 -> 加入我们（/app/user_central/config/join_us）：QQ 群号、微信号与介绍，点按复制
 */
class JoinUsActivity : BaseActivity() {

    companion object {
        const val ARG_KEY_WECHAT_GROUP = "wechat_group_key"
        const val ARG_KEY_QQ_GROUP = "qq_group_key"
        const val ARG_KEY_APP_DESCRIPTION = "app_description"

        fun navigate(activity: Activity, info: AppSysConfigInfo?) {
            activity.navigateForward("/app/user_central/config/join_us") {
                // A null info passes null for all three extras. For the QQ and WeChat values this
                // leads to the "not yet open" toast when tapped.
                withString(ARG_KEY_WECHAT_GROUP, info?.wxCode)
                withString(ARG_KEY_QQ_GROUP, info?.qqGroup)
                withString(ARG_KEY_APP_DESCRIPTION, info?.appDescription)
                withTransition(R.anim.fade_in, 0)
            }
        }
    }

    /**
     * Matches the transition set in navigate: 0 for the first animation and fade_out for the
     * second when leaving.
     */
    override val backEventAnimResourceIds: Pair<Int, Int> get() = Pair(0, R.anim.fade_out)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars. The Box then applies the padding values
        // that PageContentView passes in.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val wechatGroup = intent.getStringExtra(ARG_KEY_WECHAT_GROUP)
        val qqGroup = intent.getStringExtra(ARG_KEY_QQ_GROUP)
        val description = intent.getStringExtra(ARG_KEY_APP_DESCRIPTION)
        setContent {
            PageContentView(backgroundColor = Color.Transparent) { paddingValues ->
                Box(
                    modifier = Modifier.padding(paddingValues).fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    ContentView(
                        content = { modifier ->
                            ContentBodyView(
                                modifier = modifier,
                                description = description,
                                onAddQQ = { copyToClipboard(qqGroup, "QQ群号已复制") },
                                onAddWechat = { copyToClipboard(wechatGroup, "微信号已复制") }
                            )
                        },
                        onClosePage = { goBackToHistory() }
                    )
                }
            }
        }
    }

    private fun copyToClipboard(text: String?, hint: String) {
        if (text.isNullOrEmpty()) {
            showToastMessage("暂未开放，敬请期待~")
            return
        }
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label "join_us" is only the clip's description. The copied text is the raw group
        // number or id.
        clipboard.setPrimaryClip(ClipData.newPlainText("join_us", text))
        showToastMessage(hint)
    }
}
