/*
 * Gson models for the out-flow list answer: a success flag and a message wrapping a list of
 * out-flow rows.
 */
package com.zalralia.manavsadhna.network.response.in_out_flow

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class OutFlowResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: ArrayList<OutFlowList>
)

/**
 * Unlike an in-flow row, each out-flow row draws on one warehouse material and carries a remark.
 */
data class OutFlowList(
    @SerializedName("id") val id: Int,
    @SerializedName("process_type") val processType: String,
    @SerializedName("weight") val weight: String,
    @SerializedName("warehouse_material_id") val warehouseMaterialId: Int,
    @SerializedName("remarks") val remarks: String,
    @SerializedName("created_at") val createdAt: String
)
