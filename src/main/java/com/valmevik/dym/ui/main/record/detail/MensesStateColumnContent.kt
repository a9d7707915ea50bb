/*
 * Builds the menses state column. It observes blood volume, blood color and pain level from the
 * fragment's infoViewModel and shows one view for each value that is present, in that order,
 * separated by dp_20 spacing. When none of the three has a value, it shows a no-data view instead.
 */
package com.valmevik.dym.ui.main.record.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.valmevik.dym.R

fun MensesStateColumnContent(fragment: MensesBasicRecordInfoFragment): @Composable ColumnScope.() -> Unit = {
        // 经量有值
        val smallSpacing = dimensionResource(R.dimen.dp_20)
        val userBloodVolumeState = fragment.infoViewModel.userBloodVolume.observeAsState()
        if ((userBloodVolumeState.value ?: 0) > 0) {
            // A volume of 0 or null counts as unset, so the view gets the volume minus one as its
            // index; for example, a volume of 3 selects index 2.
            BloodVolumeStateView(Modifier, (userBloodVolumeState.value ?: 0) - 1)
        }
        // 经色有值
        val bloodColorInfoState = fragment.infoViewModel.userBloodColorInfo.observeAsState()
        if (bloodColorInfoState.value != null) {
            // Top spacing is added only when the volume view sits above this one, so the first
            // visible item never has leading space.
            BloodStateView(
                modifier = Modifier
                    .padding(top = if ((userBloodVolumeState.value ?: 0) > 0) smallSpacing else 0.dp),
                selectedIndex = bloodColorInfoState.value!!.getBloodColorIndex()
            )
        }
        // 疼痛有值
        val painLevelInfoState = fragment.infoViewModel.painLevelInfo.observeAsState()
        if (painLevelInfoState.value != null) {
            // Spacing is added when either the volume view or the color view is shown above. Null
            // pain content falls back to empty text.
            PainLevelStateView(
                modifier = Modifier
                    .padding(top = if ((userBloodVolumeState.value ?: 0) > 0 || bloodColorInfoState.value != null) smallSpacing else 0.dp),
                painLevel = painLevelInfoState.value?.content ?: ""
            )
        }
        // 三项全无
        if ((userBloodVolumeState.value ?: 0) == 0 && bloodColorInfoState.value == null && painLevelInfoState.value == null) {
            // This view appears only when the volume is 0 or null and both color and pain are
            // null. A negative volume hides the volume view but does not trigger this view.
            NoDataView()
        }
}
