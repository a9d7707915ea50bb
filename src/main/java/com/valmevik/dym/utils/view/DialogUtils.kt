/*
 * Extension helpers that build the app's dialogs from a Context, Activity or FragmentActivity,
 * pass the caller's lambdas into each dialog's listener, and show the dialog. Most helpers
 * construct the dialog with the receiver as its context. The two habitus helpers instead navigate
 * to a route, carrying the recommendation data as a parcelable and using a fade-in transition.
 * showDialogFragment first removes any fragment of the same type already held under the tag, so
 * repeated calls do not stack copies. The two AlertMessageDialog helpers set their text, sizes and
 * buttons inline and decide the outcome from the `which` value of the click.
 */
package com.valmevik.dym.utils.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.valmevik.dym.R
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.data.http.habitus.GetUserRecommendHabitusApiCallback
import com.valmevik.dym.ui.common.dialog.AlertMessageDialog
import com.valmevik.dym.ui.common.dialog.AppWidgetAlertDialog
import com.valmevik.dym.ui.common.dialog.DefaultOperateSuccessDialog
import com.valmevik.dym.ui.common.dialog.DuckAutoSignAlertDialog
import com.valmevik.dym.ui.common.dialog.EnvelopeBoxFeedbackDialog
import com.valmevik.dym.ui.common.dialog.EnvelopeBoxFeedbackDoneDialog
import com.valmevik.dym.ui.common.dialog.GiveAGiftDialog
import com.valmevik.dym.ui.common.dialog.GiveAMarkForAppDialog
import com.valmevik.dym.ui.common.dialog.MemoryRoomAlertDialog
import com.valmevik.dym.ui.common.dialog.MensesExceptionAlertDialog
import com.valmevik.dym.ui.common.dialog.MensesSignInAlertDialog
import com.valmevik.dym.ui.common.dialog.NoteRecordHabitusChangedDialog
import com.valmevik.dym.ui.common.dialog.PapaOpenAlertDialog
import com.valmevik.dym.ui.common.dialog.PrivacyPolicyPromiseAgainDialog
import com.valmevik.dym.ui.common.dialog.PrivacyPolicyPromiseDialog
import com.valmevik.dym.ui.common.dialog.RotateScreenOrientationAlertDialog
import com.valmevik.dym.utils.base.toMensesAliasString
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.dismissDialog
import com.telvilia.framework.utils.view.showDialog

/**
 * The type parameter is reified so the `as? T` check below can test the runtime type. A fragment
 * of another type under the same tag is left in place, and the new dialog is added beside it.
 */
inline fun <reified T : DialogFragment> FragmentActivity.showDialogFragment(
    onCreate: () -> T,
    onApply: (T) -> Unit = {},
    tag: String
) {
    try {
        val findFragmentByTag = supportFragmentManager.findFragmentByTag(tag)
        (findFragmentByTag as? T)?.also { dialogFragment ->
            val transaction = supportFragmentManager.beginTransaction()
            try {
                // Removal is synchronous, so the old fragment is gone before show() adds the new
                // one under the same tag.
                transaction.remove(dialogFragment).commitNow()
            } catch (e: Exception) {
                // commitNow can fail once state has been saved. This falls back to the variant
                // that skips that check and logs the error.
                transaction.commitNowAllowingStateLoss()
                HiLogger.singleton().printStackTrace(e)
            }
        }

        // onApply runs before show(), so its setup is in place before the fragment attaches. Any
        // exception in this block is logged and swallowed, and no dialog appears.
        onCreate().also {
            onApply(it)
        }.show(supportFragmentManager, tag)
    } catch (e: Exception) {
        HiLogger.singleton().printStackTrace(e)
    }
}

fun Context.showPrivacyPolicyPromiseDialog(
    onPromise: (Dialog) -> Unit, onRefuse: (Dialog) -> Unit
) {
    // Both choices dismiss the dialog before calling the caller's lambda, so the Dialog handed
    // back is already closed.
    PrivacyPolicyPromiseDialog(this).setOnPromiseChooseListener(object :
        PrivacyPolicyPromiseDialog.OnPromiseChooseListener {
        override fun onPromise(dialog: Dialog) {
            dialog.dismiss()
            onPromise(dialog)
        }

        override fun onRefuse(dialog: Dialog) {
            dialog.dismiss()
            onRefuse(dialog)
        }
    }).show()
}

fun Context.showPrivacyPolicyPromiseAgainDialog(
    onPromise: (Dialog) -> Unit, onRefuse: (Dialog) -> Unit
) {
    // Uses the same dismiss-then-callback order as the first privacy dialog.
    PrivacyPolicyPromiseAgainDialog(this).setOnPromiseChooseListener(object :
        PrivacyPolicyPromiseAgainDialog.OnPromiseChooseListener {
        override fun onRefuse(dialog: Dialog) {
            dialog.dismiss()
            onRefuse(dialog)
        }

        override fun onPromise(dialog: Dialog) {
            dialog.dismiss()
            onPromise(dialog)
        }
    }).show()
}

//显示操作成功后的弹窗
fun Context.showDefaultOperateSuccessDialog(onDismiss: () -> Unit = {}) {
    DefaultOperateSuccessDialog(this).apply {
        // A dismiss listener fires on every way the dialog closes, not only on a button press.
        setOnDismissListener {
            onDismiss()
        }
    }.show()
}

fun Context.showGiveAGiftDialog(onDismiss: () -> Unit) {
    GiveAGiftDialog(this).apply {
        onDismissDialog = {
            onDismiss()
        }
    }.show()
}

