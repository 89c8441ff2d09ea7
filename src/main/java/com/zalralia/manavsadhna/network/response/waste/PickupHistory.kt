/*
 * The short form of a pickup in the history list: receipt, recycler, payment mode and status, and
 * the rounded finalTotal, with no item or payment lines.
 */
package com.zalralia.manavsadhna.network.response.waste

import com.zalralia.manavsadhna.network.response.Name
import com.google.gson.annotations.SerializedName

data class PickupHistory(
    @SerializedName("id") val id: Int,
    @SerializedName("receipt_no") val receiptNo: String,
    @SerializedName("waste_recycler_name") val wasteRecyclerName: Name,
    @SerializedName("payment_mode") val paymentMode: String,
    @SerializedName("payment_status") val paymentStatus: String,
    @SerializedName("final_total") val finalTotal: Int,
    @SerializedName("purchase_date") val purchaseDate: String
)
