/*
 * Shows a dialog where the user changes the period alias name, either by typing it or by tapping
 * one of the preset names passed in through the fragment arguments. The fragment owns the view
 * model and gives the Compose tree callbacks that write the typed or picked name into it, submit
 * it, or dismiss. On submit it shows a loading dialog and asks the view model to save. On success
 * it stores the name globally, notifies the optional listener, starts a widget sync and closes; on
 * failure it shows the returned message.
 */
package com.valmevik.dym.ui.user.config

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.core.worker.AppWidgetSyncStateWorker
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.uim.user.config.MensesAliasNameViewModel
import com.telvilia.framework.utils.view.showToastMessage
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.size

/**
 * Create it through newInstance so the arguments exist, because aliasNames calls requireArguments,
 * which throws when no bundle was set.
 */
class MensesAliasNameDialog : BaseDialogFragment() {

    private val settingsViewModel by viewModels<MensesAliasNameViewModel>()
    /**
     * Read on first composition; the list may be null when the key is missing, so the callers fall
     * back to an empty list or an empty name.
     */
    private val aliasNames by lazy {
        requireArguments().getStringArrayList("aliasNames")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle, which can end before
            // the fragment itself does.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The chips are built from this same list, so the index a chip hands back always
                // fits aliasNames.
                ContentView(
                    textValue = settingsViewModel.aliasName.value,
                    aliasNames = aliasNames ?: emptyList(),
                    onTextValueChanged = {
                        settingsViewModel.aliasName.value = it
                    },
                    onAliasNameClick = {
                        settingsViewModel.aliasName.value = aliasNames?.get(it) ?: ""
                    },
                    onSubmit = {
                        submit()
                    },
                    onDismiss = {
                        dismissAllowingStateLoss()
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so a rebuilt view is counted again.
        AnalyticsTracker.singleton().trackChangeMensesAliasName()
    }

    fun show(manager: FragmentManager) {
        // TAG is used as the fragment tag, so findFragmentByTag(TAG) on this manager finds a shown
        // instance.
        super.show(manager, TAG)
    }

    private fun submit() {
        // The callback dismisses the loading dialog first, on both outcomes, before doing anything
        // else.
        showLoadingDialog("正在提交...")
        settingsViewModel.submitAliasName { code, msg ->
            dismissLoadingDialog()
            // code is a success flag. On false the dialog stays open with the typed name kept, so
            // the user can retry after reading msg.
            if (code) {
                // The saved name goes to analytics, the global config, the listener and the widget
                // sync in that order, all before the dialog closes.
                val aliasName = settingsViewModel.aliasNameValue
                AnalyticsTracker.singleton().trackChangeMensesAliasNameSubmit(aliasName)
                // 更新姨妈别名
                UserGlobalConfig.mensesAliasName = aliasName
                onAliasNameChanged?.invoke(aliasName)
                // 触发桌面小部件更新
                AppWidgetSyncStateWorker.start(requireContext())
                dismissAllowingStateLoss()
            } else {
                showToastMessage(this, msg)
            }
        }
    }

    /**
     * The caller sets this after construction. It is not stored in the arguments, so a fragment
     * rebuilt by the framework has null here and the success path skips the call.
     */
    var onAliasNameChanged: ((aliasName: String) -> Unit)? = null

    companion object {
        /**
         * simpleName is nullable, which is why the type is String?.
         */
        @JvmField
        val TAG: String? = MensesAliasNameDialog::class.simpleName

        @JvmStatic
        fun newInstance(
            aliasNames: ArrayList<String>
        ): MensesAliasNameDialog = MensesAliasNameDialog().apply {
            // The key must match the one aliasNames reads back.
            arguments = bundleOf(

                "aliasNames" to aliasNames
            )
        }
    }
}

@Composable
internal fun ContentView(
    modifier: Modifier = Modifier,
    textValue: String,
    aliasNames: List<String>,
    onTextValueChanged: (String) -> Unit,
    onAliasNameClick: (Int) -> Unit,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit
) {
    // Fills the screen and dismisses on any tap that reaches it. The card swallows its own taps,
    // so only taps outside the card close the dialog.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTapGestures { onDismiss() }
            },
    ) {
        val (box, close) = createRefs()

        // The card is centred and takes 80% of the parent width, with its height set by the
        // 288:233 ratio; for example, a 360dp wide screen gives a card 288dp wide and 233dp tall.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(box) {
                    centerTo(parent)
                }
                .fillMaxWidth(0.8f)
                .aspectRatio(288 / 233f)
                .pointerInput(Unit) {
                    // 消费内容区域的点击，避免触发外层的关闭
                    detectTapGestures { }
                }
        ) {

            // TextField
            ContentTextField(textValue,
                onTextValueChanged,
                onSubmit,
                aliasNames,
                onAliasNameClick
            )

        }

        val closeMargin = dimensionResource(id = R.dimen.dp_20)

        // 关闭按钮
        Image(
            painter = painterResource(id = R.mipmap.ic_for_dialog_close),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(close) {
                    // The close icon sits 20dp below the card's bottom edge and is centred on the
                    // card, so it moves with the card.
                    top.linkTo(box.bottom, margin = closeMargin)
                    centerHorizontallyTo(box)
                }
                .size(id = R.dimen.dp_28)
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = ripple(
                        bounded = false,
                        radius = dimensionResource(id = R.dimen.dp_100),
                    ),
                ) {
                    onDismiss()
                },
        )

    }
}

