package com.zalralia.manavsadhna.network.response.dashboard

import com.zalralia.manavsadhna.network.response.Name
import com.google.gson.annotations.SerializedName

/**
 * The dashboard stores the selected one as JSON under SELECTED_AREA.
 */
data class Area(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: Name
)
