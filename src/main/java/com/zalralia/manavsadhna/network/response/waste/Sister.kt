package com.zalralia.manavsadhna.network.response.waste

import com.zalralia.manavsadhna.network.response.Name
import com.google.gson.annotations.SerializedName

/**
 * A waste recycler of an area, from whom material is bought.
 */
data class Sister(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: Name,
    @SerializedName("area_id") val areaId: Int
)
