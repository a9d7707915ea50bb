package com.valmevik.dym.ui.main

internal class MainActivityShowContentView1_1_11_2(private val activity: MainActivity) :
    () -> Unit {
    /**
     * Opens the duck record screen, the same target as the duck guide action.
     */
    override fun invoke() {
        activity.gotoDuckAddRecordActivity()
    }
}
