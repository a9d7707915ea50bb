/*
 * Builds the Compose UI for editing a mood note: a header row with cancel and submit icons, and an
 * editor panel at the bottom of the screen under a tappable empty area. EditorView does not hold
 * the text itself. The caller passes the current TextFieldValue in, gets each edited and
 * length-capped value back through onEditorTextChanged, and must pass it back as value for the
 * field to change. The header is slotted into the panel through the title lambda, so the caller
 * joins TitleView and EditorView. The preview wires these together with local state and
 * transparent system bars.
 */
package com.valmevik.dym.ui.main.record.mood

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.em
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size

/**
 * 心情笔记编辑页标题栏，含取消和提交按钮
 */
@Composable
internal fun TitleView(
    modifier: Modifier = Modifier,
    onCancel: () -> Unit,
    onSubmit: () -> Unit,
) {
    // One dimension serves as both the icon's side length and the ripple radius, so the buttons
    // and their touch feedback scale together.
    val sizeRadius = dimensionResource(id = R.dimen.dp_27)
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This interaction source is not wrapped in remember, so a new one is built on each
        // composition of the row. The clickable below pairs it with a ripple of the icon's size.
        val cancelIconInteractionSource = MutableInteractionSource()
        val cancelIndication = ripple(radius = sizeRadius)
        Image(
            painter = painterResource(id = R.mipmap.ic_for_mood_note_edit_btn_cancel),
            contentDescription = "取消",
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.dp_12))
                .size(sizeRadius)
                .clickable(
                    indication = cancelIndication,
                    interactionSource = cancelIconInteractionSource,
                    onClick = onCancel,
                )
        )
        // The two weighted spacers split the free width equally, which keeps the title image
        // centred between the buttons whatever their padding.
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.mipmap.ic_for_mood_note_edit_title),
            contentDescription = "标题",
            modifier = Modifier.size(R.dimen.dp_106, R.dimen.dp_34)
        )
        Spacer(Modifier.weight(1f))
        // The submit button mirrors the cancel one, with the same size and ripple radius but
        // padding on the end side instead of the start.
        val submitIconInteractionSource = MutableInteractionSource()
        val submitIndication = ripple(radius = sizeRadius)
        Image(painter = painterResource(id = R.mipmap.ic_for_mood_note_edit_btn_submit),
            contentDescription = "提交",
            modifier = Modifier
                .padding(end = dimensionResource(id = R.dimen.dp_12))
                .size(sizeRadius)
                .clickable(
                    indication = submitIndication,
                    interactionSource = submitIconInteractionSource,
                    onClick = onSubmit,
                ))
    }
}

/**
 * 心情笔记编辑器，内容最多 350 字
 */
