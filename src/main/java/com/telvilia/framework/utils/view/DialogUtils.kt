/*
 * Show or dismiss a Dialog only when isShowing says the change is needed.
 */
package com.telvilia.framework.utils.view

import android.app.Dialog

/**
 * 显示对话框。
 */
fun Dialog.showDialog() {
    if (!this.isShowing) {
        this.show()
    }
}

/**
 * 隐藏对话框。
 */
fun Dialog.dismissDialog() {
    if (this.isShowing) {
        this.dismiss()
    }
}
