/*
 * Robolectric tests for PickupHistoryActivity, which lists the pickups of one chosen day grouped
 * by area. Each test seeds pickups, starts the screen and waits until the view model's
 * historyResponse is no longer Loading before it reads the area list. A day is chosen in
 * weekCalendarView by scrolling to it and tapping the cell whose text is its day of the month.
 * That tap reloads the list, so reload wraps it in the same wait. An area row expands into a
 * nested list of pickups; a pickup tap starts PickupDetailActivity with its historyId, and an OK
 * result from that activity reloads the day.
 */
package com.zalralia.manavsadhna.feature.waste

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zalralia.manavsadhna.AppTest
import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.base.BaseViewModel.ResultOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

class PickupHistoryActivityTest : AppTest() {

    /**
     * Read once per test instance, so every helper and assertion compares against the same date
     * even if the clock passes midnight during a test.
     */
    private val today = LocalDate.now()

    private fun start(): PickupHistoryActivity {
        val activity = Robolectric.buildActivity(PickupHistoryActivity::class.java).setup().get()
        // The history may still be loading after setup(); reading the adapter before
        // historyResponse leaves Loading would see an empty list.
        waitUntil { activity.viewModel.historyResponse.value !is ResultOf.Loading }
        return activity
    }

    private fun areas(activity: PickupHistoryActivity) = activity.binding.recyclerPickupHistory

    private fun reload(activity: PickupHistoryActivity, action: () -> Unit) {
        // The action must start the load itself; if it starts none, historyResponse is already
        // past Loading and the wait returns at once with the old rows.
        action()
        waitUntil { activity.viewModel.historyResponse.value !is ResultOf.Loading }
    }

    /** The week strip's day cells now laid out. */
    private fun cells(view: View): List<TextView> = when {
        // A view with the day-text id counts as one cell; any other ViewGroup is searched depth
        // first, and other leaves give nothing, so cells come back in layout order.
        view.id == R.id.calendarDayText -> listOf(view as TextView)
        view is ViewGroup -> view.children.flatMap { cells(it) }.toList()
        else -> emptyList()
    }

    /** The week strip's cell for [day]; 21 days never repeat a day of the month. */
    private fun cell(activity: PickupHistoryActivity, day: LocalDate): TextView? {
        activity.binding.weekCalendarView.scrollToDate(day)
        // The condition already holds, so this wait only lets the scroll's layout run before the
        // strip's children are read; the result is null when no laid-out cell shows that number.
        waitUntil { true }
        return cells(activity.binding.weekCalendarView).firstOrNull { it.text == day.dayOfMonth.toString() }
    }

    @Test
    fun listsTheDaysPickupsByAreaAndOpensOne() {
        // The default pickup and an online, pending one in area 2 give two area rows; the second
        // is the one opened below, in row 1.
        recordPickup(pickupRequest())
        val onlineId = recordPickup(pickupRequest(status = "pending", mode = "online", area = 2, sister = 4))
        val activity = start()
        assertEquals(listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"),
            activity.binding.titlesContainer.children.map { (it as TextView).text.toString() }.toList())
        val surface = ContextCompat.getColor(activity, R.color.md_theme_surface)
        // Today's cell text is drawn in the theme's surface colour.
        assertEquals(surface, cell(activity, today)!!.currentTextColor)
        // A day after today may be hidden or not laid out at all; the elvis makes a missing cell
        // count as INVISIBLE too.
        assertEquals(View.INVISIBLE, cell(activity, today.plusDays(1))?.visibility ?: View.INVISIBLE)

        assertEquals(2, areas(activity).adapter!!.itemCount)
        val area = areas(activity).row(1)
        assertEquals("East Ward", area.findViewById<TextView>(R.id.txtAreaName).text.toString())
        area.findViewById<View>(R.id.layoutArea).performClick()
        // The row is looked up again after the tap, since expanding may rebind it to another view.
        val pickups = areas(activity).row(1).findViewById<RecyclerView>(R.id.recyclerHistory)
        assertEquals(View.VISIBLE, pickups.visibility)
        val pickup = pickups.row(0)
        val status = pickup.findViewById<TextView>(R.id.txtPaymentStatus)
        assertEquals(listOf("Jaya Chauhan", "(Online - Pending)", "₹ 129"),
            listOf(pickup.findViewById<TextView>(R.id.txtWasteRecyclerName), status, pickup.findViewById<TextView>(R.id.txtAmount)).map { it.text.toString() })
        assertEquals(ContextCompat.getColor(activity, R.color.payment_online), status.currentTextColor)

        pickup.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(PickupDetailActivity::class.java.name, detail.component!!.className)
        // getIntExtra falls back to 0, so a missing extra fails this check unless onlineId is 0.
        assertEquals(onlineId, detail.getIntExtra("historyId", 0))
    }

