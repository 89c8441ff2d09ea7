package com.zalralia.manavsadhna.network.response.waste

import com.google.gson.annotations.SerializedName

/**
 * One payment of a pickup; paymentAt is "yyyy-MM-dd HH:mm:ss".
 */
data class PaymentDetails(
    @SerializedName("payment_at") val paymentAt: String,
    @SerializedName("amount") val amount: Int
)
