/*
 * Records a material pickup: the user picks a sister from a list loaded through PickupViewModel,
 * sets a date and a payment option, and builds a material list by round trips to
 * AddEditMaterialActivity. After each list change, calculateTotal recomputes the subtotal,
 * round-off and whole-unit total into the view model. On save, the inputs are checked in a fixed
 * order and a MaterialPickupRequest is built from the view model fields, materialList and the
 * stored area. The request and the chosen sister go on as JSON to PickupPreviewActivity, but only
 * while location and Bluetooth are both enabled. materialList is one list shared with
 * MaterialAdapter, so every change to it is paired with the matching adapter notify call.
 */
package com.zalralia.manavsadhna.feature.waste

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.DatePicker
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.base.BaseActivity
import com.zalralia.manavsadhna.base.BaseViewModel.ResultOf
import com.zalralia.manavsadhna.base.ItemClickListener
import com.zalralia.manavsadhna.databinding.ActivityWastePickupBinding
import com.zalralia.manavsadhna.network.request.waste.MaterialPickupRequest
import com.zalralia.manavsadhna.network.request.waste.Product
import com.zalralia.manavsadhna.network.response.dashboard.Area
import com.zalralia.manavsadhna.network.response.waste.Sister
import com.zalralia.manavsadhna.utils.CommonUtils
import com.zalralia.manavsadhna.utils.preferences.getInteger
import com.zalralia.manavsadhna.utils.preferences.getString
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Handles clicks from the layout through ItemClickListener, since initializeComponents hands
 * itself to the binding as itemClickListener.
 */
