/*
 * Renders the payments recorded for a pickup, one row per PaymentDetails, with no click handling.
 * bind turns each payment's timestamp into a day and puts the amount through the same
 * str_rate_value template that the other pickup lists use.
 */
package com.zalralia.manavsadhna.feature.waste

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.databinding.ItemPickupPaymentBinding
import com.zalralia.manavsadhna.network.response.waste.PaymentDetails
import com.zalralia.manavsadhna.utils.CommonUtils

/**
 * The payments made for a pickup: the day of each and its amount.
 */
class PickupPaymentAdapter(private val paymentDetails: List<PaymentDetails>) :
    RecyclerView.Adapter<PickupPaymentAdapter.ViewHolderPickupPayment>() {

    class ViewHolderPickupPayment(private val binding: ItemPickupPaymentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(payment: PaymentDetails) {
            // paymentAt is expected as "yyyy-MM-dd HH:mm:ss". Only day, month and year are kept,
            // so the time of day is dropped.
            binding.txtPaymentDate.text =
                CommonUtils.changeDateTimeFormat(payment.paymentAt, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy")
            // amount goes through toString, so unlike the material rows it is not fixed to two
            // decimals.
            binding.txtPaymentAmount.text =
                binding.root.resources.getString(R.string.str_rate_value, payment.amount.toString())
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderPickupPayment {
        val binding = DataBindingUtil.inflate<ItemPickupPaymentBinding>(
            LayoutInflater.from(parent.context), R.layout.item_pickup_payment, parent, false
        )
        return ViewHolderPickupPayment(binding)
    }

    override fun getItemCount(): Int = paymentDetails.size

    override fun onBindViewHolder(holder: ViewHolderPickupPayment, position: Int) {
        holder.bind(paymentDetails[position])
    }
}
