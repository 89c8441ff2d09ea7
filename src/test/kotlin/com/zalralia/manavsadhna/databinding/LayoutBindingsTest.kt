/*
 * Checks single data-binding layouts apart from their screens. Each test inflates one layout
 * through DataBindingUtil under the app theme, sets its variables, runs executePendingBindings and
 * reads the views back. Click tests go through a shared ItemClickListener that records view ids in
 * clicked, so an assertion compares the ids in click order. The vehicle picker test instead shows
 * the real dialog fragment in a plain activity and picks a row.
 */
package com.zalralia.manavsadhna.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.zalralia.manavsadhna.AppTest
import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.base.ItemClickListener
import com.zalralia.manavsadhna.feature.inward.VehiclePickerDialogFragment
import com.zalralia.manavsadhna.network.response.dashboard.Type
import com.zalralia.manavsadhna.network.response.in_out_flow.WasteFlowList
import com.zalralia.manavsadhna.network.response.inward.Vehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The bindings of the app's other screens and the header, each inflated through DataBindingUtil
 * and the app's mapper from its layout.
 */
class LayoutBindingsTest : AppTest() {

    /**
     * The inflater uses the app theme so that themed attributes resolve, and with no parent the
     * root stays detached. T must be the binding class generated for the layout.
     */
    private fun <T : ViewDataBinding> inflate(layout: Int): T = DataBindingUtil.inflate(
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_ManavSadhna)),
        layout, null, false
    )

    /**
     * JUnit makes a new instance for each test, so clicked starts empty every time.
     */
    private val clicked = mutableListOf<Int>()
    private val listener = object : ItemClickListener {
        override fun onItemClickListener(view: View) {
            clicked += view.id
        }
    }

    @Test
    fun headerShowsTheTitleAndBackReachesTheListener() {
        val binding = inflate<LayoutHeaderBinding>(R.layout.layout_header)
        binding.screenTitle = "Pickup History"
        binding.itemClickListener = listener
        // Bindings apply later unless flushed. executePendingBindings pushes the title and
        // listener into the views now, so the text can be read.
        binding.executePendingBindings()
        assertEquals("Pickup History", binding.textTitle.text.toString())
        binding.imgBack.performClick()
        assertEquals(listOf(R.id.imgBack), clicked)
    }

    @Test
    fun addWasteFlowSheetSaveReachesTheListener() {
        val binding = inflate<BottomSheetAddWasteFlowBinding>(R.layout.bottom_sheet_add_waste_flow)
        binding.itemClickListener = listener
        binding.executePendingBindings()
        binding.imgSave.performClick()
        assertEquals(listOf(R.id.imgSave), clicked)
    }

    @Test
    fun typeCollectionShowsTheTypeAndItsWeight() {
        val binding = inflate<ItemTypeCollectionBinding>(R.layout.item_type_collection)
        binding.typeWeight = Type("plastic", 12.5)
        binding.executePendingBindings()
        // The expected weight text adds " kg": 12.5 shows as "12.5 kg".
        assertEquals("plastic" to "12.5 kg", binding.txtType.text.toString() to binding.txtWeight.text.toString())
    }

    @Test
    fun wasteFlowRowShowsItsRemarkOnlyWithALossReason() {
        val binding = inflate<ItemWasteFlowListBinding>(R.layout.item_waste_flow_list)
        // The date is expected as dd/MM/yyyy hh:mm a, so "2026-12-01 10:30:00" becomes "01/12/2026
        // 10:30 AM", and weight "5" becomes "5 kg".
        binding.wasteFlow = WasteFlowList(1, "5", "Wet paper", "2026-12-01 10:30:00")
        binding.executePendingBindings()
        assertEquals(listOf("01/12/2026 10:30 AM", "5 kg", "Wet paper"),
            listOf(binding.txtInFlowDate, binding.txtWeight, binding.txtRemark).map { it.text.toString() })
        assertEquals(View.VISIBLE, binding.txtRemark.visibility)
        // A null lossReason must hide the remark view entirely (GONE, not just empty).
        binding.wasteFlow = WasteFlowList(2, "3", null, "2026-12-02 08:00:00")
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.txtRemark.visibility)
    }

    @Test
    fun vehiclePickerListsVehiclesAndHandsThePickOn() {
        val vehicles = listOf(Vehicle(1, "GJ01AB1234", "Pickup 1.5T", "Generic Motors"), Vehicle(2, "GJ01CD5678", "Tipper 3T", "Generic Motors"))
        val picked = mutableListOf<Vehicle?>()
        // The dialog is shown in a plain AppCompatActivity, so only the picker itself is under
        // test.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VehiclePickerDialogFragment(vehicles, object : VehiclePickerDialogFragment.VehicleSelection {
            override fun onVehicleSelected(vehicle: Vehicle?) {
                picked += vehicle
            }
        }).show(activity.supportFragmentManager, "vehicles")
        // show() only queues the transaction. Running it now makes the fragment and its view
        // findable by the "vehicles" tag.
        activity.supportFragmentManager.executePendingTransactions()
        val fragment = activity.supportFragmentManager.findFragmentByTag("vehicles")!!
        // row(1) lays the list out at phone size first, because view holders exist only after
        // layout. Position 1 is the second vehicle.
        val row = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerPicker).row(1)
        val binding = DataBindingUtil.getBinding<ItemVehiclePickerBinding>(row)!!
        assertEquals("GJ01CD5678 -- Tipper 3T -- Generic Motors", binding.textName.text.toString())
        // Clicking the row must both report that vehicle and dismiss the dialog; the null tag
        // lookup confirms the dismissal once the transaction runs.
        binding.layoutVehicle.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(listOf(vehicles[1]), picked)
        assertNull(activity.supportFragmentManager.findFragmentByTag("vehicles"))
    }
}
