/*
 * Shows a list of month calendars, one RecyclerView item per (year, month, day records) triple,
 * with each month drawn by Jetpack Compose inside a ComposeView. The adapter finds months by year
 * and month, binds a triple by setting the ComposeView content, and disposes that composition when
 * the holder is recycled. CalendarMonthView lays a month out as six rows of seven square cells,
 * with blank cells before day 1 according to its weekday. DateCellView draws one day with an
 * optional sign tag and a highlight colour for today. Taps travel back up from DateCellView
 * through CalendarMonthView to the adapter's onCellClick as the month's adapter position, the
 * zero-based day index and the record.
 */
package com.valmevik.dym.ui.adapter.habitus

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.data.obx.entity.CalendarDateHabitusSignInfo
import com.valmevik.dym.data.obx.entity.month
import com.valmevik.dym.data.obx.entity.records
import com.valmevik.dym.data.obx.entity.year
import com.valmevik.dym.databinding.ItemForHabitusSignCalendarBinding
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.view.fontDimensionResource

class HabtusSignCalendarAdapter(ctx: Context) : BasicRecyclerAdapter<Triple<Int,Int,List<CalendarDateHabitusSignInfo>>, HabtusSignCalendarAdapter.HabitusSignCalendarAdapterViewHolder>(ctx) {


    /**
     * Receives the month's adapter position, the zero-based day index (day number minus one) and
     * that day's record; while it is null, taps do nothing.
     */
    var onCellClick:((row:Int,index: Int, info: CalendarDateHabitusSignInfo)->Unit)?=null

    /**
     * Linear scan using the triple's year and month extension properties; a null year or month
     * always gives false.
     */
    fun contains(year:Int?,month:Int?):Boolean{
        dataSource.forEach { triple ->
            if(year!=null&&month!=null){
                if(triple.year==year&&triple.month==month)return true
            }
        }
        return false
    }

