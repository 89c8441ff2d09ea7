/*
 * Renders a pickup's MaterialPurchaseItem rows for display only, with no click handling.
 * onBindViewHolder passes each item to its holder's bind, which chooses the name by LANGUAGE and
 * formats the numbers. PickupPreviewActivity builds these items from the request it previews.
 */
package com.zalralia.manavsadhna.feature.waste

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.databinding.ItemPickupMaterialBinding
import com.zalralia.manavsadhna.network.response.waste.MaterialPurchaseItem
import com.zalralia.manavsadhna.utils.CommonUtils
import com.zalralia.manavsadhna.utils.preferences.getString

/**
 * The material rows of a pickup: name, final weight, rate and amount.
 */
class PickupMaterialAdapter(private val items: List<MaterialPurchaseItem>) :
    RecyclerView.Adapter<PickupMaterialAdapter.ViewHolderPickupMaterial>() {

    class ViewHolderPickupMaterial(private val binding: ItemPickupMaterialBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MaterialPurchaseItem) {
            val resources = binding.root.resources
            // Re-read on each bind; any value other than "en" shows the gu name.
            CommonUtils.language = getString("LANGUAGE", "en").toString()
            binding.txtMaterialName.text =
                if (CommonUtils.language == "en") item.material.en else item.material.gu
            // finalWt and rate are numbers here and are shown to two decimals; for example, 3.0
            // becomes "3.00".
            binding.txtWeight.text =
                resources.getString(R.string.str_weight_value, String.format("%.2f", item.finalWt))
            binding.txtRate.text =
                resources.getString(R.string.str_rate_value, String.format("%.2f", item.rate))
            // amount is already text and is shown as given. PickupPreviewActivity formats it to
            // two decimals when it builds the item.
            binding.txtAmount.text = resources.getString(R.string.str_rate_value, item.amount)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderPickupMaterial {
        val binding = DataBindingUtil.inflate<ItemPickupMaterialBinding>(
            LayoutInflater.from(parent.context), R.layout.item_pickup_material, parent, false
        )
        return ViewHolderPickupMaterial(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolderPickupMaterial, position: Int) {
        holder.bind(items[position])
    }
}
