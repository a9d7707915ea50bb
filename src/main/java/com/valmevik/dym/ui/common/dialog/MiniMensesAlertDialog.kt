/*
 * Shows a dialog that asks whether the current bleeding record should be saved as a regular period
 * or as a "小姨妈" (mini period). When created with the warning flag, it shows an advice message in
 * place of the question. The fragment hosts a ComposeView with a full-screen box: a tap outside
 * the centred card dismisses the dialog, while taps on the card are consumed. Each record button
 * first logs an analytics event, then reports a type code to the listener set with
 * setOnDialogClickListener, then dismisses the dialog. The "什么是小姨妈？" link opens a fresh
 * MiniMensesKnowledgeDialog on top and leaves this dialog open. ContentView, BodyContentView and
 * ButtonGroup hold no state and are driven only by their parameters.
 */
package com.valmevik.dym.ui.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.telvilia.framework.utils.app.HiLogger
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.em
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource

class MiniMensesAlertDialog : BaseDialogFragment() {

    companion object {
        @JvmField
        val TAG = MiniMensesAlertDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(isWaring: Boolean = false) = MiniMensesAlertDialog().apply {
            arguments = bundleOf("isWaring" to isWaring)
        }
    }

    /**
     * This is read on the first composition. requireArguments() throws if the fragment was built
     * without arguments, so create it through newInstance. If the bundle lacks the key, the value
     * is false.
     */
    private val isWaring by lazy {
        requireArguments().getBoolean("isWaring", false)
    }