class WastePickupActivity : BaseActivity<ActivityWastePickupBinding, PickupViewModel>(
    PickupViewModel::class.java
), ItemClickListener {


    override fun getLayoutRes(): Int = R.layout.activity_waste_pickup

    /**
     * Sets up the views, payment mapping, sister load, result launcher and material adapter. The
     * launcher must be assigned here before any click can launch it, because it is lateinit.
     */
    override fun initializeComponents() {
        binding.screenTitle = resources.getString(R.string.str_title_material_pickup)
        binding.itemClickListener = this
        // The date row is shown only when the stored integer under "ID" equals 4. Otherwise it
        // stays hidden and edtDate keeps today's date.
        binding.layoutDate.visibility = if (getInteger("ID", 0) == 4) VISIBLE else GONE
        // Today's date in dd/MM/yyyy, the same pattern btnSave expects when it appends the time
        // and converts the string.
        binding.edtDate.setText(SimpleDateFormat("dd/MM/yyyy").format(Date()))
        // Each radio choice maps to a status/mode pair: cash gives complete/cash, online gives
        // pending/online, pending gives pending/cash, and partial gives partial/cash. Until one is
        // checked, both fields keep their earlier values, which is why btnSave checks for a
        // checked radio first.
        binding.radioPayment.setOnCheckedChangeListener { _, checkedId ->
            binding.layoutPartialAmount.visibility = if (checkedId == R.id.radioPartial) {
                VISIBLE
            } else GONE

            if (checkedId == R.id.radioCash) {
                viewModel.paymentStatus = "complete"
                viewModel.paymentMode = "cash"
            } else if (checkedId == R.id.radioOnline) {
                viewModel.paymentStatus = "pending"
                viewModel.paymentMode = "online"
            } else if (checkedId == R.id.radioPending) {
                viewModel.paymentStatus = "pending"
                viewModel.paymentMode = "cash"
            } else if (checkedId == R.id.radioPartial) {
                viewModel.paymentStatus = "partial"
                viewModel.paymentMode = "cash"
            }
        }
        // Starts the sister load. Its Loading, Success and Failure states reach sisterList through
        // the observer registered next.
        viewModel.callGetSisterByArea()
        setObservers()
        addMaterialActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {

                // The result extras must carry "material" as Product JSON, "isAdd", and "index"
                // for edits.
                val data = result.data!!.extras!!

                val mData =
                    Gson().fromJson<Product>(data.getString("material"), object :
                        TypeToken<Product>() {}.type)

                // An add appends the item and notifies the last position. An edit replaces the
                // item at the index sent out by onMaterialEdit, so index 2 overwrites
                // materialList[2] and redraws row 2.
                if (data.getBoolean("isAdd")) {
                    materialList.add(mData)
                    binding.materialAdapter!!.notifyItemInserted(materialList.size - 1)
                } else {
                    materialList[data.getInt("index")] = mData
                    binding.materialAdapter!!.notifyItemChanged(data.getInt("index"))
                }

                Log.d("SEWA", "materialList: ${materialList.size}")
                Log.d("SEWA", "product: ${data.getString("material")}")
                // Any accepted result leaves at least one material, so the list and save button
                // are shown unconditionally.
                binding.layoutMaterialList.visibility = VISIBLE
                binding.btnSave.visibility = VISIBLE
                calculateTotal()
            }
        }

        val dividerItemDecoration = MaterialDividerItemDecoration(this, RecyclerView.VERTICAL)
        dividerItemDecoration.isLastItemDecorated = false
        binding.recyclerMaterial.addItemDecoration(dividerItemDecoration)
        // The adapter receives the same materialList instance, so changes made here show up only
        // through the notify calls that follow them.
        binding.materialAdapter = MaterialAdapter(materialList, object :
            MaterialAdapter.MaterialAction {
            // indexOf returns the first element equal to material, and that position travels as
            // "index" so the result handler can replace it in place.
            override fun onMaterialEdit(material: Product) {
                addMaterialActivityResult.launch(
                    Intent(this@WastePickupActivity, AddEditMaterialActivity::class.java).putExtra(
                        "isAdd", false
                    )
                        .putExtra("index", materialList.indexOf(material))
                        .putExtra("material", Gson().toJson(material))
                )
            }

            override fun onMaterialDelete(material: Product) {
                // The position is taken before removal, because notifyItemRemoved needs the item's
                // old place.
                val position = materialList.indexOf(material)
                materialList.remove(material)
                binding.materialAdapter!!.notifyItemRemoved(position)
                binding.layoutMaterialList.visibility =
                    if (materialList.isEmpty()) GONE else VISIBLE
                binding.btnSave.visibility = if (materialList.isEmpty()) GONE else VISIBLE
                calculateTotal()
            }
        })
    }

    /**
     * Sums rate times finalWt over materialList, for example 12.5×3 + 10×1.7 = 54.5. It shows that
     * sum to two decimals, then rounds it to whole units with %.0f for the final total. The
     * subtotal and round-off are rewritten on every call, so the labels always match the current
     * list.
     */
    private fun calculateTotal() {
        // The reset lets deletions recompute from scratch. An empty list yields a total of 0.0 and
        // a final total of 0.
        viewModel.total.value = 0.0

        materialList.forEach { product ->
            viewModel.total.value =
                viewModel.total.value!! + (product.rate.toDouble() * product.finalWt.toDouble())
        }


        binding.txtSubTotalValue.text = resources.getString(
            R.string.str_rate_value, String.format("%.2f", viewModel.total.value)
        )
        // difference between the exact total and the total rounded to whole units
        var diff =
            viewModel.total.value!! - String.format("%.0f", viewModel.total.value).toDouble()

        // The sign shown is the reverse of diff. For 54.5, diff is 54.5−55 = −0.5 and displays as
        // 0.50, an amount added. For 54.3, diff is 0.3 and displays as -0.30, an amount dropped.
        binding.txtRoundOffValue.text = if (diff.toString().contains("-")) {
            val value = String.format("%.2f", diff).replace("-", "")

            resources.getString(R.string.str_rate_value, value)
        } else {
            val value = String.format("%.2f", diff)
            resources.getString(R.string.str_rate_value, "-$value")
        }
        // This whole-unit total, 55 in the first example, is what the partial amount is checked
        // against and what goes into the request.
        viewModel.finalTotal.value = String.format("%.0f", viewModel.total.value).toInt()
        binding.txtTotalValue.text = resources.getString(
            R.string.str_rate_value, viewModel.finalTotal.value.toString()
        )
    }


    /**
     * Loading clears sisterList, so a reload replaces the old entries instead of adding to them.
     * After a failure the list stays empty, and the picker then refuses to open.
     */
    private fun setObservers() {
        viewModel.sisterResponse.observe(this@WastePickupActivity) { state ->
            when (state) {
                is ResultOf.Loading -> {
                    sisterList.clear()
                    showProgressDialog()
                }

                is ResultOf.Success -> {
                    hideProgressDialog()
                    sisterList.addAll(state.value)
                }

                is ResultOf.Failure -> {
                    hideProgressDialog()
                    CommonUtils.showToast(this@WastePickupActivity, state.message)
                }
            }
        }
    }

    /**
     * Filled only by the sisterResponse observer.
     */
    private val sisterList = ArrayList<Sister>()
    /**
     * Owned by this activity and shared with MaterialAdapter.
     */
    private val materialList = ArrayList<Product>()
    /**
     * Set by the picker callback and sent to the preview as JSON.
     */
    private var selectedSister: Sister? = null
    private lateinit var addMaterialActivityResult: ActivityResultLauncher<Intent>

    override fun onItemClickListener(view: View) {
        when (view.id) {

            R.id.imgBack -> {
                onBackPressedDispatcher.onBackPressed()
            }

            R.id.autoWasteRecycler -> {
                if (sisterList.isEmpty()) {
                    CommonUtils.showToast(this, "Sister List Not available")
                    return
                }

                // The stored "LANGUAGE" defaults to "en". Any other value shows the gu name. The
                // sister id goes into viewModel.sisterId, which the request later reads with !!.
                SisterPickerDialogFragment(sisterList, object : SisterPickerAdapter.SisterClick {
                    override fun onClickSister(sister: Sister) {
                        CommonUtils.language = getString("LANGUAGE", "en").toString()
                        binding.autoWasteRecycler.setText(
                            if (CommonUtils.language == "en") sister.name.en else sister.name.gu
                        )

                        selectedSister = sister
                        viewModel.sisterId.value = sister.id
                    }

                }).show(supportFragmentManager, "SisterPickerDialogFragment")
            }

            R.id.edtDate -> {
                openDatePickerDialog()

            }

            R.id.btnAddMaterial -> {
                addMaterialActivityResult.launch(
                    Intent(this, AddEditMaterialActivity::class.java).putExtra(
                        "isAdd", true
                    ).putExtra("index", -1)
                )
            }

            // Checks run in order: network, sister text, payment choice, materials, then partial
            // amount. The first failure shows a message and returns, so nothing is built.
            R.id.btnSave -> {
                if (!CommonUtils.isNetworkAvailable(this)) {
                    CommonUtils.showLongToast(
                        this, resources.getString(R.string.str_no_internet_message)
                    )
                    return
                } else if (binding.autoWasteRecycler.text.toString().isEmpty()) {
                    CommonUtils.showToast(
                        this, resources.getString(R.string.err_select_waste_recycler)
                    )
                    return
                } else if (binding.radioPayment.checkedId == -1) {
                    CommonUtils.showToast(
                        this, resources.getString(R.string.err_select_payment_type)
                    )
                    return
                } else if (materialList.isEmpty()) {
                    CommonUtils.showToast(
                        this, resources.getString(R.string.err_add_material)
                    )
                    return
                } else if (viewModel.paymentStatus == "partial") {
                    if (binding.edtPartialAmount.text.toString().trim().isEmpty()) {
                        CommonUtils.showToast(
                            this, resources.getString(R.string.err_partial_amount)
                        )
                        return
                    } else {
                        // toInt runs on the trimmed text. The amount must be strictly below
                        // finalTotal: with a total of 55, entering 55 is rejected and 54 is
                        // accepted.
                        viewModel.partialAmount =
                            binding.edtPartialAmount.text.toString().trim().toInt()
                        if (viewModel.partialAmount >= viewModel.finalTotal.value!!) {
                            CommonUtils.showLongToast(
                                this, resources.getString(R.string.err_partial_amount_greater)
                            )
                            return
                        }
                    }
                } else {
                    // Non-partial payments always send a partial amount of 0.
                    viewModel.partialAmount = 0
                }

                viewModel.paymentNote = binding.edtNote.text.toString().trim()

                // Without a stored area, save returns silently with no message.
                val area =
                    getString("SELECTED_AREA", null) ?: return

                val mArea = Gson().fromJson<Area>(area, object : TypeToken<Area>() {}.type)

                // The time is the current clock time even when another date was picked. For
                // example, "05/04/2025" becomes "05/04/2025 14:30:00" before being passed to
                // changeDateTimeFormat with both patterns.
                val time = SimpleDateFormat("HH:mm:ss").format(Date())
                val mDate = binding.edtDate.text.toString() + " " + time
                Log.d(
                    "SEWA", "DATE : " + CommonUtils.changeDateTimeFormat(
                        mDate, "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss"
                    )
                )
                val materialPickupRequest = MaterialPickupRequest(
                    mArea.id,
                    viewModel.sisterId.value!!,
                    viewModel.total.value!!,
                    viewModel.finalTotal.value!!,
                    viewModel.partialAmount,
                    materialList,
                    viewModel.paymentStatus!!,
                    viewModel.paymentMode!!,
                    viewModel.paymentNote,
                    CommonUtils.changeDateTimeFormat(mDate, "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
                )


                // The request is built first but sent only when both checks pass. Otherwise a
                // dialog opens and the user must tap save again after enabling the service.
                if (!CommonUtils.checkLocationEnabled(this)) {
                    openLocationDialog()
                } else if (!CommonUtils.checkBluetoothEnabled(this)) {
                    openBluetoothDialog()
                } else {
                    startActivity(
                        Intent(
                            this, PickupPreviewActivity::class.java
                        ).putExtra(
                            "request", Gson().toJson(materialPickupRequest)
                        ).putExtra(
                            "sister", Gson().toJson(selectedSister)
                        )
                    )
                }
            }
        }
    }

    /**
     * OK opens the system location settings. Cancel calls finishAffinity, which closes this
     * activity and the ones below it in the same task.
     */
    private fun openLocationDialog() {
        MaterialAlertDialogBuilder(this@WastePickupActivity, R.style.AlertDialogTheme).setTitle(
                resources.getString(R.string.str_title_location_enable)
            ).setMessage(resources.getString(R.string.str_desc_location_enable))
            .setPositiveButton(
                resources.getString(R.string.str_ok)
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }.setNegativeButton(resources.getString(R.string.str_cancel)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                finishAffinity()
            }.show()
    }

    /**
     * Same flow as openLocationDialog, but for the Bluetooth settings screen.
     */
    private fun openBluetoothDialog() {
        MaterialAlertDialogBuilder(this@WastePickupActivity, R.style.AlertDialogTheme).setTitle(
            resources.getString(
                R.string.str_title_bluetooth_enable
            )
        ).setMessage(resources.getString(R.string.str_desc_bluetooth_enable))
            .setPositiveButton(
                resources.getString(R.string.str_ok)
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            }.setNegativeButton(resources.getString(R.string.str_cancel)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                finishAffinity()
            }.show()
    }


    /**
     * Opens on today's date and writes the chosen day back in dd/MM/yyyy, the pattern btnSave
     * parses.
     */
    private fun openDatePickerDialog() {

        val calendar = Calendar.getInstance()
        val dateSetListener = DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = monthOfYear
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            val sdf = SimpleDateFormat("dd/MM/yyyy")

            binding.edtDate.setText(sdf.format(calendar.time))
        }

        val datePickerDialog = DatePickerDialog(
            this,
            dateSetListener,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )


        val calendarMin = Calendar.getInstance()
        // The time of day stays at the current moment.
        calendarMin.set(2025, Calendar.APRIL, 1)

        // Days before the fixed date set on calendarMin cannot be picked.
        datePickerDialog.datePicker.minDate = calendarMin.timeInMillis

        val calendarMax = Calendar.getInstance()
        // The upper bound is the current moment, so future days cannot be picked.
        datePickerDialog.datePicker.maxDate = calendarMax.timeInMillis

        datePickerDialog.show()
    }
}