fun Context.showMemoryRoomAlertDialog(
    onStartCreateRecord: () -> Unit, onDismiss: (isNever: Boolean) -> Unit
) {
    MemoryRoomAlertDialog(this).apply {
        onShowRecordCreate = {
            onStartCreateRecord()
        }
        // The Boolean passed through comes from the dialog and reaches the caller unchanged.
        this.onDismiss = {
            onDismiss(it)
        }
    }.show()
}

fun Context.showGiveAMarkForAppDialog(onDismiss: () -> Unit) {
    GiveAMarkForAppDialog(this).apply {
        setOnDismissListener {
            onDismiss()
        }
    }.show()
}

fun Context.showPapaOpenAlertDialog(onHandleSubmit: (Boolean) -> (Unit)) {
    PapaOpenAlertDialog(this).apply {
        setOnHandlerSubmitListener(object : PapaOpenAlertDialog.OnHandleSubmitListener {
            override fun onHandleResult(isOpen: Boolean) = onHandleSubmit(isOpen)
        })
    }.show()
}

/**
 * fromWhere defaults to 1 and is passed to the dialog constructor unchanged.
 */
fun Context.showDuckAutoSignAlertDialog(fromWhere: Int = 1, onHandleSubmit: (Boolean) -> (Unit)) {
    DuckAutoSignAlertDialog(this, fromWhere).apply {
        setOnHandlerSubmitListener(object : DuckAutoSignAlertDialog.OnHandleSubmitListener {
            override fun onHandleResult(isEnabled: Boolean) = onHandleSubmit(isEnabled)
        })
    }.show()
}

fun Context.showEnvelopeBoxFeedbackDialog(onFeedback: ((str: String, onResult: (Boolean) -> Unit) -> Unit)? = null) {
    EnvelopeBoxFeedbackDialog(this).apply {
        // When onFeedback is null, submitted text is dropped and onResult is never invoked.
        setOnFeedback { str, onResult ->
            onFeedback?.invoke(str, onResult)
        }
    }.show()
}

fun Context.showEnvelopeBoxFeedbackDoneDialog() {
    EnvelopeBoxFeedbackDoneDialog(this).show()
}

fun Context.showAppWidgetAlertDialog(listener: (AppWidgetAlertDialog) -> Unit) {
    AppWidgetAlertDialog(this).apply {
        setOnShowAppWidgetIntro(listener)
    }.show()
}

fun Context.showMensesExceptionAlertDialog(
        onAgree: (Dialog) -> Unit, onDisagree: (Dialog) -> Unit
){
    // Unlike the privacy helpers, neither branch dismisses the dialog, so the callbacks must close
    // it themselves.
    MensesExceptionAlertDialog(this).apply {
        setOnPromiseChooseListener(object :
                MensesExceptionAlertDialog.OnPromiseChooseListener {
            override fun onRefuse(dialog: Dialog) {
                onDisagree.invoke(dialog)
            }

            override fun onPromise(dialog: Dialog) {
                onAgree.invoke(dialog)
            }
        })
    }.show()
}

fun Activity.showHabitusNoneRecommendAlertDialog(data: GetUserRecommendHabitusApiCallback?) {
    // Both habitus helpers use request code 65550, so a result handler cannot tell them apart by
    // code alone. data may be null and is forwarded as is.
    navigateForward("/app/habitus/none_recommend_alert", 65550) {
        withParcelable("habitus_data", data)
        withTransition(R.anim.fade_in, 0)
    }
}

fun Activity.showHabitusRecommendAlertDialog(data: GetUserRecommendHabitusApiCallback?) {
    navigateForward("/app/habitus/recommend_alert", 65550) {
        withParcelable("habitus_data", data)
        withTransition(R.anim.fade_in, 0)
    }
}

fun Context.showNoteRecordHabitusChangedDialog() {
    NoteRecordHabitusChangedDialog(this).show()
}

fun Context.showMensesSignInAlertDialog(onDismiss: () -> Unit = {}) {
    MensesSignInAlertDialog(this).apply {
        setOnDismissListener {
            onDismiss()
        }
    }.show()
}

fun Context.showSignInWaringDialog(onNext: () -> Unit) {
    //新建一个对话框
    AlertMessageDialog(this).apply {
        hasTitle = true
        title = getString(R.string.dialog_sign_in_waring_title)
        message = getString(R.string.dialog_sign_in_waring_message).toMensesAliasString()
        // The dimension resource is converted to pixels first, which is why the size unit is
        // COMPLEX_UNIT_PX.
        setTitleTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_16))
        setMessageTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_14))
        // The "ok" text goes on the negative button and the "cancel" text on the positive one.
        setNegativeButtonText(getString(R.string.dialog_sign_in_waring_btn_ok))
        setPositiveButtonText(getString(R.string.dialog_sign_in_waring_btn_cancel))
        setOnDialogClickListener { _, which ->
            if (which != 1) {
                onNext()
            }
            dismiss()
        }
    }.show()
}

fun Context.showDeleteMiniMensesAlertDialog(onApplyOk: () -> Unit){
    //新建一个对话框
    AlertMessageDialog(this).apply {
        title = "修改须知"
        message = "取消小姨妈记录后，\n当天的记录也将被删除。"
        hasTitle = true
        messageTextGravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        setMessageTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_13))
        setPositiveButtonText("确定")
        setNegativeButtonText("点错了")
        setOnDialogClickListener { _, which ->
            if (which == 1){
                onApplyOk()
            }
            // Closing and showing go through the framework's dismissDialog/showDialog extensions
            // rather than plain dismiss()/show().
            dismissDialog()
        }
    }.also { dialog ->
        dialog.showDialog()
    }
}

fun Context.showRotateScreenOrientationAlertDialog() {
    RotateScreenOrientationAlertDialog(this).show()
}
