package com.valmevik.dym.ui.user

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.AppThemeType
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.imageBitmapResource

/**
 * Scrollable user-centre page. A themed header sits at the top, a white card holding mainContent
 * overlaps the header, and the title bar and a footer image with the version text float above
 * both. The footer bitmap and the header shape follow theme: Blue gets the plain footer and every
 * other theme gets the VIP footer.
 */
@Composable
internal fun ContentView(
    modifier: Modifier = Modifier,
    theme: AppThemeType = AppThemeType.Blue,
    isSignIn: Boolean = false,
    appVersionText: String,
    protectionDayCount: Int? = null,
    titleBar: @Composable BoxScope.() -> Unit,
    avatarContent: @Composable BoxScope.() -> Unit,
    mainContent: @Composable ColumnScope.() -> Unit,
    onIdentifyClick: () -> Unit,
    onShowMyPartnerClick: () -> Unit,
    onShowAppInfo:()-> Unit,
) {

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier,
    ) {

        // The width comes from the configuration, not from measuring this Box. The header and
        // footer sizes assume the view spans the whole screen width.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp

        // The footer aspect ratio below is read from this bitmap, so replacing the image also
        // changes the footer height and the card's bottom padding.
        val footerBitmap = imageBitmapResource(
            if (theme == AppThemeType.Blue) R.mipmap.bg_for_user_central_footer
            else R.mipmap.bg_for_user_central_footer_vip
        )

        //footer的宽高比：w/h
        val footerWHRatio=footerBitmap.width.toFloat()/footerBitmap.height
        // The footer is drawn at full screen width, so its height keeps the bitmap's proportions.
        // A 4:1 bitmap on a 360dp screen gives 90dp.
        val footerHeight = (screenWidth / footerWHRatio)
        val footerPadV=dimensionResource(R.dimen.dp_12)

        ConstraintLayout(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {

            val (headerView, mainView) = createRefs()

            // Width-to-height ratio of the header. At 360dp wide the header is 360 / 1.1650485 =
            // 309dp tall, so headerCardWidth is that height.
            val headerWHRatio = 1.1650485436893203883495145631068f // userCentralHeaderAspectRatio
            val headerCardWidth = screenWidth / headerWHRatio
            // 3 / 4f is Float division (0.75). With two Ints it would be 0 and the header would
            // collapse.
            val headerCardHeightRatio = 3 / 4f
            val headerCardHeight = headerCardWidth * headerCardHeightRatio
            // The quarter of the header height that the main card does not cover. At 360dp this is
            // 309 - 231.75 = 77.25dp.
            val headerCardTopPadding = headerCardWidth - headerCardHeight

            HeaderView(
                modifier = Modifier.fillMaxWidth().aspectRatio(headerWHRatio)
                    .constrainAs(headerView) { top.linkTo(parent.top) },
                width = headerCardTopPadding,
                type = theme,
                isSignIn = isSignIn,
                protectionDayCount = protectionDayCount,
                onIdentifyClick=onIdentifyClick,
                avatarContent=avatarContent,
                onShowMyPartnerClick=onShowMyPartnerClick,
            )

            // The top margin is headerCardHeight, not the full header height, so the white card
            // overlaps the header's bottom quarter.
            Column(modifier = Modifier.constrainAs(mainView) { top.linkTo(parent.top, margin = headerCardHeight) }
                .background(color = Color.White, shape = RoundedCornerShape(
                    topStart = footerPadV,
                    topEnd = footerPadV,
                ))
                .padding(bottom = footerHeight+footerPadV),
                verticalArrangement = Arrangement.Top) {

                mainContent()
            }

        }

        // Called after the scrolling layout, so the title bar sits above the content and does not
        // scroll with it.
        titleBar()

        // Declared last so the footer overlays the scrolled content. The Box is pinned to the
        // bottom of the screen, not to the end of the list.
        Box(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {

            Image(
                bitmap = footerBitmap, contentDescription = null,
                modifier = Modifier.offset(y = dimensionResource(R.dimen.dp_3))
                    .fillMaxWidth()
                    .aspectRatio(footerWHRatio),
                contentScale = ContentScale.Crop
            )

            Text(text = appVersionText, color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF),
                modifier = Modifier.align(Alignment.TopCenter).alpha(0.5f).wrapContentSize()
                    .padding(dimensionResource(R.dimen.dp_5))
                    .pointerInput(Unit) {
                        // Keyed on Unit, so the gesture coroutine is not restarted on
                        // recomposition. It keeps calling the onShowAppInfo captured when it
                        // started.
                        detectTapGestures(
                            onTap = {
                                onShowAppInfo()
                            })
                    }
                )
        }
    }
}

