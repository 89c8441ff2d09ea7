/*
 * Wraps a sale to one buyer for Gson: its SellMaterial lines plus total, final amount and note as
 * strings.
 */
package com.zalralia.manavsadhna.network.request.buyer

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SellMaterialRequest(
    @SerializedName("buyer_id") val buyerId:Int,
    @SerializedName("final_amt") val finalAmt:String,
    @SerializedName("materials") val materials:ArrayList<SellMaterial>,
    @SerializedName("note") val note:String,
    @SerializedName("total_amt") val totalAmt:String
)
