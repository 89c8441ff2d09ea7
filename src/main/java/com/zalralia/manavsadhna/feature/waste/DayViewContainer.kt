package com.zalralia.manavsadhna.feature.waste

import android.view.View
import android.widget.TextView

import com.zalralia.manavsadhna.R
import com.kizitonwose.calendar.view.ViewContainer

/**
 * One day cell of the week strip (calendar_day_layout).
 */
class DayViewContainer(view: View) : ViewContainer(view) {
    val calendarDayText: TextView = view.findViewById(R.id.calendarDayText)
}
