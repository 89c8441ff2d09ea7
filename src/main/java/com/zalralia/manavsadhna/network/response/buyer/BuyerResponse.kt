/*
 * Gson maps a reply whose data is a list of buyers. Each buyer carries contact, identity and bank
 * account fields under snake_case keys.
 */
package com.zalralia.manavsadhna.network.response.buyer

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class BuyerResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: ArrayList<Buyer>
)

/**
 * Every field is declared non-null, but Gson fills fields without checking this. A key missing
 * from the JSON therefore leaves its field null.
 */
data class Buyer(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("pan_no") val panNo: String,
    @SerializedName("aadhar_no") val aadharNo: String,
    @SerializedName("address") val address: String,
    @SerializedName("bank_acc_name") val bankAccName: String,
    @SerializedName("bank_acc_no") val bankAccNo: String,
    @SerializedName("bank_name") val bankName: String,
    @SerializedName("bank_ifsc") val bankIfsc: String
)
