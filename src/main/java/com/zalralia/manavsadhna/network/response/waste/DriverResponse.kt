/*
 * Gson envelope for a list of people, each with an id, a name and a phone.
 */
package com.zalralia.manavsadhna.network.response.waste

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Drivers and collection members come in this one shape.
 */
data class DriverResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: ArrayList<Driver>
)

/**
 * One person of either list. The phone is a string, so its digits and any leading zero are kept as
 * sent.
 */
data class Driver(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String
)
