/*
 * Composable slot that draws the role and records where it sits on screen. Each layout pass writes
 * the role's top-left window offset into girlLocation, and this slot also reads that value to
 * decide whether the content is visible. The role's relation type is the current relation, or the
 * user's relation when the current one is None. Tapping the role opens the partner interaction
 * screen.
 */
package com.valmevik.dym.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow

import com.valmevik.dym.data.enums.PageGuideType
import com.valmevik.dym.data.enums.RoleMoodType
import com.valmevik.dym.data.enums.UserRelationType

class ShowContentRoleLayout(
    private val activity: MainActivity,
    private val girlLocation: MutableState<Offset>,
    private val guideType: MutableState<PageGuideType?>,
    private val currentRelationType: MutableState<UserRelationType>,
    private val userRelationType: MutableState<UserRelationType>
) : @Composable (Modifier) -> Unit {

    @Composable
    override fun invoke(modifier: Modifier) {
        val animateEnabled: MutableState<Boolean> = activity.viewModel.girlAnimateEnabled
        val moodType: MutableState<RoleMoodType> = activity.viewModel.girlMoodType
        val guideEnabled: MutableState<Boolean> = activity.viewModel.isGirlGuideEnabled
        val girlLocationModifier = modifier.onGloballyPositioned { layoutCoordinates ->
            girlLocation.value = layoutCoordinates.positionInWindow()
        }
        // isContentVisible is false only when the HOME_GIRL guide is active and enabled and a
        // non-zero position is known; before the first layout reports an offset, the content stays
        // visible.
        val roleGuideEnabled = when {
            guideType.value != PageGuideType.HOME_GIRL -> true
            !guideEnabled.value -> true
            girlLocation.value == Offset.Zero -> true
            else -> false
        }
        val roleType = when (val relationType = currentRelationType.value) {
            UserRelationType.None -> userRelationType.value
            else -> relationType
        }
        RoleActionView(
            modifier = girlLocationModifier,
            relationType = roleType,
            animateEnabled = animateEnabled.value,
            moodType = moodType.value,
            isContentVisible = roleGuideEnabled,
            onTap = { activity.gotoPartnerInteractActivity() },
        )
    }
}
