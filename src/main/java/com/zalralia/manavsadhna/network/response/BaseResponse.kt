/*
 * Carries a call's success flag and message, read by Gson from JSON keys of the same names.
 */
package com.zalralia.manavsadhna.network.response

import com.google.gson.annotations.SerializedName

data class BaseResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String
)
