package com.valmevik.dym.ui.adapter.partner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun PreviewDearFriendChatView() {
    ConfidanteChatView(extra = null, text = AnnotatedString("我要发射爱心"))
}

@Composable
@Preview
private fun PreviewChatView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Bottom
    ) {
        MianMianChatContainer {
            BoyFriendTypingView(
                TextFieldValue("我要发射爱心", TextRange(6))
            )
        }
        MianMianChatContainer {
            BoyFriendChatView(extra = null, text = AnnotatedString("我要发射爱心"))
        }
        MianMianChatContainer {
            ConfidanteTypingView(
                AnnotatedString("黄"),
                TextFieldValue("我要", TextRange(2)),
                isPaymentExpanded = true
            )
        }
    }
}

@Composable
@Preview
private fun PreviewChatView2() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Bottom
    ) {

        MianMianChatContainer {
            BoyFriendTypingView(
                TextFieldValue("我要发射爱心", TextRange(6))
            )
        }
        MianMianChatContainer {
            ConfidanteTypingView(
                AnnotatedString("黄"),
                TextFieldValue("我要", TextRange(2)),
                isPaymentExpanded = true
            )
        }

        // The embedded newline checks an explicit two-line bubble. These three calls sit outside
        // MianMianChatContainer.
        BoyFriendChatView(extra = null, text = AnnotatedString("我要发射爱心\n爱心爆棚了哦"))
        ConfidanteChatView(extra = null, text = AnnotatedString("我要发射爱心"))
        // This long single paragraph checks how a bubble wraps text.
        ConfidanteChatView(extra = null, text = AnnotatedString("In computer graphics, alpha compositing(technique invented by Porter and Duff) is the process of combining an image with a background to create the appearance of partial or full transparency. It is often useful to render image elements in separate passes, and then combine the resulting multiple 2D images into a single, final image in a process called compositing."))
    }
}

// Setter for the text field state held by PrepareSendLoveCustomContentView
private fun MutableState<TextFieldValue>.updateFieldValue(value: TextFieldValue) {
    // Writing value notifies Compose, so composables reading this state recompose.
    this.value = value
}
