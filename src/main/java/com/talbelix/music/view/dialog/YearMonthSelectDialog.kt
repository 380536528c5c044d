/*
 * A bottom popup that lets the user pick a year and month, with an optional day wheel, and returns
 * the year and a two-digit month string. The year wheel drives the month wheel, and the month
 * wheel drives the day wheel. Each wheel caps its range so no date after today can be picked.
 * Defaults come from today's date unless the caller overrides them.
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
 * defaultSelected is read by position as year, month, day, and each entry is optional; onPicked
 * receives the year and a zero-padded month.
 */
class YearMonthSelectDialog(
    context: Context,
    private val defaultSelected: Array<Int>,
    private val onPicked: ((year: String, month: String) -> Unit)? = null
) : BottomPopupView(context) {
    companion object {
        /**
         * Builds and shows a new dialog each call; isDestroyOnDismiss lets the instance be
         * discarded after it closes.
         */
        fun show(
            context: Context,
            defaultSelected: Array<Int>,
            onPicked: ((year: String, month: String) -> Unit)? = null
        ) {
            XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asCustom(
                    YearMonthSelectDialog(
                        context,
                        defaultSelected,
                        onPicked
                    )
                ).show()
        }
    }

    /**
     * Lazy so the lookup runs on first use, which is inside onCreate after the layout from
     * getImplLayoutId is in place.
     */
    private val wheelDay by lazy { findViewById<WheelView>(R.id.options1) }
    private val wheelMonth by lazy { findViewById<WheelView>(R.id.options2) }
    private val wheelYear by lazy { findViewById<WheelView>(R.id.options3) }

    /**
     * Every year from 1900 through the current year inclusive, so index i holds 1900 + i.
     */
    private val years by lazy {
        val startYear = 1900
        val nowYear = Calendar.getInstance(Locale.getDefault()).get(Calendar.YEAR)
        val result = arrayListOf<Int>()
        for (i in startYear..nowYear) {
            result.add(i)
        }
        return@lazy result
    }

    private val months = listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)

    override fun onCreate() {
        super.onCreate()

        // Wheel positions are zero-based, so the month index is shifted by one while the year
        // index is mapped through years.
        findViewById<View>(R.id.btnConfirm)?.setOnClickListener {

            val internalDay = wheelDay.currentItem + 1
            val internalMonth = wheelMonth.currentItem + 1
            val internalYear = years[wheelYear.currentItem]
            // Pads single digits to two characters: month 7 gives "07", month 11 stays "11".
            val month = if (internalMonth < 10) "0$internalMonth" else internalMonth.toString()
            onPicked?.invoke(internalYear.toString(), month)
            dismiss()
        }

        findViewById<View>(R.id.btnCancel)?.setOnClickListener {
            dismiss()
        }

        // Today's date is the fallback for any entry defaultSelected lacks.
        var defaultYear = Calendar.getInstance().get(Calendar.YEAR)
        var defaultMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        var defaultDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        defaultSelected.getOrNull(0)?.let {
            defaultYear = it
        }

        defaultSelected.getOrNull(1)?.let {
            defaultMonth = it
        }

        defaultSelected.getOrNull(2)?.let {
            defaultDay = it
        }

        // A two-element defaultSelected gives a year-and-month picker with no visible day wheel.
        if (defaultSelected.getOrNull(2) == null) {
            wheelDay.visibility = View.GONE
        }


        // Order matters: the month range reads the year wheel's position, and the day range reads
        // both the year and month positions.
        setWheels(wheelDay, wheelMonth, wheelYear)
        setWheelYear(defaultYear)
        setWheelMonth(defaultMonth)
        setWheelDay(defaultDay)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_year_month_select
    }

    /**
     * Rebuilds the day wheel for the selected year and month, keeps the selection within range,
     * and installs an adapter listing 1 through endDay.
     */
    private fun setWheelDay(defaultDay: Int = 1) {
        val startDay = 1
        var endDay = 30
        if (listOf(1, 3, 5, 7, 8, 10, 12).contains(wheelMonth.currentItem + 1)) {
            endDay = 31
        }

        // Gregorian leap rule: 2000 and 2024 give 29 days, and 1900 gives 28.
        if (wheelMonth.currentItem + 1 == 2) {
            //闰年
            endDay = if (years[wheelYear.currentItem] % 4 == 0 && years[wheelYear.currentItem] % 100 != 0 || years[wheelYear.currentItem] % 400 == 0
            ) {
                29
            } else {
                28
            }
        }

        val year = years[wheelYear.currentItem]

        // Days after today cannot be picked in the current month
        if (year >= Calendar.getInstance().get(Calendar.YEAR) && (wheelMonth.currentItem + 1) >= (Calendar.getInstance()
                .get(Calendar.MONTH) + 1)
        ) {
            endDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        }

        // If defaultDay exceeds the range, the selection moves to the last day; defaultDay 31 in a
        // 30-day month lands on index 29, day 30.
        wheelDay.currentItem = defaultDay - 1

        if (wheelDay.currentItem >= endDay) {
            wheelDay.currentItem = endDay - 1
        }
        wheelDay.adapter = object : WheelAdapter<Any?> {
            override fun getItemsCount(): Int {
                return endDay - (startDay - 1)
            }

            override fun getItem(index: Int): Int {
                return startDay + index
            }

            fun indexOf(o: Int): Int {
                return o - startDay
            }

            override fun indexOf(o: Any?): Int {
                return indexOf((o as Number).toInt())
            }
        }
    }

    private fun setWheels(vararg wheels: WheelView) {
        for (wheel in wheels) {
            wheel.setCyclic(false)
            wheel.setItemsVisibleCount(3)
            wheel.setAlphaGradient(false)
            wheel.setDividerColor(Color.TRANSPARENT)
            wheel.setLineSpacingMultiplier(2.5f)
            wheel.setTextColorCenter(Color.BLACK)
            wheel.setTextSize(22f)
            wheel.setTextColorOut(Color.parseColor("#969696"))
            wheel.setIsOptions(true)
        }
    }

    /**
     * In the current year only months up to the present month are listed; earlier years list all
     * twelve.
     */
    private fun setWheelMonth(defaultMonth: Int = 1) {
        val currentYear = years[wheelYear.currentItem]
        val max = if (currentYear >= Calendar.getInstance().get(Calendar.YEAR)) {
            Calendar.getInstance().get(Calendar.MONTH) + 1
        } else {
            12
        }
        val month = arrayListOf<Int>()
        for (i in 1..max) {
            month.add(i)
        }
        wheelMonth.adapter = object : WheelAdapter<Any?> {
            override fun getItemsCount(): Int {
                return month.size
            }

            fun indexOf(o: Int): Int {
                var i = 0
                for (item in month) {
                    if (item == o) {
                        return i
                    }
                    i++
                }
                return -1
            }

            override fun getItem(index: Int): Int {
                return month[index]
            }

            override fun indexOf(o: Any?): Int {
                return indexOf((o as Number).toInt())
            }
        }
        // Both the default and the listener value are shifted to a zero-based position.
        wheelMonth.currentItem = defaultMonth - 1
        // Choosing a month rebuilds the days with the default argument, so the day selection
        // returns to 1.
        wheelMonth.setOnItemSelectedListener { setWheelDay() }

    }

    /**
     * Installs the year adapter and selects defaultYeat by its position in years.
     */
    private fun setWheelYear(defaultYeat: Int = 1990) {
        wheelYear.adapter = object : WheelAdapter<Any?> {
            override fun getItemsCount(): Int {
                return years.size
            }

            fun indexOf(o: Int): Int {
                var i = 0
                years.forEach {
                    if (it == o) {
                        return i
                    }
                    i++
                }
                return -1
            }

            override fun getItem(index: Int): Int {
                return years[index]
            }

            override fun indexOf(o: Any?): Int {
                return indexOf((o as Number).toInt())
            }
        }

        // For example, 1990 sits at index 90 because the list starts at 1900.
        wheelYear.currentItem = years.indexOf(defaultYeat)
        // Changing the year rebuilds the month wheel with its default argument, returning the
        // month selection to January.
        wheelYear.setOnItemSelectedListener { setWheelMonth() }
    }
}
