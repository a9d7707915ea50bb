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
import com.valmevik.dym.data.obx.entity.getMonth
import com.valmevik.dym.data.obx.entity.getRecords
import com.valmevik.dym.data.obx.entity.getYear
import com.valmevik.dym.databinding.ItemForHabitusSignCalendarBinding
import com.telvilia.framework.adapter.BasicRecyclerAdapter

class HabtusSignCalendarAdapter(ctx: Context) : BasicRecyclerAdapter<Triple<Int,Int,List<CalendarDateHabitusSignInfo>>, HabtusSignCalendarAdapter.HabitusSignCalendarAdapterViewHolder>(ctx) {


    var onCellClick:((row:Int,index: Int, info: CalendarDateHabitusSignInfo)->Unit)?=null

    /**
     * A null year or month never matches, so the result is false.
     */
    fun contains(year:Int?,month:Int?):Boolean{
        dataSource.forEach { triple ->
            if(year!=null&&month!=null){
                if(triple.getYear()==year&&triple.getMonth()==month)return true
            }
        }
        return false
    }

    /**
     * Returns the first month matching both year and month. Returns -1 if none matches or either
     * argument is null.
     */
    fun getDataIndex(year:Int?,month:Int?):Int{
        dataSource.forEachIndexed { index, triple ->
            if(year!=null&&month!=null){
                if(triple.getYear()==year&&triple.getMonth()==month){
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
        holder.setItemValue(dataSource[holder.bindingAdapterPosition])
    }

    override fun onViewRecycled(holder: HabitusSignCalendarAdapterViewHolder) {
        // Release the composition when the holder is recycled. The next bind rebuilds it through
        // setContent.
        holder.getMonthView().disposeComposition()
        super.onViewRecycled(holder)
    }

    inner class HabitusSignCalendarAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val itemBinding by ViewHolderViewBinding(ItemForHabitusSignCalendarBinding::class.java)

        init {
            itemView.findViewById<ComposeView>(R.id.cv_month).apply {

                // Compositions last until the view tree's lifecycle is destroyed, not until
                // detach. Scrolling a row off-screen and back keeps its composition.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
        }
        fun getMonthView() = itemBinding.cvMonth

        fun setItemValue(itemData: Triple<Int,Int,List<CalendarDateHabitusSignInfo>>){
            // Each bind replaces the previous content of the reused ComposeView.
            itemBinding.cvMonth.setContent {
                CalendarMonthView(
                    itemData.getYear(),
                    itemData.getMonth(),
                    itemData.getRecords(),
                ) { selectIndex, selectInfo ->
                    onCellClick?.invoke(bindingAdapterPosition,selectIndex, selectInfo)
                }
            }
        }
    }



}
