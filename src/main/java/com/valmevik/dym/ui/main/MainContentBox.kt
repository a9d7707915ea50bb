/*
 * Composable box content that slides a default partner-relation tag in from the right while the
 * current relation type is UserRelationType.None, and slides it back out once any other type is
 * set. Tapping the tag asks the activity to open the partner center.
 */
package com.valmevik.dym.ui.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalConfiguration
import com.valmevik.dym.data.enums.UserRelationType
import com.telvilia.framework.utils.view.DensityUtils

class MainContentBox(
    private val currentRelationType: MutableState<UserRelationType>,
    private val activity: MainActivity,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(contentView: BoxScope) {
        //向右默认伙伴关系信息
        val context = LocalConfiguration.current
        // The screen width in dp goes through DensityUtils.getDip2px, and the result is returned
        // as the horizontal slide offset for both enter and exit, so the tag moves in from and out
        // to the right.
        val screenWidth = DensityUtils.getDip2px(context.screenWidthDp)
        // Enter fades up from fully transparent while sliding in, and exit slides out while fading
        // to transparent.
        AnimatedVisibility(
            visible = currentRelationType.value == UserRelationType.None,
            enter = fadeIn(initialAlpha = 0F) + slideInHorizontally(){ screenWidth },
            exit = slideOutHorizontally(){ screenWidth } + fadeOut(targetAlpha = 0F),
        ) {
            DefaultRelationTagView {
                activity.gotoPartnerCenterActivity()
            }
        }
    }
}
