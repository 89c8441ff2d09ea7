/*
 * Gson envelope for the inward list: a success flag, a message and every InwardEntry the server
 * returns, each with its nested material rows.
 */
package com.zalralia.manavsadhna.network.response.inward

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Gson fills data from the JSON array "data" in the order sent. Each entry's areas and
 * wasteCollectors arrive as plain id lists, not as objects.
 */
data class InwardEntriesResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: ArrayList<InwardEntry>
)

/**
 * One warehouse inward: what inwardEntry posted, and the material rows added to it since.
 */
data class InwardEntry(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String,
    @SerializedName("receipt_date") val receiptDate: String,
    @SerializedName("weighbridge_receipt_no") val receiptNo: String,
    @SerializedName("total_weight") val totalWeight: String,
    @SerializedName("driver_id") val driverId: Int,
    @SerializedName("vehicle_id") val vehicleId: Int,
    @SerializedName("areas") val areas: List<Int>,
    @SerializedName("waste_collectors") val wasteCollectors: List<Int>,
    @SerializedName("receipt_photo") val receiptPhoto: String,
    @SerializedName("materials") val materials: ArrayList<MaterialEntry>
)
