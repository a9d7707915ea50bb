/*
 * Lets the user type a text code and submit it, then moves on to a gift screen on success or shows
 * the error message otherwise. The typed text is held as remembered state in `PageContentView`,
 * which passes it down to the stateless `DialogView` along with callbacks. `DialogView` sends
 * submit and close back to the fragment. `getGift` rejects empty input, shows a loading dialog and
 * calls `TravelApiRepo.analyseSharePwd`, dismissing the loader on every result. On success the
 * fragment navigates to the received-gift route and dismisses itself only once that route arrives.
 * The companion `showDialog` removes any existing instance under the same tag before showing a new
 * one.
 */
package com.valmevik.dym.ui.travel.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.core.uim.BaseViewModel
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.showToastMessage
import android.graphics.Typeface
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusOrder
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import com.valmevik.dym.utils.view.fontDimensionResource

class ExchangeDialog : BaseDialogFragment() {

    /**
     * This fragment-scoped instance is the first argument to the repository call in `getGift`.
     */
    private val viewModel: BaseViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The named `onGetGift` argument selects this file's `PageContentView` overload
                // and passes the typed text to `getGift`. The trailing lambda is `onCloseDialog`,
                // which dismisses the dialog.
                PageContentView(onGetGift = {
                    getGift(it)
                }) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Only an exactly empty string is rejected with a toast. Text made only of spaces passes this
     * check and is sent as typed.
     */
    private fun getGift(text: String) {
        if (text.isEmpty()) {
            showToastMessage("请输入蜜语")
            return
        }
        // The loading dialog is shown before the request, and the callback dismisses it first,
        // whatever the result.
        showLoadingDialog("正在提交...", false)
        TravelApiRepo.analyseSharePwd(viewModel, text) {
            dismissLoadingDialog()
            // Every result other than `Success` ends with a toast of its message, and the dialog
            // stays open for another try.
            when (it) {
                is ApiCallback.Success -> {
                    AnalyticsTracker.singleton().trackExchangeSuccess()
                    // The dialog is dismissed in `onArrival`, so it stays visible until the
                    // navigation reaches the gift route.
                    navigateForwardWithCallback("/travel/received_friend_gift_dialog", {
                        withTransition(R.anim.fade_in, 0)
                        withFlags(0x10400000)
                    }, onArrival = {
                        dismissAllowingStateLoss()
                    })
                }
                else -> {
                    showToastMessage(it.message)
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun showDialog(activity: FragmentActivity) {
            try {
                val fragment =
                    activity.supportFragmentManager.findFragmentByTag("ExchangeDialog")
                // Removing the old instance first keeps two dialogs with the same tag from
                // stacking. `commitNow` is synchronous, so the removal is done before `show`.
                if (fragment is ExchangeDialog) {
                    activity.supportFragmentManager
                        .beginTransaction()
                        .let {
                            try {
                                it.remove(fragment)
                                it.commitNow()
                            } catch (e: Exception) {
                                // If `commitNow` throws, the same transaction is committed again
                                // allowing state loss, and the exception is logged.
                                it.commitNowAllowingStateLoss()
                                HiLogger.singleton().printStackTrace(e)
                            }
                        }
                }

                val dialog = ExchangeDialog()
                dialog.show(activity.supportFragmentManager, "ExchangeDialog")
            } catch (e: Exception) {
                HiLogger.singleton()
                    .printStackTrace(e)
            }
        }
    }
}

/**
 * Owns the input text state and the system bar setup, and hands both the text and the callbacks to
 * `DialogView`. It shares its name with the star-reward `PageContentView` in this package; calls
 * are resolved by parameter names and types.
 */
@Composable
fun PageContentView(onGetGift: (inviteCode:String) ->Unit, onCloseDialog: () -> Unit) {

    val systemUiController = rememberSystemUiController()
    val bottomNavigatorColor: Color = colorResource(R.color.color_bottom_navigator)

    ProvideWindowInsets {

        // Order matters: all bars are made transparent first, then the navigation bar is
        // overridden. Reversing the two calls would leave the navigation bar transparent.
        SideEffect {
            systemUiController.setSystemBarsColor(
                color = Color.Transparent
            )

            systemUiController.setNavigationBarColor(
                color = bottomNavigatorColor,
                darkIcons = false
            )
        }

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = exchangeDialogLambda1,
            backgroundColor = Color.Transparent,
            content = { innerPadding ->

                var text by remember {
                    // Held with `remember`, so the text survives recomposition but not re-creation
                    // of the composition. The submit lambda reads the latest value when it runs.
                    mutableStateOf("")
                }


                DialogView(modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                    inputText = text,
                    onTextChanged = {
                        text = it
                    },
                    onGetGift = {
                        onGetGift(text)
                    },
                    onCloseDialog = onCloseDialog)
            }
        )

    }
}

/**
 * Holds no state of its own: the text comes from `inputText`, and every edit, submit and close
 * goes back through the callbacks.
 */
@Composable
fun DialogView(modifier: Modifier, inputText: String, onTextChanged: (value: String) -> Unit, onGetGift:() ->Unit, onCloseDialog:()->Unit) {
    // Remembered so the same requester stays attached to the field across recompositions. Submit,
    // Done and close all call `freeFocus` on it before acting.
    val editorFocusRequester by remember { mutableStateOf(FocusRequester()) }

    Column(
        modifier =modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ){

        // 输入为空时与有输入时显示不同的图片
        Image(
            modifier = Modifier
                .fillMaxWidth(0.73055553f)
                .aspectRatio(2.9886363f),
            painter = painterResource(
                id = if (TextUtils.isEmpty(inputText.trim())) R.mipmap.ic_for_exchange_dialog_visible else R.mipmap.ic_for_exchange_dialog_unvisible,
            ),
            contentDescription = "小动物",
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {


            // The negative offset moves the input card up toward the picture above it, and its
            // height is the card width divided by 1.2972972.
            Box(
                modifier = Modifier
                    .offset(y = -dimensionResource(id = R.dimen.dp_12))
                    .fillMaxWidth(0.8f)
                    .aspectRatio(1.2972972f),
            ) {
                Image(
                    modifier = Modifier
                        .fillMaxSize(),
                    painter = painterResource(
                        id = R.mipmap.bg_for_exchange_dialog,
                    ),
                    contentDescription = "背景图"
                )

                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    Text(
                        text = "请输入你收到的蜜语",
                        color = colorResource(R.color.text_primary_color),
                        fontSize = fontDimensionResource(id = R.dimen.sp_14),
                        fontFamily = FontFamily(typeface = Typeface.SERIF),
                    )

                    // Used as both the field height and the corner radius. Compose clamps a radius
                    // this large, so the field is drawn as a pill shape.
                    val inputHeight = dimensionResource(R.dimen.dp_43)

                    val shape: Shape =
                        RoundedCornerShape(inputHeight)

                    val textStyle: TextStyle = TextStyle(
                        color = colorResource(R.color.text_primary_color),
                        fontSize = fontDimensionResource(id = R.dimen.sp_14),
                        fontFamily = FontFamily(typeface = Typeface.SERIF),
                        textDecoration = TextDecoration.None,
                        textAlign = TextAlign.Center,
                    )
                    val cursorBrush: Brush = SolidColor(colorResource(R.color.pink_500))

                    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
                        imeAction = ImeAction.Done
                    )

                    // The keyboard's Done action does the same as the button: it releases focus,
                    // then submits the current text.
                    val onDoneActionWrapper: KeyboardActionScope.() -> Unit = {
                        editorFocusRequester.freeFocus()
                        onGetGift()
                    }

                    val keyboardActions: KeyboardActions = KeyboardActions(
                        onDone = onDoneActionWrapper
                    )

                    // `background` and `border` come before `padding`, so they cover the whole
                    // field while the padding only insets the text. For example, a single space
                    // hides the placeholder, because its check is not trimmed, while the top image
                    // still shows its empty-input picture, because that check trims.
                    BasicTextField(
                        modifier = Modifier
                            .fillMaxWidth(0.8194444f)
                            .height(inputHeight)
                            .background(
                                color = Color.White,
                                shape = shape
                            )
                            .border(
                                width = dimensionResource(R.dimen.dp_1),
                                color = colorResource(R.color.purple_150),
                                shape = shape
                            )
                            .padding(
                                horizontal = dimensionResource(id = R.dimen.dp_15),
                                vertical = 0.dp
                            )
                            .focusOrder(editorFocusRequester),
                        value = inputText,
                        onValueChange = onTextChanged,
                        textStyle = textStyle,
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        singleLine = true,
                        cursorBrush = cursorBrush,
                        decorationBox = { innerTextField ->
                            Box(
                                modifier = Modifier
                                    .fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                // 输入为空时显示提示文字
                                if (inputText.isEmpty()) {
                                    Text(
                                        text = "请输入蜜语",
                                        color = colorResource(R.color.purple_150),
                                        fontSize = fontDimensionResource(id = R.dimen.sp_13),
                                        fontFamily = FontFamily(typeface = Typeface.SERIF)
                                    )
                                }
                                innerTextField()
                            }
                        },
                    )

                    // Tapping the button releases focus, then calls `onGetGift`, which submits the
                    // remembered text through the fragment.
                    CommonButtonView(
                        modifier = Modifier
                            .size(
                                width = dimensionResource(id = R.dimen.dp_117),
                                height = dimensionResource(id = R.dimen.dp_42)
                            ),
                        text = "领取礼物",
                        backgroundColor = colorResource(R.color.pink_500),
                        borderColor = colorResource(R.color.pink_600),
                        textColor = Color.White,
                        onClick = {
                            editorFocusRequester.freeFocus()
                            onGetGift()
                        }
                    )


                }


            }

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_24)))


            // Tapping the close image releases focus first, then calls `onCloseDialog`, which
            // dismisses the dialog without submitting.
            Image(
                modifier = Modifier
                    .size(size = dimensionResource(id = R.dimen.dp_28))
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                editorFocusRequester.freeFocus()
                                onCloseDialog()
                            },
                        )
                    },
                painter = painterResource(
                    id = R.mipmap.ic_for_dialog_close,
                ),
                contentDescription = "关闭按钮",
            )
        }
    }
}

@Preview
@Composable
private fun ShowPreviewContentView(){
    // Renders the layout with callbacks that do nothing, so no request or dismiss happens in the
    // preview.
    PageContentView(onGetGift = {}, onCloseDialog = {})
}
