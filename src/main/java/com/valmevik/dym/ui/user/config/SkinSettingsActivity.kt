package com.valmevik.dym.ui.user.config

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.AppThemeType
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.uim.user.config.SkinSettingsViewModel
import com.telvilia.framework.utils.view.showToastMessage

class SkinSettingsActivity : BaseActivity() {

    private val viewModel: SkinSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing goes edge to edge, so the system-bar insets arrive as PageContentView's padding,
        // and ContentView must apply them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            PageContentView { padding ->
                ContentView(
                    modifier = Modifier.padding(padding),
                    titleBar = { modifier ->
                        TitleBar(modifier = modifier, navigateBack = ::goBackToHistory)
                    },
                    themeChooseView = { modifier ->
                        ThemeChooseBoardView(
                            modifier = modifier,
                            skinTheme = viewModel.skinTheme.value,
                            chooseSkinTheme = ::chooseSkinTheme
                        )
                    }
                )
            }
        }
    }

    /**
     * Pink is checked before any update. Non-VIP users get a toast and the VIP center, and the
     * view model is never called.
     */
    private fun chooseSkinTheme(theme: AppThemeType) {
        // The pink theme is reserved for VIP users
        if (theme == AppThemeType.Pink && !UserGlobalConfig.isVipUser()) {
            showToastMessage("请开通VIP后使用该主题")
            navigateForward("/app/vip_center")
            return
        }
        // This shows before the update starts. The callback then reports the result, with the view
        // model's message on failure.
        showToastMessage("正在启用...")
        viewModel.updateAppTheme(theme) { success, message ->
            if (!success) {
                showToastMessage(message)
            } else {
                showToastMessage("启用成功")
            }
        }
    }
}
