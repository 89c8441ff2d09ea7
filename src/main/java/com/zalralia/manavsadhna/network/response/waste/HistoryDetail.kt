/*
 * Gson models for one stored pickup: its header, the bought material lines, the payments made so
 * far and the amounts still due. Both HistoryDetailResponse and MaterialPurchaseResponse carry it
 * as their data.
 */
package com.zalralia.manavsadhna.network.response.waste

import com.zalralia.manavsadhna.network.response.Name
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * One stored pickup. total is the exact sum as a decimal string, finalTotal its rounding, and
 * remainingAmount what is still owed.
 */
data class HistoryDetail(
    @SerializedName("id") val id: Int,
    @SerializedName("receipt_no") val receiptNo: String,
    @SerializedName("purchase_date") val purchaseDate: String,
    @SerializedName("area_name") val areaName: Name,
    @SerializedName("waste_recycler_name") val wasteRecyclerName: Name,
    @SerializedName("material_purchase_items") val materialPurchaseItems: ArrayList<MaterialPurchaseItem>,
    @SerializedName("payment_details") val paymentDetails: ArrayList<PaymentDetails>,
    @SerializedName("payment_status") var paymentStatus: String,
    @SerializedName("payment_mode") val paymentMode: String,
    @SerializedName("payment_note") val paymentNote: String?,
    @SerializedName("total") val total: String,
    @SerializedName("final_total") val finalTotal: Int,
    @SerializedName("remaining_amount") var remainingAmount: Int,
    @SerializedName("print_count") val printCount: Int
)

/**
 * One bought material. actualWt is the weighed amount and finalWt the weight priced at rate per
 * kilo; amount arrives as a decimal string. For example, 8.5 kg weighed and 8 kg charged at 12.50
 * gives 100.
 */
data class MaterialPurchaseItem(
    @SerializedName("material") val material: Name,
    @SerializedName("actual_wt") val actualWt: Double,
    @SerializedName("final_wt") val finalWt: Double,
    @SerializedName("rate") val rate: Double,
    @SerializedName("amount") val amount: String
)
