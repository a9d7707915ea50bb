/*
 * A bottom dialog that shows the partners through DataListView and lets a tap mark one as
 * selected. On confirm it hands that partner to the listener set through setOnPartnerSelected.
 * newInstance fills a Compose snapshot list, so choosePartner's item replacements recompose the
 * list. Cancel and a successful confirm both close the dialog with dismissAllowingStateLoss.
 */
package com.valmevik.dym.ui.user.partner

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo

/**
 * 选择要发送爱心的伴侣或闺蜜（底部弹窗）：点头像选中一位，点确认回传所选伴侣，点取消关闭。
 */
class PartnerChooseDialogFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "PartnerChooseDialogFragment"

        fun newInstance(partners: ArrayList<UserOnlineProfileInfo>) =
            PartnerChooseDialogFragment().apply { this.partners.addAll(partners) }
    }

    override val windowGravity: Int = Gravity.BOTTOM

    // The partners are not Parcelable, so the list lives in the fragment, not in its arguments.
    private val partners = mutableStateListOf<UserOnlineProfileInfo>()

    private var onPartnerSelected: ((UserOnlineProfileInfo?) -> Unit)? = null

    fun setOnPartnerSelected(listener: (UserOnlineProfileInfo?) -> Unit) {
        onPartnerSelected = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view rather than to the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ContentView(
                    modifier = Modifier.fillMaxWidth().background(Color.White),
                    dataContent = {
                        DataListView(dataSource = partners, onTap = { index -> choosePartner(index) })
                    },
                    onCancelTap = { dismissAllowingStateLoss() },
                    onOkTap = {
                        val selected = partners.firstOrNull { it.isSelected == true }
                        if (selected != null) {
                            // This is reached only when some partner has isSelected == true. With
                            // none selected, OK does nothing and the dialog stays open.
                            onPartnerSelected?.invoke(selected)
                            dismissAllowingStateLoss()
                        }
                    }
                )
            }
        }
    }

    /**
     * 选中第 index 位伴侣，其余取消选中（替换列表项以刷新界面）
     */
    private fun choosePartner(index: Int) {
        for (i in partners.indices) {
            // Each item is replaced by a copy, because a new element is what the snapshot list
            // notices. For example, three partners and index 1 give false, true, false, and an
            // index outside the list clears every selection.
            partners[i] = partners[i].copy().also { it.isSelected = (i == index) }
        }
    }
}
