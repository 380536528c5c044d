/*
 * Shows a bottom popup with year, month, day, hour and minute wheels built from numeric adapters.
 * The builder-style setters must be called before the popup is created, since onCreate reads them
 * once to fill the wheels. Wheel positions are indexes: the year wheel is offset by the first
 * year, months and days are zero-based, and hours and minutes map directly. Each selection reports
 * the clamped date to the listener, and a year or month change first rebuilds the days. Confirm
 * reports the date once more and closes.
 */
package com.talbelix.music.view.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopupext.listener.TimePickerListener
import com.talbelix.music.R
import com.talbelix.music.databinding.XpopupTimePickerBinding
import com.talbelix.music.view.wheel.adapter.WheelAdapter
import java.util.Calendar
import java.util.Date

/**
 * 时间选择底部弹窗：年、月、日、时、分滚轮，选中的时间限制在 setDateRange 的范围内
 */
class TimePickerPopup(context: Context) : BottomPopupView(context) {

    enum class Mode {
        YMDHM
    }

    private var mode = Mode.YMDHM
    private var defaultDate: Calendar = Calendar.getInstance()
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    private var showLabel = true
    private var cyclic = false
    private var timePickerListener: TimePickerListener? = null
    private lateinit var vb: XpopupTimePickerBinding

    fun setMode(mode: Mode) = apply { this.mode = mode }

    fun setDefaultDate(date: Calendar) = apply { defaultDate = date }

    fun setDateRange(startDate: Calendar?, endDate: Calendar?) = apply {
        this.startDate = startDate
        this.endDate = endDate
    }

    fun setShowLabel(showLabel: Boolean) = apply { this.showLabel = showLabel }

    fun setCyclic(cyclic: Boolean) = apply { this.cyclic = cyclic }

    fun setTimePickerListener(listener: TimePickerListener) = apply { timePickerListener = listener }

    override fun getImplLayoutId(): Int = R.layout.xpopup_time_picker

    /**
     * With no range set, the year wheel spans 1900 to 2100, which is 201 entries.
     */
    private val startYear get() = startDate?.get(Calendar.YEAR) ?: 1900
    private val endYear get() = endDate?.get(Calendar.YEAR) ?: 2100

    override fun onCreate() {
        super.onCreate()
        vb = XpopupTimePickerBinding.bind(popupImplView)
        // The layout's seconds wheel stays hidden, so the picker works to the minute.
        vb.second.visibility = View.GONE
        listOf(vb.year, vb.month, vb.day, vb.hour, vb.min).forEach { it.setCyclic(cyclic) }
        vb.year.adapter = numberAdapter(startYear, endYear, "年")
        vb.month.adapter = numberAdapter(1, 12, "月")
        vb.hour.adapter = numberAdapter(0, 23, "时")
        vb.min.adapter = numberAdapter(0, 59, "分")

        // The default is clamped into the range before the wheels are positioned. This works on a
        // clone, so the caller's Calendar is left unchanged. For a 2024 default with no range, the
        // year index is 124.
        val date = clamp(defaultDate.clone() as Calendar)
        vb.year.currentItem = date.get(Calendar.YEAR) - startYear
        vb.month.currentItem = date.get(Calendar.MONTH)
        // Days are built only after the year and month wheels are set, because the day count
        // depends on both.
        refreshDays(date.get(Calendar.DAY_OF_MONTH) - 1)
        vb.hour.currentItem = date.get(Calendar.HOUR_OF_DAY)
        vb.min.currentItem = date.get(Calendar.MINUTE)

        // A year change matters for February in leap years: 29 February 2024 moved to 2023 keeps
        // index 28, which is then cut to 27, the 28th.
        vb.year.setOnItemSelectedListener { refreshDays(vb.day.currentItem); timePickerListener?.onTimeChanged(selectedDate()) }
        vb.month.setOnItemSelectedListener { refreshDays(vb.day.currentItem); timePickerListener?.onTimeChanged(selectedDate()) }
        listOf(vb.day, vb.hour, vb.min).forEach {
            it.setOnItemSelectedListener { timePickerListener?.onTimeChanged(selectedDate()) }
        }
        vb.btnCancel.setOnClickListener { dismiss() }
        vb.btnConfirm.setOnClickListener {
            timePickerListener?.onTimeConfirm(selectedDate(), it)
            dismiss()
        }
    }

    /**
     * The day wheel holds the days of the selected month; dayIndex is kept, or moved to the last day.
     */
    private fun refreshDays(dayIndex: Int) {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(startYear + vb.year.currentItem, vb.month.currentItem, 1)
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        vb.day.adapter = numberAdapter(1, days, "日")
        // An index that is too large drops to the last day: index 30 in April, which has 30 days,
        // becomes 29.
        vb.day.currentItem = dayIndex.coerceAtMost(days - 1)
    }

    private fun selectedDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(
            startYear + vb.year.currentItem, vb.month.currentItem, vb.day.currentItem + 1,
            vb.hour.currentItem, vb.min.currentItem
        )
        // The wheels span whole years, so a selection can fall outside the range. The returned
        // date is then the nearest bound, although the wheels themselves are not moved.
        return clamp(calendar).time
    }

    private fun clamp(calendar: Calendar): Calendar {
        // Both bounds are optional; a null bound leaves that side open.
        startDate?.let { if (calendar.before(it)) calendar.timeInMillis = it.timeInMillis }
        endDate?.let { if (calendar.after(it)) calendar.timeInMillis = it.timeInMillis }
        return calendar
    }

    private fun numberAdapter(from: Int, to: Int, label: String) = object : WheelAdapter<String> {
        override fun getItemsCount(): Int = to - from + 1

        override fun getItem(index: Int): String {
            val value = from + index
            // Values under 10 get a leading zero except on the year wheel: month 5 with labels
            // shown gives 05月.
            val text = if (value < 10 && label != "年") "0$value" else "$value"
            return if (showLabel) text + label else text
        }

        // Finds an item by comparing formatted text, so the argument must include the label when
        // labels are shown. Returns -1 when there is no match.
        override fun indexOf(o: String): Int = (0 until getItemsCount()).firstOrNull { getItem(it) == o } ?: -1
    }
}
