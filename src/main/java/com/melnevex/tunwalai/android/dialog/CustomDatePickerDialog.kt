/*
 * Date picker dialog that starts on a given date or on tomorrow and lets the user pick a day
 * between minDate and eleven months from now. It reports the choice through OnSelect when OK is
 * pressed. The chosen year, zero-based month and day live in three fields that the calendar
 * listener updates and the OK handler reads.
 */
package com.melnevex.tunwalai.android.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.TextView
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.DialogCustomDatePickerBinding
import java.time.OffsetDateTime

class CustomDatePickerDialog(
    context: Context,
    listener: OnSelect,
    dateSelect: OffsetDateTime?,
    minDate: OffsetDateTime = OffsetDateTime.now().plusDays(1)
) : Dialog(context, R.style.option_dailog_ebook) {

    private val defaultCalendar by lazy {
        OffsetDateTime.now().plusDays(1)
    }

    private val maxDateCalendar by lazy {
        OffsetDateTime.now().plusMonths(11)
    }

    private val calendarView: CalendarView by lazy {
        binding.calendar
    }

    private var yearSelect: Int? = 0
    private var monthSelect: Int? = 0
    private var dayOfMonth: Int? = 0

    val btnOk: TextView by lazy {
        binding.btnOk
    }

    val binding by lazy {
        DialogCustomDatePickerBinding.inflate(layoutInflater)
    }

    init {
        window?.setBackgroundDrawableResource(R.color.colorTransparent)
        setContentView(binding.root)
        dateSelect?.let {
            calendarView.setDate(it.toInstant().toEpochMilli())
            yearSelect = it.year
            // The calendar widget counts months from 0, so OffsetDateTime's 1-based monthValue is
            // shifted down; March gives monthValue 3 and is stored as 2.
            monthSelect = it.monthValue - 1
            dayOfMonth = it.dayOfMonth
        } ?: kotlin.run {
            yearSelect = defaultCalendar.year
            monthSelect = defaultCalendar.monthValue - 1
            dayOfMonth = defaultCalendar.dayOfMonth
            calendarView.setDate(defaultCalendar.toInstant().toEpochMilli())
        }
        calendarView.setMinDate(minDate.toInstant().toEpochMilli())
        // The maximum date is applied in a runnable posted to the view's message queue, so it is
        // set only after construction has returned.
        calendarView.post {
            calendarView.setMaxDate(maxDateCalendar.toInstant().toEpochMilli())
        }

        calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            yearSelect = year
            monthSelect = month
            this.dayOfMonth = dayOfMonth
        }

        btnOk.setOnClickListener {
            // The values go out as the calendar reported them, with the month still zero-based. A
            // null would become 0, though these fields are only ever assigned non-null values.
            listener.onSelectDate(yearSelect ?: 0, monthSelect ?: 0, dayOfMonth ?: 0)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    public interface OnSelect {
        fun onSelectDate(yearSelect: Int, monthSelect: Int, dayOfMonth: Int)
    }
}
