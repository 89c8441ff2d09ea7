/*
 * Shows the vehicles passed to the constructor as a picker dialog and hands the chosen one back to
 * the caller. onCreateView inflates the shared dialog_picker layout, sets the title and attaches
 * VehicleAdapter, which binds one Vehicle to each row. Every row's binding gets the same select
 * callback. That callback forwards the vehicle to vehicleSelection and then dismisses, so the
 * caller hears of the choice before the dialog closes.
 */
package com.zalralia.manavsadhna.feature.inward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.databinding.DialogPickerBinding
import com.zalralia.manavsadhna.databinding.ItemVehiclePickerBinding
import com.zalralia.manavsadhna.network.response.inward.Vehicle

/**
 * Lists the vehicles in item_vehicle_picker rows; the one picked is handed to [vehicleSelection]
 * and the dialog closes.
 */
class VehiclePickerDialogFragment(
    private val vehicleList: List<Vehicle>,
    private val vehicleSelection: VehicleSelection
) : DialogFragment() {

    /**
     * The caller implements this. The adapter wraps it in its own select, so that a pick also
     * closes the dialog.
     */
    interface VehicleSelection {
        fun onVehicleSelected(vehicle: Vehicle?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<DialogPickerBinding>(
            inflater, R.layout.dialog_picker, container, false
        )
        binding.txtPickerTitle.text = resources.getString(R.string.str_title_select_vehicle)
        binding.recyclerPicker.adapter = VehicleAdapter()
        return binding.root
    }

    private inner class VehicleAdapter : RecyclerView.Adapter<VehicleAdapter.ViewHolderVehicle>() {

        /**
         * One instance is shared by every row binding. It forwards before calling dismiss, so the
         * caller's handler runs while the dialog is still showing.
         */
        private val select = object : VehicleSelection {
            override fun onVehicleSelected(vehicle: Vehicle?) {
                vehicleSelection.onVehicleSelected(vehicle)
                dismiss()
            }
        }

        inner class ViewHolderVehicle(val binding: ItemVehiclePickerBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderVehicle {
            val binding = DataBindingUtil.inflate<ItemVehiclePickerBinding>(
                LayoutInflater.from(parent.context), R.layout.item_vehicle_picker, parent, false
            )
            /**
             * This is set once per inflated row rather than on each bind, because the callback
             * does not depend on position. The row's vehicle variable tells which vehicle was
             * tapped.
             */
            binding.vehicleSelect = select
            return ViewHolderVehicle(binding)
        }

        override fun getItemCount(): Int = vehicleList.size

        override fun onBindViewHolder(holder: ViewHolderVehicle, position: Int) {
            holder.binding.vehicle = vehicleList[position]
            // Applies the new vehicle at once, so a recycled row does not briefly show the vehicle
            // it held before.
            holder.binding.executePendingBindings()
        }
    }
}
