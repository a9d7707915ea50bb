package com.valmevik.dym.ui.travel.footprint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.telvilia.framework.utils.app.HiLogger

/**
 *  类的描述：旅游图鉴故事页面pop
 */
class IllustratedHandbookStoryDialog : BaseDialogFragment() {

    /**
     * Bundle.getString with a default returns "" when the key is missing or mapped to null.
     */
    private val storyTitle: String? by lazy {
        requireArguments().getString(ARG_KEY_TITLE, "")
    }
    private val storySubTitle: String? by lazy {
        requireArguments().getString(ARG_KEY_SUB_TITLE, "")
    }
    private val storyContent: String? by lazy {
        requireArguments().getString(ARG_KEY_CONTENT, "")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // Dispose of the Composition when the view's LifecycleOwner is destroyed
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )

        // Arguments are read lazily here, after showDialog has set them; requireArguments throws
        // if they were never set.
        setContent {
            ShowPageContentView(storyTitle, storySubTitle, storyContent)
        }

    }

    /**
     * 设置图鉴故事页面Content内容
     */
    @Composable
    private fun ShowPageContentView(title: String?, subTitle: String?, content: String?) {
        // Read here because colorResource is composable and cannot be called inside the SideEffect
        // lambda.
        val navigationColor = colorResource(id = R.color.color_bottom_navigator)

        // 设置全屏显示
        ProvideWindowInsets {
            val systemUiController = rememberSystemUiController()
            //设置systemUI
            SideEffect {
                systemUiController.setStatusBarColor(
                    color = Color.Transparent
                )
                systemUiController.setNavigationBarColor(
                    color = navigationColor,
                    darkIcons = false,
                )
            }
            // Null texts are shown as empty strings.
            PageContentView(title ?: "", subTitle ?: "", content ?: "",
                onCloseClick = {
                    dismissAllowingStateLoss()
                })
        }
    }


    companion object {
        val TAG = IllustratedHandbookStoryDialog::class.simpleName

        const val ARG_KEY_TITLE = "story_title"
        const val ARG_KEY_SUB_TITLE = "story_sub_title"
        const val ARG_KEY_CONTENT = "story_content"

        @JvmStatic
        fun showDialog(activity: FragmentActivity, title: String?, subTitle: String?, content: String?) {

            try {
                val fragment: IllustratedHandbookStoryDialog? =
                    activity.supportFragmentManager.findFragmentByTag(TAG) as? IllustratedHandbookStoryDialog
                // Only one dialog with this TAG is kept: an existing one is removed before the new
                // one is shown.
                if (fragment != null) {
                    val transaction =
                        activity.supportFragmentManager.beginTransaction()
                    try {
                        transaction.remove(fragment)
                        // commitNow throws once the activity state is saved; the fallback removes
                        // the old dialog anyway.
                        transaction.commitNow() //同步提交事务，立即移除旧的弹窗
                    } catch (e: Exception) {
                        transaction.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }

                val dialog = IllustratedHandbookStoryDialog()
                // 展示的数据
                val args = bundleOf(
                    ARG_KEY_TITLE to title,
                    ARG_KEY_SUB_TITLE to subTitle,
                    ARG_KEY_CONTENT to content
                )
                dialog.arguments = args
                // Shown under TAG so the next call can find and replace it.
                dialog.show(activity.supportFragmentManager, TAG)
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }

        }
    }

}
