/*
 * Fills one grid cell per day. Each cell gets an image group built from the content strings of the
 * list chosen by contentType, a weekday label, and a "+N" counter when the list holds more images
 * than imageCount. Image size and margin come from dimension resources, resolved lazily once per
 * adapter, and are shared by the images and the counter.
 */
package com.valmevik.dym.ui.adapter.report

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.valmevik.dym.R
import com.valmevik.dym.data.obx.entity.CalendarReportStatusInfo
import com.valmevik.dym.ui.common.widget.imageview.ImageGroupView
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.utils.view.DensityUtils

class StatusSubItemReportAdapter(
    private val ctx: Context,
    private val contentType: Int,
    private val imageCount: Int,
    dataSource: MutableList<CalendarReportStatusInfo>
) : BasicListAdapter<CalendarReportStatusInfo>(ctx, R.layout.item_for_report_info_status_content, dataSource) {

    private val imgSize by lazy { DensityUtils.getPxDimensionSizeById(ctx, R.dimen.dp_38) }
    private val imgMargin by lazy { DensityUtils.getPxDimensionSizeById(ctx, R.dimen.dp_5) }

    override fun bindValue(holder: BasicListAdapter.ViewHolder, data: CalendarReportStatusInfo, position: Int) {
        // A null list from the getter, or an unknown type, is treated downstream as zero images.
        val imgList = when (contentType) {
            1 -> data.getReportOfStatusList()?.map { it.content }?.toMutableList()
            2 -> data.getReportOfMoodList()?.map { it.content }?.toMutableList()
            3 -> data.getReportOfLifeList()?.map { it.content }?.toMutableList()
            4 -> data.getReportOfBodyList()?.map { it.content }?.toMutableList()
            else -> arrayListOf()
        }
        holder.findViewById<ImageGroupView>(R.id.miv)?.apply {
            setMaxImageCount(imageCount)
            // Null content strings become empty strings, so the image group always gets non-null
            // entries.
            setImageProperties(imgSize, imgMargin, (imgList ?: arrayListOf()).map { it.orEmpty() })
        }
        // The label takes the character of the string resource at this cell's position. The
        // resource must have at least as many characters as there are cells.
        holder.findViewById<TextView>(R.id.tv_week_name)?.text = "周${ctx.getString(R.string.app_week_order_names_normal)[position]}"
        holder.findViewById<TextView>(R.id.tv_img_more_counter)?.apply {
            // Example: with 5 images and imageCount 3, the counter shows and reads "+3" (5 - 3 +
            // 1). With 3 images it stays hidden.
            isVisible = imageCount < (imgList?.size ?: 0)
            text = "+${(imgList?.size ?: 0) - imageCount + 1}"
            // The cast requires the counter's parent to be a ConstraintLayout. The counter is
            // sized to match one image.
            val params = this.layoutParams as ConstraintLayout.LayoutParams
            params.apply {
                width = imgSize
                height = imgSize
            }
            layoutParams = params
        }
    }
}
