/*
 * Top-level helpers that connect Android resources and Views with Compose. The dp, sp and pixel
 * conversions read LocalDensity, so they must be called during composition, and the Modifier
 * extensions use composed so that dimension resources are resolved when the modifier is applied.
 * CaptureBitmap hosts content in a private ComposeView and returns a lambda that later draws that
 * view into a bitmap. The View extensions wrap click or checked-change listeners so that a scale
 * animation, a vibration or a sound starts before the caller's callback runs.
 */
package com.valmevik.dym.utils.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.utils.app.VibrateUtils
import com.valmevik.dym.utils.sound.SoundEffectType
import com.valmevik.dym.utils.sound.SoundEffectsTool
import com.telvilia.framework.utils.view.setOnSingleTapListener
import kotlin.concurrent.thread

@Composable
fun fontDimensionResource(@DimenRes id: Int): TextUnit {
    // dimensionResource yields Dp, and toSp inside the density scope divides by the font scale, so
    // a 16dp resource at font scale 2 becomes 8sp.
    return LocalDensity.current.run { dimensionResource(id).toSp() }
}

@Composable
fun pixelDimensionResource(@DimenRes id: Int, isDip: Boolean = true): Float {
    // Both branches resolve the resource as dp first; at density 2 and font scale 1, a 10dp
    // resource gives 20f on either path.
    return if (isDip) {
        dipToPixel(dimensionResource(id))
    }else {
        spToPixel(fontDimensionResource(id))
    }
}

@Composable
fun drawablePainter(@DrawableRes id: Int): Painter {
    val context = LocalContext.current
    // AppCompatResources is used so that vector and tinted drawables also load through the compat
    // layer on older API levels.
    return rememberDrawablePainter(drawable = AppCompatResources.getDrawable(context, id))
}

@Composable
fun pixelToDip(px: Float): Dp {
    // toDp divides by density, so at density 3, 90f px gives 30dp.
    return LocalDensity.current.run { px.toDp() }
}

@Composable
fun pixelToDip(px: Int): Dp {
    return LocalDensity.current.run { px.toDp() }
}

@Composable
fun dipToPixel(dp: Dp): Float {
    return LocalDensity.current.run { dp.toPx() }
}

@Composable
fun spToPixel(sp: TextUnit): Float {
    return LocalDensity.current.run { sp.toPx() }
}

@Composable
fun imageBitmapResource(@DrawableRes id: Int): ImageBitmap {
    val res = LocalContext.current.resources
    return ImageBitmap.imageResource(res, id)
}

/**
 * composed is required because remember may only run in composition; each use of the modifier gets
 * its own interaction source, and a null indication draws no ripple.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    clickable(interactionSource = interactionSource, indication = null, onClick = { onClick() })
}

fun Modifier.width(@DimenRes id: Int): Modifier = composed {
    // composed lets the composable dimensionResource be read when the modifier is applied rather
    // than when it is built.
    return@composed width(width = dimensionResource(id = id))
}

fun Modifier.height(@DimenRes id: Int): Modifier = composed {
    return@composed height(height = dimensionResource(id = id))
}

fun Modifier.size(@DimenRes id: Int): Modifier = composed {
    return@composed size(size = dimensionResource(id = id))
}

fun Modifier.size(@DimenRes width: Int, @DimenRes height: Int): Modifier = composed {
    return@composed this.size(width = dimensionResource(id = width), height = dimensionResource(id = height))
}

@Composable
fun getStatusBarHeight(): Dp {
    // The top status-bar inset arrives in pixels and is converted to Dp with the current density.
    return pixelToDip(px = LocalWindowInsets.current.statusBars.top)
}

@Composable
fun CaptureBitmap(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
): () -> Bitmap? {
    val context = LocalContext.current
    // If we are in inspection mode we just render the content and
    // return a function returning null as we can't get the view a
    // bitmap from
    if (LocalView.current.isInEditMode) {
        content()
        return { null }
    }

    // Otherwise we create a new ComposeView locally, using the current context.
    // We could 'reuse' any existing view, but creating a new view is good
    // enough as this only ever gets called once.
    val composeView = remember { ComposeView(context) }

    // Now we add our content to the compose view using an AndroidView.
    // AndroidViews inside a composable allow us to use the View system 'inside'
    // Compose. We pass through the modifier so any changes get propagated.
    AndroidView(
        factory = {
            composeView.apply {
                setContent { content() }
            }
        },
        modifier = modifier
    )

    // We now return a function which can capture the ComposeView into a bitmap.
    return { composeView.captureBitmap() }
}

private fun ComposeView.captureBitmap(): Bitmap = getDrawingCacheBitmap()

fun View.getDrawingCacheBitmap(): Bitmap {
    // The bitmap matches the view's current laid-out size; for example, a 200×100 view needs
    // 200×100×4 = 80,000 bytes at ARGB_8888.
    val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    this.draw(canvas)
    return bitmap
}

/**
 * Returns the receiver so that calls can be chained.
 */
