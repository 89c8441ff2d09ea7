/*
 * Binds each Sister to an item_sister_picker row and reports taps through SisterClick. Each holder
 * receives the listener when it is created. bind sets the name and replaces the row's click
 * listener with one that captures the sister shown now, so recycled rows report the right sister.
 * SisterPickerDialogFragment passes in a SisterClick that also closes its dialog.
 */
package com.zalralia.manavsadhna.feature.waste

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.databinding.ItemSisterPickerBinding
import com.zalralia.manavsadhna.network.response.waste.Sister
import com.zalralia.manavsadhna.utils.CommonUtils
import com.zalralia.manavsadhna.utils.preferences.getString

/**
 * One row a sister, named by LANGUAGE; a tap reports her.
 */
class SisterPickerAdapter(
    private val sisterList: List<Sister>,
    private val sisterClick: SisterClick
) : RecyclerView.Adapter<SisterPickerAdapter.ViewHolderSister>() {

    interface SisterClick {
        fun onClickSister(sister: Sister)
    }

    class ViewHolderSister(
        private val binding: ItemSisterPickerBinding,
        private val sisterClick: SisterClick
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(sister: Sister) {
            // Re-read on each bind; any value other than "en" shows the gu name.
            CommonUtils.language = getString("LANGUAGE", "en").toString()
            binding.textName.text = if (CommonUtils.language == "en") sister.name.en else sister.name.gu
            // A tap anywhere in layoutSister reports the sister currently bound to this row.
            binding.layoutSister.setOnClickListener { sisterClick.onClickSister(sister) }
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderSister {
        val binding = DataBindingUtil.inflate<ItemSisterPickerBinding>(
            LayoutInflater.from(parent.context), R.layout.item_sister_picker, parent, false
        )
        return ViewHolderSister(binding, sisterClick)
    }

    override fun getItemCount(): Int = sisterList.size

    override fun onBindViewHolder(holder: ViewHolderSister, position: Int) {
        holder.bind(sisterList[position])
    }
}