    /**
     * The listener is not stored in the arguments. A recreated fragment therefore starts with
     * null, and the record buttons then only log the event and dismiss until a listener is set
     * again.
     */
    private var onClickListener: OnMiniMensesAlertClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not merely
        // when the view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            PageContentView()
        }
    }

    fun setOnDialogClickListener(listener: OnMiniMensesAlertClickListener) {
        onClickListener = listener
    }

    @Suppress("unused")
    fun show(manager: FragmentManager) {
        // The dialog is shown under TAG, so findFragmentByTag(TAG) can locate it.
        super.show(manager, TAG)
    }

    //////////////////////////////////////////////////UI/////////////////////////////////////////////////////

    @Composable
    private fun PageContentView() {
        // The box fills the whole dialog window. A tap anywhere that the card does not consume
        // reaches this handler and dismisses the dialog with state loss allowed.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            dismissAllowingStateLoss()
                        }
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // The card is sized relative to the window width. For example, a 360dp-wide window
            // gives a card 360 × 0.7722222 ≈ 278dp wide and 278 / 1.1209677 ≈ 248dp tall.
            ContentView(
                modifier = Modifier
                    .fillMaxWidth(0.7722222f)
                    .aspectRatio(1.1209677f)
                    // swallow taps so that tapping the card does not dismiss the dialog
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {}
                        )
                    }
            ) {
                // isWaring only switches the message text. The knowledge link and both buttons are
                // shown in either case.
                BodyContentView(
                    hasBloodOut = isWaring,
                    onShowKnowledge = { onShowKnowledge() },
                    onRecordAsMenses = { onRecordAsMenses() },
                    onRecordAsMiniMenses = { onRecordAsMiniMenses() }
                )
            }
        }
    }

    ///////////////////////////////////////////////////事件/////////////////////////////////////////////////////

    private fun onShowKnowledge() {
        AnalyticsTracker.singleton().trackShowMiniMensesKnowledgeDialog()

        // Any MiniMensesKnowledgeDialog already attached under its tag is removed synchronously
        // before the new one is shown. This keeps a single instance registered under that tag.
        val activity = requireActivity()
        val tag = MiniMensesKnowledgeDialog.TAG
        try {
            val fragment = activity.supportFragmentManager.findFragmentByTag(tag)
                    as? MiniMensesKnowledgeDialog
            fragment?.let {
                activity.supportFragmentManager.run {
                    val transaction = beginTransaction()
                    try {
                        transaction.remove(it)
                        transaction.commitNow()
                    } catch (e: Exception) {
                        // If commitNow throws, the same transaction is committed again with
                        // commitNowAllowingStateLoss and the exception is logged.
                        transaction.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
            }
            MiniMensesKnowledgeDialog.newInstance().show(activity.supportFragmentManager, tag)
        } catch (e: Exception) {
            // This catch logs failures from the lookup, from the fallback commit, or from show, so
            // they never escape the tap handler. This alert dialog remains open in every case.
            HiLogger.singleton().printStackTrace(e)
        }
    }

    private fun onRecordAsMenses() {
        // The analytics code is 1 here while the listener receives 0. The two numberings are
        // separate, and for each button they are the reverse of each other.
        AnalyticsTracker.singleton().trackShowSureRecordMiniMenses(1)

        onClickListener?.onRecordClick(0)

        // The dialog is dismissed only when it exists and is currently showing. Otherwise the
        // listener call above is the only effect.
        dialog?.let {
            if (it.isShowing) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun onRecordAsMiniMenses() {
        // This mirrors onRecordAsMenses: analytics gets 0 and the listener gets 1.
        AnalyticsTracker.singleton().trackShowSureRecordMiniMenses(0)

        onClickListener?.onRecordClick(1)

        dialog?.let {
            if (it.isShowing) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The receiver of the user's choice; the type codes are documented on onRecordClick.
     */
    interface OnMiniMensesAlertClickListener {
        /**
         * @param type 0：月经；1：小月经
         */
        fun onRecordClick(type: Int)
    }
}

/**
 * Lays out the card in three layers. A stretched background image fills everything below a 15dp
 * top inset. The body column sits on that background with a further 29dp of top padding. A header
 * image is drawn last in the Box, so it sits above the other two layers at the top centre and
 * covers the 15dp strip. With the 278dp card from the example above, the header is 278 ×
 * 0.51811594 ≈ 144dp wide and 144 / 2.4655173 ≈ 58dp tall.
 */
@Composable
fun ContentView(
    modifier: Modifier = Modifier,
    body: @Composable () -> Unit,
){
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.dp_15))
                .fillMaxSize(),
        ) {
            // Only the column needs a reference. The background image fills the layout without
            // constraints.
            val (content) = createRefs()
            Image(
                painter = drawablePainter(id = R.mipmap.bg_for_common_drab_dialog),
                contentDescription = "背景",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            // The column is pinned to all four edges and fills the area. SpaceEvenly then spreads
            // whatever body emits into equal vertical gaps.
            Column(
                modifier = Modifier
                    .constrainAs(content) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(top = dimensionResource(id = R.dimen.dp_29))
                    .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                body()
            }
        }

        Image(
            painter = painterResource(id = R.mipmap.bg_for_mini_menses_alert_dialog_header),
            contentDescription = "头部",
            modifier = Modifier
                .fillMaxWidth(0.51811594f)
                .aspectRatio(2.4655173f),
            contentScale = ContentScale.FillBounds,
        )
    }
}

/**
 * Emits three sibling elements without a container: the message, the link and the button row.
 * Their vertical arrangement comes from the caller's Column in ContentView.
 */
@Composable
fun BodyContentView(
    hasBloodOut: Boolean = false,
    onShowKnowledge: () -> Unit,
    onRecordAsMenses: () -> Unit,
    onRecordAsMiniMenses: () -> Unit,
) {
    val fontFamily = FontFamily(Typeface.SERIF)
    Text(
        text = buildAnnotatedString {
            // The pushStyle calls are never popped, so styles stack, and each new one overrides
            // the colour and size of the one before it. For example, "还是" is drawn in
            // text_primary_color at sp_14, "「小姨妈」" in orange_180 at sp_16, and "（易孕期出血）" in
            // orange_180 at sp_14. The first run, "小可爱，确定当前的记录是", has no span, so it uses the
            // Text's own colour and size.
            if (!hasBloodOut) {
                append("小可爱，确定当前的记录是")
                pushStyle(
                    SpanStyle(
                        color = colorResource(id = R.color.pink_500),
                        fontSize = fontDimensionResource(id = R.dimen.sp_16)
                    )
                )
                append("「经期」")
                pushStyle(
                    SpanStyle(
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(id = R.dimen.sp_14)
                    )
                )
                append("还是")
                pushStyle(
                    SpanStyle(
                        color = colorResource(id = R.color.orange_180),
                        fontSize = fontDimensionResource(id = R.dimen.sp_16)
                    )
                )
                append("「小姨妈」")
                pushStyle(
                    SpanStyle(
                        color = colorResource(id = R.color.orange_180),
                        fontSize = fontDimensionResource(id = R.dimen.sp_14)
                    )
                )
                append("（易孕期出血）")
                pushStyle(
                    SpanStyle(
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(id = R.dimen.sp_14)
                    )
                )
                append("吗？")
            } else {
                // The advice text has no spans, so it takes only the colour, size and font set on
                // the Text.
                append("注意了小可爱，你的易孕期出血比较异常，建议前往医院做相关检查")
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.dp_26)),
        color = colorResource(id = R.color.text_primary_color),
        fontSize = fontDimensionResource(id = R.dimen.sp_14),
        fontFamily = fontFamily,
        letterSpacing = 0.05.em,
        lineHeight = 1.2.em
    )
    // The link reacts through detectTapGestures rather than clickable, so it shows no ripple and
    // has no button role.
    Text(
        text = "什么是小姨妈？",
        modifier = Modifier
            .wrapContentSize()
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                        onShowKnowledge()
                    },
                )
            },
        color = colorResource(id = R.color.purple_150),
        fontSize = fontDimensionResource(id = R.dimen.sp_12),
        fontFamily = fontFamily,
        style = TextStyle(
            textDecoration = TextDecoration.Underline
        ),
    )
    ButtonGroup(
        onRecordAsMenses = onRecordAsMenses,
        onRecordAsMiniMenses = onRecordAsMiniMenses,
    )
}

