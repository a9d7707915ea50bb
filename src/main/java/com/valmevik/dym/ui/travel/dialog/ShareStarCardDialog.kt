/*
 * Shows a dialog that displays a piece of share text and lets the user send it to WeChat or QQ, or
 * cancel. showDialog stores the text in the fragment arguments under SHARE_CONTENT, the lazy
 * shareContent reads it back, and onCreateView hands it to a Compose tree. ShowPageView colours
 * the system bars, wraps the layout in a Scaffold whose bars are translucent spacers, and fills
 * the three slots of PageContentView with ShareTextContent, two ImageButtons and a CancelButton.
 * Each share button records an analytics event with a channel index, calls the matching plugin,
 * then dismisses the dialog.
 */
package com.valmevik.dym.ui.travel.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.navigationBarsHeight
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.plugin.tencent.QQPlugin
import com.valmevik.dym.core.plugin.tencent.WechatPlugin
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.telvilia.framework.utils.app.HiLogger
import android.graphics.Typeface
import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.core.app.MApplication
import com.telvilia.framework.utils.view.showToastMessage

class ShareStarCardDialog : BaseDialogFragment() {

    /**
     * Read on first access, which happens in onCreateView after showDialog has set the arguments.
     * requireArguments throws if the fragment has no bundle. Bundle.getString with a default
     * returns "" both when the key is absent and when it maps to null, so a null passed to
     * showDialog comes back as "".
     */
    private val shareContent: String? by lazy {
        requireArguments().getString(SHARE_CONTENT,"")
    }

