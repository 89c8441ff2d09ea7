/*
 * Gson maps a reply whose data is a list of Area, each an id with an en and gu name.
 */
package com.zalralia.manavsadhna.network.response.dashboard

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AreaResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: ArrayList<Area>
)
