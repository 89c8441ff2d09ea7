/*
 * Shows the given sisters in the shared dialog_picker layout under the waste-recycler title.
 * onCreateView builds a SisterPickerAdapter over the list as passed. The adapter's listener calls
 * the caller's sisterClick first and then dismisses, so the caller sees the choice before the
 * dialog closes.
 */
package com.zalralia.manavsadhna.feature.waste

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.databinding.DialogPickerBinding
import com.zalralia.manavsadhna.network.response.waste.Sister

/**
 * Lists the sisters of the area; the one picked is handed to [sisterClick] and the dialog closes.
 */
class SisterPickerDialogFragment(
    private val sisterList: List<Sister>,
    private val sisterClick: SisterPickerAdapter.SisterClick
) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<DialogPickerBinding>(
            inflater, R.layout.dialog_picker, container, false
        )
        binding.txtPickerTitle.text = resources.getString(R.string.str_title_select_waste_recycler)
        binding.recyclerPicker.adapter =
            SisterPickerAdapter(sisterList, object : SisterPickerAdapter.SisterClick {
                override fun onClickSister(sister: Sister) {
                    sisterClick.onClickSister(sister)
                    // Runs after the caller's handler, so the handler runs while the dialog is
                    // still showing.
                    dismiss()
                }
            })
        return binding.root
    }
}
