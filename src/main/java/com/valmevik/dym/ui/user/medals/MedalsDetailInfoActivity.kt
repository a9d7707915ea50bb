/*
 * Shows one medal as a centred card over the screen and lets the user wear it if it has been
 * earned. onCreate turns off system-window fitting, runs Router.inject, then composes PageContent.
 * PageContent copies the detailInfo field into an activity-scoped MedalsDetailInfoViewModel and
 * renders PageContentView from that model's LiveData. The picture, the button state and the earned
 * ribbon all follow isGet and isUse. A tap outside the card, the close icon and a successful
 * useMedal callback all call goBackToHistory, which finishes with result code -1 and the
 * detailInfo field as the "data" extra.
 */
package com.valmevik.dym.ui.user.medals

import android.content.Intent
import android.os.Bundle
import android.graphics.Typeface
import androidx.annotation.AnimRes
import androidx.activity.compose.setContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberImagePainter
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.http.user.UserMedalInfo
import com.valmevik.dym.ui.common.widget.compose.Divider
import com.valmevik.dym.uim.user.medals.MedalsDetailInfoViewModel
import com.valmevik.dym.utils.view.fontDimensionResource
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.showToastMessage

/**
 * 勋章详情
 */
class MedalsDetailInfoActivity : BaseActivity() {

    /**
     * Extra keys for this page. The strings are matched exactly as written, so callers should use
     * these constants rather than retyping the keys.
     */
    companion object {
        const val ARG_KEY_DETAIL_INFO = "detail_info"
        const val ARG_KEY_OPERATE_INDEX = "opreate_index"
    }

    /**
     * The medal shown when the page opens. goBackToHistory puts whatever this field holds at close
     * time into the result, so the caller receives its latest value.
     */
    @JvmField
    var detailInfo: UserMedalInfo? = null

    @JvmField
    var operateIndex: Int? = 0

