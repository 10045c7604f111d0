/*
 * Settings and selection of the calendar dialog. The month range (by default the twelve months up
 * to this one), colours, texts and the output format are set from the dialog's options; days are
 * start-of-day times in milliseconds, 0 meaning none (no selection, no limit). getCalendarData
 * builds the month pages for the range, and selectDay applies a tap on a day: the first tap picks
 * the start, the next one the end (or a new start when it is earlier), a tap after that starts
 * over; days outside the limits can't be picked.
 */
package com.altelin.calendar

import android.graphics.Color
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarSelectBuilder {

    private val now = Calendar.getInstance()
    private val defaultStart = Calendar.getInstance().apply { add(Calendar.MONTH, -11) }

    var startYear = defaultStart.get(Calendar.YEAR)
    var startMonth = defaultStart.get(Calendar.MONTH) + 1
    var endYear = now.get(Calendar.YEAR)
    var endMonth = now.get(Calendar.MONTH) + 1

    var dividerColor = Color.parseColor("#E0E0E0")
    var dateColor = Color.parseColor("#333333")
    var titleDateColor = Color.parseColor("#333333")
    var titleBgColor = Color.WHITE
    var weekTitleColor = Color.parseColor("#666666")
    var weekTitleBgColor = Color.parseColor("#F5F5F5")
    var cancelText = "取消"
    var cancelBtnColor = Color.parseColor("#666666")
    var cancelBtnBgColor = Color.WHITE
    var confirmText = "确定"
    var confirmBtnColor = Color.WHITE
    var confirmBtnBgColor = Color.parseColor("#2A64F4")
    var startCheckBgColor = Color.parseColor("#2A64F4")
    var endCheckBgColor = Color.parseColor("#2A64F4")
    var rangeCheckBgColor = Color.parseColor("#E6EEFF")
    var calendarBgColor = Color.WHITE

    var checkStartDay = 0L
    var checkEndDay = 0L
    var limitStartDay = 0L
    var limitEndDay = 0L

    /**
     * SimpleDateFormat pattern of formatStartTime and formatEndTime.
     */
    var format = "yyyy-MM-dd"

    /**
     * Start of today, in the unit of the day values.
     */
    val nowTimeDay: Long = startOfDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))

    /**
     * Page of this month within the range; the nearest end page when this month is outside it.
     */
    val nowDatePageIndx: Int
        get() {
            val index = (now.get(Calendar.YEAR) - startYear) * 12 + now.get(Calendar.MONTH) + 1 - startMonth
            return index.coerceIn(0, maxOf(monthCount() - 1, 0))
        }

    val formatStartTime: String
        get() = SimpleDateFormat(format, Locale.getDefault()).format(Date(checkStartDay))

    val formatEndTime: String
        get() = SimpleDateFormat(format, Locale.getDefault()).format(Date(checkEndDay))

    fun getCalendarData(): List<MonthItem> {
        val months = ArrayList<MonthItem>()
        for (i in 0 until monthCount()) {
            val calendar = Calendar.getInstance()
            calendar.clear()
            calendar.set(startYear, startMonth - 1, 1)
            calendar.add(Calendar.MONTH, i)
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val days = ArrayList<DayItem>()
            for (blank in 1 until calendar.get(Calendar.DAY_OF_WEEK)) {
                days.add(DayItem(0, 0L))
            }
            for (day in 1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                days.add(DayItem(day, startOfDay(year, month, day)))
            }
            months.add(MonthItem(year, month + 1, days))
        }
        return months
    }

    fun isSelectable(time: Long): Boolean {
        return (limitStartDay == 0L || time >= limitStartDay) && (limitEndDay == 0L || time <= limitEndDay)
    }

    /**
     * Returns false, changing nothing, for a day outside the limits.
     */
    fun selectDay(time: Long): Boolean {
        if (!isSelectable(time)) {
            return false
        }
        if (checkStartDay == 0L || checkEndDay != 0L || time < checkStartDay) {
            checkStartDay = time
            checkEndDay = 0L
        } else {
            checkEndDay = time
        }
        return true
    }

    private fun monthCount(): Int = (endYear - startYear) * 12 + endMonth - startMonth + 1

    private fun startOfDay(year: Int, month: Int, day: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, day)
        return calendar.timeInMillis
    }
}
