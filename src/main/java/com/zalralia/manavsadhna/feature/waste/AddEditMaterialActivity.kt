/*
 * Collects one material line for the pickup and returns it as Product JSON. initializeComponents
 * reads isAdd and index and, when editing, fills the fields from the incoming material. It then
 * asks PickupViewModel for the material list, whose observer loads the names into the autocomplete
 * field. Picking a name sets materialId, both names and the rate. On save, onItemClickListener
 * checks the fields in order; if all are filled, it puts the Product into the result and finishes.
 * materialId stays null until a material is picked or an edited line supplies one, and a null
 * materialId blocks saving.
 */
package com.zalralia.manavsadhna.feature.waste

import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter

import com.zalralia.manavsadhna.R
import com.zalralia.manavsadhna.base.BaseActivity
import com.zalralia.manavsadhna.base.BaseViewModel.ResultOf
import com.zalralia.manavsadhna.base.ItemClickListener
import com.zalralia.manavsadhna.databinding.ActivityAddEditMaterialBinding
import com.zalralia.manavsadhna.network.request.waste.Product
import com.zalralia.manavsadhna.network.response.waste.Material
import com.zalralia.manavsadhna.utils.CommonUtils
import com.zalralia.manavsadhna.utils.preferences.getString
import com.google.gson.Gson

/**
 * Adds a material line to the pickup, or edits one (extras isAdd, index, material as Product
 * JSON). The line goes back to WastePickupActivity as RESULT_OK with the same extras.
 */
class AddEditMaterialActivity :
    BaseActivity<ActivityAddEditMaterialBinding, PickupViewModel>(PickupViewModel::class.java),
    ItemClickListener {

    /**
     * Filled from materialResponse. The autocomplete adapter is built from this list in the same
     * order, so a clicked position indexes it directly.
     */
    private val materialList = ArrayList<Material>()
    private var isAdd = true
    /**
     * -1 when the extra is absent. It is passed back unchanged with the result.
     */
    private var index = -1

    // The material of the line: picked from the list, or the edited line's own.
    private var materialId: String? = null
    /**
     * Both names are kept, so the returned Product carries en and gu whichever language is shown
     * now.
     */
    private var materialName = ""
    private var materialNameGuj = ""

    override fun getLayoutRes(): Int = R.layout.activity_add_edit_material

    override fun initializeComponents() {
        isAdd = intent.getBooleanExtra("isAdd", true)
        index = intent.getIntExtra("index", -1)
        binding.screenTitle = resources.getString(
            if (isAdd) R.string.str_title_add_material else R.string.str_title_edit_material
        )
        binding.itemClickListener = this
        // Read before the edited line is filled in and before the list arrives, since both choose
        // a name by it. Any value other than "en" shows the gu name.
        CommonUtils.language = getString("LANGUAGE", "en").toString()

        // Absent when adding, so the fields start empty and materialId stays null.
        intent.getStringExtra("material")?.let {
            val product = Gson().fromJson(it, Product::class.java)
            materialId = product.materialId
            materialName = product.material
            materialNameGuj = product.materialGuj
            // false stops the autocomplete from filtering and opening its dropdown for this text.
            binding.autoMaterial.setText(
                if (CommonUtils.language == "en") product.material else product.materialGuj, false
            )
            binding.edtActualWeight.setText(product.actualWt)
            binding.edtFinalWeight.setText(product.finalWt)
            binding.edtRate.setText(product.rate)
            binding.edtWelfare.setText(product.welfare)
        }

        // Picking a material fills in its rate, which can still be changed.
        binding.autoMaterial.setOnItemClickListener { _, _, position, _ ->
            val material = materialList[position]
            // Stored as a string because Product takes the id as a String.
            materialId = material.id.toString()
            materialName = material.name.en
            materialNameGuj = material.name.gu
            binding.edtRate.setText(material.rate)
        }

        viewModel.materialResponse.observe(this) { state ->
            when (state) {
                is ResultOf.Loading -> showProgressDialog()
                is ResultOf.Success -> {
                    hideProgressDialog()
                    // Cleared first, so a repeated response replaces the list instead of adding to
                    // it.
                    materialList.clear()
                    materialList.addAll(state.value)
                    // The adapter gets its own list of display names, position for position with
                    // materialList, which the item click listener relies on.
                    binding.autoMaterial.setAdapter(
                        ArrayAdapter(this, android.R.layout.simple_list_item_1, materialList.map {
                            if (CommonUtils.language == "en") it.name.en else it.name.gu
                        })
                    )
                }
                is ResultOf.Failure -> {
                    hideProgressDialog()
                    CommonUtils.showToast(this, state.message)
                }
            }
        }
        // Called after the observer is registered; the Loading state shows the progress dialog.
        viewModel.callGetMaterial()
    }

    override fun onItemClickListener(view: View) {
        when (view.id) {
            R.id.imgBack -> onBackPressedDispatcher.onBackPressed()

            R.id.btnSave -> {
                // trim makes a field holding only spaces count as empty. For example, "  " becomes
                // "" and fails the check below.
                val actualWeight = binding.edtActualWeight.text.toString().trim()
                val finalWeight = binding.edtFinalWeight.text.toString().trim()
                val rate = binding.edtRate.text.toString().trim()
                val welfare = binding.edtWelfare.text.toString().trim()
                // The first empty field, in screen order, is named and the line is not saved.
                val error = when {
                    materialId == null -> R.string.err_select_material
                    actualWeight.isEmpty() -> R.string.err_actual_weight
                    finalWeight.isEmpty() -> R.string.err_final_weight
                    rate.isEmpty() -> R.string.err_rate
                    welfare.isEmpty() -> R.string.err_welfare
                    else -> null
                }
                if (error != null) {
                    CommonUtils.showToast(this, resources.getString(error))
                    return
                }
                // materialId!! cannot throw here, because the null case returned above. The
                // weights, rate and welfare go into Product as the text typed.
                val product = Product(
                    actualWeight, finalWeight, materialId!!, materialName, materialNameGuj, rate, welfare
                )
                setResult(
                    RESULT_OK,
                    Intent().putExtra("material", Gson().toJson(product))
                        .putExtra("isAdd", isAdd)
                        .putExtra("index", index)
                )
                // Called after setResult, so the result is in place when the caller resumes.
                finish()
            }
        }
    }
}
