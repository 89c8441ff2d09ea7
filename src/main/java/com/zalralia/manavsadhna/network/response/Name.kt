package com.zalralia.manavsadhna.network.response

import com.google.gson.annotations.SerializedName

/**
 * A name in both of the app's languages; screens show en when LANGUAGE is "en", gu otherwise.
 */
data class Name(
    @SerializedName("en") val en: String,
    @SerializedName("gu") val gu: String
)
