/*
 * Dialog callback that dismisses the dialog and ignores the index argument.
 */
package com.valmevik.dym.ui.main

import com.valmevik.dym.ui.common.dialog.AlertMessageDialog

val AlertDismissListener: (dialog: AlertMessageDialog, index: Int) -> Unit
    get() = { dialog, _ -> dialog.dismiss() }
