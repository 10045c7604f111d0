/*
 * Pages of the calendar dialog's ViewPager2, one month each: the weekday header and a seven-column
 * grid of day cells, coloured from the builder. Tapping a selectable day changes the builder's
 * selection, and every page is redrawn so the start, end and range backgrounds follow it across
 * months.
 */
package com.altelin.calendar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrera.databinding.ItemCalendarDayBinding
import com.lorrera.databinding.ItemCalendarMonthBinding

/**
 * A month page adapter whose every page binds a nested DayAdapter over that month's cells, and
 * both levels read one shared builder for colours and selection. The selection lives only in the
 * builder: a day tap asks builder.selectDay to change it, and on success the outer adapter is
 * notified, so every bound page rebinds, builds a fresh DayAdapter and reads checkStartDay and
 * checkEndDay again. setList must supply the pages before anything shows, since getItem indexes
 * straight into them.
 */
class CalendarMonthAdapter(private val builder: CalendarSelectBuilder) :
    RecyclerView.Adapter<CalendarMonthAdapter.MonthHolder>() {

    /**
     * Replaced as a whole by setList and never edited in place.
     */
    private val data = ArrayList<MonthItem>()

    fun setList(list: List<MonthItem>) {
        data.clear()
        data.addAll(list)
        // A whole-set notify fits here because both the page count and each page's cells may
        // change.
        notifyDataSetChanged()
    }

    fun getData(): List<MonthItem> = data

    fun getItem(position: Int): MonthItem = data[position]

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
        val binding = ItemCalendarMonthBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Seven columns match the Sunday-first cells: a month whose 1st is a Wednesday leads with
        // three blank cells, so the 1 lands in the fourth column.
        binding.recyclerViewDay.layoutManager = GridLayoutManager(parent.context, 7)
        return MonthHolder(binding)
    }

    override fun onBindViewHolder(holder: MonthHolder, position: Int) {
        val binding = holder.binding
        binding.llWeek.setBackgroundColor(builder.weekTitleBgColor)
        for (week in listOf(binding.tvSunday, binding.tvMonday, binding.tvTuesday, binding.tvWednesday,
                binding.tvThursday, binding.tvFriday, binding.tvSaturday)) {
            week.setTextColor(builder.weekTitleColor)
        }
        // A new DayAdapter on each bind means a rebind after a selection change redraws every cell
        // from the builder's current state.
        binding.recyclerViewDay.adapter = DayAdapter(getItem(position).days)
    }

    class MonthHolder(val binding: ItemCalendarMonthBinding) : RecyclerView.ViewHolder(binding.root)

    class DayHolder(val binding: ItemCalendarDayBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class DayAdapter(private val days: List<DayItem>) : RecyclerView.Adapter<DayHolder>() {

        override fun getItemCount(): Int = days.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder {
            return DayHolder(ItemCalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: DayHolder, position: Int) {
            val item = days[position]
            val binding = holder.binding
            binding.viewDivider.setBackgroundColor(builder.dividerColor)
            binding.tvContent.text = if (item.isBlank) "" else item.day.toString()
            binding.tvContent.setTextColor(builder.dateColor)
            // Days that can't be picked are dimmed.
            binding.tvContent.alpha = if (item.isBlank || builder.isSelectable(item.time)) 1f else 0.3f
            val time = item.time
            // The order of branches decides ties: tapping the start day again sets the end to the
            // same time, and the start branch wins, so a one-day range shows the start colour.
            when {
                item.isBlank -> binding.viewBg.setBackgroundColor(Color.TRANSPARENT)
                time == builder.checkStartDay -> {
                    binding.viewBg.setBackgroundColor(builder.startCheckBgColor)
                    binding.tvContent.setTextColor(Color.WHITE)
                }
                time == builder.checkEndDay -> {
                    binding.viewBg.setBackgroundColor(builder.endCheckBgColor)
                    binding.tvContent.setTextColor(Color.WHITE)
                }
                // Only days strictly between two set ends get the range fill; start on the 3rd and
                // end on the 6th colour the 4th and 5th.
                builder.checkStartDay != 0L && builder.checkEndDay != 0L
                        && time > builder.checkStartDay && time < builder.checkEndDay ->
                    binding.viewBg.setBackgroundColor(builder.rangeCheckBgColor)
                else -> binding.viewBg.setBackgroundColor(Color.TRANSPARENT)
            }
            holder.itemView.setOnClickListener {
                // Blank cells never reach selectDay, and a day outside the limits returns false,
                // so neither triggers a redraw.
                if (!item.isBlank && builder.selectDay(item.time)) {
                    // The outer adapter is notified because the range can span months; refreshing
                    // this page's grid alone would leave other pages stale.
                    this@CalendarMonthAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
