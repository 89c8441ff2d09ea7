/*
 * One vehicle as Gson reads it. The vehicle picker row shows it as "number -- model -- make".
 */
package com.zalralia.manavsadhna.network.response.inward

import com.google.gson.annotations.SerializedName

data class Vehicle(
    @SerializedName("id") val id: Int,
    @SerializedName("number") val number: String,
    @SerializedName("model") val model: String,
    @SerializedName("make") val make: String
)
