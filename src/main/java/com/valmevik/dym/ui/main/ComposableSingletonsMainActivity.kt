/*
 * Holds fixed composable lambdas that each draw one main-screen view with hard-coded sample
 * arguments and empty callbacks, so nothing they show reacts to taps. Most of them take a Modifier
 * from the caller, so the caller decides size and position. The ConstraintLayout ones also take
 * layout references and pin a bubble to a role. lambda_6 reads lambda_5 each time it runs, so the
 * two are tied together.
 */
package com.valmevik.dym.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.RoleMoodType
import com.valmevik.dym.data.enums.UserRelationType

/**
 * Every field is a var, so any lambda can be swapped at runtime, and later callers get the new
 * one.
 */
internal object ComposableSingletonsMainActivity {
    var lambda_1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.mipmap.ic_for_main_ufo),
            modifier = Modifier.wrapContentSize(), contentDescription = null
        )
    }
    /**
     * Both avatars are null, so the view only has the two default mipmap images to show for the
     * user and the related person.
     */
    var lambda_2: @Composable () -> Unit = {
        RelationAvatarView(
            type = UserRelationType.Valentine,
            defaultAvatar = R.mipmap.ic_for_user_default_avatar,
            userAvatar = null,
            relationDefaultAvatar = R.mipmap.ic_for_user_default_bf_avatar,
            relationAvatar = null,
            onUserAvatarClick = { }
        )
    }
    var lambda_3: @Composable () -> Unit = {
        RelationInfoView(
            relation = UserRelationType.Valentine,
            relationNickName = "张三"
        )
    }
    /**
     * The BoxScope receiver means this can only run inside a Box content slot.
     */
    var lambda_4: @Composable BoxScope.() -> Unit = {
        DefaultRelationTagView(
            onTap = { }
        )
    }
    /**
     * The date and countdown strings are fixed literals, not built from any data, so they stay the
     * same on every call.
     */
    var lambda_5: @Composable BoxScope.() -> Unit = {
        AeolianBellDataView(
            Modifier.fillMaxSize(),
            "12月6日 周一",
            AnnotatedString("距下次大姨妈还有：5天"),
            AnnotatedString("2022年01月11日")
        )
    }
    /**
     * The content is read from lambda_5 when this lambda runs, not when it is created, so
     * reassigning lambda_5 changes what appears here.
     */
    var lambda_6: @Composable (modifier: Modifier) -> Unit = { modifier ->
        AeolianBellView(
            modifier,
            0,
            content = lambda_5,
            onTap = { }
        )
    }
    var lambda_7: @Composable (modifier: Modifier) -> Unit = { modifier ->
        OwlReporterView(
            modifier,
            owlImgId = R.mipmap.ic_for_main_owl_doctor,
            onTap = { }
        )
    }
    /**
     * The caller must create the bubble and role references in the same ConstraintLayoutScope that
     * this receiver runs in.
     */
    var lambda_8: @Composable ConstraintLayoutScope.(modifier: Modifier, bubble: ConstrainedLayoutReference, role: ConstrainedLayoutReference) -> Unit =
        { modifier, bubble, role ->
            // Bubble sits centered above the role
            val constrainBlock = remember<ConstrainScope.() -> Unit>(role) {
                {
                    centerHorizontallyTo(role)
                    // No margin is given, so the bubble's bottom edge sits directly on the role's
                    // top edge.
                    bottom.linkTo(role.top)
                }
            }
            BubbleChatMessageView(
                modifier.constrainAs(bubble, constrainBlock),
                1.0f,
                stringResource(R.string.activity_main_bubble_message)
            )
        }
    /**
     * Shows the role with no relation and a happy mood; the false flag is passed positionally, so
     * its meaning depends on the order of RoleActionView's parameters.
     */
    var lambda_9: @Composable (modifier: Modifier) -> Unit = { modifier ->
        RoleActionView(
            modifier,
            UserRelationType.None,
            false,
            RoleMoodType.Happy,
            onTap = { }
        )
    }
    /**
     * The two booleans are positional, so reordering RoleActionView-style parameters in
     * EnvelopeBoxView would silently change what they control.
     */
    var lambda_10: @Composable (modifier: Modifier) -> Unit = { modifier ->
        EnvelopeBoxView(
            modifier,
            R.mipmap.ic_for_main_envelope_box_header,
            false,
            true,
            onTap = { },
            onEnterHabitus = { },
            onEnterTravel = { },
            onCatAnimateFinished = { }
        )
    }
    var lambda_11: @Composable (modifier: Modifier) -> Unit = { modifier ->
        RecordDuckView(
            modifier,
            onTap = { }
        )
    }
    var lambda_12: @Composable () -> Unit = {
        ActivityIcon(
            icon = R.mipmap.ic_for_main_ufo
        )
    }
    var lambda_13: @Composable () -> Unit = {
        AvatarView(
            defaultAvatar = R.mipmap.ic_for_user_default_avatar,
            userAvatar = null,
            isVipUser = true,
            onUserAvatarClick = { },
        )
    }
    /**
     * Renders nothing; it gives callers a composable that takes no space and has no effect.
     */
    var lambda_14: @Composable () -> Unit = { }
    /**
     * Same empty behaviour as lambda_14, but with a BoxScope receiver for Box content slots.
     */
    var lambda_15: @Composable BoxScope.() -> Unit = { }
    /**
     * Has the same arguments as lambda_7.
     */
    var lambda_16: @Composable (modifier: Modifier) -> Unit = { modifier ->
        OwlReporterView(
            modifier,
            owlImgId = R.mipmap.ic_for_main_owl_doctor,
            onTap = { }
        )
    }
    /**
     * Differs from lambda_8 in two ways: it uses BubbleMessageView, and it aligns the bubble's
     * start with the role instead of centering it.
     */
    var lambda_17: @Composable ConstraintLayoutScope.(modifier: Modifier, bubble: ConstrainedLayoutReference, role: ConstrainedLayoutReference) -> Unit =
        { modifier, bubble, role ->
            // Bubble sits above the role, aligned to its start
            val constrainBlock = remember<ConstrainScope.() -> Unit>(role) {
                {
                    start.linkTo(role.start)
                    bottom.linkTo(role.top)
                }
            }
            BubbleMessageView(
                modifier.constrainAs(bubble, constrainBlock),
                1.0f,
                stringResource(R.string.activity_main_bubble_message)
            )
        }
    /**
     * Has the same arguments as lambda_9.
     */
    var lambda_18: @Composable (modifier: Modifier) -> Unit = { modifier ->
        RoleActionView(
            modifier,
            UserRelationType.None,
            false,
            RoleMoodType.Happy,
            onTap = { }
        )
    }
    /**
     * Has the same arguments as lambda_10.
     */
    var lambda_19: @Composable (modifier: Modifier) -> Unit = { modifier ->
        EnvelopeBoxView(
            modifier,
            R.mipmap.ic_for_main_envelope_box_header,
            false,
            true,
            onTap = { },
            onEnterHabitus = { },
            onEnterTravel = { },
            onCatAnimateFinished = { }
        )
    }
    /**
     * Has the same arguments as lambda_11.
     */
    var lambda_20: @Composable (modifier: Modifier) -> Unit = { modifier ->
        RecordDuckView(
            modifier,
            onTap = { }
        )
    }
}
