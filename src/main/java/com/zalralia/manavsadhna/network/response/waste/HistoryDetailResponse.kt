/*
 * Gson envelope for a single pickup. Its data is one HistoryDetail with its items and payments.
 */
package com.zalralia.manavsadhna.network.response.waste

import com.google.gson.annotations.SerializedName

data class HistoryDetailResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: HistoryDetail
)
