/*
 * Shows one waste pickup that is fetched by its id, lets a pending or partial cash pickup be
 * marked paid, and prints its receipt on a Bluetooth printer through the AutoReplyPrint native
 * library. initializeComponents requests the detail and registers the port callbacks. When the
 * detail arrives, the success observer fills the views and then calls enumBt, which scans for a
 * device named "MPT-III" and opens a port to it one second after it is found. The opened callback
 * shows the reprint button and prints at once when the screen was launched with isPrint. A
 * successful payment marks the local copy complete and prints it; the screen then closes with
 * RESULT_OK once the printer reports success, or right away if no printer address was found.
 * Scanning and print-result queries run on worker threads, and every state change they cause is
 * posted back through runOnUiThread.
 */
package com.zalralia.manavsadhna.feature.waste

import android.app.Activity
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import com.caysn.autoreplyprint.AutoReplyPrint
import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.base.BaseActivity
import com.zalralia.manavsadhna.base.BaseViewModel.ResultOf
import com.zalralia.manavsadhna.base.ItemClickListener
import com.zalralia.manavsadhna.databinding.ActivityPickupDetailBinding
import com.zalralia.manavsadhna.network.response.waste.HistoryDetail
import com.zalralia.manavsadhna.network.response.waste.PaymentDetails
import com.zalralia.manavsadhna.utils.CommonUtils
import com.zalralia.manavsadhna.utils.PrintUtils
import com.zalralia.manavsadhna.utils.preferences.getString
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.sun.jna.Pointer
import com.sun.jna.ptr.IntByReference
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The activity is its own item click listener for the binding, so taps on back, mark-paid and
 * reprint are routed through onItemClickListener.
 */