@Preview(
    showBackground = true, device = "spec:width=1080px,height=2448px,dpi=440",
    widthDp = 414,
    backgroundColor = 0xFFDDDDDD, fontScale = 1.0f,
)
@Preview(
    showBackground = true,
    device = "spec:width=1280px,height=2800px,dpi=240",
    widthDp = 360,// 1280/3.555555555555556=360
    backgroundColor = 0xFFD8FAD4, fontScale = 1.0f,
)
@Preview(
    showBackground = true,
    device = "spec:width=1440px,height=3120px,dpi=480",
    widthDp = 360,// 1440/4=360
    backgroundColor = 0xFFFEFFE6, fontScale = 1.0f,
)
@Composable
private fun Prev1() {
    DYMTheme {
        ContentView(
            theme = AppThemeType.VIP,
            isSignIn = true,
            protectionDayCount = 18,
            appVersionText = "appVersionText",
            titleBar = {
                UserCentralTitleBarView(
                    title = "title",
                    markText = "sub",
                    avatarContent = {
                        AvatarImageView("https://avatar.example/avatar.jpg",
                            type = AppThemeType.VIP
                        )
                    }
                )
            },
            avatarContent = {
                AvatarImageView("https://avatar.example/avatar.jpg",
                    type = AppThemeType.VIP
                )
            },
            onIdentifyClick={},
            onShowMyPartnerClick={},
            onShowAppInfo={},
            mainContent = {
            for (i in 0..10) {
                UserCenterItemLayout(
                    iconResource = R.mipmap.ic_gift,
                    title = "title",
                    mark = null,
                    modifier = Modifier.clickable {
                    }
                )
                Divider(color = DYMColors.Background, modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.safe_margin)))
            }
        }
        )
    }
}

@Preview(
    showBackground = true, device = "spec:width=1080px,height=2448px,dpi=440",
    widthDp = 414,
    backgroundColor = 0xFFDDDDDD, fontScale = 1.0f,
)
@Preview(
    showBackground = true,
    device = "spec:width=1280px,height=2800px,dpi=240",
    widthDp = 360,// 1280/3.555555555555556=360
    backgroundColor = 0xFFD8FAD4, fontScale = 1.0f,
)
@Preview(
    showBackground = true,
    device = "spec:width=1440px,height=3120px,dpi=480",
    widthDp = 360,// 1440/4=360
    backgroundColor = 0xFFFEFFE6, fontScale = 1.0f,
)
@Composable
private fun Prev2() {
    DYMTheme {
        ContentView(
            theme = AppThemeType.Blue,
            isSignIn = false,
            protectionDayCount = null,
            appVersionText = "appVersionText",
            titleBar = {
                UserCentralTitleBarView(
                    title = "title",
                    markText = "sub",
                    avatarContent = {
                        AvatarImageView("https://avatar.example/avatar.jpg",
                            type = AppThemeType.VIP
                        )
                    }
                )
            },
            avatarContent = {
                AvatarImageView(R.mipmap.avatar_default,
                )
            },
            onIdentifyClick={},
            onShowMyPartnerClick={},
            onShowAppInfo={},
            mainContent = {
                for (i in 0..10) {
                    UserCenterItemLayout(
                        iconResource = R.mipmap.ic_gift,
                        title = "title",
                        mark = null,
                        modifier = Modifier.clickable {
                        }
                    )
                    Divider(color = DYMColors.Background, modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.safe_margin)))
                }
            }
        )
    }
}
