/*
 * Holds one LiveData per server call of the pickup screens. Each carries a ResultOf that the
 * screens observe for Loading, Success or Failure. Each call method hands its LiveData, a
 * Repository call and a mapper to BaseViewModel's call. The mapper chooses what reaches the
 * LiveData: the response's data, or the whole response. The remaining fields hold the pickup being
 * recorded, meaning its totals, sister and payment choices, for the screens that share this model.
 */
package com.zalralia.manavsadhna.feature.waste

import androidx.lifecycle.MutableLiveData
import com.zalralia.manavsadhna.base.BaseViewModel
import com.zalralia.manavsadhna.network.Repository
import com.zalralia.manavsadhna.network.request.waste.MaterialPickupRequest
import com.zalralia.manavsadhna.network.response.BaseResponse
import com.zalralia.manavsadhna.network.response.dashboard.Area
import com.zalralia.manavsadhna.network.response.waste.HistoryDetail
import com.zalralia.manavsadhna.network.response.waste.Material
import com.zalralia.manavsadhna.network.response.waste.PickupHistoryList
import com.zalralia.manavsadhna.network.response.waste.Sister
import com.zalralia.manavsadhna.utils.preferences.getString
import com.google.gson.Gson

/**
 * Shared by the pickup screens: recording (sisters, materials, totals and payment), preview and
 * submit, history and detail.
 */
class PickupViewModel : BaseViewModel() {

    val sisterResponse = MutableLiveData<ResultOf<ArrayList<Sister>>>()
    val materialResponse = MutableLiveData<ResultOf<ArrayList<Material>>>()
    val purchaseResponse = MutableLiveData<ResultOf<HistoryDetail>>()
    val historyResponse = MutableLiveData<ResultOf<ArrayList<PickupHistoryList>>>()
    val historyDetailResponse = MutableLiveData<ResultOf<HistoryDetail>>()
    val updatePaymentResponse = MutableLiveData<ResultOf<BaseResponse>>()

    /**
     * total is a Double starting at 0.0, while finalTotal is an Int starting at 0.
     */
    val total = MutableLiveData(0.0)
    val finalTotal = MutableLiveData(0)
    /**
     * Has no initial value, so it holds null until a sister is set.
     */
    val sisterId = MutableLiveData<Int>()
    var paymentStatus: String? = null
    var paymentMode: String? = null
    var partialAmount: Int = 0
    var paymentNote: String = ""

    /**
     * The sisters of the area that the dashboard selected.
     */
    fun callGetSisterByArea() {
        // SELECTED_AREA must be stored before this runs, and only its id is used.
        val area = Gson().fromJson(getString("SELECTED_AREA", null), Area::class.java)
        call(sisterResponse, { Repository.callGetSisterByArea(area.id) }) { it.data }
    }

    fun callGetMaterial() {
        call(materialResponse, { Repository.callGetMaterial() }) { it.data }
    }

    fun callMaterialPurchase(request: MaterialPickupRequest) {
        call(purchaseResponse, { Repository.callMaterialPurchase(request) }) { it.data }
    }

    fun callGetPickupHistory(date: String) {
        call(historyResponse, { Repository.callGetPickupHistory(date) }) { it.data }
    }

    fun callGetHistoryDetail(historyId: Int) {
        call(historyDetailResponse, { Repository.callGetHistoryDetail(historyId) }) { it.data }
    }

    /**
     * The count is kept by the server; the screen doesn't wait for it.
     */
    fun callUpdatePrintCount(historyId: Int) {
        // A new LiveData that nothing observes, so the result, whether success or failure, is not
        // delivered anywhere.
        call(MutableLiveData<ResultOf<BaseResponse>>(), { Repository.callUpdatePrintCount(historyId) }) { it }
    }

    fun callUpdatePaymentResponse(historyId: Int, amount: Int) {
        // The mapper passes the whole BaseResponse through, so observers get its success flag and
        // message rather than any data.
        call(updatePaymentResponse, { Repository.callUpdatePaymentPaid(historyId, amount) }) { it }
    }
}
