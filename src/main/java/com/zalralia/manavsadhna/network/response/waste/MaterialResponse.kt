package com.zalralia.manavsadhna.network.response.waste

import com.zalralia.manavsadhna.network.response.Name
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class MaterialResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: ArrayList<Material>
)

/**
 * rate is the price per kilo. weight is the stock, sent only by the inventory list.
 */
data class Material(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: Name,
    @SerializedName("rate") val rate: String,
    @SerializedName("type") val type: String,
    @SerializedName("weight") val weight: Double?
)
