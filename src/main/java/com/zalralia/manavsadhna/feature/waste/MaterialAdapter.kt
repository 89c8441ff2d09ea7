/*
 * Renders the pickup's Product lines and reports edit and delete taps to MaterialAction. Each
 * ViewHolder keeps the adapter's MaterialAction. Its bind sets the labels, works out the amount
 * and attaches new click listeners that capture the bound Product, so a recycled row reports the
 * line it currently shows. The adapter only reads the list; a caller that changes the list must
 * notify the adapter for rows to update.
 */
package com.zalralia.manavsadhna.feature.waste

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.databinding.ItemMaterialBinding
import com.zalralia.manavsadhna.network.request.waste.Product
import com.zalralia.manavsadhna.utils.CommonUtils
import com.zalralia.manavsadhna.utils.preferences.getString

/**
 * The material lines of the pickup being recorded, each with its edit and delete buttons.
 */
class MaterialAdapter(
    private val materialList: List<Product>,
    private val materialAction: MaterialAction
) : RecyclerView.Adapter<MaterialAdapter.ViewHolderMaterial>() {

    /**
     * Both callbacks receive the Product itself rather than its position, so the caller finds it
     * in its own list.
     */
    interface MaterialAction {
        fun onMaterialEdit(material: Product)
        fun onMaterialDelete(material: Product)
    }

    class ViewHolderMaterial(
        private val binding: ItemMaterialBinding,
        private val materialAction: MaterialAction
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(material: Product) {
            val resources = binding.root.resources
            // Re-read on each bind, so a row bound after LANGUAGE changes uses the new value.
            // Anything other than "en" shows materialGuj.
            CommonUtils.language = getString("LANGUAGE", "en").toString()
            binding.txtMaterialName.text =
                if (CommonUtils.language == "en") material.material else material.materialGuj
            // Weights and rate are shown as the text stored in Product, with no reformatting.
            binding.txtActualWeight.text = resources.getString(R.string.str_weight_value, material.actualWt)
            binding.txtFinalWeight.text = resources.getString(R.string.str_weight_value, material.finalWt)
            binding.txtRate.text = resources.getString(R.string.str_rate_value, material.rate)
            // Amount is rate times final weight, to two decimals; for example, rate "12.5" and
            // final weight "3" give "37.50". Both strings are parsed here, so text that is not a
            // number throws NumberFormatException while binding.
            binding.txtAmount.text = resources.getString(
                R.string.str_rate_value,
                String.format("%.2f", material.rate.toDouble() * material.finalWt.toDouble())
            )
            // Replaced on every bind, so each listener captures this row's current Product.
            binding.btnEdit.setOnClickListener { materialAction.onMaterialEdit(material) }
            binding.btnDelete.setOnClickListener { materialAction.onMaterialDelete(material) }
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderMaterial {
        val binding = DataBindingUtil.inflate<ItemMaterialBinding>(
            LayoutInflater.from(parent.context), R.layout.item_material, parent, false
        )
        return ViewHolderMaterial(binding, materialAction)
    }

    override fun getItemCount(): Int = materialList.size

    override fun onBindViewHolder(holder: ViewHolderMaterial, position: Int) {
        holder.bind(materialList[position])
    }
}
