package com.valmevik.dym.ui.main.record.mood

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.utils.sound.SoundEffectsTool

class MoodChoiceFragment : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            list: ArrayList<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>
        ) = MoodChoiceFragment().apply {
            arguments = bundleOf("choices" to list)
        }

        @JvmField
        val TAG: String? = MoodChoiceFragment::class.simpleName
    }

    /**
     * Read on first use; requireArguments throws if the fragment was not built by newInstance.
     */
    private val choices by lazy {
        requireArguments().getParcelableArrayList<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>(
            "choices"
        )
    }

    /**
     * The callbacks are plain fields, not arguments, so a recreated fragment has them null and
     * taps only close the dialog.
     */
    var onItemClick: ((MensesRecordChoiceInfo.MensesRecordChoiceItemInfo) -> Unit)? = null
    var onClearChoice: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view, not the fragment, so it is rebuilt
            // along with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ShowContentView() }
        }
    }

    @Composable
    private fun ShowContentView() {
        val systemUiController = rememberSystemUiController()

        val bottomBgColor = colorResource(id = R.color.color_bottom_navigator)
        ProvideWindowInsets {
            // Runs after every successful composition, so the bar colours are set again on each
            // recomposition.
            SideEffect {
                systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = false)
                systemUiController.setNavigationBarColor(color = bottomBgColor)
            }

            Scaffold(
                modifier = Modifier.fillMaxSize(),
                bottomBar = {},
                backgroundColor = Color.Transparent,
            ) {
                MoodChoiceView(
                    modifier = Modifier
                        .padding(it)
                        .fillMaxSize()
                        // A tap outside the choices closes the dialog
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onTap = {
                                    dismissAllowingStateLoss()
                                }
                            )
                        },
                    list = choices?.toList() ?: emptyList(),
                    {},
                    onItemClick = { position -> onMoodItemClick(position) },
                    onClear = {
                        onClearChoice?.invoke()
                        dismissAllowingStateLoss()
                    }
                )
            }
        }
    }

    private fun onMoodItemClick(position: Int) {
        SoundEffectsTool.singleton().playNoteRecordTapSoundEffect()
        // Plays the tap sound first, even when there is no list. With no list under "choices"
        // nothing is reported and the dialog stays open; the position indexes the same list passed
        // to MoodChoiceView.
        val info = choices?.get(position) ?: return
        onItemClick?.invoke(info)
        // Dismissing with state loss avoids the exception that a plain dismiss throws once the
        // host state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Done here because the dialog window exists only once the dialog is created; this makes
        // it a bottom sheet.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setWindowAnimations(R.style.ActionSheetAnimation)
    }

    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, TAG)
    }
}
