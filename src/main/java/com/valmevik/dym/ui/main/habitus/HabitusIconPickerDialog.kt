/*
 * Shows a bottom-sheet style dialog where the user picks an icon from a grid, and hands the chosen
 * item back through a callback. The fragment copies the icon list from its arguments into its view
 * model once, then renders that list in a ComposeView. IconPickerGridView stacks an empty
 * tap-to-cancel strip, a title bar with close and confirm buttons, a divider and IconGridView,
 * which splits the list into rows of IconItemView cells. Tapping a cell flips the item's own
 * isSelected flag and passes the cell's index to the view model. Confirming looks up the first
 * selected item in the same view model list, so the selection state lives on the shared item
 * objects.
 */
package com.valmevik.dym.ui.main.habitus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.data.http.habitus.HabitusIconInfo
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.uim.main.habitus.HabitusIconPickerViewModel
import android.graphics.Typeface
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.rememberImagePainter
import com.valmevik.dym.ui.common.widget.compose.Divider
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * Expects its arguments from newInstance; a caller assigns onPick after creating it so that
 * confirming can deliver a choice.
 */
class HabitusIconPickerDialog : BaseDialogFragment() {

    /**
     * Receives the first selected icon on confirm; when null, confirming only dismisses.
     */
    var onPick: ((HabitusIconInfo) -> Unit)? = null
    override val windowAnimationId: Int = R.style.ActionSheetAnimation
    /**
     * Holds the list that the grid renders and that setClickIcon and submitChoices act on, so all
     * three see the same item objects.
     */
    internal val viewModel by viewModels<HabitusIconPickerViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewModel.habitusIcons.apply {
            // A missing argument adds nothing, leaving an empty grid. A recreated dialog keeps the
            // icons its retained view model already holds.
            if (isEmpty()) addAll(
                requireArguments().getParcelableArrayList(ARG_HABITUS_ICONS) ?: emptyList()
            )
        }

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the lifecycle of the fragment's view, rather
            // than to the ComposeView detaching from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The transparent background keeps everything outside the white sheet see-through;
                // the padding that PageContentView supplies is applied to the whole grid view.
                PageContentView(backgroundColor = Color.Transparent) { contentPadding ->
                    IconPickerGridView(
                        modifier = Modifier.padding(contentPadding),
                        items = viewModel.habitusIcons,
                        column = 4,
                        dividerColor = colorResource(id = R.color.purple_50),
                        onCancel = {
                            dismissAllowingStateLoss()
                        },
                        onClick = {
                            viewModel.setClickIcon(it)
                        },
                        onConfirm = {
                            submitChoices()
                        }
                    )
                }
            }
        }
    }

    /**
     * If a listener is set but no item is selected, the elvis return exits before
     * dismissAllowingStateLoss, so the dialog stays open. Without a listener it dismisses at once.
     * Only the first selected item is delivered, even when several have isSelected set.
     */
    internal fun submitChoices() {
        if (onPick != null) {
            onPick!!(viewModel.habitusIcons.firstOrNull {
                it.isSelected
            } ?: return)
        }
        // Allows the dismissal even after the host's state has been saved, where a plain dismiss
        // would throw IllegalStateException.
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmField
        val TAG: String = HabitusIconPickerDialog::class.java.simpleName
        private const val ARG_HABITUS_ICONS = "habitus_icons"

        /**
         * The items must be Parcelable, since onCreateView reads the list back with
         * getParcelableArrayList under ARG_HABITUS_ICONS.
         */
        @JvmStatic
        fun newInstance(icons: ArrayList<HabitusIconInfo>): HabitusIconPickerDialog {
            return HabitusIconPickerDialog().apply {
                arguments = bundleOf(
                    ARG_HABITUS_ICONS to icons
                )
            }
        }
    }
}

/**
 * A fixed-height bar with a close image at the start, a centred title and a confirm image at the
 * end. Both images are clipped to circles and show an unbounded light-gray ripple.
 */
@Composable
private fun TitleBarView(onNavBack: () -> Unit, onSubmit: () -> Unit) {
    // A 50dp box with 13dp padding on each side leaves a 24dp visible glyph inside a 50dp touch
    // target.
    val iconSizeDimensionResource = dimensionResource(id = R.dimen.dp_50)
    val iconPaddingDimensionResource = dimensionResource(id = R.dimen.dp_13)

    val interactionSource = remember {
        MutableInteractionSource()
    }
    // The one ripple indication and the one interaction source both serve the close and confirm
    // buttons.
    val indication = ripple(bounded = false, color = Color.LightGray)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.dp_50))
    ) {
        // close
        Image(
            modifier = Modifier
                .size(iconSizeDimensionResource)
                .padding(iconPaddingDimensionResource)
                .align(Alignment.CenterStart)
                .clip(CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = onNavBack
                ),
            painter = painterResource(id = R.mipmap.ic_for_dialog_chooser_close),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = "选择习惯图标",
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_15),
            fontFamily = FontFamily(Typeface.SERIF),
            textAlign = TextAlign.Center
        )
        Image(
            modifier = Modifier
                .size(iconSizeDimensionResource)
                .padding(iconPaddingDimensionResource)
                .align(Alignment.CenterEnd)
                .clip(CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = onSubmit
                ),
            painter = painterResource(id = R.mipmap.ic_for_dialog_chooser_ok),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Splits the screen vertically. The top 20% of the full height is the tap-to-cancel strip, and the
 * second Column fills the remaining height as a white sheet with rounded top corners.
 */
@Composable
private fun IconPickerGridView(
    modifier: Modifier = Modifier,
    items: List<HabitusIconInfo>,
    column: Int = 4,
    dividerColor: Color = colorResource(id = R.color.purple_50),
    onCancel: () -> Unit = {},
    onClick: (Int) -> Unit = {},
    onConfirm: () -> Unit = {}
) {
    Column(
        modifier = modifier.fillMaxSize(1F),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // tapping the area above the sheet navigates back
        Spacer(
            modifier = Modifier
                .fillMaxWidth(1F)
                .fillMaxHeight(0.2F)
                .pointerInput(Unit) {
                    // Only a completed tap triggers onCancel; a press that turns into a drag does
                    // not.
                    detectTapGestures(onTap = { onCancel() })
                }
        )
        Column(
            modifier = Modifier
                .fillMaxSize(1F)
                .background(
                    Color.White,
                    RoundedCornerShape(
                        topStart = dimensionResource(id = R.dimen.dp_15),
                        topEnd = dimensionResource(id = R.dimen.dp_15)
                    )
                )
        ) {
            // Close reuses the strip's onCancel, so closing never delivers a selection. Only the
            // confirm image reaches onConfirm.
            TitleBarView(onNavBack = { onCancel() }, onSubmit = { onConfirm() })
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The divider spans 90% of the sheet width and is centred horizontally.
                Divider(
                    Modifier
                        .fillMaxWidth(0.9F)
                        .align(Alignment.Center),
                    dividerColor,
                    dimensionResource(id = R.dimen.dp_0_5)
                )
            }
            IconGridView(icons = items, columnCount = column, onIconClick = onClick)
        }
    }
}

