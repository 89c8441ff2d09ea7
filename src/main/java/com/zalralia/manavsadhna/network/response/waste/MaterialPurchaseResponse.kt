package com.zalralia.manavsadhna.network.response.waste

import com.google.gson.annotations.SerializedName

/**
 * Answers a saved purchase with the stored pickup.
 */
data class MaterialPurchaseResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: HistoryDetail
)
