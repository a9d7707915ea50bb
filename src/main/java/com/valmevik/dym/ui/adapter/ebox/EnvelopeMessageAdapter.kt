/*
 * Fills inflated rows from a list of envelope messages. Each row gets a title with an optional
 * warning image, an unread badge, a description, a reformatted creation time and a background
 * chosen by message type. Tapping the row or its delete view passes the bound item and the
 * holder's current position to the matching callback. If that callback is null, the tap does
 * nothing.
 */
package com.valmevik.dym.ui.adapter.ebox

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.EnvelopeMessageType
import com.valmevik.dym.data.enums.EnvelopeMessageType.Companion.toEnvelopeMessageType
import com.valmevik.dym.data.http.ebox.EnvelopeListInfo
import com.valmevik.dym.databinding.ItemForEnvelopeBoxMsgBinding
import com.valmevik.dym.utils.base.toDateTime
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener

/**
 * <pre>
 *     desc   : 包裹列表消息适配器
 * </pre>
 */
class EnvelopeMessageAdapter(
    context: Context,
    dataSource: MutableList<EnvelopeListInfo>,
) : BasicRecyclerAdapter<EnvelopeListInfo, EnvelopeMessageAdapter.EnvelopeMessageViewHolder>(
    context,
    dataSource
) {

    /**
     * 点击事件
     */
    var onItemClick: ((itemData: EnvelopeListInfo, position: Int) -> Unit)? = null

    /**
     * 删除事件
     */
    var onItemDeleteClick: ((itemData: EnvelopeListInfo, position: Int) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EnvelopeMessageViewHolder {
        val view = layoutInflater.inflate(R.layout.item_for_envelope_box_msg, parent, false)
        return EnvelopeMessageViewHolder(view)
    }

    override fun onBindViewHolder(holder: EnvelopeMessageViewHolder, position: Int) {
        // The item is looked up by bindingAdapterPosition, not by the position argument.
        holder.setValue(dataSource[holder.bindingAdapterPosition])
    }

    /**
     * Inner so the holder can read the adapter's context and its two callback properties.
     */
    inner class EnvelopeMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val itemBinding: ItemForEnvelopeBoxMsgBinding by ViewHolderViewBinding(
            ItemForEnvelopeBoxMsgBinding::class.java
        )

        fun setValue(itemData: EnvelopeListInfo) {
            itemBinding.run {
                tvMsgTitle.text = SpannableStringBuilder().let { spanStr ->
                    spanStr.append("${itemData.contentInfo?.title}  ")
                    // For eventType 3, the text "waring" is appended with an ImageSpan, so the
                    // drawable is drawn in place of those characters.
                    if (itemData.eventType == 3) {
                        spanStr.append(
                            "waring",
                            ImageSpan(
                                AppUtils.getDrawableById(
                                    context,
                                    R.mipmap.bg_for_envelope_box_msg_waring_tag
                                )
                            ),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Copies the builder into an immutable SpannedString before it is assigned.
                    SpannedString(spanStr)
                }
                // Only an isRead of exactly 1 hides the badge; any other value, null included,
                // shows it.
                imgNewTag.visibility = if (itemData.isRead == 1) View.GONE else View.VISIBLE
                tvMsgDescription.text = itemData.contentInfo?.content
                // Parses createdAt with the full date-time pattern and shows it again as month and
                // day. A null createdAt leaves the text null.
                tvPubTime.text =
                    itemData.createdAt?.toDateTime("yyyy-MM-dd HH:mm:ss")?.toString("M月d日")
                clItemContent.run {
                    setBackgroundResource(
                        when (itemData.type?.run { this.toEnvelopeMessageType() }
                            ?: EnvelopeMessageType.Rabbit) {
                            EnvelopeMessageType.Rabbit -> R.mipmap.bg_for_envelope_box_rabbit_msg
                            EnvelopeMessageType.Owl -> R.mipmap.bg_for_envelope_box_owl_msg
                            EnvelopeMessageType.Duck -> R.mipmap.bg_for_envelope_box_duck_msg
                        }
                    )
                    // Listeners are set again on each bind. itemData is captured at bind time,
                    // while the position is read when the tap happens.
                    setOnSingleTapListener { onItemClick?.invoke(itemData, bindingAdapterPosition) }
                }
                // Deletion only reports the item and position; this adapter does not remove it
                // from dataSource.
                tvDelete.setOnSingleTapListener {
                    onItemDeleteClick?.invoke(itemData, bindingAdapterPosition)
                }
            }
        }

    }
}
