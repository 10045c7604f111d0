/*
 * Replacement of loper7's date-time picker dialog (the library is not served), written from this
 * app's caller (DateSelectUtils). The builder collects the settings; build() gives a dialog of
 * platform NumberPickers, one column per entry of setDisplayType (0 year, 1 month, 2 day, 3 hour,
 * 4 minute, 5 second; year to minute when not set). The picked time is kept between the min and
 * max times (1900 to 2100 when not set); hidden columns keep the default time's values. The
 * confirm button hands the picked time in milliseconds to setOnChoose's listener.
 */
package com.loper7.date_time_picker.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One Calendar holds the picked time. onCreate fixes the bounds, clamps the start time into them,
 * builds the views and calls showTime, which sets every shown picker's range and value from that
 * Calendar. Each scroll goes through onPicked, which turns the 1-based month picker value into
 * Calendar's 0-based month, clamps and redraws. For a year or month change it first lowers the day
 * to the target month's last day, so 31 January in a leap year moved to month 2 becomes 29
 * February instead of rolling into March. The focus line joins the shown columns' patterns,
 * yyyy-MM-dd HH:mm by default.
 */
class CardDatePickerDialog private constructor(context: Context, private val builder: Builder) :
    Dialog(context) {

    companion object {
        /** Background model: a rounded card inset from the screen edges; any other model is a plain sheet. */
        const val CARD = 0

        @JvmStatic
        fun builder(context: Context): Builder = Builder(context)

        // Calendar fields of the six columns, in column-index order.
        private val FIELDS = intArrayOf(
            Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND
        )
        private val PATTERNS = arrayOf("yyyy", "MM", "dd", "HH", "mm", "ss")
    }

    private val calendar = Calendar.getInstance()
    private val pickers = arrayOfNulls<NumberPicker>(6)
    private var focusInfo: TextView? = null
    private var minMillis = 0L
    private var maxMillis = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        minMillis = builder.minTime ?: Calendar.getInstance().apply {
            set(1900, Calendar.JANUARY, 1, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        maxMillis = builder.maxTime ?: Calendar.getInstance().apply {
            set(2100, Calendar.DECEMBER, 31, 23, 59, 59)
            set(Calendar.MILLISECOND, 999)
        }.timeInMillis
        calendar.timeInMillis = clamp(builder.defaultTime ?: System.currentTimeMillis())
        setContentView(createContent())
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        showTime()
    }

    private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density + 0.5f).toInt()

    private fun createContent(): View {
        val card = builder.backGroundModel == CARD
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(dp(16), dp(16), dp(16), dp(12))
        content.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            if (card) cornerRadius = dp(12).toFloat()
        }
        builder.title?.let {
            content.addView(TextView(context).apply {
                text = it
                textSize = 16f
                setTextColor(Color.BLACK)
                setTypeface(typeface, Typeface.BOLD)
            })
        }
        if (builder.focusDateInfo) {
            focusInfo = TextView(context).apply {
                textSize = 14f
                setTextColor(builder.themeColor)
                setPadding(0, dp(8), 0, 0)
            }
            content.addView(focusInfo)
        }
        val columns = LinearLayout(context)
        columns.orientation = LinearLayout.HORIZONTAL
        columns.gravity = Gravity.CENTER
        for (column in 0 until 6) {
            if (!builder.displayType.contains(column)) continue
            val picker = NumberPicker(context)
            picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            picker.setOnValueChangedListener { _, _, newVal -> onPicked(column, newVal) }
            pickers[column] = picker
            columns.addView(picker, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            if (builder.dateLabel) {
                columns.addView(TextView(context).apply {
                    text = builder.labels[column]
                    setTextColor(Color.DKGRAY)
                })
            }
        }
        content.addView(columns)
        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        buttons.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        if (builder.backNow) {
            buttons.addView(button(builder.backNowText, builder.themeColor) {
                calendar.timeInMillis = clamp(System.currentTimeMillis())
                showTime()
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        buttons.addView(button(builder.cancelText, Color.GRAY) { dismiss() })
        buttons.addView(button(builder.chooseText, builder.themeColor) {
            builder.onChoose?.invoke(calendar.timeInMillis)
            dismiss()
        })
        content.addView(buttons)
        if (!card) return content
        val frame = FrameLayout(context)
        frame.setPadding(dp(12), dp(12), dp(12), dp(12))
        frame.addView(content)
        return frame
    }

    private fun button(label: String, color: Int, onClick: () -> Unit): TextView =
        TextView(context).apply {
            text = label
            textSize = 15f
            setTextColor(color)
            setPadding(dp(12), dp(10), dp(12), dp(10))
            setOnClickListener { onClick() }
        }

    private fun clamp(millis: Long): Long = millis.coerceIn(minMillis, maxMillis)

    private fun onPicked(column: Int, value: Int) {
        if (column == 0 || column == 1) {
            // Keep the day inside the newly picked month.
            val probe = calendar.clone() as Calendar
            probe.set(Calendar.DAY_OF_MONTH, 1)
            probe.set(FIELDS[column], if (column == 1) value - 1 else value)
            val maxDay = probe.getActualMaximum(Calendar.DAY_OF_MONTH)
            if (calendar.get(Calendar.DAY_OF_MONTH) > maxDay) calendar.set(Calendar.DAY_OF_MONTH, maxDay)
        }
        calendar.set(FIELDS[column], if (column == 1) value - 1 else value)
        calendar.timeInMillis = clamp(calendar.timeInMillis)
        showTime()
    }

    /** Puts the current time into the pickers and the focused-date line. */
    private fun showTime() {
        val minYear = Calendar.getInstance().apply { timeInMillis = minMillis }.get(Calendar.YEAR)
        val maxYear = Calendar.getInstance().apply { timeInMillis = maxMillis }.get(Calendar.YEAR)
        val ranges = arrayOf(
            minYear to maxYear, 1 to 12, 1 to calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
            0 to 23, 0 to 59, 0 to 59
        )
        for (column in 0 until 6) {
            val picker = pickers[column] ?: continue
            picker.minValue = ranges[column].first
            picker.maxValue = ranges[column].second
            picker.wrapSelectorWheel = builder.wrapSelectorWheel
            val value = calendar.get(FIELDS[column])
            picker.value = if (column == 1) value + 1 else value
        }
        focusInfo?.text = SimpleDateFormat(focusPattern(), Locale.getDefault()).format(calendar.time)
    }

    private fun focusPattern(): String {
        val date = (0..2).filter { builder.displayType.contains(it) }.joinToString("-") { PATTERNS[it] }
        val time = (3..5).filter { builder.displayType.contains(it) }.joinToString(":") { PATTERNS[it] }
        return listOf(date, time).filter { it.isNotEmpty() }.joinToString(" ")
    }

    class Builder(private val context: Context) {
        internal var title: String? = null
        internal var backNow = true
        internal var backNowText = "回到现在"
        internal var focusDateInfo = true
        internal var backGroundModel = CARD
        internal var themeColor = Color.parseColor("#0A84FF")
        internal var displayType: List<Int> = listOf(0, 1, 2, 3, 4)
        internal var defaultTime: Long? = null
        internal var minTime: Long? = null
        internal var maxTime: Long? = null
        internal var dateLabel = true
        internal val labels = arrayOf("年", "月", "日", "时", "分", "秒")
        internal var wrapSelectorWheel = true
        internal var onChoose: ((Long) -> Unit)? = null

        /** Text of the confirm button. */
        var chooseText = "确定"

        /** Text of the cancel button. */
        var cancelText = "取消"

        fun setTitle(title: String): Builder = apply { this.title = title }

        fun showBackNow(show: Boolean): Builder = apply { backNow = show }

        fun showFocusDateInfo(show: Boolean): Builder = apply { focusDateInfo = show }

        fun setBackGroundModel(model: Int): Builder = apply { backGroundModel = model }

        fun setThemeColor(color: Int): Builder = apply { themeColor = color }

        fun setDisplayType(types: List<Int>): Builder = apply { displayType = types }

        fun setDefaultTime(millis: Long): Builder = apply { defaultTime = millis }

        fun setMinTime(millis: Long): Builder = apply { minTime = millis }

        fun setMaxTime(millis: Long): Builder = apply { maxTime = millis }

        fun showDateLabel(show: Boolean): Builder = apply { dateLabel = show }

        fun setYearLabel(label: String): Builder = apply { labels[0] = label }

        fun setMonthLabel(label: String): Builder = apply { labels[1] = label }

        fun setDayLabel(label: String): Builder = apply { labels[2] = label }

        fun setHourLabel(label: String): Builder = apply { labels[3] = label }

        fun setMinLabel(label: String): Builder = apply { labels[4] = label }

        fun setSecondLabel(label: String): Builder = apply { labels[5] = label }

        fun setWrapSelectorWheel(wrap: Boolean): Builder = apply { wrapSelectorWheel = wrap }

        fun setOnChoose(listener: ((Long) -> Unit)?): Builder = apply { onChoose = listener }

        fun build(): CardDatePickerDialog = CardDatePickerDialog(context, this)
    }
}
