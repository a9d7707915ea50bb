/*
 * Shows a menses report grouped by year. The outer RecyclerView adapter inflates one row per
 * MensesReportInfo. Each row's ViewHolder writes the year with a "年" suffix and passes that year's
 * detail list to a new inner BasicListAdapter on lvContent. The inner adapter fills each detail
 * row with three things: a month/day range built from the first and last entries of dates, the
 * interval count, and a DoubleLinearProgressBar that compares day against interval.
 */
package com.valmevik.dym.data.adapter.report

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.databind.ViewHolderDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.widget.DoubleLinearProgressBar
import com.valmevik.dym.data.http.report.MensesReportInfo
import com.valmevik.dym.databinding.ItemForReportInfoMensesIntervalBinding
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.adapter.BasicRecyclerAdapter

/**
 * @description: 经期报告适配
 */
class MensesReportInfoAdapter (ctx: Context, dataSource: MutableList<MensesReportInfo>?) :
    BasicRecyclerAdapter<MensesReportInfo, MensesReportInfoAdapter.MensesReportInfoItemViewHolder>(
        ctx,
        dataSource
    ) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MensesReportInfoItemViewHolder {
        return MensesReportInfoItemViewHolder(
            layoutInflater.inflate(
                R.layout.item_for_report_info_menses_interval,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MensesReportInfoItemViewHolder, position: Int) {
       holder.setValue(dataSource[holder.adapterPosition])
    }

    inner class MensesReportInfoItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val binder: ItemForReportInfoMensesIntervalBinding by ViewHolderDataBinding(
            ItemForReportInfoMensesIntervalBinding::class.java
        )

        /**
         * A fresh inner adapter is built on every bind, so a reused row holds only the current
         * year's details; a null value list is passed on to the inner adapter as null.
         */
        fun setValue(info: MensesReportInfo) {
            binder.apply {
                tvYear.text = info.year.toString() + "年"
                lvContent.adapter = getAdapter(info.value?.toMutableList())
            }
        }

        private fun getAdapter(dataSource: MutableList<MensesReportInfo.MensesReportDetailInfo>?):
                BasicListAdapter<MensesReportInfo.MensesReportDetailInfo> {
           return object : BasicListAdapter<MensesReportInfo.MensesReportDetailInfo>(context,
                R.layout.item_for_report_info_menses_interval_inner_content,
                dataSource) {
                override fun bindValue(holder: ViewHolder, data: MensesReportInfo.MensesReportDetailInfo, position: Int) {

                    // Each date string is split on "-" and leading zeros are stripped from each
                    // part before toInt, so parts such as "03" and "07" become 3 and 7; indices 1
                    // and 2 are later read as month and day.
                    val firstDate = data.dates?.firstOrNull()?.split("-")?.map {
                        it.trimStart('0').toInt()
                    }?.toTypedArray()
                    // When there is exactly one date, the range reuses the first date and shows as
                    // start-start; otherwise the last entry supplies the end.
                    val lastDate = if ((data.dates?.size ?: 0) == 1) firstDate else data.dates?.lastOrNull()?.split("-")?.map {
                        it.trimStart('0').toInt()
                    }?.toTypedArray()

                   // The date text is set only when both parsed arrays exist and are non-empty;
                   // otherwise tv_date_group is left untouched.
                   if (firstDate != null && firstDate.isNotEmpty() && lastDate != null && lastDate.isNotEmpty()) {

                       // Both ends are formatted through app_date_expression2 from month and day,
                       // then joined with "-".
                       holder.setText(R.id.tv_date_group,  holder.context.getString(R.string.app_date_expression2, firstDate[1], firstDate[2]) +
                               "-" + holder.context.getString(R.string.app_date_expression2, lastDate[1], lastDate[2]))
                   }

                    var interval = data.interval
                    var day = data.day

                   // A missing interval or day counts as 0, so the text and the bar still receive
                   // numbers.
                   interval = interval ?: 0
                   day = day ?: 0

                   holder.setText(R.id.tv_day_count, interval.toString())

                   (holder.findViewById(R.id.lpb) as DoubleLinearProgressBar?)?.apply {
                       setMinValue(0f)
                       setMaxValue(50f)

                       setProgressValueText(day.toString())
                       setProgressBgValue(interval.toFloat())
                       // The bar range is fixed at 0..50. The background takes the raw interval,
                       // while the foreground is day/interval scaled to 50 and then by 1.3; for
                       // example, day 5 and interval 25 give 5/25*50*1.3 = 13.
                       setProgressValue(day.toFloat() / interval.toFloat() * 50f* 1.3f)
                   }
                }
            }
        }
    }
}
