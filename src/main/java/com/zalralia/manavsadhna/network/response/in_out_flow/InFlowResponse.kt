/*
 * Gson models for the in-flow list answer: a success flag and a message wrapping a list of in-flow
 * rows.
 */
package com.zalralia.manavsadhna.network.response.in_out_flow

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class InFlowResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: ArrayList<InFlowList>
)

/**
 * One in-flow row. The weight stays the string that was sent, and a single row can name several
 * materials by their ids.
 */
data class InFlowList(
    @SerializedName("id") val id: Int,
    @SerializedName("process_type") val processType: String,
    @SerializedName("weight") val weight: String,
    @SerializedName("material_ids") val materialIds: List<Int>,
    @SerializedName("created_at") val createdAt: String
)