    companion object {
        /**
         * The same key is used to write the argument in showDialog and to read it in shareContent,
         * so both sides must change together.
         */
        const val SHARE_CONTENT = "share_content"

        /**
         * The outer try logs any fragment-manager failure instead of letting it crash the caller.
         * The tag used to look up an old dialog is the same one passed to show, so this path
         * replaces a showing instance rather than stacking a second one.
         */
        @JvmStatic
        fun showDialog(activity: FragmentActivity,shareContent:String?) {
            try {
                // Remove a dialog that is already attached before showing a new one
                val fragment = activity.supportFragmentManager.findFragmentByTag("ShareStarCardDialog")
                // Only a fragment of this class under that tag is removed. Anything else with the
                // same tag is left alone.
                if (fragment is ShareStarCardDialog) {
                    val ft = activity.supportFragmentManager.beginTransaction()
                    try {
                        // commitNow removes the old dialog synchronously, so the removal is done
                        // before the new dialog is shown below.
                        ft.remove(fragment).commitNow()
                    } catch (e: Exception) {
                        // If commitNow throws, the catch commits with commitNowAllowingStateLoss,
                        // which skips the saved-state check, and logs the exception.
                        ft.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
                // bundleOf stores shareContent as given, including null. The lazy property turns a
                // null into "" when it reads it back.
                ShareStarCardDialog().apply {
                    arguments = bundleOf(Pair(SHARE_CONTENT, shareContent))
                }.show(activity.supportFragmentManager, "ShareStarCardDialog")
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }
        }
    }

    /**
     * The composition is disposed when the view tree's lifecycle is destroyed. That ties it to the
     * fragment's view rather than to the window, so it does not outlive the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val context = requireContext()
        return ComposeView(context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // This is the first read of shareContent, so the lazy lookup of the arguments runs
                // here.
                ShowPageView(shareContent)
            }
        }
    }

    @Composable
    private fun ShowPageView(shareContent: String?) {
        // The colour is read here because colorResource is composable and cannot be called inside
        // the SideEffect block.
        val bottomNavigatorColor = colorResource(id = R.color.color_bottom_navigator)
        val systemUiController = rememberSystemUiController()
        // statusBarsHeight and navigationBarsHeight below read their sizes from the insets that
        // ProvideWindowInsets supplies.
        ProvideWindowInsets {
            // SideEffect runs after every successful composition, so the bar colours are reapplied
            // on each recomposition, not just once.
            SideEffect {
                systemUiController.setStatusBarColor(
                    color = Color.Transparent
                )
                systemUiController.setNavigationBarColor(
                    color = bottomNavigatorColor,
                    darkIcons = false
                )
            }
            // The background is transparent. The top and bottom bars are spacers sized exactly to
            // the status and navigation bars and tinted translucent black, so the content sits
            // between them.
            Scaffold(
                backgroundColor = Color.Transparent,
                topBar = {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .statusBarsHeight()
                            .background(colorResource(id = R.color.alpha_40p_black))
                    )
                },
                bottomBar = {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .navigationBarsHeight()
                            .background(colorResource(id = R.color.alpha_40p_black))
                    )
                }
            ) {
                // padding(it) applies the Scaffold's inner padding so the content does not draw
                // under the bar spacers. The three lambdas fill the text, share-item and bottom
                // slots in order, replacing all three defaults.
                PageContentView(modifier = Modifier.padding(it), {
                    ShareTextContent(sharePwd=shareContent ?: "")
                }, {
                    // Index 0 in shareToWechat and the fixed gap below place exactly two buttons,
                    // WeChat and QQ, in the centred row.
                    ImageButton("微信",R.mipmap.ic_for_share_wechat,{shareToWechat()})
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_58)))
                    ImageButton("QQ",R.mipmap.ic_for_share_qq,{
                        shareToQQ()
                    })
                }) {
                    CancelButton {
                        // dismissAllowingStateLoss avoids the exception that dismiss would throw
                        // if the state was already saved.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    private fun shareToWechat() {
        // 0: WeChat
        AnalyticsTracker.singleton().trackSpaceTravelGivePrint(0)
        // Sends the text, or "" when it is null, with the app name string and the fixed third
        // argument 0.
        WechatPlugin.singleton().shareWithText(shareContent ?: "",getString(R.string.app_name),0)
        // The dialog closes right after the plugin call returns, whatever the share result.
        dismissAllowingStateLoss()
    }

    private fun shareToQQ() {
        // 1: QQ
        AnalyticsTracker.singleton().trackSpaceTravelGivePrint(1)
        // The QQ plugin is given the hosting activity, so requireActivity throws if the fragment
        // is detached when the tap arrives.
        QQPlugin.singleton().shareToQQWithText(requireActivity(),shareContent ?: "")
        dismissAllowingStateLoss()
    }

}

/**
 * 分享弹出框
 */
@Composable
private fun PageContentView(
    modifier: Modifier,
    shareTextContent: @Composable (ColumnScope.() -> Unit) = {
        ShareTextContent(
            sharePwd = """卡0fGFhaE65${'$'}M（修复卡）后复制卡卡～，到卡DOU音🎵搜索即可打开卡""".trimIndent()
        )
    },
    shareItemContent: @Composable (RowScope.() -> Unit) = {
        ImageButton(
            text = "复制",
            iconId = R.mipmap.ic_share_copy,
            onClick = { showToastTip("-------copy") },
        )
        Spacer(Modifier.weight(1f, false))
        ImageButton(text = "QQ",
            iconId = R.mipmap.ic_share_qq,
            onClick = { showToastTip("-------qq") })
        Spacer(Modifier.weight(1f, false))
        ImageButton(text = "QQ空间",
            iconId = R.mipmap.ic_share_qq_zon,
            onClick = { showToastTip("-------qq zone") })
        Spacer(Modifier.weight(1f, false))
        ImageButton(text = "微信",
            iconId = R.mipmap.ic_share_wx,
            onClick = { showToastTip("-------qq") })
        Spacer(Modifier.weight(1f, false))
        ImageButton(text = "生成图片",
            iconId = R.mipmap.ic_share_image,
            onClick = { showToastTip("-------qq") })
    },
    bottomContent: @Composable (ColumnScope.() -> Unit) = {
        CancelButton(onClick = {
            showToastTip("cancel")
        })
    }
) {
    // The Column fills the available space and stacks from the bottom. The weighted spacer takes
    // all leftover height, pushing the text card to the top and the share panel to the bottom. The
    // default slot contents are used only by callers that omit a slot; ShowPageView passes all
    // three.
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Bottom
    ) {
        //与窗口顶部保持距离
        Spacer(Modifier.height(dimensionResource(R.dimen.dp_20)))

        //可分享的文字信息
        shareTextContent()

        //占满，填补中间区域
        Spacer(Modifier.weight(1f))

        //底部弹出框容器
        ConstraintLayout(Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
            // There are three references: the white panel, an invisible divider used as an anchor,
            // and the decorative image that hangs on that anchor.
            val (iconRabbitRef, divideRef, bottomShareRef) = createRefs()
            //底部分享选择区
            Column(modifier = Modifier.fillMaxWidth()
                .height(IntrinsicSize.Min).background(Color.White).constrainAs(bottomShareRef) {
                    // Anchoring the panel's bottom to the parent's bottom keeps it flush with the
                    // bottom of the container.
                    bottom.linkTo(parent.bottom)
                }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(Modifier.height(dimensionResource(R.dimen.dp_20)))
                Row(
                    Modifier.fillMaxWidth(0.8f).align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "可以分享到",
                        color = colorResource(id = R.color.purple_150),
                        fontSize = fontDimensionResource(R.dimen.sp_12),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                }
                //展示可分享的选项
                Row(
                    Modifier
                        .padding(
                            top = dimensionResource(R.dimen.dp_15),
                            bottom = dimensionResource(R.dimen.dp_20)
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The slot runs in RowScope, so weighted Spacers inside it, as in the default
                    // content, can split the row's free width.
                    shareItemContent()
                }

                //底部按钮区
                bottomContent()
            }

            // This is read outside constrainAs because dimensionResource is composable and the
            // constraint block is not.
            val topMargin = dimensionResource(R.dimen.dp_13)
            // The 1dp spacer is placed dp_13 below the top of the panel. Its top is what the
            // image's bottom links to.
            Spacer(
                Modifier
                    .height(dimensionResource(R.dimen.dp_1))
                    .constrainAs(divideRef) {
                        top.linkTo(
                            bottomShareRef.top,
                            margin = topMargin
                        )
                    }
            )
            // The image's bottom sits on the divider's top, so it overlaps the panel's top edge by
            // about dp_13. Its end is aligned to the panel's end and then shifted left by dp_61.
            // offset moves it only when drawn, so the constraints still use the unshifted
            // position.
            Image(
                contentDescription = null,
                painter = painterResource(id = R.mipmap.ic_for_share_rabbit),
                modifier = Modifier
                    .offset(x = -dimensionResource(R.dimen.dp_61))
                    .size(
                        width = dimensionResource(R.dimen.dp_62),
                        height = dimensionResource(R.dimen.dp_73)
                    )
                    .constrainAs(iconRabbitRef) {
                        end.linkTo(bottomShareRef.end)
                        bottom.linkTo(divideRef.top)
                    }
            )
        }
    }
}

/**
 * 文字分享区
 */
@Composable
fun ShareTextContent(sharePwd: String) {
    // The card spans 95% of the width with a white rounded background. The padding comes after the
    // background, so it insets the content inside the card.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.95f)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(dimensionResource(R.dimen.dp_12))
            )
            .padding(dimensionResource(R.dimen.dp_15)),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //永远居中展示
            Text(
                text = "将要分享的内容",
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_16),
                fontFamily = FontFamily(Typeface.SERIF),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_20)))
            // SelectionContainer lets the user select and copy the share text by hand, which the
            // hint line below tells them to do if sharing fails.
            SelectionContainer(Modifier.fillMaxWidth()) {
                // The minimum height keeps the bordered box visible even when sharePwd is empty.
                // The padding after the border keeps the text off the outline.
                Text(
                    text = sharePwd,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = dimensionResource(R.dimen.dp_80))
                        .border(
                            BorderStroke(
                                0.5.dp,
                                color = colorResource(id = R.color.purple_150)
                            ),
                            RoundedCornerShape(dimensionResource(R.dimen.dp_12))
                        )
                        .padding(dimensionResource(R.dimen.dp_8)),
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF),
                )
            }

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_5)))
            Text(
                text = "如果分享失败，可手动复制该段文字",
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.purple_100),
                fontSize = fontDimensionResource(R.dimen.sp_11),
                fontFamily = FontFamily(Typeface.SERIF),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * 创建分享图标区
 */
