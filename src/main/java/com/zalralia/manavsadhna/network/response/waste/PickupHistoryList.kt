package com.zalralia.manavsadhna.network.response.waste

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The pickups of one area on one day. isExpanded is screen state: the area row shows its pickups
 * only while it is true.
 */
data class PickupHistoryList(
    @SerializedName("area_name_en") val areaNameEn: String,
    @SerializedName("area_name_gu") val areaNameGu: String,
    @SerializedName("history_list") val historyList: ArrayList<PickupHistory>,
    @SerializedName("is_expanded") var isExpanded: Boolean
)