/**
 * Lays the icons out row by row in cells of equal width and square shape, inside a vertical
 * scroll. columnCount must be greater than zero, because the row count divides by it.
 */
@Composable
private fun IconGridView(icons: List<HabitusIconInfo>, columnCount: Int, onIconClick: (Int) -> Unit = {}) {
    Column(
        Modifier
            .fillMaxSize(1f)
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = dimensionResource(id = R.dimen.dp_16),
                vertical = dimensionResource(id = R.dimen.dp_12)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Ceiling division. With 43 icons and 4 columns, 43/4 = 10 full rows, and the remainder of
        // 3 adds one more, giving 11 rows.
        val rowCount = icons.size / columnCount + if (icons.size % columnCount == 0) 0 else 1
        for (row in 0 until rowCount) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                for (column in 0 until columnCount) {
                    // Row-major index: with 4 columns, row 2, column 3 is item 2*4+3 = 11.
                    val itemIndex = row * columnCount + column
                    if (itemIndex < icons.size) {
                        // remember, keyed on onIconClick and itemIndex, keeps the same click
                        // lambda across recompositions until one of those keys changes.
                        IconItemView(
                            modifier = Modifier
                                .weight(1F)
                                .aspectRatio(1F),
                            iconInfo = icons[itemIndex],
                            onSelectedStateChanged = remember(onIconClick, itemIndex) {
                                {
                                    // Ignores the item that IconItemView passes in and reports
                                    // only the cell's index to the caller.
                                    onIconClick(itemIndex)
                                }
                            }
                        )
                    } else {
                        // Filler cells keep each real cell at 1/columnCount of the width in a
                        // partial last row. In the 43-icon example, the final row holds 3 icons
                        // and one spacer.
                        Spacer(modifier = Modifier.weight(1F).aspectRatio(1F))
                    }
                }
            }

        }
    }
}

/**
 * Shows one icon loaded from its URL, with a circular pink border when selected and an animated
 * check mark in the bottom-end corner. A click flips isSelected on the item object itself before
 * calling onSelectedStateChanged, so the callback runs after the flag has changed.
 */
@Composable
private fun IconItemView(modifier: Modifier = Modifier, iconInfo: HabitusIconInfo, onSelectedStateChanged: (HabitusIconInfo) -> Unit) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Box(
            propagateMinConstraints = true,
            contentAlignment = Alignment.BottomEnd
        ) {
            val modifier1 = Modifier.fillMaxSize(0.68F)
            val iconViewModifier = if (iconInfo.isSelected) modifier1.border(
                width = dimensionResource(id = R.dimen.dp_2),
                color = colorResource(id = R.color.pink_600),
                shape = CircleShape
            ) else modifier1
            // Coil's painter loads iconInfo.url asynchronously. The click handler is attached to
            // the image only, so the area of the cell around it does not react to taps.
            Image(
                painter = rememberImagePainter(iconInfo.url),
                contentDescription = null,
                modifier = iconViewModifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, color = colorResource(id = R.color.pink_150)),
                    onClick = {
                        iconInfo.isSelected = !iconInfo.isSelected
                        onSelectedStateChanged(iconInfo)
                    }
                )
            )
            // On select, the check mark fades in while growing from its centre. On deselect, it
            // shrinks back and fades out.
            AnimatedVisibility(
                visible = iconInfo.isSelected,
                enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
                exit = shrinkOut(shrinkTowards = Alignment.Center) + fadeOut()
            ) {
                // Checked mark image
                Image(
                    painter = painterResource(R.mipmap.ic_for_global_checkbox_checked),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(0.2f),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * Renders 43 selected icons, which gives 11 grid rows, the last of them holding three icons and
 * one spacer.
 */
@Preview
@Composable
private fun ShowIconPickerGridView() {
    val icons = (0..42).map {
        HabitusIconInfo(url = "", isSelected = true)
    }.toMutableStateList()
    IconPickerGridView(items = icons, dividerColor = colorResource(id = R.color.purple_50))
}
