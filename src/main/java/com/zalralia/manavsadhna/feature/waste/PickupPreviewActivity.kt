/*
 * Turns the MaterialPickupRequest and Sister passed in as JSON into a summary the user can only
 * view, then submits the request once it is confirmed. initializeComponents decodes both extras
 * and fills in the sister name, date, material rows, totals and payment status. It also registers
 * the purchaseResponse observer. The request is kept in a field, so the confirm click sends the
 * same object that was shown. After a successful submit, PickupDetailActivity opens with the new
 * history id and this screen closes. After a failure, the message is shown and the screen stays
 * open, so confirm can be tapped again.
 */
package com.zalralia.manavsadhna.feature.waste

import android.content.Intent
import android.view.View

import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.base.BaseActivity
import com.zalralia.manavsadhna.base.BaseViewModel.ResultOf
import com.zalralia.manavsadhna.base.ItemClickListener
import com.zalralia.manavsadhna.databinding.ActivityPickupPreviewBinding
import com.zalralia.manavsadhna.network.request.waste.MaterialPickupRequest
import com.zalralia.manavsadhna.network.response.Name
import com.zalralia.manavsadhna.network.response.waste.MaterialPurchaseItem
import com.zalralia.manavsadhna.network.response.waste.Sister
import com.zalralia.manavsadhna.utils.CommonUtils
import com.zalralia.manavsadhna.utils.preferences.getString
import com.google.gson.Gson

/**
 * Shows the pickup that WastePickupActivity built (extras request and sister, as JSON) and, on
 * confirm, submits it; the stored pickup then opens in PickupDetailActivity to print its receipt.
 */
class PickupPreviewActivity :
    BaseActivity<ActivityPickupPreviewBinding, PickupViewModel>(PickupViewModel::class.java),
    ItemClickListener {

    /**
     * Assigned in initializeComponents and reused by the confirm click.
     */
    private lateinit var request: MaterialPickupRequest

    override fun getLayoutRes(): Int = R.layout.activity_pickup_preview

    override fun initializeComponents() {
        binding.screenTitle = resources.getString(R.string.str_title_pickup_preview)
        binding.itemClickListener = this

        // Both extras must be present; there is no fallback for a missing one.
        request = Gson().fromJson(intent.getStringExtra("request"), MaterialPickupRequest::class.java)
        val sister = Gson().fromJson(intent.getStringExtra("sister"), Sister::class.java)

        CommonUtils.language = getString("LANGUAGE", "en").toString()
        binding.txtSisterName.text = if (CommonUtils.language == "en") sister.name.en else sister.name.gu
        // purchaseDate is expected as "yyyy-MM-dd HH:mm:ss" and is shown with a 12-hour time and
        // AM/PM marker.
        binding.txtDate.text = CommonUtils.changeDateTimeFormat(
            request.purchaseDate, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy hh:mm a"
        )
        // Each Product's text values are parsed to doubles, and the amount is rate times final
        // weight to two decimals. For example, rate 12.5 and final weight 3 give "37.50". The
        // actual weight is carried along, although the row does not display it.
        binding.recyclerMaterial.adapter = PickupMaterialAdapter(request.products.map {
            val rate = it.rate.toDouble()
            val finalWeight = it.finalWt.toDouble()
            MaterialPurchaseItem(
                Name(it.material, it.materialGuj), it.actualWt.toDouble(), finalWeight, rate,
                String.format("%.2f", rate * finalWeight)
            )
        })
        binding.txtSubTotalValue.text =
            resources.getString(R.string.str_rate_value, String.format("%.2f", request.total))
        // Round-off is finalTotal minus total; for example, total 37.5 and finalTotal 38 show
        // "0.50". A negative value means the total was rounded down.
        binding.txtRoundOffValue.text = resources.getString(
            R.string.str_rate_value, String.format("%.2f", request.finalTotal - request.total)
        )
        // Goes through toString rather than "%.2f", so unlike the two lines above it is not padded
        // to two decimals.
        binding.txtTotalValue.text =
            resources.getString(R.string.str_rate_value, request.finalTotal.toString())
        // The raw mode and status from the request are turned into text in the current language
        // and shown as "(mode - status)". The same pair chooses the text colour below.
        binding.txtPaymentStatus.text =
            "(${CommonUtils.getPaymentModeLanguage(this, request.paymentMode)} - ${CommonUtils.getPaymentStatusLanguage(this, request.paymentStatus)})"
        binding.txtPaymentStatus.setTextColor(
            CommonUtils.getPaymentStatusColor(this, request.paymentStatus, request.paymentMode)
        )
        // Only a partial payment pays part now.
        if (request.paymentStatus == "partial") {
            binding.layoutPartialAmount.visibility = View.VISIBLE
            binding.txtPartialAmountValue.text =
                resources.getString(R.string.str_rate_value, request.partialAmount.toString())
        }

        // Only the confirm click feeds this LiveData, through callMaterialPurchase.
        viewModel.purchaseResponse.observe(this) { state ->
            when (state) {
                is ResultOf.Loading -> showProgressDialog()
                is ResultOf.Success -> {
                    hideProgressDialog()
                    startActivity(
                        Intent(this, PickupDetailActivity::class.java)
                            .putExtra("historyId", state.value.id)
                            .putExtra("isPrint", true)
                    )
                    // Removes the preview, so going back from the detail screen does not return to
                    // a pickup that was already submitted.
                    finish()
                }
                is ResultOf.Failure -> {
                    hideProgressDialog()
                    CommonUtils.showToast(this, state.message)
                }
            }
        }
    }

    override fun onItemClickListener(view: View) {
        when (view.id) {
            R.id.imgBack -> onBackPressedDispatcher.onBackPressed()
            // Sends the request exactly as it was previewed. The outcome arrives through
            // purchaseResponse.
            R.id.btnConfirm -> viewModel.callMaterialPurchase(request)
        }
    }
}
