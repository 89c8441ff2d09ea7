/*
 * One product line of MaterialPickupRequest; all fields serialize as JSON strings.
 */
package com.zalralia.manavsadhna.network.request.waste

import com.google.gson.annotations.SerializedName

/**
 * Only materialId, material and materialGuj are var and can change after construction.
 */
data class Product(
    @SerializedName("actual_wt") val actualWt:String,
    @SerializedName("final_wt") val finalWt:String,
    @SerializedName("material_id") var materialId: String,
    @SerializedName("material") var material: String,
    @SerializedName("materialGuj") var materialGuj: String,
    @SerializedName("rate") val rate:String,
    @SerializedName("welfare") val welfare:String
)
