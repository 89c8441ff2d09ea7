/*
 * Holds one sold material line, serialized by Gson under the annotated JSON keys.
 */
package com.zalralia.manavsadhna.network.request.buyer

import com.google.gson.annotations.SerializedName

/**
 * Only warehouseMaterialId is numeric; the rest are strings.
 */
data class SellMaterial(
    @SerializedName("bail_count") val bailCount:String,
    @SerializedName("rate") val rate:String,
    @SerializedName("warehouse_material_id") val warehouseMaterialId:Int,
    @SerializedName("material_name") val name:String,
    @SerializedName("wt") val wt:String
)
