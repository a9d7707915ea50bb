package com.valmevik.dym.ui.travel.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.core.os.bundleOf
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.data.config.AppGlobalConfig
import com.telvilia.framework.ui.widget.others.CountDownTimer

/**
 * 获得星星悬浮窗
 */
class GotStarToastFragment : BaseDialogFragment() {

    /**
     * Instances should be built through newInstance so the lazy fields below find their arguments.
     */
    companion object {

        @JvmStatic
        val TAG: String = GotStarToastFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(starNum: Long?, totalNum: Long? = null): GotStarToastFragment {
            return GotStarToastFragment().apply {
                arguments = bundleOf(
                    Pair("total_num", totalNum),
                    Pair("star_num", starNum),
                )
            }
        }
    }

    private val numberTypeface by lazy { AppGlobalConfig.getNumberFontTypeface(requireContext()) }
    /**
     * requireArguments throws if the fragment was created without arguments.
     */
    private val totalNum by lazy { requireArguments().getLong("total_num", 0L) }
    private val starNum by lazy { requireArguments().getLong("star_num", 0L) }

    private var timerCounter: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ShowContentView() }
        }
    }

    @Composable
    private fun ShowContentView() {
        ContentView(
            modifier = Modifier.fillMaxSize(),
            header = {
                if (LocalView.current.isInEditMode || totalNum > 0) {
                    StarTotalView(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(
                                start = dimensionResource(id = R.dimen.dp_11),
                                top = dimensionResource(id = R.dimen.dp_20)
                            ),
                        typeface = numberTypeface, num = totalNum
                    )
                }
            },
            content = {
                ToastContentView(starNum = starNum, numberTypeface)
            },
        )
    }

    override fun onStart() {
        super.onStart()
        // The timer is kept across onStart calls and only rebuilt after dismiss clears it.
        if (timerCounter == null) {
            timerCounter = CountDownTimer(1200, 10)
        }
        // The timer may finish after the host has saved its state, so state loss is allowed here.
        timerCounter?.onFinishedEvent = {
            dismissAllowingStateLoss()
        }
        timerCounter?.start()
    }

    override fun dismiss() {
        // Cancel first so a pending finish cannot dismiss again. Clearing the field makes the next
        // onStart build a fresh timer.
        timerCounter?.cancel()
        timerCounter = null
        super.dismiss()
    }
}
