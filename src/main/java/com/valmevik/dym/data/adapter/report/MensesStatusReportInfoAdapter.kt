/*
 * Supplies RecyclerView rows for report status items. Each row inflates
 * item_for_report_info_status, and its ViewHolder exposes the layout through a lazily created view
 * binding. Items are typed as Any, and binding writes nothing into the row's views.
 */
package com.valmevik.dym.data.adapter.report

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.databinding.ItemForReportInfoStatusBinding
import com.telvilia.framework.adapter.BasicRecyclerAdapter

class MensesStatusReportInfoAdapter (ctx: Context, dataSource: MutableList<Any>) :
    BasicRecyclerAdapter<Any, MensesStatusReportInfoAdapter.StatusItemViewHolder>(
        ctx,
        dataSource
    ) {
    /**
     * Passing parent with attachToRoot false gives the view its parent's layout params and leaves
     * attaching to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusItemViewHolder {
        return StatusItemViewHolder(
            layoutInflater.inflate(
                R.layout.item_for_report_info_status,
                 parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: StatusItemViewHolder, position: Int) {
    }

    /**
     * Declared as a nested class rather than an inner one, so the holder keeps no reference to the
     * adapter; itemBinding is a private delegate that binds to itemView when first read.
     */
    class StatusItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemBinding: ItemForReportInfoStatusBinding by ViewHolderViewBinding(
            ItemForReportInfoStatusBinding::class.java
        )
    }
}
