/*
 * Turns Android resource ids into the values Compose draws with: colours, painters, dp and sp
 * sizes and a rounded shape. Each getter is @Composable, so it can only be read inside a
 * composition, where it takes the current context, density and configuration from the composition
 * locals.
 */
package com.valmevik.dym.utils.view

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** 资源 id 转为 Compose 的颜色 */
val @receiver:ColorRes Int.colorResourceId: Color
    @Composable get() = colorResource(this)

/** 资源 id 转为 Compose 的图片 */
val @receiver:DrawableRes Int.painterResourceId: Painter
    @Composable get() = painterResource(this)

/** 尺寸资源 id 转为 dp */
val @receiver:DimenRes Int.dpResourceValue: Dp
    @Composable get() = dimensionResource(this)

/** 尺寸资源 id（sp_*）转为 sp */
val @receiver:DimenRes Int.spResourceValue: TextUnit
    /**
     * getDimension gives pixels already scaled for the screen, and toSp divides them by density
     * times fontScale: 32 px at density 2 and fontScale 1 gives 16.sp.
     */
    @Composable get() = with(LocalDensity.current) { LocalContext.current.resources.getDimension(this@spResourceValue).toSp() }

/** 以尺寸资源为四角半径的圆角形状（左上、右上、右下、左下） */
@Composable
fun dpResourceCornerShape(
    @DimenRes topStart: Int,
    @DimenRes topEnd: Int,
    @DimenRes bottomEnd: Int,
    @DimenRes bottomStart: Int
): RoundedCornerShape = RoundedCornerShape(
    dimensionResource(topStart),
    dimensionResource(topEnd),
    dimensionResource(bottomEnd),
    dimensionResource(bottomStart)
)
