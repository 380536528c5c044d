/*
 * Shows a bottom popup with three wheels for year, month and day, and hands the chosen date to
 * onPicked as strings. onCreate wires the confirm and cancel buttons, takes defaults from
 * defaultSelected or today, styles the wheels, then fills year, month and day in that order. Month
 * and day both read the year wheel's current item, so that order matters. Picking a year rebuilds
 * the month and day wheels, and picking a month rebuilds the day wheel.
 */
package com.talbelix.music.view.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.talbelix.music.R
import com.talbelix.music.view.wheel.adapter.WheelAdapter
import com.talbelix.music.view.wheel.view.WheelView
import java.util.Calendar
import java.util.Locale

/**
 * 选择年月日的底部弹窗，defaultSelected 依次为默认的年、月、日，缺省时取当天
 */

class YearMonthDaySelectDialog(context: Context,
                               private val defaultSelected: Array<Int>,
                               private val onPicked: ((year: String, month: String, day: String) -> Unit)? = null,
) : BottomPopupView(context) {
    private val wheelDay: WheelView by lazy {
        findViewById(R.id.options1)
    }

    private val wheelMonth: WheelView by lazy {
        findViewById(R.id.options2)
    }

    private val wheelYear: WheelView by lazy {
        findViewById(R.id.options3)
    }

    private val years by lazy {
        // The +100 puts the upper bound a century ahead, so a clock year of 2000 gives 1900..2100,
        // which is 201 entries.
        val currentYear = Calendar.getInstance(Locale.getDefault()).get(Calendar.YEAR) + 100
        mutableListOf<Int>().apply {
            for (i in 1900..currentYear)
                add(i)
        }
    }

    private val months = (1..12).toList()

    override fun onCreate() {
        super.onCreate()

        findViewById<View?>(R.id.btnConfirm)?.setOnClickListener {
            // The year index looks up the years list, while month and day items start at 1, so
            // their indexes are offset by one. Month 3 is padded to "03"; 12 stays "12".
            val year = years[wheelYear.currentItem]
            val month = wheelMonth.currentItem + 1
            val day = wheelDay.currentItem + 1
            onPicked?.invoke(
                year.toString(),
                if (month < 10) "0${month}" else month.toString(),
                if (day < 10) "0${day}" else day.toString()
            )
            dismiss()
        }

        findViewById<View?>(R.id.btnCancel)?.setOnClickListener {
            dismiss()
        }

        val calendar = Calendar.getInstance()
        // Positions missing from defaultSelected fall back to today. Calendar.MONTH counts from
        // zero, hence the +1.
        val defaultYear = defaultSelected.getOrNull(0) ?: calendar.get(Calendar.YEAR)
        val defaultMonth = defaultSelected.getOrNull(1) ?: (calendar.get(Calendar.MONTH) + 1)
        val defaultDay = defaultSelected.getOrNull(2) ?: calendar.get(Calendar.DAY_OF_MONTH)

        // The wheels are styled before any adapter is set. The year is then placed before month
        // and day, because both of those compute from wheelYear.currentItem.
        setWheels(wheelDay, wheelMonth, wheelYear)
        setWheelYear(defaultYear)
        setWheelMonth(defaultMonth)
        setWheelDay(defaultDay)

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_year_month_day_select
    }

    /**
     * The day count comes from the selected month, with February using the Gregorian leap rule:
     * 2000 gives 29, 1900 gives 28. The listeners call this without an argument, so changing the
     * month resets the day to 1.
     */
    private fun setWheelDay(defaultDay: Int = 1) {
        val year = years[wheelYear.currentItem]
        val month = wheelMonth.currentItem + 1
        val large = listOf(1, 3, 5, 7, 8, 10, 12)
        val day = when {
            month in large -> 31
            month == 2 ->
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
                    29
                else 28
            else -> 30
        }
        wheelDay.setCurrentItem(defaultDay - 1)
        // This clamps the default to the month's length: a default of 31 in April gives index 30
        // >= 30, so the wheel moves to index 29, which is day 30.
        if (wheelDay.currentItem >= day) {
            wheelDay.currentItem = day - 1
        }
        // Index i shows day i+1, and indexOf reverses that mapping.
        wheelDay.adapter = object : WheelAdapter<Int> {
            override fun getItemsCount(): Int {
                return day
            }

            override fun getItem(index: Int): Int {
                return index + 1
            }

            override fun indexOf(o: Int): Int {
                return o - 1
            }
        }
    }

    private fun setWheelMonth(defaultMonth: Int = 1) {
        val year = years[wheelYear.currentItem]
        val monthList = mutableListOf<Int>()
        for (month in 1..12)
            monthList.add(month)
        // The list always holds 1..12. indexOf does a linear search and returns -1 when the value
        // isn't present.
        wheelMonth.adapter = object : WheelAdapter<Int> {
            override fun getItemsCount(): Int {
                return monthList.size
            }

            override fun getItem(index: Int): Int {
                return monthList[index]
            }

            override fun indexOf(o: Int): Int {
                monthList.forEachIndexed { index, int ->
                    if (int == o)
                        return index
                }
                return -1
            }
        }
        wheelMonth.setCurrentItem(defaultMonth - 1)
        // Changing the month rebuilds the day wheel, so the day count follows the new month's
        // length.
        wheelMonth.setOnItemSelectedListener {
            setWheelDay()
        }
    }

    private fun setWheelYear(defaultYear: Int = 1990) {
        wheelYear.adapter = object : WheelAdapter<Int> {
            override fun getItemsCount(): Int {
                return years.size
            }

            override fun getItem(index: Int): Int {
                return years[index]
            }

            override fun indexOf(o: Int): Int {
                years.forEachIndexed { index, int ->
                    if (int == o)
                        return index
                }
                return -1
            }
        }
        // Years are matched by value, so the default has to fall between 1900 and a century past
        // the current year.
        wheelYear.currentItem = years.indexOf(defaultYear)
        wheelYear.setOnItemSelectedListener {
            // Changing the year rebuilds the month wheel with the default month 1, then rebuilds
            // the day wheel. This keeps February's length right after a leap-year change.
            setWheelMonth()
            setWheelDay()
        }
    }

    /**
     * Every wheel gets the same look: non-cyclic, three visible rows, a black centre item and grey
     * outer items.
     */
    private fun setWheels(vararg wheels: WheelView) {
        wheels.forEach {
            with(it) {
                setCyclic(false)
                setItemsVisibleCount(3)
                setAlphaGradient(false)
                setDividerColor(0)
                setLineSpacingMultiplier(2.5f)
                setTextColorCenter(Color.BLACK)
                setTextSize(22f)
                setTextColorOut(Color.parseColor("#969696"))
                setIsOptions(true)
            }
        }
    }

    companion object {
        /**
         * Each call creates a new popup that is destroyed on dismiss. An empty defaultSelected
         * opens on today's date.
         */
        fun show(context: Context, defaultSelected: Array<Int> = arrayOf(), onPicked: ((year: String, month: String, day: String) -> Unit)? = null) {
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCustom(YearMonthDaySelectDialog(context, defaultSelected, onPicked))
                .show()
        }
    }
}