    @Test
    fun anAreaRowExpandsAndCollapsesOnATap() {
        recordPickup()
        // commit() writes synchronously, so the language is set before the activity reads it at
        // creation and the area name comes out in Gujarati.
        preferences.edit().putString("LANGUAGE", "gu").commit()
        val activity = start()
        assertEquals("ઉત્તર વોર્ડ", areas(activity).row(0).findViewById<TextView>(R.id.txtAreaName).text.toString())
        val visibility = { areas(activity).row(0).findViewById<View>(R.id.recyclerHistory).visibility }
        // Rows start collapsed, and each tap on layoutArea toggles the nested list between GONE
        // and VISIBLE.
        assertEquals(View.GONE, visibility())
        areas(activity).row(0).findViewById<View>(R.id.layoutArea).performClick()
        assertEquals(View.VISIBLE, visibility())
        areas(activity).row(0).findViewById<View>(R.id.layoutArea).performClick()
        assertEquals(View.GONE, visibility())
    }

    @Test
    fun anotherDayLoadsItsPickups() {
        // The only pickup is dated yesterday, so today's list starts empty and only the tap on
        // yesterday's cell brings it in.
        recordPickup(pickupRequest(date = "${today.minusDays(1)} 09:15:00"))
        val activity = start()
        assertEquals(0, areas(activity).adapter!!.itemCount)
        reload(activity) { cell(activity, today.minusDays(1))!!.performClick() }
        assertEquals(1, areas(activity).adapter!!.itemCount)
        reload(activity) { cell(activity, today.minusDays(2))!!.performClick() }
        assertEquals(0, areas(activity).adapter!!.itemCount)

        // Cells hidden outside the window show again when their week is reused for one inside it.
        activity.binding.weekCalendarView.setItemViewCacheSize(0)
        cell(activity, today.minusDays(15))
        cell(activity, today.minusDays(8))
        assertEquals(List(7) { View.VISIBLE }, cells(activity.binding.weekCalendarView).map { it.visibility })
    }

    @Test
    fun theDayReloadsWhenTheDetailReturnsOk() {
        recordPickup()
        val activity = start()
        areas(activity).row(0).findViewById<View>(R.id.layoutArea).performClick()
        // The detail's started intent is kept because receiveResult needs it to match the request.
        areas(activity).row(0).findViewById<RecyclerView>(R.id.recyclerHistory).row(0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        // Added after the screen loaded, so the second area row appears only if the OK result
        // really reloads the day.
        recordPickup(pickupRequest(area = 3, sister = 6))
        reload(activity) { shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null) }
        assertEquals(2, areas(activity).adapter!!.itemCount)

        // A failed reload tells why.
        preferences.edit().putString("TOKEN", "expired").commit()
        reload(activity) { cell(activity, today.minusDays(1))!!.performClick() }
        assertEquals("Your session has been timed out, please login again", ShadowToast.getTextOfLatestToast())
    }
}