class PickupDetailActivity :
    BaseActivity<ActivityPickupDetailBinding, PickupViewModel>(PickupViewModel::class.java),
    ItemClickListener {

    private var historyId: Int = 0
    /**
     * Stays null until the fetch succeeds. A successful payment then changes this object in place,
     * so a receipt printed afterwards shows the new status and payment list.
     */
    private var historyDetail: HistoryDetail? = null
    private var timer: CountDownTimer? = null
    /**
     * True from a successful payment update until the print result. While it is true, a successful
     * print finishes the screen with RESULT_OK; a reprint clears it so the screen stays open.
     */
    private var isCallMakePrint: Boolean = false
    /**
     * Set by the delayed opener in enumBt and by the opened, failed and closed callbacks;
     * printReceipt does nothing while it is false.
     */
    private var isPortOpen: Boolean = false
    /**
     * Stops a second discovery thread from starting while a scan is still running.
     */
    private var inBtEnum: Boolean = false
    /**
     * Handle returned by CP_Port_OpenBtSpp; it is the one given to every print call and to the
     * close calls.
     */
    private var h: Pointer? = Pointer.NULL
    /**
     * Stays empty until a matching device is discovered. An empty value makes the timer report
     * "not found" and makes a payment close the screen without printing.
     */
    private var selectedDeviceAddress = ""
    private var printOnOpen: Boolean = false

    override fun getLayoutRes(): Int = R.layout.activity_pickup_detail

    override fun initializeComponents() {
        // The !! requires an extras bundle, so launching without one throws; if the key is
        // missing, getInt gives 0.
        historyId = intent.extras!!.getInt("historyId")
        // Set by the preview: a new pickup's receipt prints as soon as the printer's port opens.
        printOnOpen = intent.extras!!.getBoolean("isPrint")

        binding.screenTitle = resources.getString(R.string.str_title_pickup_detail)
        binding.lifecycleOwner = this
        binding.itemClickListener = this

        val materialDivider = MaterialDividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        materialDivider.isLastItemDecorated = false
        materialDivider.dividerInsetStart = 20
        materialDivider.dividerInsetEnd = 20
        binding.recyclerMaterial.addItemDecoration(materialDivider)

        // The result comes back through historyDetailResponse, which setObservers handles.
        viewModel.callGetHistoryDetail(historyId)

        setObservers()
        // The callbacks are registered here, before any port can open, because a port only opens
        // after the detail arrives and the scan finds the printer.
        addCallback()
    }

    private fun setObservers() {
        viewModel.historyDetailResponse.observe(this) { response ->
            when (response) {
                is ResultOf.Loading -> {
                    showProgressDialog()
                }
                is ResultOf.Success -> {
                    response.value.let { data ->
                        historyDetail = data
                        binding.history = data
                        binding.recyclerMaterial.adapter = PickupMaterialAdapter(data.materialPurchaseItems)
                        binding.recyclerPayment.adapter = PickupPaymentAdapter(data.paymentDetails)
                        // Sums finalWt over all items, e.g. 2.5 and 1.25 give "3.75".
                        var weight = 0.00
                        data.materialPurchaseItems.forEach { material ->
                            weight += material.finalWt
                        }
                        // Any saved language other than "en" shows the gu recycler name.
                        CommonUtils.language = getString("LANGUAGE", "en").toString()
                        binding.txtWasteRecyclerName.text = if(CommonUtils.language == "en") data.wasteRecyclerName.en else data.wasteRecyclerName.gu
                        binding.txtWeight.text = resources.getString(R.string.str_weight_value, String.format("%.2f", weight))
                        // Only unpaid or partly paid cash pickups can be marked as paid
                        binding.btnMakePaid.visibility =
                            if ((data.paymentStatus == "pending" || data.paymentStatus == "partial") && data.paymentMode == "cash") View.VISIBLE else View.GONE
                        binding.txtPaymentStatus.text = "(${CommonUtils.getPaymentModeLanguage(this, data.paymentMode)} - ${CommonUtils.getPaymentStatusLanguage(this, data.paymentStatus)})"
                        binding.txtPaymentStatus.setTextColor(CommonUtils.getPaymentStatusColor(this, data.paymentStatus, data.paymentMode))

                        // For example, a finalTotal of 250 with a total of 248 shows a round off
                        // of "2.00".
                        val roundOff = data.finalTotal - data.total.toDouble()
                        binding.txtRoundOffValue.text = resources.getString(
                            R.string.str_rate_value, String.format("%.2f", roundOff)
                        )

                        // For a partial payment, the final total row shows what has been paid so
                        // far, e.g. finalTotal 500 and remainingAmount 200 show 300.
                        if (data.paymentStatus == "partial") {
                            binding.txtTotal.visibility = View.VISIBLE
                            binding.txtTotalValue.visibility = View.VISIBLE
                            binding.txtRemainingAmount.visibility = View.VISIBLE
                            binding.txtRemainingAmountValue.visibility = View.VISIBLE

                            binding.txtTotalValue.text = resources.getString(
                                R.string.str_rate_value, data.finalTotal.toString()
                            )
                            binding.txtRemainingAmountValue.text = resources.getString(
                                R.string.str_rate_value, data.remainingAmount.toString()
                            )
                            binding.txtFinalTotalValue.text = resources.getString(
                                R.string.str_rate_value, (data.finalTotal - data.remainingAmount).toString()
                            )
                        } else {
                            binding.txtTotal.visibility = View.GONE
                            binding.txtTotalValue.visibility = View.GONE
                            binding.txtRemainingAmount.visibility = View.GONE
                            binding.txtRemainingAmountValue.visibility = View.GONE
                            binding.txtFinalTotalValue.text = resources.getString(
                                R.string.str_rate_value, data.finalTotal.toString()
                            )
                        }
                        binding.executePendingBindings()

                        // Removing the observer and clearing the value lets this branch run only
                        // once per screen, so enumBt starts a single scan.
                        viewModel.historyDetailResponse.removeObservers(this@PickupDetailActivity)
                        viewModel.historyDetailResponse.value = null

                        // The scan starts only after the detail is stored, so an automatic print
                        // on port open has data to print.
                        enumBt()
                    }
                }
                is ResultOf.Failure -> {
                    hideProgressDialog()
                    CommonUtils.showToast(this, response.message)
                    viewModel.historyDetailResponse.removeObservers(this@PickupDetailActivity)
                    viewModel.historyDetailResponse.value = null
                }
            }
        }

        viewModel.updatePaymentResponse.observe(this) { response ->
            when (response) {
                is ResultOf.Loading -> {
                    showProgressDialog()
                }
                is ResultOf.Success -> {
                    hideProgressDialog()
                    CommonUtils.showToast(this, response.value.message)
                    // Only a successful update changes local state; otherwise the server message
                    // is just shown as a toast.
                    if(response.value.success) {
                        isCallMakePrint = true
                        // For a partial pickup, the paid remainder is added as a payment dated now
                        // so the printed footer lists it; a remainder of 200 adds an entry of 200.
                        if(historyDetail!!.paymentStatus == "partial") {
                            val formattedDate = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(LocalDateTime.now())
                            val paymentDetails = PaymentDetails(formattedDate, historyDetail!!.remainingAmount)
                            historyDetail!!.paymentDetails.add(paymentDetails)
                        }
                        // With remainingAmount set to 0, printReceipt leaves out the
                        // remaining-amount row.
                        historyDetail!!.remainingAmount = 0
                        historyDetail!!.paymentStatus = "complete"

                        // When a printer was found, the screen closes from queryPrintResult after
                        // the print succeeds; with no printer it closes here with RESULT_OK.
                        if (selectedDeviceAddress.isNotEmpty()) {
                            printReceipt()
                        } else {
                            isCallMakePrint = false
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
                is ResultOf.Failure -> {
                    hideProgressDialog()
                    CommonUtils.showToast(this, response.message)
                }
            }
        }
    }

    override fun onItemClickListener(view: View) {
        when(view.id) {
            R.id.imgBack -> onBackPressedDispatcher.onBackPressed()
            R.id.btnMakePaid -> {
                openPaymentPaidDialog()
            }
            R.id.btnRePrint -> {
                // Ignored until the detail is loaded. Clearing the flag keeps the screen open
                // after this print, and the print count request is sent whatever the print result.
                if (historyDetail == null) return
                isCallMakePrint = false
                viewModel.callUpdatePrintCount(historyId)
                printReceipt()
            }
        }
    }

    private fun openPaymentPaidDialog() {
        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            .setTitle(resources.getString(R.string.str_title_confirmation_paid))
            .setMessage(resources.getString(R.string.str_message_confirmation_paid))
            .setCancelable(false)
            .setPositiveButton(resources.getString(R.string.str_positive_btn_confirmation_paid)) { dialog, _ ->
                dialog.dismiss()
                // Sends the whole remainingAmount as the payment; the id read from extras is the
                // same one stored in historyId.
                viewModel.callUpdatePaymentResponse(intent.extras!!.getInt("historyId"), historyDetail!!.remainingAmount)
            }
            .setNegativeButton(resources.getString(R.string.str_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    // Scans for the receipt printer over Bluetooth; gives up after five seconds
    private fun enumBt() {
        // Runs 5000 ms and does nothing on each tick. It closes the port and shows a toast only if
        // no device was found; it is cancelled early once a port opens.
        timer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                hideProgressDialog()
                timer = null
                if (selectedDeviceAddress.isEmpty()) {
                    AutoReplyPrint.INSTANCE.CP_Port_Close(h)
                    CommonUtils.showToast(
                        this@PickupDetailActivity,
                        "Printer device not found!!"
                    )
                }
            }
        }.start()

        // A repeat call still starts a new timer but not a second scan.
        if (inBtEnum) {
            return
        }
        inBtEnum = true
        // Device enumeration blocks, so it runs on a worker thread, and each discovered device is
        // handled on the UI thread.
        Thread {
            val iFlags = IntByReference(0)
            val btDiscCallback =
                AutoReplyPrint.CP_OnBluetoothDeviceDiscovered_Callback { szDeviceName, szDeviceUri, context ->
                    runOnUiThread {
                        // Only an exact name match is used, and each match overwrites the stored
                        // URI.
                        if (szDeviceName == "MPT-III") {
                            selectedDeviceAddress = szDeviceUri
                            // Opening waits one second after the match. The isPortOpen check lets
                            // only the first pending opener open a port, and cancelling the timer
                            // stops the "not found" toast.
                            Handler(Looper.getMainLooper()).postDelayed({
                                // A destroyed screen has already closed its port and opens none.
                                if (!isPortOpen && !isDestroyed) {
                                    // Set before the open call so that a later delayed opener
                                    // skips; the callbacks then correct it to the actual outcome.
                                    isPortOpen = true
                                    h = AutoReplyPrint.INSTANCE.CP_Port_OpenBtSpp(selectedDeviceAddress, 0)
                                    hideProgressDialog()
                                    timer?.let {
                                        it.cancel()
                                        timer = null
                                    }
                                }
                            }, 1000)
                            Log.d("SEWA", "device : $szDeviceName - address: $selectedDeviceAddress")
                        }
                    }
                }
            if (inBtEnum) {
                AutoReplyPrint.INSTANCE.CP_Port_EnumBtDevice(
                    10000,
                    iFlags,
                    btDiscCallback,
                    Pointer.NULL
                )
                // Reset after enumeration returns so a later enumBt call can scan again.
                inBtEnum = false
            }
        }.start()
    }


    /**
     * Must be paired with removeCallback in onDestroy. The callbacks are property fields, so they
     * exist from construction, and the same instances are removed.
     */
    private fun addCallback() {
        AutoReplyPrint.INSTANCE.CP_Port_AddOnPortOpenedEvent(openedCallback, Pointer.NULL)
        AutoReplyPrint.INSTANCE.CP_Port_AddOnPortOpenFailedEvent(openFailedCallback, Pointer.NULL)
        AutoReplyPrint.INSTANCE.CP_Port_AddOnPortClosedEvent(closedCallback, Pointer.NULL)
    }

    private fun removeCallback() {
        AutoReplyPrint.INSTANCE.CP_Port_RemoveOnPortOpenedEvent(openedCallback)
        AutoReplyPrint.INSTANCE.CP_Port_RemoveOnPortOpenFailedEvent(openFailedCallback)
        AutoReplyPrint.INSTANCE.CP_Port_RemoveOnPortClosedEvent(closedCallback)
    }

    /**
     * Shows the reprint button and performs the one-time automatic print requested by isPrint;
     * clearing printOnOpen first keeps a reopened port from printing again.
     */
    private val openedCallback =
        AutoReplyPrint.CP_OnPortOpenedEvent_Callback { portParam, szPortName, context ->
            runOnUiThread {
                isPortOpen = true
                binding.btnRePrint.visibility = View.VISIBLE
                if (printOnOpen) {
                    printOnOpen = false
                    printReceipt()
                }
            }
        }

    private val openFailedCallback =
        AutoReplyPrint.CP_OnPortOpenFailedEvent_Callback { portParam, szPortName, context ->
            runOnUiThread {
                isPortOpen = false
                CommonUtils.showToast(this@PickupDetailActivity, "Printer connection failed")
            }
        }

    /**
     * Marks the port closed so printReceipt stops until a port opens again.
     */
    private val closedCallback =
        AutoReplyPrint.CP_OnPortClosedEvent_Callback { portParam, context ->
            runOnUiThread {
                isPortOpen = false
                CommonUtils.showToast(this@PickupDetailActivity, "closed")
                AutoReplyPrint.INSTANCE.CP_Port_Close(null)
            }
        }

    /**
     * The timer is cancelled so its onFinish cannot run after teardown; isDestroyed also stops the
     * delayed opener in enumBt from opening a port once the screen is gone.
     */
    override fun onDestroy() {
        timer?.cancel()
        removeCallback()
        AutoReplyPrint.INSTANCE.CP_Port_Close(h)
        super.onDestroy()
    }


    /**
     * Needs an open port, a handle and a loaded detail, and returns silently otherwise. It prints
     * the header, then one bitmap each for the table header, every material, the totals, the
     * remaining amount when it is positive, and the footer. It always uses the gu names, whatever
     * the screen language.
     */
    private fun printReceipt() {
        if (!isPortOpen) return
        // A local copy keeps one handle for every call, even if the field is reassigned.
        val h = h ?: return
        val detail = historyDetail ?: return
        PrintUtils.initPrint(h)
        PrintUtils.logPrinterInfo(h)
        PrintUtils.headerPart(
            this, h,
            CommonUtils.changeDateTimeFormat(detail.purchaseDate, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"),
            detail.receiptNo, detail.areaName.gu, detail.wasteRecyclerName.gu
        )
        printBitmap(h, PrintUtils.tableHeaderPart(this))
        detail.materialPurchaseItems.forEach { item ->
            printBitmap(h, PrintUtils.createMaterialBitmap(this, item.material.gu, item.finalWt, item.rate, item.amount))
        }
        val total = detail.total.toDouble()
        // With total 248 and finalTotal 250, these three rows print 248.00, 2.00 and 250.
        printBitmap(h, PrintUtils.createCalculationBitmap("કુલ", String.format("%.2f", total)))
        printBitmap(h, PrintUtils.createCalculationBitmap("રાઉન્ડ ઓફ", String.format("%.2f", detail.finalTotal - total)))
        printBitmap(h, PrintUtils.createCalculationBitmap("કુલ રકમ", detail.finalTotal.toString()))
        if (detail.remainingAmount > 0) {
            printBitmap(h, PrintUtils.createCalculationBitmap("બાકી રકમ", detail.remainingAmount.toString()))
        }
        PrintUtils.footerPart(h, detail.paymentStatus, detail.paymentMode, detail.paymentDetails)
        // Waits for the printer's answer away from the main thread.
        Thread { queryPrintResult(h) }.start()
    }

    /**
     * Sends the bitmap as raster data at its own width and height.
     */
    private fun printBitmap(h: Pointer, bitmap: Bitmap) {
        AutoReplyPrint.CP_Pos_PrintRasterImageFromData_Helper.PrintRasterImageFromBitmap(
            h, bitmap.width, bitmap.height, bitmap, 2, 0)
    }

    /**
     * Runs on a worker thread because CP_Pos_QueryPrintResult blocks; the outcome is reported on
     * the UI thread.
     */
    private fun queryPrintResult(h: Pointer) {
        val result = AutoReplyPrint.INSTANCE.CP_Pos_QueryPrintResult(h, 30000)
        if (!result) {
            runOnUiThread { CommonUtils.showToast(this@PickupDetailActivity, "Print failed") }
        } else {
            runOnUiThread {
                CommonUtils.showToast(this@PickupDetailActivity, "Print success")

                // Only the print after a payment closes the screen; the flag is cleared first so a
                // second success cannot call finish again.
                if(isCallMakePrint) {
                    isCallMakePrint = false
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }
}