@Composable
fun ImageButton(text: String, @DrawableRes iconId: Int, onClick: (() -> Unit)) {
    // The column width sets the icon size. The image fills that width with aspectRatio 1, so it is
    // a dp_54 square.
    val imageSize = dimensionResource(R.dimen.dp_54) //按钮的直径
    Column(modifier = Modifier
        .width(imageSize)
        .pointerInput(Unit) {
            detectTapGestures { onClick() }
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Image( //图标区
            painter = painterResource(iconId), contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f)
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_5)))
        //文字区
        Text(
            text = text,
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF),
        )
    }
}

/**
 * 底部取消区的按钮
 */
@Composable
fun CancelButton(onClick: () -> Unit) {
    // The button is full width with a fixed dp_42 height. Both elevations are 0dp and the
    // background is grey, so it draws as a flat strip in the panel's bottom slot.
    TextButton(//底部 取消 区
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.dp_42)),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
        ), //level设置为0dp，降低阴影
        colors = ButtonDefaults.textButtonColors(backgroundColor = colorResource(id = R.color.grey_80))
    ) {
        Text(text = "取消")
    }
}


/**
 * The preview renders the layout with a single share item and no-op click handlers, so it needs no
 * activity or plugins.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewPageView() {
    PageContentView(
        Modifier,
        shareTextContent = { ShareTextContent(sharePwd = "预览") },
        shareItemContent = {
            ImageButton(text = "复制", iconId = R.mipmap.ic_share_copy, onClick = {})
        },
        bottomContent = { CancelButton(onClick = {}) }
    )
}

/**
 * 预览里按钮的提示
 */
private fun showToastTip(message: String) = showToastMessage(MApplication.instance, message)
