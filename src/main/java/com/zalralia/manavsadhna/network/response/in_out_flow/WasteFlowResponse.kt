/*
 * Gson envelope for the waste-flow answer: a success flag, a message and the list of WasteFlowList
 * losses.
 */
package com.zalralia.manavsadhna.network.response.in_out_flow

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class WasteFlowResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: ArrayList<WasteFlowList>
)
