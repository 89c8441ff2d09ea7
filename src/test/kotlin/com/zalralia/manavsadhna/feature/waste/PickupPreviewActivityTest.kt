/*
 * Robolectric tests for PickupPreviewActivity, which takes a MaterialPickupRequest and its sister
 * as Gson JSON extras, shows them read-only and posts the purchase on confirm. On success the
 * screen finishes and starts PickupDetailActivity for printing. On a refusal it toasts the
 * server's message and stays open with nothing stored.
 */
package com.zalralia.manavsadhna.feature.waste

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.zalralia.manavsadhna.AppTest
import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.base.BaseViewModel.ResultOf
import com.zalralia.manavsadhna.network.request.waste.MaterialPickupRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendStandIn

class PickupPreviewActivityTest : AppTest() {

    private fun start(request: MaterialPickupRequest): PickupPreviewActivity {
        // The sister comes from BackendStandIn's store by soldBy; the !! fails the test early if
        // the request names a sister the store lacks.
        val sister = BackendStandIn.store.sister(request.soldBy)!!
        val intent = Intent(RuntimeEnvironment.getApplication(), PickupPreviewActivity::class.java)
            .putExtra("request", Gson().toJson(request))
            .putExtra("sister", Gson().toJson(sister))
        // The extras are on the intent before creation because the activity reads them there.
        return Robolectric.buildActivity(PickupPreviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsThePickupAndSubmitsIt() {
        // A fixed purchase date makes the formatted text predictable: day/month/year with a
        // 12-hour clock.
        val activity = start(pickupRequest(date = "2026-12-01 10:30:00"))
        val binding = activity.binding
        assertEquals(
            listOf("Geeta Rathod", "01/12/2026 10:30 AM", "₹ 129.00", "₹ 0.00", "₹ 129", "(Cash - Partial)", "₹ 100"),
            listOf(binding.txtSisterName, binding.txtDate, binding.txtSubTotalValue, binding.txtRoundOffValue,
                binding.txtTotalValue, binding.txtPaymentStatus, binding.txtPartialAmountValue).map { it.text.toString() }
        )
        assertEquals(View.VISIBLE, binding.layoutPartialAmount.visibility)
        val row = binding.recyclerMaterial.row(1)
        // Row 1 is Cardboard: 4.00 kg × ₹ 7.25 = ₹ 29.00; with the 8 kg PET line at ₹ 12.50 (₹
        // 100) the subtotal is ₹ 129.00 with no round-off.
        assertEquals(listOf("Cardboard", "4.00 kg", "₹ 7.25", "₹ 29.00"),
            listOf(R.id.txtMaterialName, R.id.txtWeight, R.id.txtRate, R.id.txtAmount).map { row.findViewById<TextView>(it).text.toString() })

        binding.btnConfirm.performClick()
        // The screen finishes only after the post succeeds, so the store can be read safely once
        // this wait ends.
        waitUntil { activity.isFinishing }
        val stored = BackendStandIn.store.purchases.single()
        assertEquals(listOf("1" to "8", "3" to "4"), stored.products.map { it.materialId to it.finalWt })
        assertEquals(listOf(100), stored.payments.map { it.amount })
        // A partial payment of 100 against a total of 129 leaves 29 outstanding.
        assertEquals(29 to "partial", stored.remainingAmount to stored.paymentStatus)
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(PickupDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(stored.id, detail.getIntExtra("historyId", 0))
        // isPrint true has the detail screen print the receipt on opening.
        assertTrue(detail.getBooleanExtra("isPrint", false))
    }

    @Test
    fun aRefusedPickupIsToldAndTheScreenStays() {
        // Sister 2 belongs to area 1.
        val activity = start(pickupRequest(area = 2))
        activity.binding.btnConfirm.performClick()
        // The wait is for Failure rather than just not Loading, so the toast has been shown before
        // it is read.
        waitUntil { activity.viewModel.purchaseResponse.value is ResultOf.Failure }
        assertEquals("The waste recycler does not belong to the selected area.", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(BackendStandIn.store.purchases.isEmpty())
    }
}
