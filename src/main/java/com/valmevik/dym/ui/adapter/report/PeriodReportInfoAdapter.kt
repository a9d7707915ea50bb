/*
 * Shows a period report as a scrolling list with one header row followed by one row per year,
 * where each year row holds its own inner list of cycles. fetchItemViewType picks the row type
 * from the position alone, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * reads the same-indexed entry of dataSource and passes it to that holder's setValue. The header
 * is itself element 0 of dataSource, not an extra row, so that first entry supplies extraData for
 * the header and the rest supply year and value for content rows. Each inner row shows a date
 * range, the cycle and period lengths, and two bars scaled against 50 and 14 days.
 */
package com.valmevik.dym.ui.adapter.report

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.data.http.report.MensesReportListInfo
import com.valmevik.dym.databinding.HeaderForReportInfoPeriodBinding
import com.valmevik.dym.databinding.ItemForReportInfoMensesPeriodBinding
import com.valmevik.dym.utils.base.toDateTime
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.adapter.BasicMultiRecyclerAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import org.joda.time.DateTime

/**
 * Description: 月经周期数据适配器
 */
class PeriodReportInfoAdapter(
    ctx: Context,
    dataSource: MutableList<MensesReportListInfo> = ArrayList()
) : BasicMultiRecyclerAdapter<MensesReportListInfo>(ctx, dataSource) {

    /**
     * Position 0 is always the header and any positive position is content; the super branch is
     * reached only for a negative position.
     */
    override fun fetchItemViewType(position: Int): Int {
        return when {
            position == 0 -> ITEM_TYPE_HEADER
            position > 0 -> ITEM_TYPE_CONTENT
            else -> super.fetchItemViewType(position)
        }
    }

    /**
     * Any view type other than the header, including one returned by the super branch, gets a
     * content holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_HEADER) {
            MensesReportInfoHeaderViewHolder(
                layoutInflater.inflate(
                    R.layout.header_for_report_info_period,
                    parent,
                    false
                )
            )
        } else {
            MensesReportInfoItemViewHolder(
                layoutInflater.inflate(
                    R.layout.item_for_report_info_menses_period,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header occupies a real slot in dataSource, so holder position and list index line up
        // with no offset.
        val data = dataSource[holder.bindingAdapterPosition]
        if (holder is MensesReportInfoHeaderViewHolder) {
            holder.setValue(data)
        } else if (holder is MensesReportInfoItemViewHolder) {
            holder.setValue(data)
        }
    }

    /** 头部Holder */
    inner class MensesReportInfoHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerBinding: HeaderForReportInfoPeriodBinding by ViewHolderViewBinding(
            HeaderForReportInfoPeriodBinding::class.java
        )

        /** 设置数据 */
        fun setValue(info: MensesReportListInfo) {
            val binding = headerBinding
            // When extraData is null nothing is written, so a recycled header keeps whatever text
            // it already showed; each null value inside it shows as 0, and toInt truncates
            // fractions.
            info.extraData?.let {
                binding.tvMensesDayTotal.text = "${(it.first ?: 0).toInt()}次"
                binding.tvPeriodDay.text = "${(it.second ?: 0).toInt()}天"
                binding.tvMensesDayCount.text = "${(it.third ?: 0).toInt()}天"
            }
        }
    }

    /** Item体Holder */
    inner class MensesReportInfoItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemBinding: ItemForReportInfoMensesPeriodBinding by ViewHolderViewBinding(
            ItemForReportInfoMensesPeriodBinding::class.java
        )

        /** 设置数据 */
        @SuppressLint("SetTextI18n")
        fun setValue(info: MensesReportListInfo) {
            val binding = itemBinding
            binding.tvYear.text = "${info.year}年"
            // A fresh inner adapter is built on every bind from a mutable copy of value, or from
            // an empty list when value is null.
            binding.lvContent.adapter = getAdapter(info.value?.toMutableList() ?: ArrayList())
        }

        /**
         * 获取适配器
         *
         * @param dataSource 数据源
         * @return 适配器
         */
        private fun getAdapter(
            dataSource: MutableList<MensesReportListInfo.MensesReportDetailInfo>
        ): BasicListAdapter<MensesReportListInfo.MensesReportDetailInfo> {
            return object : BasicListAdapter<MensesReportListInfo.MensesReportDetailInfo>(
                context,
                R.layout.item_for_report_info_menses_period_inner_content,
                dataSource
            ) {
                override fun bindValue(
                    holder: BasicListAdapter.ViewHolder,
                    data: MensesReportListInfo.MensesReportDetailInfo,
                    position: Int
                ) {
                    // The first date string is split on "-" and each part has leading zeros
                    // trimmed before toInt, so parts "08" and "03" become 8 and 3; index 0 is the
                    // year, 1 the month and 2 the day.
                    val firstDates = data.dates?.firstOrNull()
                        ?.split("-")
                        ?.map { it.trimStart('0').toInt() }
                        ?.toTypedArray()
                    // With exactly one date the range starts and ends on the same day; otherwise
                    // the last date is parsed the same way.
                    val endDates = if ((data.dates?.size ?: 0) == 1) {
                        firstDates
                    } else {
                        data.dates?.lastOrNull()
                            ?.split("-")
                            ?.map { it.trimStart('0').toInt() }
                            ?.toTypedArray()
                    }
                    // Only when both ends parsed to non-empty arrays are the range text and
                    // indicator set; otherwise a recycled row keeps its previous values.
                    if (firstDates?.isNotEmpty() == true && endDates?.isNotEmpty() == true) {
                        val firstText =
                            holder.context.getString(R.string.app_date_expression2, firstDates[1], firstDates[2])
                        val endText =
                            holder.context.getString(R.string.app_date_expression2, endDates[1], endDates[2])
                        holder.setText(
                            R.id.tv_date_group,
                            "$firstText-$endText"
                        )
                        // The indicator is filled when the last date falls in the current month in
                        // the app's Joda time zone, and outlined otherwise.
                        val yearAndMonth = data.dates?.lastOrNull()?.toDateTime()?.toString("yyyyMM")
                        holder.findViewById<View>(R.id.v_indicator)?.setBackgroundResource(
                            if (yearAndMonth == DateTime.now(AppConstants.defaultJodaTimeZone)
                                    .toString("yyyyMM")
                            ) R.drawable.shape_circle_pink_200 else R.drawable.shape_circle_border_pink_100
                        )
                    }
                    val interval = data.interval ?: 0
                    val mensesDay = data.day ?: 0
                    // 周期
                    holder.setText(R.id.tv_period_day, "周期：${interval}天")
                    // 经期
                    holder.setText(R.id.tv_day_count, "经期：${mensesDay}天")
                    // 周期进度
                    holder.findViewById<View>(R.id.pb_period)?.apply {
                        // The cast requires the bar's parent to be a ConstraintLayout.
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        // 以50天为基准
                        val percentage = (interval.toFloat() / 50.0f).coerceAtMost(1.0f)
                        // The full bar width is 55% of the screen width minus dp_10; with a 1080
                        // px screen and dp_10 at 30 px that is 577.5 px, so an interval of 25 days
                        // gives 25/50 = 0.5 and a width of 288 px, while 60 days is capped at 1.0.
                        val maxWidth =
                            (AppUtils.getScreenWidth(holder.context) - DensityUtils.toPxDimensionSize(
                                R.dimen.dp_10
                            )) * 0.55f
                        params.width = (maxWidth * percentage).toInt()
                        layoutParams = params
                    }
                    // 经期进度
                    holder.findViewById<View>(R.id.pb_continue_day)?.apply {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        // 以14天为基准
                        val percentage = (mensesDay.toFloat() / 14.0f).coerceAtMost(1.0f)
                        val maxWidth =
                            (AppUtils.getScreenWidth(holder.context) - DensityUtils.toPxDimensionSize(
                                R.dimen.dp_10
                            )) * 0.55f
                        params.width = (maxWidth * percentage).toInt()
                        layoutParams = params
                    }
                    // The first row hides its upper connecting line and the last row hides its
                    // lower one, so a single-row list hides both.
                    holder.findViewById<View>(R.id.v_line_topper)?.apply {
                        visibility =
                            if (position == 0) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                    }
                    holder.findViewById<View>(R.id.v_line_bottom)?.apply {
                        visibility =
                            if (position == dataSource.size - 1) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                    }
                    // A background resource of 0 clears the divider on the last row, so no divider
                    // is drawn after the final cycle.
                    holder.findViewById<View>(R.id.v_divider)?.apply {
                        setBackgroundResource(
                            if (dataSource.size - 1 == position) {
                                0
                            } else {
                                R.mipmap.bg_for_report_info_period_divider
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * The two view-type values only need to differ from each other.
     */
    companion object {
        //头部数据
        private const val ITEM_TYPE_HEADER = 1

        //内容数据
        private const val ITEM_TYPE_CONTENT = 2
    }
}
