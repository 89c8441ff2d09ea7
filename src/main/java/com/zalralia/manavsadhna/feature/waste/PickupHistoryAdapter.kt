/*
 * Lists the single pickups that belong to one area. Each row shows the recycler name in the stored
 * language and a payment line that joins the localized mode and status, colored by status and
 * mode. The area adapter creates one of these for each area row and passes along the activity's
 * HistoryClick, so a click on a row reaches the activity.
 */
package com.zalralia.manavsadhna.feature.waste

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.databinding.ItemPickupHistoryBinding
import com.zalralia.manavsadhna.network.response.waste.PickupHistory
import com.zalralia.manavsadhna.utils.CommonUtils
import com.zalralia.manavsadhna.utils.preferences.getString

class PickupHistoryAdapter(
    private var historyList: List<PickupHistory>,
    private val historyClick: HistoryClick
) :
    RecyclerView.Adapter<PickupHistoryAdapter.ViewHolderPickupHistory>() {
    class ViewHolderPickupHistory(
        private val binding: ItemPickupHistoryBinding,
        private val historyClick: HistoryClick
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(history: PickupHistory) {
            binding.setHistory(history)
            binding.historyClick = historyClick

            // Reads the stored language on every bind, with "en" as the default, and writes it
            // into the shared CommonUtils.language; any value other than "en" shows the gu name.
            CommonUtils.language = getString("LANGUAGE", "en").toString()

            binding.txtWasteRecyclerName.text = if (CommonUtils.language == "en") {
                history.wasteRecyclerName.en
            } else {
                history.wasteRecyclerName.gu
            }

            // Builds text of the form "(mode - status)", with both parts localized through
            // CommonUtils.
            binding.txtPaymentStatus.text = "(${
                CommonUtils.getPaymentModeLanguage(
                    binding.root.context,
                    history.paymentMode
                )
            } - ${
                CommonUtils.getPaymentStatusLanguage(
                    binding.root.context,
                    history.paymentStatus
                )
            })"

            binding.txtPaymentStatus.setTextColor(
                CommonUtils.getPaymentStatusColor(
                    binding.root.context,
                    history.paymentStatus, history.paymentMode
                )
            )
            // Applies the bindings at once, so the row is filled in before RecyclerView measures
            // it.
            binding.executePendingBindings()
        }

    }

    /**
     * onAreaClick has an empty default, so a listener that only needs row clicks can leave it out;
     * the area adapter is the one that calls it.
     */
    interface HistoryClick {
        fun onHistoryClick(history: PickupHistory)
        fun onAreaClick(position: Int) {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderPickupHistory {
        val binding = DataBindingUtil.inflate<ItemPickupHistoryBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_pickup_history,
            parent,
            false
        )
        return ViewHolderPickupHistory(binding, historyClick)
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    override fun onBindViewHolder(holder: ViewHolderPickupHistory, position: Int) {
        holder.bind(historyList[position])
    }
}
