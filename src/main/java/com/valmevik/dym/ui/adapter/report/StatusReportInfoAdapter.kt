/*
 * Shows one grid per period entry in a RecyclerView, and each grid lists that entry's day cells
 * through StatusSubItemReportAdapter. contentType is fixed at construction and picks which status
 * list both the cell images and the tap target use; 1 to 4 are recognised. Tapping a cell logs an
 * analytics event. When that cell has records for a known type, the tap also opens the status
 * detail route with the date, a category title and the records.
 */
package com.valmevik.dym.ui.adapter.report

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.data.http.report.MensesStatusReportInfo
import com.valmevik.dym.data.obx.entity.CalendarReportStatusPeriodInfo
import com.valmevik.dym.databinding.ItemForReportInfoStatusItemBinding
import com.telvilia.framework.adapter.BasicRecyclerAdapter

/**
 * maxImageCount is passed unchanged to every sub-adapter and caps how many images each cell draws.
 */
class StatusReportInfoAdapter(
    ctx: Context, val contentType: Int,
    val maxImageCount: Int,
    dataSource: MutableList<CalendarReportStatusPeriodInfo> = ArrayList()
) : BasicRecyclerAdapter<CalendarReportStatusPeriodInfo, StatusReportInfoAdapter.StatusReportInfoAdapterViewHolder>(
    ctx, dataSource
) {

    inner class StatusReportInfoAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is resolved from itemView on first access.
         */
        private val itemBinding: ItemForReportInfoStatusItemBinding by ViewHolderViewBinding(ItemForReportInfoStatusItemBinding::class.java)

        /**
         * Runs on every bind and builds a new sub-adapter and click listener, so no state is left
         * over from the previous entry.
         */
        fun bindValues(data: CalendarReportStatusPeriodInfo) {
            itemBinding.gvStatus.apply {
                setNumColumns(7)
                setColumnWidth(2)
                gravity = Gravity.CENTER_HORIZONTAL
                // The sub-adapter works on a copy of data.data, but the click handler reads
                // data.data directly; both use the same positions.
                StatusSubItemReportAdapter(
                    context, contentType, maxImageCount, data.data.toMutableList()
                ).let {
                    adapter = it
                    setOnItemClickListener { _, _, position, _ ->
                        AnalyticsTracker.singleton().trackReportStatusDetailShow(contentType - 1)
                        val item = data.data[position]
                        // Each recognised type maps to a fixed title and that type's record list.
                        // Any other type gives an empty title and an empty list, which the check
                        // below rejects.
                        val (catTitle, list) = when (contentType) {
                            1 -> Pair("经期", item.getReportOfStatusList())
                            2 -> Pair("心情", item.getReportOfMoodList())
                            3 -> Pair("生理", item.getReportOfLifeList())
                            4 -> Pair("身体", item.getReportOfBodyList())
                            else -> Pair("", arrayListOf<MensesStatusReportInfo.MensesStatusDateDetailInfo>())
                        }
                        // Navigation needs a known type, at least one record, and an Activity
                        // context. Otherwise the tap only logs the event.
                        if(catTitle.isNotEmpty() && !list.isNullOrEmpty() && context is Activity) {
                            context.navigateForward("/app/report/status_info") {
                                withString("show_date", item.dateStr)
                                withString("cat_title", catTitle)
                                // The records are copied into an ArrayList because the
                                // parcelable-list extra takes that type.
                                withParcelableArrayList("data_source", arrayListOf(*list.toTypedArray()))
                                withTransition(R.anim.fade_in, 0)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusReportInfoAdapterViewHolder {
        return StatusReportInfoAdapterViewHolder(
            layoutInflater.inflate(
                R.layout.item_for_report_info_status_item, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: StatusReportInfoAdapterViewHolder, position: Int) {
        // bindingAdapterPosition is used instead of position, so the holder reads the index it is
        // currently bound to.
        holder.bindValues(dataSource[holder.bindingAdapterPosition])
    }
}
