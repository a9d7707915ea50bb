/*
 * Extension showing the load-failed dialog, first removing any copy already registered under its
 * tag. Reload forwards to onReload; give-up calls goBackToHistory, which runs BaseRecordActivity's
 * override. Any exception is logged and swallowed, leaving no dialog.
 */
@file:JvmName("BaseRecordActivityKt")

package com.valmevik.dym.ui.main.record.base

import androidx.fragment.app.FragmentActivity
import com.valmevik.dym.ui.common.dialog.DefaultLoadDataFailedDialog
import com.telvilia.framework.utils.app.HiLogger

fun BaseRecordActivity.showDataLoadErrorDialog(onReload: () -> Unit) {
    (this as FragmentActivity).run {
        val tag = DefaultLoadDataFailedDialog.TAG
        try {
            // 移除掉以前的Dialog
            (supportFragmentManager.findFragmentByTag(tag) as? DefaultLoadDataFailedDialog)?.also {
                supportFragmentManager.beginTransaction().run {
                    try {
                        remove(it)
                        // The removal is committed at once so the old dialog is gone before the
                        // new one is added under the same tag; failure retries allowing state
                        // loss.
                        commitNow()
                    } catch (e: Exception) {
                        commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
            }

            // 展示Dialog
            DefaultLoadDataFailedDialog.newInstance().apply {
                onReloadData = {
                    onReload()
                }
                onGiveUp = {
                    this@showDataLoadErrorDialog.goBackToHistory()
                }
            }.show(supportFragmentManager, tag)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }
}
