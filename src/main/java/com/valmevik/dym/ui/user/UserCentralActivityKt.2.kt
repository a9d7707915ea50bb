package com.valmevik.dym.ui.user

import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.AppThemeType
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.fontDimensionResource

// Header of the user centre screen: a background image, an optional protection-day canvas,
// a partner badge and, when not signed in, an identify button, laid out with constraints.

@Composable
private fun HeaderView(modifier: Modifier = Modifier, bottomPadding: Dp, theme: AppThemeType = AppThemeType.Blue,
               isSignIn: Boolean = false, protectionDayCount: Int? = null, content: @Composable BoxScope.() -> Unit, onIdentifyClick: () -> Unit, onShowMyPartnerClick: () -> Unit) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
    ) {
        val (bg, header, identify, partner) = createRefs()
        // True only when rendered by the layout editor preview.
        val isInPreview = LocalView.current.isInEditMode
        // The same corner inset positions both the partner badge and the identify button.
        val corner = dimensionResource(R.dimen.dp_12)
        val context = LocalContext.current
        // Any theme other than Blue uses the VIP assets, here and for the partner badge.
        val bgForHeader = when (theme) {
            AppThemeType.Blue -> R.mipmap.bg_for_user_central_header
            else -> R.mipmap.bg_for_user_central_vip_header
        }
        val partnerDraw = when (theme) {
            AppThemeType.Blue -> R.mipmap.ic_for_user_central_my_partner
            else -> R.mipmap.ic_for_user_central_vip_my_partner
        }
        // Declared first, so it is drawn beneath every other child.
        Image(
            painter = painterResource(id = bgForHeader),
            contentDescription = null,
            modifier = Modifier.constrainAs(bg) {
                headerBackgroundConstraints()
            },
            contentScale = ContentScale.Crop
        )
        // Null counts as zero, so the canvas appears only for a positive count. In the editor
        // preview it is drawn anyway, so drawProtectionDays can receive null or zero there.
        if ((protectionDayCount ?: 0) > 0 || isInPreview) {
            // Unconstrained and full size. Declared after the background image, so it paints over
            // the image and under the later children.
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawProtectionDays(protectionDayCount, context)
            }
        }
        Box(modifier = Modifier.constrainAs(header) {
            headerContentConstraints()
        },
            contentAlignment = Alignment.TopStart) {
            content()
        }
        Image(
            painter = painterResource(id = partnerDraw),
            contentDescription = "我的呵护",
            modifier = Modifier
                .size(R.dimen.dp_58, R.dimen.dp_52)
                .constrainAs(partner) {
                    partnerBadgeConstraints(corner)
                }
                .pointerInput(Unit) { onShowMyPartnerTap(onShowMyPartnerClick) }
        )
        // The identify ref is created either way but constrained only when signed out. Its
        // constraints take the header ref, so the button's position depends on the content box.
        if (!isSignIn) {
            CommonButton(
                modifier = Modifier
                    .constrainAs(identify) {
                        identifyButtonConstraints(bottomPadding, corner, header)
                    }
                    .size(R.dimen.dp_90, R.dimen.dp_33),
                text = stringResource(id = R.string.activity_user_central_bind_identify),
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF)
                ),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.pink_500)
                ),
                border = BorderStroke(1.dp, colorResource(id = R.color.pink_600)),
                onClick = { onIdentifyClick() }
            )
        }
    }
}
