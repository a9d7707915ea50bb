/*
 * Draws an animated audio waveform beside a play/pause icon, and the whole row is one tap target
 * that calls onOperateTap. An infinite transition sweeps a float from 0 to the bar count every two
 * seconds. Each time the integer part of that float changes while isPlaying is true, an effect
 * rotates the bar heights by one and picks a new random height factor. The canvas lambda reads
 * both of these states while drawing, so each rotation repaints the bars. When isPlaying is false
 * the transition keeps running but the bar data stays frozen.
 */
package com.valmevik.dym.ui.common.widget.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.valmevik.dym.R

/**
 * 限制条件由外部确定
 */
@Composable
fun AudioWaveView(
    modifier: Modifier = Modifier,
    waveLineColor: Color = Color(0xFFBFD8FF),
    isPlaying: Boolean = false,
    onOperateTap: () -> Unit
) {

    // 电平数据修改
    val animateDataSource = remember {
        // These are the base bar heights, in units where 45 fills the canvas height at a factor of
        // 1. Rotation only reorders them, so the list always holds these nine values.
        mutableStateListOf(18, 30, 16, 12, 38, 30, 20, 10, 5)
    }
    val infiniteTransition = rememberInfiniteTransition()
    // With nine values the float runs from 0 to 9 in 2000 ms, so its integer part changes about
    // every 222 ms, which sets the scrolling pace.
    val animateValue = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = animateDataSource.size.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
        )
    )

    // 动画进度取整值每变化一次就滚动一次数据
    val animateChangedState = remember {
        mutableStateOf(0)
    }

    // 动画随机高度系数
    val animatePercentState = remember {
        mutableStateOf(0.6f)
    }

    // The effect is keyed on the animated value, so it relaunches every frame; the rollIndex check
    // limits it to one step per integer change.
    LaunchedEffect(animateValue.value, isPlaying) {
        val rollIndex = animateValue.value.toInt()
        if (isPlaying && animateChangedState.value != rollIndex) {
            // Math.random returns a value from 0 up to below 1, so all bars scale together and can
            // shrink to almost nothing.
            animatePercentState.value = Math.random().toFloat()
            animateChangedState.value = rollIndex
            // Moving the last value to the front shifts the pattern one bar to the right on each
            // step.
            val animateData = animateDataSource.removeLast()
            animateDataSource.add(0, animateData)
        }
    }

    // 波形绘制
    val draw: DrawScope.() -> Unit = remember(animateDataSource, animatePercentState, waveLineColor) {
        {

            val count = animateDataSource.size

            // Bars are 5 px wide on a 15 px pitch. For example, a width of 300 gives 20.0 slots;
            // 20 % 9 = 2, so 20 / 9 + 1 = 3 repetitions of the nine-bar pattern, each starting 135
            // px after the one before.
            val standardDestinations = size.width / 15.0f
            val remainder = standardDestinations.toInt() % count
            val repetitionsCount = standardDestinations.toInt() / count + if (remainder == 0) 0 else 1
            val reStartOriginalX = count * 15.0f
            var dynamicOriginalX = 0.0f

            for (repetitionsIndex in 0 until repetitionsCount) {
                if (repetitionsIndex > 0) {
                    dynamicOriginalX = reStartOriginalX * repetitionsIndex
                }
                for ((index, value) in animateDataSource.withIndex()) {

                    // Drawing stops once the flat bar index passes the slot count, so in the 300
                    // px example indices 0 to 20 are drawn, 21 bars in total.
                    if (repetitionsIndex * count + index > standardDestinations) {
                        break
                    }

                    // 条形按照偏移量循环变化
                    val height = value / 45.0f * size.height * animatePercentState.value
                    drawRoundRect(
                        waveLineColor,
                        topLeft = Offset(dynamicOriginalX + index * 15.0f, (size.height - height) / 2),
                        size = Size(5.0F, height),
                        cornerRadius = CornerRadius(100f, 100f)
                    )
                }
            }
        }
    }

    Row(
        modifier = modifier
            .composed {
                // 无水波纹点击
                val clickableInteractionSource = remember {
                    // The source is remembered inside composed, so each use of the modifier keeps
                    // its own; the null indication gives a tap with no ripple.
                    MutableInteractionSource()
                }
                clickable(
                    clickableInteractionSource,
                    null,
                    onClick = {
                        onOperateTap.invoke()
                    }
                )
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The icon is a square sized by the row's height, showing the pause image while playing
        // and the play image otherwise.
        Image(
            painter = painterResource(
                if (isPlaying) {
                    R.mipmap.ic_for_common_audio_wave_pause
                } else {
                    R.mipmap.ic_for_common_audio_wave_play
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(dimensionResource(R.dimen.dp_3))
                .fillMaxHeight()
                .aspectRatio(1.0F)
        )

        // The canvas takes the rest of the row, and its padding narrows the width that the width /
        // 15 bar count is computed from.
        Canvas(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.dp_8),
                    top = dimensionResource(R.dimen.dp_3),
                    end = dimensionResource(R.dimen.dp_20),
                    bottom = dimensionResource(R.dimen.dp_3)
                )
                .fillMaxSize(),
            onDraw = draw
        )
    }
}

/**
 * Previews the default idle state on a black page background.
 */
@Preview
@Composable
private fun PreviewAudioWaveView() {
    PageContentView(
        backgroundColor = Color.Black
    ) {
        AudioWaveView(
            onOperateTap = {
            }
        )
    }
}
