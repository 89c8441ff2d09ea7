/*
 * Gson envelope for the recyclers of an area: a success flag, a message and the list of Sister
 * rows.
 */
package com.zalralia.manavsadhna.network.response.waste

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SisterResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: ArrayList<Sister>
)
