/*
 * Robolectric tests for WastePickupActivity, which loads the sisters of the selected area, lets
 * one be picked in SisterPickerDialogFragment and collects material lines that
 * AddEditMaterialActivity hands back as activity results. From those lines it keeps a subtotal and
 * a total rounded to whole rupees, and on save it checks its rules in a fixed order before it
 * starts PickupPreviewActivity with the request as JSON. addOrEdit drives the real
 * AddEditMaterialActivity, while addLine hands the screen a ready-made result. The last test
 * checks AddEditMaterialActivity's own field checks.
 */
package com.zalralia.manavsadhna.feature.waste

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zalralia.manavsadhna.AppTest
import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.base.BaseViewModel.ResultOf
import com.zalralia.manavsadhna.network.request.waste.MaterialPickupRequest
import com.zalralia.manavsadhna.network.request.waste.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class WastePickupActivityTest : AppTest() {

    private fun start(): WastePickupActivity {
        val activity = Robolectric.buildActivity(WastePickupActivity::class.java).setup().get()
        // The sister list loads at creation; the picker and the save checks depend on its result.
        waitUntil { activity.viewModel.sisterResponse.value !is ResultOf.Loading }
        return activity
    }

    private fun turnOn(location: Boolean, bluetooth: Boolean) {
        val context = RuntimeEnvironment.getApplication()
        // Shadows set the system location setting and the Bluetooth adapter state, which the save
        // flow checks before opening the preview.
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(location)
        shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(bluetooth)
    }

    private fun dialogTitle() =
        ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString()

    /**
     * Runs AddEditMaterialActivity as [click] starts it: picks the material at [material] when
     * given, enters the weights given, saves, and hands the result back to the pickup screen.
     */
    private fun addOrEdit(activity: WastePickupActivity, click: () -> Unit, material: Int?, finalWeight: String) {
        click()
        val intent = shadowOf(activity).nextStartedActivity
        // Robolectric only records started intents, so the recorded one is replayed into a real
        // AddEditMaterialActivity, keeping any edit extras the click put on it.
        val edit = Robolectric.buildActivity(AddEditMaterialActivity::class.java, intent).setup().get()
        // The dropdown position given in material indexes this list, so it must have loaded first.
        waitUntil { edit.viewModel.materialResponse.value is ResultOf.Success }
        // The listener is called directly with the position; null leaves the material being edited
        // as it is.
        if (material != null) edit.binding.autoMaterial.onItemClickListener.onItemClick(null, null, material, 0)
        edit.binding.edtActualWeight.setText(finalWeight)
        edit.binding.edtFinalWeight.setText(finalWeight)
        edit.binding.edtWelfare.setText("0")
        edit.binding.btnSave.performClick()
        // Checking RESULT_OK first ensures the field checks passed; otherwise the result handed
        // back would be empty.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // The same intent is passed back so the pickup screen matches the result to its request.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
    }

    private fun pickSister(activity: WastePickupActivity, index: Int) {
        activity.binding.autoWasteRecycler.performClick()
        // The click only schedules the dialog; executing pending transactions commits it so the
        // tag lookup finds it.
        activity.supportFragmentManager.executePendingTransactions()
        val picker = activity.supportFragmentManager.findFragmentByTag("SisterPickerDialogFragment") as SisterPickerDialogFragment
        picker.requireView().findViewById<RecyclerView>(R.id.recyclerPicker).row(index).performClick()
    }

    /** Hands the screen a line as AddEditMaterialActivity returns it. */
    private fun addLine(activity: WastePickupActivity, rate: String, finalWeight: String) {
        activity.binding.btnAddMaterial.performClick()
        // The same weight fills both weight slots, and every such line is material 1, PET Bottles.
        val line = Product(finalWeight, finalWeight, "1", "PET Bottles", "પેટ બોટલ", rate, "0")
        // isAdd true with index -1 marks a new line rather than a replacement for an existing one.
        val result = Intent().putExtra("material", Gson().toJson(line)).putExtra("isAdd", true).putExtra("index", -1)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, result)
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun recordsAPickupAndOpensItsPreview() {
        turnOn(location = true, bluetooth = true)
        val activity = start()
        val binding = activity.binding

        assertEquals(listOf("Asha Patel", "Geeta Rathod", "Hansa Vaghela"), (activity.viewModel.sisterResponse.value as ResultOf.Success).value.map { it.name.en })
        // Index 1 is Geeta Rathod; picking her dismisses the picker, as the null lookup below
        // shows.
        pickSister(activity, 1)
        assertEquals("Geeta Rathod", binding.autoWasteRecycler.text.toString())
        activity.supportFragmentManager.executePendingTransactions()
        assertNull(activity.supportFragmentManager.findFragmentByTag("SisterPickerDialogFragment"))

        // PET Bottles at 12.50 and Cardboard at 7.25; then the first line's weight is changed.
        addOrEdit(activity, { binding.btnAddMaterial.performClick() }, 0, "10")
        addOrEdit(activity, { binding.btnAddMaterial.performClick() }, 2, "4")
        addOrEdit(activity, { binding.recyclerMaterial.row(0).findViewById<View>(R.id.btnEdit).performClick() }, null, "8")
        assertEquals(2, binding.recyclerMaterial.adapter!!.itemCount)
        assertEquals("₹ 129.00", binding.txtSubTotalValue.text.toString())
        assertEquals("₹ 129", binding.txtTotalValue.text.toString())
        // A whole final weight is shown without decimals.
        assertEquals("8 kg", binding.recyclerMaterial.row(0).findViewById<TextView>(R.id.txtFinalWeight).text.toString())

        binding.radioPartial.performClick()
        binding.edtPartialAmount.setText("100")
        binding.edtNote.setText("paid part")
        binding.btnSave.performClick()

        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PickupPreviewActivity::class.java.name, preview.component!!.className)
        val request = Gson().fromJson(preview.getStringExtra("request"), MaterialPickupRequest::class.java)
        // Area 1 comes from the selected area; soldBy 2 is the sister picked above.
        assertEquals(1, request.areaId)
        assertEquals(2, request.soldBy)
        // total keeps the unrounded subtotal as a double, while finalTotal is the whole-rupee
        // figure.
        assertEquals(129.0, request.total, 0.001)
        assertEquals(129, request.finalTotal)
        assertEquals(100, request.partialAmount)
        assertEquals(listOf("1" to "8", "3" to "4"), request.products.map { it.materialId to it.finalWt })
        assertEquals("partial" to "cash", request.paymentStatus to request.paymentMode)
        assertEquals("paid part", request.paymentNote)
        // The date is taken at save time, so only its format is checked.
        assertTrue(request.purchaseDate.matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")))
        assertTrue(preview.getStringExtra("sister")!!.contains("Geeta Rathod"))
    }

    @Test
    fun totalsRoundToWholeRupeesAndShowTheRoundOff() {
        val activity = start()
        val binding = activity.binding
        // 123.40 kg × 1.00 gives 123.40, rounded down to 123 with round-off -0.40. Adding 0.40 ×
        // 0.50 = 0.20 makes 123.60, rounded up to 124 with +0.40.
        addLine(activity, "1.00", "123.40")
        assertEquals(listOf("₹ 123.40", "₹ -0.40", "₹ 123"), listOf(binding.txtSubTotalValue, binding.txtRoundOffValue, binding.txtTotalValue).map { it.text.toString() })
        addLine(activity, "0.50", "0.40")
        assertEquals(listOf("₹ 123.60", "₹ 0.40", "₹ 124"), listOf(binding.txtSubTotalValue, binding.txtRoundOffValue, binding.txtTotalValue).map { it.text.toString() })
        assertEquals(124, activity.viewModel.finalTotal.value)

        // Deleting the second line brings the total back to 123; deleting the last one hides both
        // the list and Save.
        binding.recyclerMaterial.row(1).findViewById<View>(R.id.btnDelete).performClick()
        assertEquals("₹ 123", binding.txtTotalValue.text.toString())
        binding.recyclerMaterial.row(0).findViewById<View>(R.id.btnDelete).performClick()
        assertEquals(listOf(View.GONE, View.GONE), listOf(binding.layoutMaterialList.visibility, binding.btnSave.visibility))
    }

    @Test
    fun saveChecksEachRuleInOrder() {
        val activity = start()
        val binding = activity.binding
        val text = { id: Int -> activity.getString(id) }
        setNetwork(false)
        // With no network this message wins even though nothing is filled in, so the connection is
        // checked first.
        binding.btnSave.performClick()
        assertEquals(text(R.string.str_no_internet_message), toast())
        setNetwork(true)
        binding.btnSave.performClick()
        assertEquals(text(R.string.err_select_waste_recycler), toast())
        pickSister(activity, 0)
        binding.btnSave.performClick()
        assertEquals(text(R.string.err_select_payment_type), toast())
        binding.radioPartial.performClick()
        binding.btnSave.performClick()
        assertEquals(text(R.string.err_add_material), toast())
        addLine(activity, "10.00", "5")
        // The one line is 10.00 × 5 = 50, so an empty partial amount is refused first, and then 50
        // is refused for not being below the total.
        binding.btnSave.performClick()
        assertEquals(text(R.string.err_partial_amount), toast())
        binding.edtPartialAmount.setText("50")
        binding.btnSave.performClick()
        assertEquals(text(R.string.err_partial_amount_greater), toast())

        // With a valid pickup, location and then Bluetooth must be on before the preview opens.
        binding.edtPartialAmount.setText("49")
        turnOn(location = false, bluetooth = false)
        binding.btnSave.performClick()
        assertEquals(text(R.string.str_title_location_enable), dialogTitle())
        turnOn(location = true, bluetooth = false)
        binding.btnSave.performClick()
        assertEquals(text(R.string.str_title_bluetooth_enable), dialogTitle())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun paymentChoicesSetStatusAndModeAndOnlyUserFourPicksTheDate() {
        val activity = start()
        val binding = activity.binding
        val choices = listOf(
            binding.radioCash to ("complete" to "cash"), binding.radioOnline to ("pending" to "online"),
            binding.radioPending to ("pending" to "cash"), binding.radioPartial to ("partial" to "cash")
        )
        for ((radio, payment) in choices) {
            radio.performClick()
            assertEquals(payment, activity.viewModel.paymentStatus to activity.viewModel.paymentMode)
            assertEquals(if (radio == binding.radioPartial) View.VISIBLE else View.GONE, binding.layoutPartialAmount.visibility)
            // The four radios act as one group: each click leaves exactly one checked and sets
            // both paymentStatus and paymentMode.
            assertEquals(1, choices.count { it.first.isChecked })
        }
        assertEquals(View.GONE, binding.layoutDate.visibility)
        // The user ID is read at creation, so a second activity started after the commit is needed
        // to see the date field.
        preferences.edit().putInt("ID", 4).commit()
        assertEquals(View.VISIBLE, start().binding.layoutDate.visibility)
    }

    @Test
    fun aFailedSisterListIsToldAndThePickerDoesNotOpen() {
        // Area 99 is not on the backend, so the sister load fails; the picker then toasts instead
        // of opening.
        preferences.edit().putString("SELECTED_AREA", """{"id":99,"name":{"en":"Gone","gu":"Gone"}}""").commit()
        val activity = start()
        assertEquals("Area not found", toast())
        activity.binding.autoWasteRecycler.performClick()
        assertEquals("Sister List Not available", toast())
    }

    @Test
    fun addEditMaterialRefusesAnEmptyField() {
        // Started without extras, as when adding a new line.
        val edit = Robolectric.buildActivity(AddEditMaterialActivity::class.java).setup().get()
        waitUntil { edit.viewModel.materialResponse.value is ResultOf.Success }
        val fields = listOf(edit.binding.edtActualWeight, edit.binding.edtFinalWeight, edit.binding.edtRate, edit.binding.edtWelfare)
        val errors = listOf(R.string.err_select_material, R.string.err_actual_weight, R.string.err_final_weight, R.string.err_rate, R.string.err_welfare)
        edit.binding.btnSave.performClick()
        assertEquals(edit.getString(errors[0]), toast())
        // Position 4 fills in its rate of 22.00; the rate is then cleared so the rate check can be
        // reached.
        edit.binding.autoMaterial.onItemClickListener.onItemClick(null, null, 4, 0)
        assertEquals("22.00", edit.binding.edtRate.text.toString())
        edit.binding.edtRate.setText("")
        // Each save stops at the first empty field, in the order actual weight, final weight,
        // rate, welfare; filling it with "1" moves on to the next error.
        for ((index, field) in fields.withIndex()) {
            edit.binding.btnSave.performClick()
            assertEquals(edit.getString(errors[index + 1]), toast())
            field.setText("1")
        }
        // The result stays CANCELED until a save passes every check.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).resultCode)
        edit.binding.btnSave.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }
}
