/*
 * Shows a bottom-anchored calendar dialog for picking a start day and an end day, and reports them
 * through SelectCalendarListener. A string map of options is copied into one shared
 * CalendarSelectBuilder before anything is built. A CalendarMonthAdapter fed from that builder
 * then drives a ViewPager2 of month pages, and the title follows the current page. Arrow buttons
 * step through pages within bounds, and confirm reads the selected days back from the same
 * builder, so that builder is where configuration and selection meet.
 */
package com.altelin.calendar

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.xujl.fastlib.utils.ToastUtils
import com.lorrera.R
import java.text.DecimalFormat

/**
 * Every key in params is optional and every value is a string; initParam converts each one to a
 * number, a color or text as it copies it into the builder.
 */
class CalendarSelectDialog(context: Context, var params: HashMap<String, String>) : Dialog(context, R.style.CommonDialog){

    /**
     * Created once and handed to the adapter as well, so the days chosen on the month pages and
     * the days read by the confirm button come from this one instance.
     */
    val calendarBuilder by lazy {
        CalendarSelectBuilder()
    }
    /**
     * Assigned in onCreate before any click handler can run, because the next-month button reads
     * its data size.
     */
    lateinit var adapter: CalendarMonthAdapter
    /**
     * When null, a valid confirm still dismisses the dialog but reports nothing.
     */
    var listener : SelectCalendarListener?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the adapter is created and getCalendarData is called, so the month range and
        // default selection reflect the supplied params rather than the builder defaults.
        initParam()
        window?.setGravity(Gravity.BOTTOM)
        //点击外部区域关闭弹窗
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.layout_calendar)
        adapter = CalendarMonthAdapter(calendarBuilder)
        adapter.setList(calendarBuilder.getCalendarData())
        findViewById<ViewPager2>(R.id.view_pager).registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            // Keeps the header in step with the visible page; the month is zero-padded through
            // format, so month "3" of year 2024 shows as "2024-03".
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val data = adapter.getItem(position)
                findViewById<TextView>(R.id.tv_month_title).setText("${data.year}-${format.format(data.month)}")
            }
        })
        findViewById<ViewPager2>(R.id.view_pager).adapter = adapter
        // Opens on the builder's current-month page and jumps there without a scroll animation.
        findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(calendarBuilder.nowDatePageIndx,false)
        setViewOnclick()
        // Width is forced to match the parent after the content view is set, so the sheet spans
        // the screen at the bottom gravity set above.
        window?.apply {
            val params = attributes
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            attributes = params
            setWindowAnimations(R.style.dialog_anim) //设置窗口补间动画
        }
        // Must follow setContentView, because it looks up views from the inflated layout;
        // calendarBgColor is never set from params, so the builder's own value is used.
        initViewStyle()
    }

    /**
     * A key changes its builder field only when it is present. Numbers go through toInt or toLong
     * and colors through Color.parseColor, so a malformed value throws instead of being skipped.
     */
    private fun initParam() {
        params.let {
            it.get("startYear")?.let {
                calendarBuilder.startYear = it.toInt()
            }
            it.get("startMonth")?.let {
                calendarBuilder.startMonth = it.toInt()
            }
            it.get("endYear")?.let {
                calendarBuilder.endYear = it.toInt()
            }
            it.get("endMonth")?.let {
                calendarBuilder.endMonth = it.toInt()
            }
            it.get("dividerColor")?.let {
                calendarBuilder.dividerColor = Color.parseColor(it)
            }
            it.get("dateColor")?.let {
                calendarBuilder.dateColor = Color.parseColor(it)
            }
            it.get("titleDateColor")?.let {
                calendarBuilder.titleDateColor = Color.parseColor(it)
            }
            it.get("titleBgColor")?.let {
                calendarBuilder.titleBgColor = Color.parseColor(it)
            }
            it.get("weekTitleColor")?.let {
                calendarBuilder.weekTitleColor = Color.parseColor(it)
            }
            it.get("weekTitleBgColor")?.let {
                calendarBuilder.weekTitleBgColor = Color.parseColor(it)
            }
            it.get("cancelText")?.let {
                calendarBuilder.cancelText = it
            }
            it.get("cancelBtnColor")?.let {
                calendarBuilder.cancelBtnColor = Color.parseColor(it)
            }
            it.get("cancelBtnBgColor")?.let {
                calendarBuilder.cancelBtnBgColor = Color.parseColor(it)
            }
            it.get("confirmText")?.let {
                calendarBuilder.confirmText = it
            }
            it.get("confirmBtnColor")?.let {
                calendarBuilder.confirmBtnColor = Color.parseColor(it)
            }
            it.get("confirmBtnBgColor")?.let {
                calendarBuilder.confirmBtnBgColor = Color.parseColor(it)
            }
            it.get("startCheckBgColor")?.let {
                calendarBuilder.startCheckBgColor = Color.parseColor(it)
            }
            it.get("endCheckBgColor")?.let {
                calendarBuilder.endCheckBgColor = Color.parseColor(it)
            }
            it.get("rangeCheckBgColor")?.let {
                calendarBuilder.rangeCheckBgColor = Color.parseColor(it)
            }
            // Start and end selections are Long day values; confirm treats 0L as "not chosen".
            it.get("defultCheckedStartDay")?.let {
                calendarBuilder.checkStartDay = it.toLong()
            }
            it.get("defultCheckedEndDay")?.let {
                calendarBuilder.checkEndDay = it.toLong()
            }
            it.get("limitStartDay")?.let {
                calendarBuilder.limitStartDay = it.toLong()
            }
            it.get("limitEndDay")?.let {
                calendarBuilder.limitEndDay = it.toLong()
            }
            it.get("format")?.let {
                calendarBuilder.format = it
            }
            // Checked after limitEndDay, so the value "0" overrides any explicit limitEndDay and
            // stops selection at the builder's current day.
            if (it["isExceedNowTime"] == "0") {
                calendarBuilder.limitEndDay = calendarBuilder.nowTimeDay
            }
        }
    }

    private fun initViewStyle() {
        findViewById<ConstraintLayout>(R.id.cl_content).setBackgroundColor(calendarBuilder.calendarBgColor)
        findViewById<View>(R.id.view_divider2).setBackgroundColor(calendarBuilder.dividerColor)
        findViewById<View>(R.id.view_divider3).setBackgroundColor(calendarBuilder.dividerColor)
        findViewById<TextView>(R.id.tv_month_title).setTextColor(calendarBuilder.titleDateColor)
        findViewById<LinearLayout>(R.id.ll_title_month).setBackgroundColor(calendarBuilder.titleBgColor)
        findViewById<AppCompatButton>(R.id.btn_cancel).setText(calendarBuilder.cancelText)
        findViewById<AppCompatButton>(R.id.btn_cancel).setTextColor(calendarBuilder.cancelBtnColor)
        findViewById<AppCompatButton>(R.id.btn_cancel).setBackgroundColor(calendarBuilder.cancelBtnBgColor)
        findViewById<AppCompatButton>(R.id.btn_confirm).setText(calendarBuilder.confirmText)
        findViewById<AppCompatButton>(R.id.btn_confirm).setTextColor(calendarBuilder.confirmBtnColor)
        findViewById<AppCompatButton>(R.id.btn_confirm).setBackgroundColor(calendarBuilder.confirmBtnBgColor)
    }

    private fun setViewOnclick() {
        findViewById<ImageView>(R.id.imgv_last_month).setOnClickListener {
            // Clamps at the first page: from page 0 the target would be -1, so it stays at 0.
            findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(if (findViewById<ViewPager2>(R.id.view_pager).currentItem -1 < 0) 0 else findViewById<ViewPager2>(R.id.view_pager).currentItem -1)
        }
        findViewById<ImageView>(R.id.imgv_next_month).setOnClickListener {
            // Clamps at the last page: with 12 months the last index is 11, so pressing next on
            // page 11 keeps it at 11.
            findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(if (findViewById<ViewPager2>(R.id.view_pager).currentItem + 1 > adapter.getData().size-1) adapter.getData().size-1 else findViewById<ViewPager2>(R.id.view_pager).currentItem + 1)
        }
        findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<AppCompatButton>(R.id.btn_confirm).setOnClickListener {
            // Both ends must be selected; if either is still 0L a toast is shown and the dialog
            // stays open.
            if (calendarBuilder.checkStartDay == 0L || calendarBuilder.checkEndDay == 0L) {
                ToastUtils.toast("请先选择时间段")
            } else {
                // Passes the builder's formatted start and end strings, then closes the dialog.
                listener?.selectDate(calendarBuilder.formatStartTime, calendarBuilder.formatEndTime)
                dismiss()
            }
        }
    }

    /**
     * The "00" pattern pads single-digit months to two digits for the page title.
     */
    val format by lazy {
        DecimalFormat("00")
    }

    /**
     * Called once, on a successful confirm, with the start and end strings formatted by the
     * builder.
     */
    interface SelectCalendarListener{
        fun selectDate(startDate: String, end: String)
    }
}
