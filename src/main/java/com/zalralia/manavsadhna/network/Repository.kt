/*
 * Wraps each backend endpoint of NetworkService in a suspend function for callers running in
 * coroutines. Every call asks APIManager for a service bound to the fixed base address and passes
 * its arguments through unchanged. It then returns the raw Retrofit Response, so the caller
 * inspects the status and body itself. Authenticated calls attach headers from getHeader, which
 * reads the stored token at the moment of the call; the profile call also reads the stored user ID
 * then. No method here validates, caches or transforms data, and the only shared state read is in
 * preferences.
 */
package com.zalralia.manavsadhna.network

import com.zalralia.manavsadhna.network.request.buyer.SellMaterialRequest
import com.zalralia.manavsadhna.network.request.inward.MaterialInwardRequest
import com.zalralia.manavsadhna.network.request.waste.MaterialPickupRequest
import com.zalralia.manavsadhna.network.response.BaseResponse
import com.zalralia.manavsadhna.network.response.authentication.LoginResponse
import com.zalralia.manavsadhna.network.response.buyer.BuyerResponse
import com.zalralia.manavsadhna.network.response.dashboard.AreaResponse
import com.zalralia.manavsadhna.network.response.dashboard.DashboardResponse
import com.zalralia.manavsadhna.network.response.in_out_flow.InFlowResponse
import com.zalralia.manavsadhna.network.response.in_out_flow.OutFlowResponse
import com.zalralia.manavsadhna.network.response.in_out_flow.WasteFlowResponse
import com.zalralia.manavsadhna.network.response.inward.InwardEntriesResponse
import com.zalralia.manavsadhna.network.response.inward.MaterialInwardResponse
import com.zalralia.manavsadhna.network.response.inward.VehicleResponse
import com.zalralia.manavsadhna.network.response.waste.DriverResponse
import com.zalralia.manavsadhna.network.response.waste.HistoryDetailResponse
import com.zalralia.manavsadhna.network.response.waste.MaterialPurchaseResponse
import com.zalralia.manavsadhna.network.response.waste.MaterialResponse
import com.zalralia.manavsadhna.network.response.waste.PickupHistoryResponse
import com.zalralia.manavsadhna.network.response.waste.SisterResponse
import com.zalralia.manavsadhna.utils.preferences.getInteger
import com.zalralia.manavsadhna.utils.preferences.getString
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import java.util.HashMap

/**
 * Holds no fields besides the base address, so calls from different coroutines do not interfere
 * here. Because each method returns Response, HTTP error codes come back as a value rather than an
 * exception. Connection failures propagate to the caller as exceptions.
 */
object Repository {

    /**
     * Root for every request. Retrofit requires it to end with a slash, and relative paths
     * declared in NetworkService are resolved against it.
     */
    private const val base_url = "https://api.example/api/v1/"

