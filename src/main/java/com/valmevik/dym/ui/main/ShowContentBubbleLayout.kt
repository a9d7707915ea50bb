/*
 * Composable slot that draws a speech bubble above the role inside a ConstraintLayout. On each
 * composition it reads the view model's bubble message, opacity and enabled flag. It draws nothing
 * while the bubble is disabled or fully transparent, or while the HOME_GIRL guide is showing. A
 * user message is drawn with BubbleMessageView and a socket message with BubbleChatMessageView,
 * and both are centred horizontally above the role reference.
 */
package com.valmevik.dym.ui.main

import android.text.TextUtils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.valmevik.dym.data.enums.PageGuideType
import com.valmevik.dym.data.extra.IBubbleMessage
import com.valmevik.dym.data.http.user.UserBubbleMessageInfo
import com.valmevik.dym.data.socket.SocketBubbleMessageInfo

class ShowContentBubbleLayout(
    private val activity: MainActivity,
    private val guideType: MutableState<PageGuideType?>
) : @Composable (
    ConstraintLayoutScope,
    Modifier,
    ConstrainedLayoutReference,
    ConstrainedLayoutReference,
) -> Unit {

    @Composable
    override fun invoke(
        contentView: ConstraintLayoutScope,
        modifier: Modifier,
        bubble: ConstrainedLayoutReference,
        role: ConstrainedLayoutReference
    ) {
        // Reading these states' values during composition makes this slot recompose whenever any
        // of them changes.
        val message: MutableState<IBubbleMessage> = activity.viewModel.bubbleMessage
        val opacity = activity.viewModel.bubbleMessageOpacity
        // All three conditions must hold: for example, opacity 0.5 with the guide set to HOME_GIRL
        // still draws nothing.
        if (activity.viewModel.bubbleMessageEnabled.value
            && opacity.value > 0F
            && guideType.value != PageGuideType.HOME_GIRL
        ) {
            // A message of any other type, or one with null or empty content, matches no branch
            // and draws nothing.
            when {
                message.value is UserBubbleMessageInfo
                        && !TextUtils.isEmpty((message.value as? UserBubbleMessageInfo)?.content) -> {
                    // constrainAs needs the ConstraintLayoutScope receiver, which the caller
                    // passes in as contentView.
                    val messageModifier = with(contentView) {
                        modifier.constrainAs(bubble) {
                            centerHorizontallyTo(role)
                            bottom.linkTo(role.top)
                        }
                    }
                    val opacityArg = opacity.value
                    // The branch condition has already checked that this content is non-null and
                    // non-empty.
                    val contentArg = (message.value as UserBubbleMessageInfo).content!!
                    BubbleMessageView(
                        modifier = messageModifier,
                        opacity = opacityArg,
                        text = contentArg,
                    )
                }
                message.value is SocketBubbleMessageInfo
                        && !TextUtils.isEmpty((message.value as? SocketBubbleMessageInfo)?.content) -> {
                    val messageModifier = with(contentView) {
                        modifier.constrainAs(bubble) {
                            centerHorizontallyTo(role)
                            bottom.linkTo(role.top)
                        }
                    }
                    val opacityArg = opacity.value
                    val contentArg = (message.value as SocketBubbleMessageInfo).content!!
                    // Socket messages go to BubbleChatMessageView with the same placement and
                    // opacity as user messages.
                    BubbleChatMessageView(
                        modifier = messageModifier,
                        opacity = opacityArg,
                        text = contentArg,
                    )
                }
            }
        }
    }


}
