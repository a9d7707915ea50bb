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

class HabitusIconPickerDialog : BaseDialogFragment() {

    /**
     * Not kept in arguments, so a recreated dialog has this null until set again; while null,
     * confirm dismisses without a selection.
     */
    var onPick: ((HabitusIconInfo) -> Unit)? = null
    override val windowAnimationId: Int = R.style.ActionSheetAnimation
    internal val viewModel by viewModels<HabitusIconPickerViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewModel.habitusIcons.apply {
            // A missing argument adds nothing, leaving an empty grid.
            addAll(
                requireArguments().getParcelableArrayList(ARG_HABITUS_ICONS) ?: emptyList()
            )
        }

        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed with the
            // view, not on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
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

    internal fun submitChoices() {
        if (onPick != null) {
            // With a listener set but no icon selected, this returns before dismissing, so the
            // dialog stays open.
            onPick!!(viewModel.habitusIcons.firstOrNull {
                it.isSelected
            } ?: return)
        }
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmField
        val TAG: String = HabitusIconPickerDialog::class.java.simpleName
        private const val ARG_HABITUS_ICONS = "habitus_icons"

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
