/*
 * Shows a short-lived overlay announcing stars just received, sometimes with a running-total
 * badge, and dismisses itself when a timer ends. newInstance packs both counts into the arguments,
 * and the lazy fields read them back once the view is built. ShowContentView hands the toast and
 * badge slots to ContentView, which stacks them in one centered Box. onStart arms the timer, whose
 * finish callback closes the dialog, and dismiss cancels and drops it so a later onStart creates a
 * new one.
 */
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
import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.size

/**
 * 获得星星悬浮窗
 */
class GotStarToastFragment : BaseDialogFragment() {

    companion object {

        /**
         * Class simple name, usable as the fragment-manager tag when showing this dialog.
         */
        @JvmStatic
        val TAG: String = GotStarToastFragment::class.java.simpleName

        /**
         * Either count may be null. bundleOf stores the null, and Bundle.getLong then returns its
         * default, so a null total reads back as 0 and hides the badge.
         */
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

    /**
     * Loaded on first use during composition, which needs an attached context. The badge and the
     * toast number both use it.
     */
    private val numberTypeface by lazy { AppGlobalConfig.getNumberFontTypeface(requireContext()) }
    /**
     * Lazy, so the arguments are read once, after attachment. A missing or null entry gives 0.
     */
    private val totalNum by lazy { requireArguments().getLong("total_num", 0L) }
    private val starNum by lazy { requireArguments().getLong("star_num", 0L) }

    /**
     * Survives a stop and restart: onStart reuses an existing timer, and only dismiss clears it.
     */
    private var timerCounter: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, not
            // merely when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ShowContentView() }
        }
    }

    @Composable
    private fun ShowContentView() {
        ContentView(
            modifier = Modifier.fillMaxSize(),
            totalStarContent = {
                if (LocalView.current.isInEditMode || totalNum > 0) {
                    StarTotalView(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(
                                start = dimensionResource(id = R.dimen.dp_11),
                                top = dimensionResource(id = R.dimen.dp_20)
                            ),
                        textTypeface = numberTypeface, totalNum = totalNum
                    )
                }
            },
            toastContent = {
                ToastContentView(starNum = starNum, numberTypeface)
            },
        )
    }

    override fun onStart() {
        super.onStart()
        // Created only once per instance, so a restart after stop reuses it instead of adding
        // another.
        if (timerCounter == null) {
            timerCounter = CountDownTimer(1200, 10)
        }
        // Reassigned on every start so the callback targets this fragment. State loss is allowed
        // because the timer may fire after state is saved.
        timerCounter?.onFinishedEvent = {
            dismissAllowingStateLoss()
        }
        timerCounter?.start()
    }

    override fun dismiss() {
        // Cancelled and cleared before the superclass dismiss, so the next onStart builds a fresh
        // timer.
        timerCounter?.cancel()
        timerCounter = null
        super.dismiss()
    }
}

@Composable
private fun PreviewContentView() {
    ContentView(
        modifier = Modifier.fillMaxSize(),
        totalStarContent = {},
        toastContent = {}
    )
}

@Composable
fun ContentView(
    modifier: Modifier = Modifier,
    totalStarContent: @Composable BoxScope.() -> Unit = {},
    toastContent: @Composable BoxScope.() -> Unit
) {
    // The slots are invoked in order, so the badge, drawn second, sits above the centered toast
    // where they overlap. Each slot receives the BoxScope to align itself.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        toastContent.invoke(this)
        totalStarContent.invoke(this)
    }
}

@Composable
fun StarTotalView(
    modifier: Modifier = Modifier,
    textTypeface: Typeface = Typeface.SERIF,
    totalNum: Long?
) {
    // Fixed-size badge. The background image is stretched to fill it with FillBounds, and the
    // number sits at the vertical center, offset from the start by the dp_39 padding.
    Box(
        modifier = modifier.size(R.dimen.dp_113, R.dimen.dp_30),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.mipmap.bg_for_travel_main_star_score),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = totalNum.toString(),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = dimensionResource(id = R.dimen.dp_39)),
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontSize = fontDimensionResource(R.dimen.sp_14),
                fontFamily = FontFamily(textTypeface)
            )
        )
    }
}


@Composable
fun ToastContentView(
    starNum: Long?,
    textTypeface: Typeface = Typeface.SERIF

) {
    // Only minimum sizes are set, so a long number widens the card. The dark fill at 70% alpha is
    // clipped to the rounded shape before the inner padding applies.
    Column(
        modifier = Modifier
            .widthIn(min = dimensionResource(id = R.dimen.dp_180))
            .heightIn(min = dimensionResource(id = R.dimen.dp_74))
            .background(
                Color(0xFF0D0E1C).copy(0.7f),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_8))
            )
            .padding(
                horizontal = dimensionResource(id = R.dimen.dp_12),
                vertical = dimensionResource(id = R.dimen.dp_12)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "领取成功",
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontSize = fontDimensionResource(R.dimen.sp_16),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        )
        Row(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.dp_11))
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_for_got_star_toast_star),
                contentDescription = null,
                modifier = Modifier.size(
                    R.dimen.dp_19,
                    R.dimen.dp_21
                )
            )
            Text(
                text = "+${starNum ?: 0}",
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.dp_6)

                ),
                style = TextStyle(
                    color = Color(0xFFFFF4A6),
                    fontSize = fontDimensionResource(R.dimen.sp_16),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(textTypeface)
                )
            )
        }

    }
}
