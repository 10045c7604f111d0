/*
 * The calendar's pages and cells. A MonthItem is one page: its year, its month (1-12) and its day
 * cells, Sunday first, led by blank cells up to the weekday of the 1st. A DayItem is one cell: the
 * day of month and its start-of-day time in milliseconds, both 0 for a blank cell.
 */
package com.altelin.calendar

class MonthItem(val year: Int, val month: Int, val days: List<DayItem>)

class DayItem(val day: Int, val time: Long) {
    val isBlank: Boolean
        get() = day == 0
}
