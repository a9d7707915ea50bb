/*
 * Callback that opens the habitus screen from the main activity.
 */
package com.valmevik.dym.ui.main

internal class MainActivityHabitusClick(private val activity: MainActivity) :
    () -> Unit {
    override fun invoke() {
        activity.gotoHabitusActivity()
    }
}
