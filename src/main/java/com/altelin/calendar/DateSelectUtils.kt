/*
 * Configures and shows a CardDatePickerDialog on the current activity from a string map of
 * options, then hands the chosen time back as a string. Each option is applied only when its key
 * is present, except showBackNow, which is always set. The same "format" value picks which wheel
 * columns are visible, parses the default, min and max times, and formats the chosen result. If no
 * activity is current, nothing is shown and the listener is never called.
 */
package com.altelin.calendar

import android.graphics.Color
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.altelin.lifecycle.KtxActivityManger
import com.xujl.fastlib.utils.DateUtil

class DateSelectUtils(var params: HashMap<String, String>) {

    fun showDatePicker(listener: ((String)->Unit)?) {
        val activity = KtxActivityManger.getCurrentActivity()
        if (activity != null) {
            val pickerDialog = CardDatePickerDialog.builder(activity)
            params["title"]?.let {
                pickerDialog.setTitle(it)
            }
            // Always set: any value other than "1", including a missing key, turns the back-to-now
            // option off.
            if ("1" == params["showBackNow"]) {
                pickerDialog.showBackNow(true)
            } else pickerDialog.showBackNow(false)
            params["showFocusDateInfo"]?.let {
                if ("1" == it) {
                    pickerDialog.showFocusDateInfo(true)
                } else pickerDialog.showFocusDateInfo(false)
            }
            params["showModel"]?.let {
                pickerDialog.setBackGroundModel(it.toInt())
            }
            params["themeColor"]?.let {
                pickerDialog.setThemeColor(Color.parseColor(it))
            }
            // Year, day, hour and second tokens match regardless of case, but "MM" and "mm" are
            // matched exactly so month and minute stay apart. For example, "yyyy-MM-dd HH:mm"
            // gives columns [0, 1, 2, 3, 4], while "yyyy-MM-dd" gives [0, 1, 2].
            params["format"]?.let {
                // picker column indexes: year, month, day, hour, minute, second
                val displayArray = arrayListOf<Int>()
                if (it.contains("YYYY", true)) displayArray.add(0)
                if (it.contains("MM")) displayArray.add(1)
                if (it.contains("DD",true)) displayArray.add(2)
                if (it.contains("hh",true)) displayArray.add(3)
                if (it.contains("mm")) displayArray.add(4)
                if (it.contains("ss", true)) displayArray.add(5)
                pickerDialog.setDisplayType(displayArray)
            }
            params["defaultTime"]?.let {
                // Default, min and max strings are parsed with the same format pattern that
                // controls the columns, so they must be written in that pattern.
                pickerDialog.setDefaultTime(DateUtil.getTime(it, params["format"]))
            }
            params["minTime"]?.let {
                pickerDialog.setMinTime(DateUtil.getTime(it, params["format"]))
            }
            params["maxTime"]?.let {
                pickerDialog.setMaxTime(DateUtil.getTime(it, params["format"]))
            }
            params["showDateLabel"]?.let {
                if ("1" == it) {
                    pickerDialog.showDateLabel(true)
                } else pickerDialog.showDateLabel(false)
            }
            params["yearLabel"]?.let {
                pickerDialog.setYearLabel(it)
            }
            params["monthLabel"]?.let {
                pickerDialog.setMonthLabel(it)
            }
            params["dayLabel"]?.let {
                pickerDialog.setDayLabel(it)
            }
            params["hourLabel"]?.let {
                pickerDialog.setHourLabel(it)
            }
            params["minLabel"]?.let {
                pickerDialog.setMinLabel(it)
            }
            params["secondLabel"]?.let {
                pickerDialog.setSecondLabel(it)
            }
            params["confirmText"]?.let {
                pickerDialog.chooseText = it
            }
            params["cancelText"]?.let {
                pickerDialog.cancelText = it
            }
            // "1" lets the wheels wrap around; any other value turns wrapping off.
            params["wrapSelectorWheel"]?.let {
                pickerDialog.setWrapSelectorWheel("1" == it)
            }
            // The chosen time is turned back into text with the same format pattern before it
            // reaches the optional listener.
            pickerDialog.setOnChoose {
                listener?.invoke(DateUtil.getDateToString(it, params["format"]))
            }
            // The settings collected above take effect only when the builder is built and shown
            // here.
            pickerDialog.build().show()
        }
    }
}
