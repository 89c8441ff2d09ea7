/*
 * Shows the pickup history for one chosen day, picked from a week-strip calendar. Tapping a day
 * stores it in selectedDate, formats it as yyyy-MM-dd and asks the view model for that day's
 * history. The observer set in setObservers turns the progress dialog on or off. On success it
 * builds a new area adapter, whose clicks either expand an area or open the detail screen. The
 * detail screen is opened through updatePaymentActivityResult, so an OK result reloads the same
 * selectedDate. That one field is shared by the day binder, the first load and the reload.
 */
package com.zalralia.manavsadhna.feature.waste

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.base.BaseActivity
import com.zalralia.manavsadhna.base.BaseViewModel
import com.zalralia.manavsadhna.base.ItemClickListener
import com.zalralia.manavsadhna.databinding.ActivityPickupHistoryBinding
import com.zalralia.manavsadhna.network.response.waste.PickupHistory
import com.zalralia.manavsadhna.network.response.waste.PickupHistoryList
import com.zalralia.manavsadhna.utils.CommonUtils
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.view.WeekDayBinder

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle

import java.util.Locale

class PickupHistoryActivity :
    BaseActivity<ActivityPickupHistoryBinding, PickupViewModel>(PickupViewModel::class.java),
    ItemClickListener {
    /**
     * Assigned at the end of initializeComponents and read only by the history-row click handler;
     * reading it before assignment would throw UninitializedPropertyAccessException.
     */
    lateinit var updatePaymentActivityResult: ActivityResultLauncher<Intent>
    /**
     * Starts as today and changes only when a different visible day is tapped; the highlight, the
     * first load and the reload after the detail screen all use it.
     */
    var selectedDate = LocalDate.now()
    override fun getLayoutRes(): Int {
        return R.layout.activity_pickup_history
    }

    override fun initializeComponents() {
        binding.screenTitle = resources.getString(R.string.str_title_pickup_history)
        binding.lifecycleOwner = this
        binding.itemClickListener = this

        val dividerItemDecoration =
            MaterialDividerItemDecoration(this, RecyclerView.VERTICAL).apply {
                isLastItemDecorated = false
            }
        binding.recyclerPickupHistory.addItemDecoration(dividerItemDecoration)

        // The same Sunday-first list labels the header titles below, so each title sits above its
        // own column.
        val daysOfWeek = daysOfWeek(firstDayOfWeek = DayOfWeek.SUNDAY)
        val currentDate = LocalDate.now()
        // Only the last 15 days up to today can be picked
        binding.weekCalendarView.setup(
            currentDate.minusDays(15),
            currentDate,
            daysOfWeek.first(),
        )
        // Opens on the week holding today, which is the last week of the range.
        binding.weekCalendarView.scrollToWeek(currentDate)

        binding.weekCalendarView.dayBinder = object : WeekDayBinder<DayViewContainer> {
            override fun create(view: View): DayViewContainer = DayViewContainer(view)

            override fun bind(container: DayViewContainer, data: WeekDay) {


                container.calendarDayText.text = data.date.dayOfMonth.toString()

                // The range check is strict at both ends, so both end days stay visible: if today
                // is the 20th, the 5th through the 20th show (16 days), and days outside that
                // range in the edge weeks are hidden.
                if (data.date < currentDate.minusDays(15) || data.date > currentDate) {
                    container.calendarDayText.visibility = View.INVISIBLE
                } else {
                    container.calendarDayText.visibility = View.VISIBLE
                }
                container.calendarDayText.setOnClickListener {
                    // Tapping the day that is already selected sends no request.
                    if (selectedDate == data.date) return@setOnClickListener

                    selectedDate = data.date
                    // Rebinds the tapped day's week, so the highlight branch below runs again
                    // against the new selectedDate.
                    binding.weekCalendarView.notifyWeekChanged(data)

                    viewModel.callGetPickupHistory(
                        selectedDate.format(
                            DateTimeFormatter.ofPattern(
                                "yyyy-MM-dd"
                            )
                        )
                    )
                }
                // Both branches set the background and text color because containers are rebound,
                // and a reused container would otherwise keep another day's highlight.
                if (data.date == selectedDate) {
                    container.calendarDayText.background =
                        ContextCompat.getDrawable(this@PickupHistoryActivity, R.drawable.ic_calendar_date_bg)

                    container.calendarDayText.setTextColor(
                        ContextCompat.getColor(
                            this@PickupHistoryActivity,
                            R.color.md_theme_surface
                        )
                    )
                } else {
                    container.calendarDayText.setTextColor(
                        ContextCompat.getColor(
                            this@PickupHistoryActivity,
                            R.color.md_theme_onSurface
                        )
                    )
                    container.calendarDayText.background = null
                }

            }
        }
        // Each child is cast to TextView and labelled by its index, so the container must hold
        // only TextViews and no more than seven of them; for example, the first one reads "Sun" in
        // an English locale.
        binding.titlesContainer.children.map { it as TextView }
            .forEachIndexed { index, textView ->
                textView.text =
                    daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.getDefault())
            }

        // Loads today's history, in the same yyyy-MM-dd form that the tap and reload paths use.
        viewModel.callGetPickupHistory(
            selectedDate.format(
                DateTimeFormatter.ofPattern(
                    "yyyy-MM-dd"
                )
            )
        )
        setObservers()

        // Only RESULT_OK from the detail screen reloads the selected day; any other result code
        // leaves the current list as it is.
        updatePaymentActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult())
            { result ->
                if (result.resultCode == Activity.RESULT_OK) {

                    viewModel.callGetPickupHistory(
                        selectedDate.format(
                            DateTimeFormatter.ofPattern(
                                "yyyy-MM-dd"
                            )
                        )
                    )
                }
            }
    }

    private fun setObservers() {
        viewModel.historyResponse.observe(this) { response ->
            when (response) {
                is BaseViewModel.ResultOf.Loading -> {
                    showProgressDialog()
                }

                is BaseViewModel.ResultOf.Success -> {
                    hideProgressDialog()
                    // The adapter and onAreaClick share this one mutable list, so flipping
                    // isExpanded here changes what the adapter draws.
                    val historyList = ArrayList<PickupHistoryList>()
                    historyList.addAll(response.value)

                    // A fresh adapter is built on every Success, so expansion state lives only in
                    // the items of that response.
                    binding.adapter =
                        PickupHistoryAreaAdapter(
                            historyList,
                            object : PickupHistoryAdapter.HistoryClick {
                                override fun onHistoryClick(history: PickupHistory) {
                                    // Passes the row's id under "historyId" and goes through the
                                    // result launcher, so coming back with OK refreshes this list.
                                    updatePaymentActivityResult.launch(
                                        Intent(
                                            this@PickupHistoryActivity,
                                            PickupDetailActivity::class.java
                                        ).putExtra("historyId", history.id)
                                    )
                                }

                                override fun onAreaClick(position: Int) {
                                    // Flips expansion in place and rebinds only that row; tapping
                                    // the same area twice expands it and then collapses it.
                                    historyList[position].isExpanded = !historyList[position].isExpanded

                                    binding.adapter?.notifyItemChanged(position)
                                    binding.executePendingBindings()
                                }
                            })
                    binding.executePendingBindings()
                }

                is BaseViewModel.ResultOf.Failure -> {
                    hideProgressDialog()
                    // On failure the dialog is hidden and the message is shown as a toast, and the
                    // previous adapter stays on screen.
                    CommonUtils.showToast(this, response.message)
                }
            }
        }
    }

    /**
     * Only the back image is handled; clicks on any other view id are ignored.
     */
    override fun onItemClickListener(view: View) {
        when (view.id) {
            R.id.imgBack -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

}
