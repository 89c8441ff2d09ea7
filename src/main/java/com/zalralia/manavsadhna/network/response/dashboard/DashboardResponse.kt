/*
 * Gson maps the dashboard reply: the total weight collected, and one Type per material type with
 * that type's weight.
 */
package com.zalralia.manavsadhna.network.response.dashboard

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class DashboardResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: Dashboard
)

data class Dashboard(
    @SerializedName("total_weight") val totalWeight: Double,
    @SerializedName("types") val types: ArrayList<Type>
)
