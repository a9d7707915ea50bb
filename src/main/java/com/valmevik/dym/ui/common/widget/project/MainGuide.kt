/*
 * Builds full-screen guide overlays for the main screen, one composable per guided target. Each
 * function chains the caller's modifier with fillMaxSize, a translucent black background and a tap
 * detector, then builds a content object inside the ConstraintLayout and invokes it at once. The
 * content object receives the layout scope, an empty lambda, the caller's location offset and the
 * target callback unchanged, plus userSex or nickName where the function takes them. Taps that
 * reach the scrim go to onOutsideTouch.
 */
package com.valmevik.dym.ui.common.widget.project

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.data.enums.UserSexType

/**
 * Holds no state; the five views differ only in which content object they build and which
 * arguments they forward, so a change to the scrim must be repeated in each of them.
 */
object MainGuide {
    /**
     * 引导气泡 - 鸭子
     */
    @Composable
    fun DuckGuideView(
        modifier: Modifier = Modifier,
        location: Offset,
        onOutsideTouch: () -> Unit = {},
        onDuckTap: () -> Unit = {}
    ) {
        // fillMaxSize is applied after the caller's modifier, so it fills whatever constraints
        // that modifier leaves, and the background covers that same area.
        ConstraintLayout(
            modifier
                .fillMaxSize()
                .background(color = Color(0x66000000))
                .pointerInput(Unit) {
                    // Any tap the scrim receives, wherever it lands, calls onOutsideTouch.
                    detectTapGestures { onOutsideTouch() }
                }
        ) {
            // The content object gets this ConstraintLayout scope and is invoked immediately with
            // (); the 0 and the empty lambda are fixed arguments here.
            MainGuideDuckContent(this, 0, {}, location, onDuckTap)()
        }
    }

    /**
     * 引导气泡 - 风铃
     */
    @Composable
    fun CalendarGuideView(
        modifier: Modifier = Modifier,
        location: Offset,
        userSex: UserSexType,
        onOutsideTouch: () -> Unit = {},
        onAeolianBellTouch: () -> Unit = {}
    ) {
        ConstraintLayout(
            modifier
                .fillMaxSize()
                .background(color = Color(0x66000000))
                .pointerInput(Unit) {
                    detectTapGestures { onOutsideTouch() }
                }
        ) {
            // Same pattern as the duck view, but userSex is forwarded, onAeolianBellTouch is the
            // target callback, and no integer argument is passed.
            MainGuideCalendarContent(this, {}, location, userSex, onAeolianBellTouch)()
        }
    }

    /**
     * 引导气泡 - 女孩
     */
    @Composable
    fun GirlGuideView(
        modifier: Modifier = Modifier,
        userSex: UserSexType,
        nickName: String,
        location: Offset,
        onOutsideTouch: () -> Unit = {},
        onGirlTouch: () -> Unit = {}
    ) {
        ConstraintLayout(
            modifier
                .fillMaxSize()
                .background(color = Color(0x66000000))
                .pointerInput(Unit) {
                    detectTapGestures { onOutsideTouch() }
                }
        ) {
            // Here the target callback comes before nickName in the argument list, unlike the
            // envelope box call, which also puts the callback before nickName but omits userSex.
            MainGuideContent(this, {}, location, userSex, onGirlTouch, nickName)()
        }
    }

    /**
     * 引导气泡 - 信封箱
     */
    @Composable
    fun EnvelopeBoxGuideView(
        modifier: Modifier = Modifier,
        nickName: String,
        location: Offset,
        onOutsideTouch: () -> Unit = {},
        onEnvelopeBoxTouch: () -> Unit = {}
    ) {
        ConstraintLayout(
            modifier
                .fillMaxSize()
                .background(color = Color(0x66000000))
                .pointerInput(Unit) {
                    detectTapGestures { onOutsideTouch() }
                }
        ) {
            // No userSex is forwarded for the envelope box; only location, the callback and
            // nickName follow the scope and empty lambda.
            MainGuideEnvelopeBoxContent(this, {}, location, onEnvelopeBoxTouch, nickName)()
        }
    }

    /**
     * 引导气泡 - 猫头鹰
     */
    @Composable
    fun OwlReportGuideView(
        modifier: Modifier = Modifier,
        userSex: UserSexType,
        nickName: String,
        location: Offset,
        onOutsideTouch: () -> Unit = {},
        onOwlTouch: () -> Unit = {}
    ) {
        ConstraintLayout(
            modifier
                .fillMaxSize()
                .background(color = Color(0x66000000))
                .pointerInput(Unit) {
                    detectTapGestures { onOutsideTouch() }
                }
        ) {
            // Forwards the same argument set, in the same order, as the girl view.
            MainGuideOwlReportContent(this, {}, location, userSex, onOwlTouch, nickName)()
        }
    }

}
