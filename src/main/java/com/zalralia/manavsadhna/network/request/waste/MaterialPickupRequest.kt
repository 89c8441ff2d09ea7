/*
 * Describes one material purchase for Gson: the Product lines bought plus area, seller, payment
 * details and date.
 */
package com.zalralia.manavsadhna.network.request.waste

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * total is a Double but finalTotal and partialAmount are Int, so their JSON values carry no
 * fractional part.
 */
data class MaterialPickupRequest(
    @SerializedName("area_id") val areaId:Int,
    @SerializedName("sold_by") val soldBy:Int,
    @SerializedName("total") val total:Double,
    @SerializedName("final_total") val finalTotal:Int,
    @SerializedName("partial_amount") val partialAmount:Int,
    @SerializedName("products") val products:ArrayList<Product>,
    @SerializedName("payment_status") val paymentStatus:String,
    @SerializedName("payment_mode") val paymentMode:String,
    @SerializedName("payment_note") val paymentNote:String,
    @SerializedName("purchase_date") val purchaseDate:String
)