@Composable
internal fun EditorView(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    title: @Composable ColumnScope.() -> Unit,
    onOutsideTouch: () -> Unit = {},
    onEditorTextChanged: (TextFieldValue) -> Unit,
    onEditorFocusChanged: (state: FocusState) -> Unit,
) {
    // Vertical padding is applied only at the top of the white field, so the field runs flush to
    // the bottom of the panel.
    val paddingVertical = dimensionResource(R.dimen.dp_6)
    val paddingHorizontal = dimensionResource(R.dimen.dp_12)
    val cornerRadius = dimensionResource(R.dimen.dp_12)

    // Only the top corners are rounded, so the panel and the white field form a sheet rising from
    // the bottom edge.
    val shape = RoundedCornerShape(
        topStart = cornerRadius,
        topEnd = cornerRadius
    )

    // SideEffect runs after every successful composition, so focus is requested on the editor each
    // time this function recomposes. The requester is created anew each time and is attached to
    // the field through focusRequester.
    val focusInput = FocusRequester()
    SideEffect {
        focusInput.requestFocus()
    }

    // The outer column fills the screen and ignores the modifier parameter. That parameter goes to
    // the panel column instead, which is where the preview's system-bar padding lands.
    Column(modifier = Modifier.fillMaxSize()) {
        // 编辑面板上方的空白区域，点击无水波纹
        Box(modifier = Modifier
            .weight(1F)
            .composed {
                // composed lets remember keep one interaction source here. A null indication means
                // no ripple, and the tap goes to onOutsideTouch, which does nothing by default.
                clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = onOutsideTouch,
                )
            })

        // The panel has a fixed height, and the weighted box above takes whatever height is left.
        // The tap detector with an empty handler takes taps on the panel itself without acting on
        // them.
        Column(
            modifier
                .fillMaxWidth()
                .height(R.dimen.dp_260)
                .background(color = Color(0xFFD7E8FF), shape = shape)
                .pointerInput(Unit) { detectTapGestures(onTap = { }) }
        ) {
            // The caller's header comes first, so its height is taken out of the fixed panel
            // height the field can use.
            title()
            Box(Modifier.fillMaxWidth().weight(1F)) {
                val editorTextStyle = TextStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF),
                    letterSpacing = 0.11.em,
                    lineHeight = 1.6.em
                )

                // The field keeps no copy of the text. Every edit is cut to 350 characters and
                // handed to onEditorTextChanged, and only the value passed back in is shown.
                BasicTextField(
                    value = value,
                    onValueChange = {
                        val s: String
                        s = if (it.text.length <= 350) {
                            // Text of 350 characters or fewer passes through unchanged, along with
                            // its selection and composition.
                            it.text
                        } else {
                            // Longer text keeps only its first 350 characters; a 400-character
                            // paste, for example, keeps characters 0 to 349. The selection and
                            // composition are copied from the edited value as they are.
                            it.text.substring(0, 350)
                        }
                        onEditorTextChanged(TextFieldValue(s, it.selection, it.composition))
                    },
                    modifier = Modifier
                        .padding(
                            start = paddingHorizontal,
                            top = paddingVertical,
                            end = paddingHorizontal
                        )
                        .fillMaxSize()
                        .background(color = Color.White, shape = shape)
                        .padding(paddingHorizontal)
                        .focusRequester(focusInput)
                        .onFocusChanged { onEditorFocusChanged(it) },
                    textStyle = editorTextStyle,
                    cursorBrush = SolidColor(colorResource(R.color.pink_500)),
                    decorationBox = { innerTextField ->
                        Box(Modifier.fillMaxSize()) {
                            innerTextField.invoke()
                            // The hint shows only while the value passed in is empty, and is drawn
                            // over the inner field in the same box.
                            if (value.text.isEmpty()) {
                                Text(
                                    "写点什么想说的话~",
                                    color = colorResource(R.color.purple_150),
                                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                                    fontFamily = FontFamily(Typeface.SERIF),
                                )
                            }
                        }
                    }
                )
                // The counter reads the caller's value, so a 12-character entry shows 12/350, and
                // it stops at 350/350 once the cap applies. The negative offsets pull it left and
                // up from the bottom-end corner.
                Text(
                    text = "${value.text.length}/350",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .offset(
                            x = -dimensionResource(R.dimen.dp_20),
                            y = -dimensionResource(R.dimen.dp_12),
                        ),
                    color = colorResource(R.color.purple_150),
                    fontSize = fontDimensionResource(R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF),
                )
            }
        }
    }
}

/**
 * Hosts EditorView full screen with system-bar padding and an empty header, holding the text in
 * local state.
 */
@Composable
@Preview
private fun PreviewEditorView() {
    val systemUiController = rememberSystemUiController()

    val bottomBgColor = colorResource(id = R.color.color_bottom_navigator)
    // The note text lives here and is replaced in onEditorTextChanged, closing the loop EditorView
    // needs for typing to show.
    var noteContent by remember {
        mutableStateOf(TextFieldValue(""))
    }

    ProvideWindowInsets {
        // The run block returns an anonymous function that serves as the SideEffect body. After
        // each composition it makes the status bar transparent with light icons and gives the
        // navigation bar the bottom navigator colour.
        SideEffect(systemUiController.run {
            fun(){
                setStatusBarColor(
                    color = Color.Transparent,
                    darkIcons = false
                )
                setNavigationBarColor(color = bottomBgColor)
            }
        })

        Scaffold(
            Modifier.fillMaxSize(),
            bottomBar = {},
            backgroundColor = Color.Transparent,
        ) { innerPaddings ->
            val insets = LocalWindowInsets.current

            // Top and bottom system-bar insets become padding, which EditorView applies to its
            // panel.
            val contentPaddings = rememberInsetsPaddingValues(
                insets = insets.systemBars,
                applyTop = true,
                applyBottom = true,
            )

            // onEditorFocusChanged is empty and onOutsideTouch keeps its default, so focus changes
            // and taps above the panel have no effect in the preview.
            EditorView(
                modifier = Modifier.padding(contentPaddings),
                title = {},
                value = noteContent,
                onEditorTextChanged = { noteContent = it },
                onEditorFocusChanged = {},
            )
        }
    }
}
