/*
 * Gson envelope for one inward. Its data is a single InwardEntry, not a list.
 */
package com.zalralia.manavsadhna.network.response.inward

import com.google.gson.annotations.SerializedName

data class MaterialInwardResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: InwardEntry
)