/**
 * 备注名输入框（最多 3 个字）、预设备注名与确定按钮。 They stand on the common dialog card
 * (bg_for_common_dialog), stretched to the box as the app's other card dialogs draw it.
 */
@Composable
private fun ContentTextField(
    textValue: String,
    onTextValueChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    aliasNames: List<String>,
    onAliasNameClick: (Int) -> Unit
) {
    // SpaceBetween spreads the title, field, chips and button over the card's height inside the
    // 20dp padding. FillBounds stretches the background to the card whatever its ratio.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .paint(painterResource(id = R.mipmap.bg_for_common_dialog), contentScale = ContentScale.FillBounds)
            .padding(dimensionResource(id = R.dimen.dp_20)),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        androidx.compose.material.Text(
            text = "修改例假备注名",
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_15),
            fontFamily = FontFamily(Typeface.SERIF),
        )
        // Shows textValue from the view model. Each edit passes through TextLimiter before
        // reaching onTextValueChanged, so the state only receives what TextLimiter forwards.
        BasicTextField(
            value = textValue,
            onValueChange = TextLimiter(onTextValueChanged),
            modifier = Modifier.fillMaxWidth(0.6f),
            singleLine = true,
            textStyle = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_15),
                fontFamily = FontFamily(Typeface.SERIF),
                textAlign = TextAlign.Center
            ),
            // called from a composable lambda: the class itself, passed as one, has no generic invoke at run time
            decorationBox = { TextValueBox(textValue)(it) }
        )
        // The Row neither wraps nor scrolls, so all chips share one line at their natural width
        // with 8dp between them.
        Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.dp_8))) {
            // Each chip reports its position in aliasNames, and the dialog turns that index back
            // into the name.
            aliasNames.forEachIndexed { index, name ->
                AliasNameItemView(name = name, onClick = AliasNameClickAction(onAliasNameClick, index))
            }
        }
        // Nothing here checks the field, so submit runs with any content, including empty;
        // acceptance is left to submitAliasName.
        CommonButtonView(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .height(dimensionResource(id = R.dimen.dp_42)),
            text = "确定",
            backgroundColor = colorResource(id = R.color.pink_500),
            borderColor = colorResource(id = R.color.pink_600),
            textColor = Color.White,
            onClick = onSubmit
        )
    }
}

@Composable
internal fun AliasNameItemView(
    modifier: Modifier = Modifier,
    name: String?,
    onClick: () -> Unit
) {
    // The border comes before the padding and the click handler after it. So the outline surrounds
    // the 12dp by 5dp padding, while the click area and bounded ripple cover only the text inside
    // it.
    androidx.compose.material.Text(
        text = name ?: "",
        modifier = modifier
            .wrapContentSize()
            .border(
                width = dimensionResource(id = R.dimen.dp_1),
                color = colorResource(id = R.color.text_primary_color),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_100)),
            )
            .padding(
                horizontal = dimensionResource(id = R.dimen.dp_12),
                vertical = dimensionResource(id = R.dimen.dp_5),
            )
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = ripple(
                    bounded = true,
                    radius = dimensionResource(id = R.dimen.dp_100),
                    color = colorResource(id = R.color.grey_50),
                ),
                enabled = true,
            ) {
                // Passes only the click; the index was already bound in AliasNameClickAction by
                // the caller.
                onClick()
            },
        color = colorResource(id = R.color.text_primary_color),
        fontSize = fontDimensionResource(R.dimen.sp_13),
        fontFamily = FontFamily(Typeface.SERIF),
        textAlign = TextAlign.Center,
    )
}

@Preview
@Composable
private fun PreviewPageContentView() {
    // Sample state for the IDE preview. The callbacks are empty, so typing, tapping chips,
    // submitting and closing change nothing.
    ContentView(
        textValue = "大姨妈",
        aliasNames = listOf("例假", "经期", "大姨妈", "月经"),
        onTextValueChanged = {},
        onAliasNameClick = {},
        onSubmit = {},
        onDismiss = {}
    )
}
