/*
 * Draws the activity icon from the view model's activity info and hands icon taps and close taps
 * back to the hosting activity.
 */
package com.valmevik.dym.ui.main

import androidx.compose.runtime.Composable

class ActivityIconSection(private val activity: MainActivity){
    @Composable
    operator fun invoke() {
        val activityInfo = activity.viewModel.activityInfo
        // Nothing is drawn when the info or its icon is null or empty.
        if ( activityInfo.value != null && activityInfo.value?.icon.isNullOrEmpty().not() ) {
            ActivityIcon(icon = activityInfo.value?.icon,
                closeable = activityInfo.value?.isClose == 1,
                onIconClick = {
                                                            activity.onActivityIconClick()
                },
                onCloseClick = {
                    activity.closeActivityIcon()
                })
        }
    }
}
