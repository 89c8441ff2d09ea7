package com.zalralia.manavsadhna.network.response.inward

import com.google.gson.annotations.SerializedName

/**
 * A material row of an inward. id is null for a row that is not saved yet.
 */
data class MaterialEntry(
    @SerializedName("id") val id: Int?,
    @SerializedName("warehouse_material_id") val warehouseMaterialId: Int,
    @SerializedName("weight") val weight: String
)
