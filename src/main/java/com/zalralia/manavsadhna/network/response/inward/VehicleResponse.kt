/*
 * Gson envelope for the vehicle list: a success flag, a message and the Vehicle rows in the order
 * sent.
 */
package com.zalralia.manavsadhna.network.response.inward

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class VehicleResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: ArrayList<Vehicle>
)