    /**
     * Gives no enter animation (0) and a fade-out on exit, the same pair that goBackToHistory
     * passes explicitly.
     */
    override val backEventAnimResourceIds: Pair<Int, Int> get() {
        return Pair(0, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the status and navigation bars. PageContent then colours those
        // bars itself through the system UI controller.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Runs before setContent, so anything it sets on this activity is already in place when
        // PageContent first reads detailInfo.
        Router.inject(this)
        setContent {
            PageContent()
        }
    }

    @Composable
    private fun PageContent(model: MedalsDetailInfoViewModel = viewModel()) {
        // The copy happens only while the model holds null. A value the model already has, such as
        // the isUse = 1 copy written after a successful use, is therefore not overwritten by the
        // field on later recompositions.
        if (model.detailInfo.value == null) {
            model.detailInfo.value = detailInfo
        }
        // AppUtils returns these colours as ARGB ints, and they are wrapped in Color(...) only
        // where they are drawn. The divider colour comes straight from colorResource as a Compose
        // Color.
        val systemUiController = rememberSystemUiController()
        val decorationTagColor = AppUtils.getColorById(this, R.color.color_bottom_navigator)
        val subTitleBottomColor = AppUtils.getColorById(this, R.color.orange_100)
        val dividerColor = colorResource(id = R.color.purple_100)
        val windowBackground = AppUtils.getColorById(this, R.color.yellow_350)
        ProvideWindowInsets {
            // SideEffect runs after every successful composition, so the bar colour is reapplied
            // on each recomposition, not only once.
            SideEffect {
                systemUiController.setSystemBarsColor(Color(windowBackground))
            }
            // The lambda built from this activity becomes onUseMedal and is invoked only after a
            // successful useMedal call.
            this@MedalsDetailInfoActivity.PageContentView(
                decorationTagColor,
                dividerColor,
                subTitleBottomColor,
                model,
                PageContentUseMedalLambda(this@MedalsDetailInfoActivity)
            )
        }
    }

    @Composable
    internal fun PageContentView(
        decorationTagColor: Int,
        dividerColor: Color,
        subTitleBottomColor: Int,
        model: MedalsDetailInfoViewModel,
        onUseMedal: (UserMedalInfo) -> Unit = {},
    ) {
        // The state is null until the model's LiveData has a value, and every read below copes
        // with that through safe calls or defaults. Each new value triggers a recomposition.
        val detailInfo = model.detailInfo.observeAsState()

        // Any tap that reaches this full-screen column closes the page. The card below consumes
        // its own taps, so only taps on the surrounding area get here.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = { goBackToHistory() }
                    )
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The card is 77% of the screen width, and its height is width / 0.8117647. For
            // example, a 360dp-wide screen gives a card 277.2dp wide and about 341.5dp tall.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.77f)
                    .aspectRatio(0.8117647f)
                    .height(IntrinsicSize.Min)
                    .pointerInput(Unit) {
                        // taps on the dialog body must not close the page
                        detectTapGestures { }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // Drawn first so that the content column and the ribbon are painted on top of it.
                Image(
                    painter = painterResource(R.mipmap.bg_for_my_medals_alert_dialog),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Both halves take weight 1f, so after the divider's height they split the
                    // card's height equally.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Only isGet == 1 selects url. Any other value, or a null detailInfo,
                        // falls through to disUrl, which may be null.
                        val url = when (detailInfo.value?.isGet) {
                            1 -> detailInfo.value?.url
                            else -> detailInfo.value?.disUrl
                        }
                        // The image is 35% of the card's width, and its height is width /
                        // 1.2258065. For example, 100dp wide gives about 81.6dp tall.
                        Image(
                            painter = rememberImagePainter(
                                data = url,
                                builder = {

                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth(0.35f)
                                .aspectRatio(1.2258065f)
                        )

                        // The 16dp offset moves the text down only when it is drawn. Layout still
                        // centres it as if it were not shifted.
                        val content = detailInfo.value?.content ?: ""
                        Text(
                            text = content,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = dimensionResource(R.dimen.dp_20))
                                .offset(y = dimensionResource(R.dimen.dp_16)),
                            color = colorResource(R.color.text_primary_color),
                            fontSize = fontDimensionResource(R.dimen.sp_13),
                            fontFamily = FontFamily(Typeface.SERIF),
                            textAlign = TextAlign.Center,
                        )
                    }

                    // A 0.5dp line across 90% of the width, placed between the two weighted
                    // halves.
                    Divider(
                        Modifier.fillMaxWidth(0.9f),
                        dividerColor,
                        dimensionResource(R.dimen.dp_0_5)
                    )

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The drawBehind rectangle starts at half the text's height and is half as
                        // tall, so only the lower half of the title is highlighted.
                        Text(
                            text = "-获取方式-",
                            modifier = Modifier
                                .padding(top = dimensionResource(id = R.dimen.dp_18))
                                .drawBehind {
                                    // highlight bar behind the lower half of the title
                                    drawRect(
                                        color = Color(subTitleBottomColor),
                                        topLeft = Offset(0f, size.height / 2),
                                        size = Size(size.width, size.height / 2)
                                    )
                                },
                            color = colorResource(R.color.text_primary_color),
                            fontSize = fontDimensionResource(R.dimen.sp_13),
                            fontFamily = FontFamily(Typeface.SERIF),
                            textAlign = TextAlign.Center,
                        )

                        val getMethod = detailInfo.value?.getMethod ?: ""
                        Text(
                            text = getMethod,
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.dp_16))
                                .fillMaxWidth()
                                .padding(horizontal = dimensionResource(R.dimen.dp_20)),
                            color = colorResource(R.color.purple_150),
                            fontSize = fontDimensionResource(R.dimen.sp_13),
                            fontFamily = FontFamily(Typeface.SERIF),
                            textAlign = TextAlign.Center,
                        )

                        // Takes all the space left in the lower half, which pushes the button to
                        // the bottom edge.
                        Spacer(modifier = Modifier.weight(1f))
                        // The button is enabled only for a medal that is earned and not worn. For
                        // example, isGet = 1 with isUse = 0 enables it; isUse = 1, isGet = 0, or a
                        // null detailInfo disables it.
                        val isUse = detailInfo.value?.isUse == 1
                        val isGot = detailInfo.value?.isGet == 1
                        val enableUserButton = isGot && !isUse
                        // The border is pink only when the button is enabled and grey otherwise.
                        val borderResId = when {
                            enableUserButton -> R.color.pink_600
                            else -> R.color.grey_80
                        }
                        // The copy with isUse = 1 is taken before the request. Only on success
                        // does the page apply that copy and close; a failure's message is shown
                        // and the page stays open. When detailInfo is null, only the loading
                        // dialog is dismissed and the page stays open.
                        Button(
                            onClick = {
                                showLoadingDialog("应用中...", false)

                                val updateDetailInfo = detailInfo.value
                                    ?.copy(
                                        isUse = 1
                                    )

                                model.useMedal(detailInfo.value?.id) { isSuccess, message ->
                                    dismissLoadingDialog()
                                    // On failure the lambda returns right after the toast, so the
                                    // model and the page stay unchanged.
                                    if (!isSuccess) return@useMedal showToastMessage(message)
                                    // PageContent passes PageContentUseMedalLambda, which keeps
                                    // the worn copy as the page's result.
                                    updateDetailInfo?.let {
                                        // Writing the copy to the model recomposes the page with
                                        // isUse = 1, so the button turns disabled before the page
                                        // closes.
                                        model.detailInfo.value = updateDetailInfo
                                        onUseMedal.invoke(updateDetailInfo)
                                        goBackToHistory()
                                    }
                                }
                            },
                            modifier = Modifier
                                .padding(bottom = dimensionResource(R.dimen.dp_22))
                                .fillMaxWidth(0.6f)
                                .height(dimensionResource(R.dimen.dp_42)),
                            enabled = enableUserButton,
                            elevation = ButtonDefaults.elevation(
                                defaultElevation = 0.dp,
                                pressedElevation = 0.dp
                            ),
                            shape = RoundedCornerShape(dimensionResource(R.dimen.dp_10000)),
                            border = BorderStroke(
                                dimensionResource(R.dimen.dp_1),
                                colorResource(borderResId)
                            ),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = colorResource(R.color.pink_500),
                                disabledBackgroundColor = colorResource(R.color.grey_100)
                            ),
                        ) {
                            // Cases: isUse == 1 gives "已应用". isGet == 1 with isUse != 1 gives
                            // "应用". Anything else, including a null detailInfo, also gives "已应用".
                            val content = when (detailInfo.value?.isUse) {
                                1 -> "已应用"
                                else -> if (detailInfo.value?.isGet == 1) "应用" else "已应用"
                            }
                            // Enabled uses grey_100 text on the pink background; disabled uses the
                            // primary text colour on the grey background.
                            Text(
                                text = content,
                                modifier = Modifier.wrapContentSize(),
                                color = colorResource(
                                    if (enableUserButton) R.color.grey_100 else R.color.text_primary_color
                                ),
                                textAlign = TextAlign.Center,
                                fontSize = fontDimensionResource(R.dimen.sp_13),
                                fontFamily = FontFamily(Typeface.SERIF)
                            )
                        }
                    }
                }

                // Added after the column, so it is drawn over it and placed at the card's top-left
                // by the Box's TopStart alignment.
                when (detailInfo.value?.isGet) {
                    1 -> MedalTagView(decorationTagColor)
                    else -> Unit
                }
            }

            // Sits under the card. The 20dp offset moves it down only when drawn, without adding
            // layout space.
            Image(
                painter = painterResource(id = R.mipmap.ic_for_dialog_close),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.dp_28))
                    .offset(y = dimensionResource(R.dimen.dp_20))
                    .clip(CircleShape)
                    .clickable(onClick = { goBackToHistory() })
            )
        }
    }

    /**
     * A coloured ribbon with a diagonal "已获得" label, drawn only for earned medals.
     */
    @Composable
    private fun MedalTagView(decorationTagColor: Int) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // This Box has no size of its own, so fillMaxWidth(0.22f) makes the canvas 22% of the
            // card's width and square, after a 1dp padding.
            Canvas(
                Modifier
                    .padding(1.dp)
                    .fillMaxWidth(0.22f)
                    .aspectRatio(1.0f),
                onDraw = {
                    val width = drawContext.size.width
                    val height = drawContext.size.height

                    drawPath(
                        Path().apply {
                            // Traces a square whose bottom is pointed. For a 60px canvas the
                            // points are (60,0), (60,45), (30,60), (0,45), (0,0), then back to
                            // (60,0).
                            moveTo(width.toFloat(), 0f)
                            lineTo(width.toFloat(), height.toFloat() * 0.75f)
                            lineTo(width.toFloat() * 0.5f, height.toFloat())
                            lineTo(0f, height.toFloat() * 0.75f)
                            lineTo(0f, 0f)
                            lineTo(width.toFloat(), 0f)
                            close()
                        },
                        Color(decorationTagColor)
                    )
                }
            )
            // The offset is applied inside the rotated layer, so it shifts the label 15dp along
            // the rotated upward axis, toward the top-left corner.
            val modifier = Modifier
                .rotate(-45f)
                .offset(y = -dimensionResource(R.dimen.dp_15))
            Text(
                text = "已获得",
                modifier = modifier,
                color = Color.White,
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        }
    }

    @Preview
    @Composable
    private fun ShowPageContentView() {
        // Preview data only. This colour fills the ribbon through the decorationTagColor
        // parameter, and the view model is built directly instead of through viewModel().
        val decorationDotsColor = android.graphics.Color.parseColor("#FFFFB967")
        val dividerColor = colorResource(R.color.purple_150)
        val subTitleBottomColor = android.graphics.Color.YELLOW
        val model = MedalsDetailInfoViewModel()
        model.detailInfo.value = UserMedalInfo(
            0,
            "棉棉星球",
            "开启棉棉星球记录的第一天",
            "当天记录状态",
            "",
            "",
            "",
            1,
            1
        )
        // onUseMedal keeps its default no-op here, so a successful use in the preview changes only
        // the model.
        PageContentView(decorationDotsColor, dividerColor, subTitleBottomColor, model)
    }

    /**
     * All four arguments are ignored. Every close goes through here with result code -1
     * (Activity.RESULT_OK), the current detailInfo under the "data" key, and the same animation
     * pair as backEventAnimResourceIds.
     */
    override fun goBackToHistory(
        resultCode: Int?,
        data: Intent?,
        @AnimRes enterAnimId: Int,
        @AnimRes exitAnimId: Int
    ) {
        val resultCode = -1
        // Reads detailInfo at the moment of closing, so any value assigned to the field before
        // this call is the one returned.
        val data = Intent().apply {
            putExtra("data", detailInfo)
        }
        super.goBackToHistory(resultCode, data, 0, R.anim.fade_out)
    }

}