    /**
     * Returns the index of the first month matching both year and month, or -1 when none matches
     * or either argument is null.
     */
    fun getDataIndex(year:Int?,month:Int?):Int{
        dataSource.forEachIndexed { index, triple ->
            if(year!=null&&month!=null){
                if(triple.year==year&&triple.month==month){
                    return index
                }
            }
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HabitusSignCalendarAdapterViewHolder {
        return HabitusSignCalendarAdapterViewHolder(
            layoutInflater.inflate(R.layout.item_for_habitus_sign_calendar,parent,false));
    }

    override fun onBindViewHolder(holder: HabitusSignCalendarAdapterViewHolder, position: Int) {
        // The item is looked up by the holder's bindingAdapterPosition rather than the position
        // argument.
        holder.setItemValue(dataSource[holder.bindingAdapterPosition])
    }

    override fun onViewRecycled(holder: HabitusSignCalendarAdapterViewHolder) {
        // Releases the old month's composition before the holder is reused; the next setItemValue
        // call builds a new one through setContent.
        holder.getMonthView().disposeComposition()
        super.onViewRecycled(holder)
    }

    inner class HabitusSignCalendarAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val itemBinding by ViewHolderViewBinding(ItemForHabitusSignCalendarBinding::class.java)

        init {
            itemView.findViewById<ComposeView>(R.id.cv_month).apply {

                // With this strategy the composition survives the item being detached from the
                // window during scrolling and ends only when the lifecycle owner of the view tree
                // is destroyed, so disposal on recycle is handled in onViewRecycled.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
        }
        fun getMonthView() = itemBinding.cvMonth

        /**
         * Each bind replaces the whole Compose content for the new triple.
         */
        fun setItemValue(itemData: Triple<Int,Int,List<CalendarDateHabitusSignInfo>>){
            itemBinding.cvMonth.setContent {
                CalendarMonthView(
                    itemData.year,
                    itemData.month,
                    itemData.records,
                ) { selectIndex, selectInfo ->
                    onCellClick?.invoke(bindingAdapterPosition,selectIndex, selectInfo)
                }
            }
        }
    }



}

/**
 * Draws one month as a 6×7 grid in which each cell holds one day or a blank. dateRecords must hold
 * one entry per day, ordered so that index 0 is day 1.
 */
@Composable
fun CalendarMonthView(
    year: Int,
    month: Int,
    dateRecords: List<CalendarDateHabitusSignInfo>,
    onCellClick: (position: Int, calendarDateHabitusSignInfo: CalendarDateHabitusSignInfo) -> Unit = { position, calendarDateHabitusSignInfo -> }
) {
    val allDaysCount = DateTimeUtils.getDayCountInMonth(year, month)
    val firstDateWeekday = DateTimeUtils.getWeekday(year, month, 1)
    // space is the number of blank cells before day 1, taking a getWeekday result of 1 as the
    // first column. For example, if the 1st has weekday 3, then space is 2 and day 1 lands in
    // column 2 of the first row.
    val space = firstDateWeekday - 1
    LazyColumn {
        // Six rows give 42 cells, enough for the largest case of 6 leading blanks plus 31 days (37
        // cells); unused trailing cells stay blank.
        items(6) { lineNumber ->
            Row(
                modifier = Modifier.fillMaxWidth(1F),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                for (column in 0..6) {
                    // num is the cell's index in the grid and targetDate is the zero-based day.
                    // With space 2, the cell at row 1, column 0 has num 7, targetDate 5 and shows
                    // day 6.
                    val num = column + lineNumber * 7
                    val targetDate = num - space
                    val targetDay = targetDate + 1
                    if (num < space || targetDate >= allDaysCount) {
                        // Blank cells get the same weight and square aspect ratio as day cells, so
                        // columns stay aligned across rows.
                        Spacer(modifier = Modifier
                            .weight(1F / 7F, true)
                            .aspectRatio(1F, false))
                    } else {
                        val tempModifier = Modifier
                            .weight(1F / 7F, true)
                            .aspectRatio(1F, false)
                        val position = targetDay - 1
                        // This indexes by day, so a list shorter than the month's day count throws
                        // IndexOutOfBoundsException when the grid reaches the missing day.
                        val calendarDateHabitusSignInfo = dateRecords[position]
                        DateCellView(tempModifier, position, calendarDateHabitusSignInfo, onCellClick)
                    }
                }
            }
        }
    }
}
/**
 * Draws one clickable square day cell, with a tag image for sign types 1 and 2 and the day number
 * on top of it.
 */
@Composable
fun DateCellView(
    modifier: Modifier,
    position: Int,
    calendarDateHabitusSignInfo: CalendarDateHabitusSignInfo,
    onCellClick: (position: Int, calendarDateHabitusSignInfo: CalendarDateHabitusSignInfo) -> Unit
) {
    // Remembered so the same interaction source is kept across recompositions and the ripple state
    // is not lost.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    // Today's date is read again on every composition; indexes 0, 1 and 2 are taken as year, month
    // and day and compared with the record's own fields.
    val getTodayNumbers = DateTimeUtils.getTodayNumbers()
    val todayYear = getTodayNumbers[0]
    val todayMonth = getTodayNumbers[1]
    val todayDay = getTodayNumbers[2]
    val isToday =
        todayYear == calendarDateHabitusSignInfo.year && todayMonth == calendarDateHabitusSignInfo.month && todayDay == calendarDateHabitusSignInfo.day
    Box(modifier = modifier
        .clickable(
            interactionSource = mutableInteractionSource,
            indication = ripple(
                bounded = false,
                color = colorResource(R.color.pink_150)
            ),
            onClick = {
                onCellClick.invoke(position, calendarDateHabitusSignInfo)
            }
        ),
        contentAlignment = Alignment.Center
    ) {
        // Only sign types 1 and 2 draw a tag; any other value shows just the day number.
        if (calendarDateHabitusSignInfo.signType in arrayOf(1, 2)) {
            //写入标识性的内容
            val triple = when (calendarDateHabitusSignInfo.signType) {
                1 -> {
                    Triple(0.5F, 8F / 9F, R.mipmap.ic_for_habitus_calendar_signed_tag)
                }
                2 -> {
                    Triple(0.58F, 1F, R.mipmap.ic_for_habitus_calendar_signed_tag_append)
                }
                else -> {
                    Triple(0.5F, 8F / 9F, R.mipmap.ic_for_habitus_calendar_signed_tag)
                }
            }
            Image(
                painter = painterResource(id = triple.third),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(triple.first)
                    .aspectRatio(triple.second, false),
                contentScale = ContentScale.Crop
            )

        }
        // The Text is declared after the Image, so in the Box the number is drawn over the tag,
        // centred by contentAlignment.
        Text(
            text = calendarDateHabitusSignInfo.day.toString(),
            modifier = Modifier,
            color = colorResource(id = if (isToday) R.color.pink_500 else R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }
}
/**
 * Previews a 31-day month with one record per day, so the record list length matches the day count
 * that CalendarMonthView indexes by. The first four days alternate sign types 1 and 2, and the
 * remaining days carry no sign type.
 */
@Preview
@Composable
private fun ShowCalendarMonthView() {


    CalendarMonthView(2021, 8,
        mutableListOf<CalendarDateHabitusSignInfo>().apply {
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 1, dateStr = "2021-08-01", signType = 1))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 2, dateStr = "2021-08-02", signType = 2))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 3, dateStr = "2021-08-03", signType = 1))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 4, dateStr = "2021-08-04", signType = 2))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 5, dateStr = "2021-08-05"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 6, dateStr = "2021-08-06"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 7, dateStr = "2021-08-07"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 8, dateStr = "2021-08-08"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 9, dateStr = "2021-08-09"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 10, dateStr = "2021-08-10"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 11, dateStr = "2021-08-11"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 12, dateStr = "2021-08-12"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 13, dateStr = "2021-08-13"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 14, dateStr = "2021-08-14"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 15, dateStr = "2021-08-15"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 16, dateStr = "2021-08-16"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 17, dateStr = "2021-08-17"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 18, dateStr = "2021-08-18"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 19, dateStr = "2021-08-19"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 20, dateStr = "2021-08-20"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 21, dateStr = "2021-08-21"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 22, dateStr = "2021-08-22"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 23, dateStr = "2021-08-23"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 24, dateStr = "2021-08-24"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 25, dateStr = "2021-08-25"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 26, dateStr = "2021-08-26"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 27, dateStr = "2021-08-27"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 28, dateStr = "2021-08-28"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 29, dateStr = "2021-08-29"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 30, dateStr = "2021-08-30"))
            add(CalendarDateHabitusSignInfo(year = 2021, month = 8, day = 31, dateStr = "2021-08-31"))
        }
    )
}
