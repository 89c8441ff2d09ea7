/*
 * Gson maps the login reply into these classes. Both data and the user's token are nullable, so a
 * reply without them still parses.
 */
package com.zalralia.manavsadhna.network.response.authentication

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: User?
)

data class User(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("token") val token: String?
)
