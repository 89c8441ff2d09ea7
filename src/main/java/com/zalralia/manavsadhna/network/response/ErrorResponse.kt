/*
 * Same shape as BaseResponse: a success flag and a message, mapped by Gson.
 */
package com.zalralia.manavsadhna.network.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String
)
