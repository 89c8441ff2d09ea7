/*
 * Drives PickupDetailActivity against the test backend and the AutoReplyPrint library prepared by
 * AppTest. Each test stores a pickup through Repository, opens the screen on its id and waits
 * until binding.history is loaded. The autoreplyprint.devices property makes a printer
 * discoverable, and printed receipts are read back from AutoReplyPrint.INSTANCE.receipts as lists
 * of command strings. The tests cover showing and settling a pickup, reprinting, leaving before
 * the port opens, having no printer, and the automatic print of a new pickup.
 */
package com.zalralia.manavsadhna.feature.waste

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.caysn.autoreplyprint.AutoReplyPrint
import com.zalralia.manavsadhna.AppTest
import com.zalralia.manavsadhna.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendStandIn
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class PickupDetailActivityTest : AppTest() {

    /**
     * A getter, so each read sees the receipts printed so far.
     */
    private val receipts get() = AutoReplyPrint.INSTANCE.receipts

    private fun start(historyId: Int, print: Boolean = false) = launch(historyId, print).get()

    private fun launch(historyId: Int, print: Boolean = false): ActivityController<PickupDetailActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PickupDetailActivity::class.java)
            .putExtra("historyId", historyId).putExtra("isPrint", print)
        // setup() runs the activity through to resumed. The wait then covers the detail answer,
        // which arrives from another thread.
        val controller = Robolectric.buildActivity(PickupDetailActivity::class.java, intent).setup()
        waitUntil { controller.get().binding.history != null }
        return controller
    }

    /**
     * With this property set, one printer with this name and address can be found. AppTest clears
     * the property before each test.
     */
    private fun printerOn() = System.setProperty("autoreplyprint.devices", "MPT-III=00:11:22:33:44:55")

    /** The printer is found on a worker thread and its port opens a second later. */
    private fun waitForPort(activity: PickupDetailActivity) = waitUntil {
        // Advancing the main looper by 100 ms each round lets the delayed port opening run. The
        // visible reprint button shows that the port is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        activity.binding.btnRePrint.visibility == View.VISIBLE
    }

    private fun markPaid(activity: PickupDetailActivity) {
        activity.binding.btnMakePaid.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
    }

    @Test
    fun showsAPickupAndMarkingItPaidClosesIt() {
        printerOn()
        // The default request is partial cash: 129 due and 100 paid, so 29 remains, and 8 kg plus
        // 4 kg shows as 12.00 kg.
        val id = recordPickup()
        val activity = start(id)
        val binding = activity.binding
        assertEquals(
            listOf("R00001", "Geeta Rathod", "12.00 kg", "₹ 0.00", "₹ 129", "₹ 29", "₹ 100", "(Cash - Partial)"),
            listOf(binding.txtReceiptNo, binding.txtWasteRecyclerName, binding.txtWeight, binding.txtRoundOffValue,
                binding.txtTotalValue, binding.txtRemainingAmountValue, binding.txtFinalTotalValue, binding.txtPaymentStatus
            ).map { it.text.toString() }
        )
        assertEquals(ContextCompat.getColor(activity, R.color.payment_partial), binding.txtPaymentStatus.currentTextColor)
        // Two material lines and the one partial payment of 100.
        assertEquals(2 to 1, binding.recyclerMaterial.adapter!!.itemCount to binding.recyclerPayment.adapter!!.itemCount)
        assertEquals(View.VISIBLE, binding.btnMakePaid.visibility)

        waitForPort(activity)
        markPaid(activity)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Settling adds the remaining 29 as a second payment and marks the pickup complete. With
        // the printer on, it also prints one receipt.
        val stored = BackendStandIn.store.purchase(id)!!
        assertEquals("complete" to 0, stored.paymentStatus to stored.remainingAmount)
        assertEquals(listOf(100, 29), stored.payments.map { it.amount })
        assertEquals(1, receipts.size)
    }

    @Test
    fun reprintCountsAndPrintsTheReceipt() {
        printerOn()
        val id = recordPickup(pickupRequest(status = "pending", mode = "online"))
        val activity = start(id)
        // An online pending pickup has no Make Paid button but can still be reprinted.
        assertEquals(View.GONE, activity.binding.btnMakePaid.visibility)
        waitForPort(activity)
        activity.binding.btnRePrint.performClick()
        // A reprint raises printCount on the server and prints one receipt, and the screen stays
        // open.
        waitUntil { BackendStandIn.store.purchase(id)!!.printCount == 1 && receipts.size == 1 }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun leavingBeforeThePortOpensLeavesNoPortOpen() {
        printerOn()
        val controller = launch(recordPickup())
        // The printer is found on a worker thread, and the port would open a second later.
        Thread.sleep(200)
        controller.pause().stop().destroy()
        val opened = CountDownLatch(1)
        val callback = AutoReplyPrint.CP_OnPortOpenedEvent_Callback { _, _, _ -> opened.countDown() }
        AutoReplyPrint.INSTANCE.CP_Port_AddOnPortOpenedEvent(callback, null)
        // Two seconds of looper time covers the one-second port delay. The latch catches an
        // opening even if it happens off the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val anyOpened = opened.await(1, TimeUnit.SECONDS)
        AutoReplyPrint.INSTANCE.CP_Port_RemoveOnPortOpenedEvent(callback)
        assertFalse(anyOpened)
    }

    @Test
    fun withNoPrinterThePaymentClosesAtOnce() {
        // Pending cash with no printer property. The total and remaining rows are hidden, and
        // after five seconds of looper time the not-found toast shows and reprint stays hidden.
        val id = recordPickup(pickupRequest(status = "pending"))
        val activity = start(id)
        val binding = activity.binding
        assertEquals(listOf(View.GONE, View.GONE), listOf(binding.txtTotal.visibility, binding.txtRemainingAmount.visibility))
        assertEquals("₹ 129", binding.txtFinalTotalValue.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("Printer device not found!!", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, binding.btnRePrint.visibility)

        markPaid(activity)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("complete", BackendStandIn.store.purchase(id)!!.paymentStatus)
        // The payment still completes and closes the screen, and nothing prints.
        assertEquals(0, receipts.size)
    }

    @Test
    fun theNewPickupsReceiptPrintsWhenThePortOpens() {
        printerOn()
        // print = true asks the screen to print the new pickup once the port opens.
        val activity = start(recordPickup(), print = true)
        waitForPort(activity)
        waitUntil { receipts.isNotEmpty() }
        val image = { size: String, n: Int -> List(n) { "image $size" } }
        val line = List(3) { "line 0-575" }
        val header = listOf("feed 1") + image("575x150", 1) + image("575x60", 3) + "feed 1" + line.take(2)
        val table = image("575x60", 1 + 2)
        val totals = image("575x62", 4)
        val footer = listOf("feed 1") + line + image("575x60", 1) + image("480x60", 1) + image("575x62", 1) +
            image("575x55", 3) + List(4) { "feed 1" } + "cut"
        assertEquals(header + table + totals + footer, receipts.single())
    }
}
