/*
 * Groups MaterialEntry items and a list of deleted ids under one warehouse inward id for Gson
 * serialization.
 */
package com.zalralia.manavsadhna.network.request.inward

import com.zalralia.manavsadhna.network.response.inward.MaterialEntry
import com.google.gson.annotations.SerializedName

data class MaterialInwardRequest(
    @SerializedName("materials") val materials: List<MaterialEntry>,
    @SerializedName("warehouse_inward_id") val warehouseInwardId: Int,
    @SerializedName("deleted_ids") val deletedIds:List<Int>
)
