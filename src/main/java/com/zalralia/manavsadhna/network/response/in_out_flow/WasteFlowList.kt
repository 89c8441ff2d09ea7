package com.zalralia.manavsadhna.network.response.in_out_flow

import com.google.gson.annotations.SerializedName

/**
 * One process loss, shown by item_waste_flow_list. lossReason is null when none was given.
 */
data class WasteFlowList(
    @SerializedName("id") val id: Int,
    @SerializedName("weight") val weight: String,
    @SerializedName("loss_reason") val lossReason: String?,
    @SerializedName("created_at") val createdAt: String
)
