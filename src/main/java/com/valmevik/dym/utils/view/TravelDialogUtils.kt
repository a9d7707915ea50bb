/*
 * Opens travel dialogs by route path through navigateForward, each using R.anim.fade_in as its
 * transition.
 */
package com.valmevik.dym.utils.view

import android.content.Context
import com.valmevik.dym.R
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.data.http.travel.AppIndexTravelInfo
import com.valmevik.dym.ui.travel.dialog.SpaceTravelOpenDialog

fun Context.showSpaceTravelOpenDialog(dataList: List<AppIndexTravelInfo>) {
    navigateForward("/travel/space_travel_open_dialog") {
        // The list is copied into an ArrayList so that it can be passed as a Serializable
        // argument.
        withSerializable(SpaceTravelOpenDialog.ARG_KEY_DATA_LIST, ArrayList(dataList))
        withTransition(R.anim.fade_in, 0)
    }
}

fun Context.showReceivedFriendGiftDialog() {
    navigateForward("/travel/received_friend_gift_dialog") {
        withTransition(R.anim.fade_in, 0)
    }
}
