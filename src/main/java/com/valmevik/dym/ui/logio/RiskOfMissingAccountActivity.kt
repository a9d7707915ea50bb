/*
 * Builds the Compose content for a dialog that warns the user their account risks losing data and
 * asks them to log in again to confirm it. ContentView draws a white rounded card with a stretched
 * background image. It centres a warning text, which falls back to a fixed message when riskText
 * is null, above a caller-supplied button slot, and lifts a bell image above the card with a
 * negative offset. LoginButton draws a pill-shaped, clickable row with an icon and a fixed label.
 * The three public wrappers only pick its icon and colour resources, and the preview feeds all
 * three into the button slot through a grid.
 */
package com.valmevik.dym.ui.logio

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.em
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * 丢失风险检测对话框
 */

/**
 * Compose风格的内容视图
 *
 * @param [riskText] 警报文字
 * @param [buttonContent] 底部按钮
 */
@Composable
fun ContentView(riskText: String?, buttonContent: @Composable () -> Unit) {
    // Centres the card both vertically and horizontally, whatever size the host gives it.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The card's width is 0.7722222 of the available width, and its height is that width
        // divided by 1.5191257; on a 360dp-wide screen that is about 278dp by 183dp. The bell
        // drawn after the card is 0.35507247 of the card's width and has a 1.225 aspect ratio,
        // about 98.7dp by 80.6dp here. TopCenter alignment places the bell at the card's top
        // middle before its offset moves it up.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.7722222f)
                .aspectRatio(1.5191257f),
            contentAlignment = Alignment.TopCenter,
        ) {
            //顶部警报偏移量，这个偏移量为负值
            val topAlertOffset = -dimensionResource(id = R.dimen.dp_40)
            //主载具
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_12))
                    )
            ) {
                val (backgroundContainer, topTipsContainer) = createRefs()
                //底层背景图片
                Image(
                    painter = drawablePainter(id = R.mipmap.bg_for_common_drab_dialog),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                //顶部文字提示和按钮
                Column(
                    modifier = Modifier
                        .constrainAs(topTipsContainer) {
                            // Tying all four sides to the parent centres this column in the card.
                            // Its top padding is the negated offset, a positive 40dp, so the text
                            // starts below the part of the bell that overlaps the card.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(
                            start = dimensionResource(id = R.dimen.dp_30),
                            top = -topAlertOffset,
                            end = dimensionResource(id = R.dimen.dp_30),
                            bottom = dimensionResource(id = R.dimen.dp_30)
                        )
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This 1dp spacer is the first of three children, so SpaceBetween pins it to
                    // the top. That puts the text in the middle and the button box at the bottom,
                    // with equal gaps between them.
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_1)))
                    //说明文字
                    Text(
                        text = riskText
                            ?: "棉棉检测到你的账号存在丢失数据的风险，请再次确认你的登录信息",
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(id = R.dimen.sp_13),
                        fontFamily = FontFamily(typeface = Typeface.SERIF),
                        letterSpacing = 0.05.em,
                        textAlign = TextAlign.Center,
                        lineHeight = 1.2.em
                    )
                    //底部按钮
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The caller decides which buttons appear and how they are laid out; this
                        // box only gives them the full width and centres them.
                        buttonContent()
                    }
                }
            }
            //顶部警报图片（用于启动容器顶部飘浮效果）
            Image(
                painter = painterResource(id = R.mipmap.ic_for_account_risk_of_missing_alert_bell),
                contentDescription = "警报",
                modifier = Modifier
                    .offset(
                        y = topAlertOffset //利用负偏移达到向上飘浮的效果
                    )
                    .fillMaxWidth(0.35507247f)
                    .aspectRatio(1.225f),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * 通用登录按钮
 *
 * @param [iconId] 图标
 * @param [bgColor] 背景颜色
 * @param [borderColor] 边框颜色
 * @param [onClick] 点击事件回调
 */
@Suppress("DEPRECATION_ERROR")
@Composable
private fun LoginButton(iconId: Int, bgColor: Color, borderColor: Color, onClick: () -> Unit) {
    //圆角大小提前设定，背景、边框与水波纹共用
    val cornerRadius = dimensionResource(id = R.dimen.dp_42)
    // The row is 42dp tall and the corner radius is also 42dp, so the corners are clamped to half
    // the height (21dp) and the ends become full semicircles. Because background and border use
    // this same shape, the fill and the 1dp outline line up.
    val cornerShape = RoundedCornerShape(cornerRadius)
    // Passed to clickable so the bounded ripple, with a radius equal to the corner size, reacts to
    // presses on this row.
    val mutableInteractionSource = MutableInteractionSource()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.dp_42))
            .background(bgColor, cornerShape)
            .border(
                width = dimensionResource(id = R.dimen.dp_1),
                color = borderColor,
                shape = cornerShape
            )
            .clickable(
                interactionSource = mutableInteractionSource,
                indication = rememberRipple(bounded = true, radius = cornerRadius),
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn at its intrinsic size. The 10dp spacer separates it from the label,
        // which is the same white text for every variant.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = "图标"
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_10)))
        Text(
            text = "点击验证",
            color = Color.White,
            fontSize = fontDimensionResource(id = R.dimen.sp_14),
            fontFamily = FontFamily(typeface = Typeface.SERIF),
        )
    }
}

/**
 * Each wrapper below only supplies an icon and a background/border colour pair, so all three share
 * LoginButton's size, shape, label and ripple behaviour.
 */
@Composable
public fun QQLoginButton(onClick: () -> Unit) {
    LoginButton(
        iconId = R.mipmap.ic_for_login_qq,
        bgColor = colorResource(id = R.color.social_qq_color),
        borderColor = colorResource(id = R.color.social_qq_border_color),
        onClick = onClick
    )
}

/**
 * Same layout as the other wrappers, using the wechat icon and colour resources.
 */
@Composable
public fun WechatLoginButton(onClick: () -> Unit) {
    LoginButton(
        iconId = R.mipmap.ic_for_login_wechat,
        bgColor = colorResource(id = R.color.social_wechat_color),
        borderColor = colorResource(id = R.color.social_wechat_border_color),
        onClick = onClick
    )
}

/**
 * Same layout as the other wrappers, using the phone icon and colour resources.
 */
@Composable
public fun PhoneLoginButton(onClick: () -> Unit) {
    LoginButton(
        iconId = R.mipmap.ic_for_login_phone,
        bgColor = colorResource(id = R.color.social_phone_color),
        borderColor = colorResource(id = R.color.social_phone_border_color),
        onClick = onClick
    )
}

/**
 * Previews the dialog with a null riskText, so the built-in default message is shown.
 */
@Preview
@Composable
private fun PreviewContentView() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The grid's padding comes before its height. The 100dp therefore applies to the grid's
        // content, and the outer height becomes 122dp once the 20dp top and 2dp bottom padding are
        // added.
        ContentView(
            riskText = null,
            buttonContent = {
                val modifier: Modifier = Modifier
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.dp_20),
                            bottom = dimensionResource(id = R.dimen.dp_2)
                        )
                        .height(
                            height = dimensionResource(id = R.dimen.dp_100)
                        )
                ) {
                    // With two fixed columns and three items, the first two buttons share row one
                    // and the third sits alone in the left cell of row two.
                    item {
                        // The click lambdas are empty, so tapping a button in the preview does
                        // nothing.
                        QQLoginButton {
                        }
                    }
                    item {
                        WechatLoginButton {

                        }
                    }
                    item {
                        PhoneLoginButton {

                        }
                    }
                }
            }
        )
    }
}
