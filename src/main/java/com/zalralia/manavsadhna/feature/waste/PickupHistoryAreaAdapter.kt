/*
 * Builds the outer list, with one row per area. Each row shows the area name in the stored
 * language and reports header taps to onAreaClick with its position. It also builds a nested
 * PickupHistoryAdapter for that area's pickups. The same HistoryClick reaches both levels, so the
 * activity handles both area toggles and clicks on single pickups.
 */
package com.zalralia.manavsadhna.feature.waste

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.databinding.ItemPickupHistoryAreaBinding
import com.zalralia.manavsadhna.network.response.waste.PickupHistoryList
import com.zalralia.manavsadhna.utils.CommonUtils
import com.zalralia.manavsadhna.utils.preferences.getString

class PickupHistoryAreaAdapter(
    private val historyAreaList: List<PickupHistoryList>,
    private val historyClick: PickupHistoryAdapter.HistoryClick
) :
    RecyclerView.Adapter<PickupHistoryAreaAdapter.ViewHolderPickupHistoryArea>() {
    class ViewHolderPickupHistoryArea(
        private val binding: ItemPickupHistoryAreaBinding,
        private val historyClick: PickupHistoryAdapter.HistoryClick
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(pickupHistory: PickupHistoryList) {
            binding.setHistory(pickupHistory)

            // Reads the stored language again on each bind, defaulting to "en"; any other value
            // picks areaNameGu.
            CommonUtils.language = getString("LANGUAGE", "en").toString()

            binding.txtAreaName.text = if (CommonUtils.language == "en") {
                pickupHistory.areaNameEn
            } else {
                pickupHistory.areaNameGu
            }

            binding.layoutArea.setOnClickListener {
                // The position is read when the click happens, not when the row is bound, so it
                // follows rows that have moved since binding.
                historyClick.onAreaClick(bindingAdapterPosition)
            }
            // A new inner adapter is made on every bind, so rebinding after an expand toggle
            // rebuilds the inner list from pickupHistory.historyList.
            binding.adapter = PickupHistoryAdapter(pickupHistory.historyList, historyClick)
            binding.executePendingBindings()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderPickupHistoryArea {
        val binding = DataBindingUtil.inflate<ItemPickupHistoryAreaBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_pickup_history_area,
            parent,
            false
        )
        return ViewHolderPickupHistoryArea(binding, historyClick)
    }

    override fun onBindViewHolder(holder: ViewHolderPickupHistoryArea, position: Int) {
        holder.bind(historyAreaList[position])
    }

    override fun getItemCount(): Int {
        return historyAreaList.size
    }
}
