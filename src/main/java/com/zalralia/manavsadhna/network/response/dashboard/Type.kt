package com.zalralia.manavsadhna.network.response.dashboard

import com.google.gson.annotations.SerializedName

/**
 * The weight collected of one material type, shown by item_type_collection.
 */
data class Type(
    @SerializedName("name") val name: String,
    @SerializedName("weight") val weight: Double
)