fun View.setScale(scale: Float): View {
    this.scaleX = scale
    this.scaleY = scale
    return this
}

/**
 * 放大/缩小动画
 * @scaleValues 默认1.0f ,1.1f,1.2f,1.1f,1.0f
 * @animDuration 默认300ms
 * */
fun View.execScaleAnimation(
    vararg scaleValues: Float = floatArrayOf(1.0f, 1.1f, 1.2f, 1.1f, 1.0f),
    animDuration: Long = 300L
) {
    // scaleX and scaleY share the same keyframes, so scaling stays uniform while alpha dips to 0.9
    // mid-run; with 5 values over 300ms, the four segments each cover a quarter of the
    // interpolated fraction.
    ObjectAnimator.ofPropertyValuesHolder(this,
        PropertyValuesHolder.ofFloat("scaleX", *scaleValues),
        PropertyValuesHolder.ofFloat("scaleY", *scaleValues),
        PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.9f, 1.0f)
    ).apply {
        duration = animDuration
        interpolator = AccelerateInterpolator()
    }.start()
}

/**
 * 缩放动画的点击监听
 * @animDuration 动画时长 默认300ms */
fun View.setOnScaleEffectClick(
    animDuration: Long = 300L,
    onClick: (View) -> Unit
) {
    setOnClickListener(object : OnViewScaleEffectClickListener(animDuration) {
        override fun onClick(v: View?) {
            // super.onClick runs first, and the callback then receives the outer view rather than
            // the nullable v.
            super.onClick(v)
            onClick(this@setOnScaleEffectClick)
        }
    })
}


/**
 * 快速点击缩放动画的点击监听
 * @scaleAnimDuration 动画时长 默认300ms */
fun View.setOnSingleTapScaleEffectClick(
    scaleAnimDuration: Long = 300L,
    tapTimeSpan: Long = 1200L,
    onClick: (View) -> Unit
) {
    // The animation starts before the callback runs; tapTimeSpan is passed unchanged to
    // setOnSingleTapListener.
    setOnSingleTapListener(tapTimeSpan) {
        execScaleAnimation(animDuration = scaleAnimDuration)
        onClick(this)
    }
}

/**
 * 震动动画的点击监听
 * @vibrateDuration 震动时长 默认300ms */
fun View.setOnVibrateEffectClick(
    vibrateDuration: Long = 300L,
    onClick: (View) -> Unit
) {
    setOnClickListener {
        // The vibration is requested before the callback runs, so feedback comes even if the
        // callback is slow.
        VibrateUtils.vibrate(context, vibrateDuration)
        onClick(this@setOnVibrateEffectClick)
    }
}

/**
 * 快速点击播放点击声音 */
fun View.setOnSingleTapWithSoundEffect(
    soundType: SoundEffectType,
    tapTimeSpan :Long = 1200L,
    onClick: (View) -> Unit
) {
    setOnSingleTapListener(tapTimeSpan) {
        // Each accepted tap starts a new thread for play, so sound playback does not block the UI
        // thread.
        thread { SoundEffectsTool.singleton().play(soundType) }
        onClick(this)
    }
}

fun CheckBox.setOnScaleEffectCheckedChange(
    animDuration: Long = 300L,
    onCheckedChanged: (buttonView: View, isChecked: Boolean) -> Unit
) {
    // This fires on every checked-state change, including programmatic setChecked calls, so the
    // animation plays then as well.
    setOnCheckedChangeListener { buttonView, isChecked ->
        buttonView?.execScaleAnimation(animDuration = animDuration)
        onCheckedChanged(buttonView, isChecked)
    }
}

fun RadioButton.setOnScaleEffectCheckedChange(
    animDuration: Long = 300L,
    onCheckedChanged: (buttonView: View, isChecked: Boolean) -> Unit
) {
    // Inside a RadioGroup, the button losing its check also fires its own listener, so both
    // buttons animate.
    setOnCheckedChangeListener { buttonView, isChecked ->
        buttonView?.execScaleAnimation(animDuration = animDuration)
        onCheckedChanged(buttonView, isChecked)
    }
}