    /**
     * Builds a new map on every call rather than keeping one, so a token saved or replaced in
     * preferences takes effect on the very next request.
     */
    private fun getHeader(): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        // The header is added whether or not a TOKEN entry exists, so calls needing a logged-in
        // session depend on the token having been stored first.
        hashMap["Authorization"] = "Bearer ${getString("TOKEN","")}"
        hashMap["Content-Type"] = "application/json"
        return hashMap
    }


    /**
     * Uses the getRetrofitInstance overload without headers, so no Authorization token is sent;
     * this is the only method here that skips getHeader.
     */
    suspend fun callLogin(phone: String, password: String): Response<LoginResponse> {
        return APIManager.getRetrofitInstance(
            base_url,
            NetworkService::class.java
        ).login(phone, password)
    }

    /**
     * The user ID comes from the ID preference at call time, so it must be stored before this
     * runs.
     */
    suspend fun callUserProfile(): Response<LoginResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getUserProfile(getInteger("ID"))
    }

    suspend fun callGetDashboard(): Response<DashboardResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getDashboard()
    }

    suspend fun callGetAssignedArea(): Response<AreaResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getAssignedArea()
    }

    suspend fun callGetSisterByArea(areaId: Int): Response<SisterResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getSistersByArea(areaId)
    }

    /**
     * type defaults to null and is forwarded unchanged, so callers may omit it.
     */
    suspend fun callGetMaterial(type: String? = null): Response<MaterialResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getMaterials(type)
    }

    suspend fun callMaterialPurchase(request: MaterialPickupRequest): Response<MaterialPurchaseResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).addMaterialPurchase(request)
    }

    //get waste collection history
    suspend fun callGetPickupHistory(date:String): Response<PickupHistoryResponse> {
        // The date string reaches the service untouched; its format is not checked here.
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getPickupHistory(date)
    }

    //get waste collection history detail
    suspend fun callGetHistoryDetail(historyId: Int): Response<HistoryDetailResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getHistoryDetail(historyId)
    }

    /**
     * Takes the same history ID used by callGetHistoryDetail.
     */
    suspend fun callUpdatePrintCount(historyId: Int): Response<BaseResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).updatePrintCount(historyId)
    }

    /**
     * Both values are forwarded as given; no range or sign check happens here.
     */
    suspend fun callUpdatePaymentPaid(purchaseId: Int, partialAmount: Int): Response<BaseResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).updatePaymentPaid(purchaseId, partialAmount)
    }

    suspend fun callGetAllAreas(): Response<AreaResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getAllAreas()
    }

    suspend fun callGetCollectionMembers(): Response<DriverResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getCollectionMembers()
    }

    suspend fun callGetDrivers(): Response<DriverResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getDrivers()
    }

    suspend fun callGetVehicles(): Response<VehicleResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getVehicles()
    }

    /**
     * The caller must already wrap each scalar as a RequestBody and the photo as a
     * MultipartBody.Part; only the two ID lists go through as plain lists. Arguments are
     * positional, so their order here must stay in step with inwardEntry.
     */
    suspend fun callInwardEntry(
        areaList: List<Int>,
        memberList: List<Int>,
        driverId: RequestBody,
        vehicleId: RequestBody,
        type: RequestBody,
        receiptDate: RequestBody,
        receiptNo: RequestBody,
        weight: RequestBody,
        receiptPhoto: MultipartBody.Part
    ): Response<BaseResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).inwardEntry(
            areaList,
            memberList,
            driverId,
            vehicleId,
            type,
            receiptDate,
            receiptNo,
            weight,
            receiptPhoto
        )
    }

    suspend fun callGetInwardEntries(): Response<InwardEntriesResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getInwardEntries()
    }

    /**
     * Like callMaterialPurchase and callSaleMaterial, the whole request object is sent as one
     * argument, and the reply is only a BaseResponse.
     */
    suspend fun callAddMaterialInward(request: MaterialInwardRequest): Response<BaseResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).addMaterialInward(request)
    }

    suspend fun callGetInwardDetails(inwardId: Int): Response<MaterialInwardResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getInwardDetails(inwardId)
    }

    suspend fun callGetInFlowList(): Response<InFlowResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getInFlowList()
    }

    /**
     * Inflow links a list of material IDs, whereas callInsertOutflow takes a single materialId;
     * weight travels as a String in both.
     */
    suspend fun callInsertInflow(
        type: String,
        weight: String,
        materialList: List<Int>
    ): Response<BaseResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).insertInflow(type, weight, materialList)
    }

    /**
     * Shares MaterialResponse with callGetMaterial and callGetInventoryMaterial, so one parser
     * handles all three lists; the optional type is forwarded as in callGetMaterial.
     */
    suspend fun callGetWarehouseMaterial(type: String? = null): Response<MaterialResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getWarehouseMaterials(type)
    }

    suspend fun callGetOutFlowList(): Response<OutFlowResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getOutFlowList()
    }

    suspend fun callInsertOutflow(
        type: String,
        weight: String,
        materialId: Int,
        remarks: String
    ): Response<BaseResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).insertOutFlow(type, weight, materialId, remarks)
    }

    // for waste section - in outflow section
    suspend fun callGetWasteFlowList(): Response<WasteFlowResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getWasteFlowList()
    }

    /**
     * Unlike the inflow and outflow inserts, a waste flow entry sends only weight and remarks,
     * with no type or material.
     */
    suspend fun callInsertWasteFlow(weight: String, remarks: String): Response<BaseResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).insertWasteFlow(weight, remarks)
    }

    /**
     * All nine fields are Strings passed by position, so swapping two arguments still compiles;
     * keep the order aligned with buyerRegister. No field is validated before sending.
     */
    suspend fun callBuyerRegister(
        name: String,
        phone: String,
        pan: String,
        aadhar: String,
        address: String,
        accName: String,
        accNo: String,
        bankName: String,
        ifsc: String
    ): Response<BaseResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).buyerRegister(
            name,
            phone,
            pan,
            aadhar,
            address,
            accName,
            accNo,
            bankName,
            ifsc
        )
    }

    suspend fun callGetBuyerList(): Response<BuyerResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getBuyerList()
    }

    suspend fun callGetInventoryMaterial(): Response<MaterialResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).getInventoryMaterials()
    }

    /**
     * Sale details go as one SellMaterialRequest object rather than as separate fields like
     * callBuyerRegister.
     */
    suspend fun callSaleMaterial(request: SellMaterialRequest): Response<BaseResponse> {
        return APIManager.getRetrofitInstance(
            base_url, getHeader(),
            NetworkService::class.java
        ).saleMaterial(request)
    }
}