/**
 * Draws two equal-weight pill buttons separated by a 12dp spacer. radius serves as both the height
 * and the corner radius. Since the corner radius is at least half the height, each end is drawn as
 * a full semicircle.
 */
@Composable
private fun ButtonGroup(
    modifier: Modifier = Modifier,
    onRecordAsMenses: () -> Unit,
    onRecordAsMiniMenses: () -> Unit,
) {
    val radius = dimensionResource(id = R.dimen.dp_38)
    val boardWidth = dimensionResource(id = R.dimen.dp_1)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.dp_26)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .height(height = radius)
                .background(
                    color = colorResource(id = R.color.pink_500),
                    shape = RoundedCornerShape(radius)
                )
                .border(
                    width = boardWidth,
                    color = colorResource(id = R.color.pink_600),
                    shape = RoundedCornerShape(radius)
                )
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = ripple(bounded = true, radius = radius),
                    role = Role.Button,
                    onClick = onRecordAsMenses,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "记录为经期",
                color = colorResource(id = R.color.white),
                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        }
        // The spacer is the only gap between the two weighted boxes. Each box receives half of the
        // width left after the spacer.
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_12)))
        Box(
            modifier = Modifier
                .weight(1f)
                .height(height = radius)
                .background(
                    color = colorResource(id = R.color.orange_180),
                    shape = RoundedCornerShape(radius)
                )
                .border(
                    width = boardWidth,
                    color = colorResource(id = R.color.orange_200),
                    shape = RoundedCornerShape(radius),
                )
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = ripple(bounded = true, radius = radius),
                    role = Role.Button,
                    onClick = onRecordAsMiniMenses,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "记录为小姨妈",
                color = colorResource(id = R.color.white),
                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        }
    }
}

/**
 * With an empty body, the preview shows only the card frame and header at the dialog's size.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewContentView() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        ContentView(
            modifier = Modifier
                .fillMaxWidth(0.7722222f)
                .aspectRatio(1.1209677f),
            body = {},
        )
    }
}
