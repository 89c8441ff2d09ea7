/*
 * Declares the server API as Retrofit suspend functions, each bound to an endpoint constant from
 * API. Each one returns retrofit2.Response so callers can check the status code and pass any error
 * body to the APIManager error helpers. Calls are grouped by workflow: login and profile,
 * dashboard and areas, inward entries, pickup history, stock flows, purchases and sales. Payloads
 * go out as form-encoded fields, as a multipart form with a receipt photo, or as Gson-serialized
 * JSON bodies.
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
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface NetworkService {


    /***************AUTHENTICATION*********************************************/

    @FormUrlEncoded
    @POST(API.LOGIN)
    suspend fun login(
        @Field("phone") phone: String,
        @Field("password") password: String,
    ): Response<LoginResponse>

    /**
     * The id replaces the {id} segment of the URL, and the profile is parsed into the same
     * LoginResponse type that login returns.
     */
    @GET(API.GET_USER_PROFILE)
    suspend fun getUserProfile(@Path("id") id: Int): Response<LoginResponse>


    /***************GET DASHBOARD DATA*********************************************/

    @GET(API.GET_DASHBOARD)
    suspend fun getDashboard(): Response<DashboardResponse>

    @GET(API.GET_ASSIGNED_AREA)
    suspend fun getAssignedArea(): Response<AreaResponse>

    /**
     * This is parsed into the same AreaResponse type as getAssignedArea, and only the endpoint
     * differs.
     */
    @GET(API.GET_ALL_AREAS)
    suspend fun getAllAreas(): Response<AreaResponse>

    /***************INWARD MATERIAL*********************************************/

    @GET(API.GET_INVENTORY_MATERIAL)
    suspend fun getInventoryMaterials(): Response<MaterialResponse>

    @GET(API.GET_WAREHOUSE_MATERIAL)
    suspend fun getWarehouseMaterials(@Query("type") type: String?): Response<MaterialResponse>

    @GET(API.GET_MATERIAL)
    suspend fun getMaterials(@Query("type") type: String?): Response<MaterialResponse>

    @GET(API.GET_VEHICLES)
    suspend fun getVehicles(): Response<VehicleResponse>

    @GET(API.GET_DRIVERS)
    suspend fun getDrivers(): Response<DriverResponse>

    @GET(API.GET_SISTERS_BY_AREA)
    suspend fun getSistersByArea(@Query("area_id") areaId: Int): Response<SisterResponse>

    /**
     * Collection members come back in the same DriverResponse type used by getDrivers.
     */
    @GET(API.GET_COLLECTION_MEMBERS)
    suspend fun getCollectionMembers(): Response<DriverResponse>

    /**
     * Each list element becomes its own part under the bracketed name, converted to text by the
     * Gson converter, so areas [2, 5] gives two areas[] parts. The RequestBody parts are sent as
     * given. The unnamed photo part must carry its own form name and file name, because Retrofit
     * takes them from the MultipartBody.Part itself.
     */
    @Multipart
    @POST(API.INWARD_ENTRY)
    suspend fun inwardEntry(
        @Part("areas[]") areaList: List<Int>,
        @Part("waste_collectors[]") memberList: List<Int>,
        @Part("driver_id") driverId: RequestBody,
        @Part("vehicle_id") vehicleId: RequestBody,
        @Part("type") type: RequestBody,
        @Part("receipt_date") receiptDate: RequestBody,
        @Part("weighbridge_receipt_no") receiptNo: RequestBody,
        @Part("total_weight") weight: RequestBody,
        @Part receiptPhoto: MultipartBody.Part
    ): Response<BaseResponse>


    @GET(API.GET_INWARD_DETAILS)
    suspend fun getInwardDetails(@Path("id") inwardId: Int): Response<MaterialInwardResponse>

    /**
     * The Gson converter set up in APIManager serializes the request object into a JSON body.
     */
    @POST(API.INWARD_MATERIAL_ENTRY)
    suspend fun addMaterialInward(@Body request: MaterialInwardRequest): Response<BaseResponse>

    /**
     * This uses the same URL as inwardEntry: the GET lists entries, while the multipart POST
     * creates one.
     */
    @GET(API.INWARD_ENTRY)
    suspend fun getInwardEntries(): Response<InwardEntriesResponse>


    /***************PICKUP MATERIAL*********************************************/

    @GET(API.GET_PICKUP_HISTORY)
    suspend fun getPickupHistory(@Query("date") date: String): Response<PickupHistoryResponse>

    @GET(API.GET_PICKUP_HISTORY_DETAIL)
    suspend fun getHistoryDetail(@Path("id") historyId: Int): Response<HistoryDetailResponse>

    /**
     * This is a PATCH with no body, so the history id in the path is its only input.
     */
    @PATCH(API.UPDATE_PRINT_COUNT)
    suspend fun updatePrintCount(@Path("id") historyId: Int): Response<BaseResponse>


    /***************STOCK MANAGEMENT*********************************************/

    @FormUrlEncoded
    @POST(API.INFLOW)
    suspend fun insertInflow(
        @Field("process_type") type: String,
        @Field("weight") weight: String,
        @Field("material_id[]") materialList: List<Int>
    ): Response<BaseResponse>

    /**
     * insertInflow sends material_id[] once per list element, so ids 3 and 7 give
     * material_id[]=3&material_id[]=7. This call instead takes a single warehouse material id plus
     * free-text remarks, and the weight string is sent as given.
     */
    @FormUrlEncoded
    @POST(API.OUTFLOW)
    suspend fun insertOutFlow(
        @Field("process_type") type: String,
        @Field("weight") weight: String,
        @Field("warehouse_material_id") materialId: Int,
        @Field("remarks") remarks: String
    ): Response<BaseResponse>

    /**
     * A loss is recorded by weight and reason only, with no material id.
     */
    @FormUrlEncoded
    @POST(API.WASTE_FLOW)
    suspend fun insertWasteFlow(
        @Field("weight") weight: String,
        @Field("loss_reason") lossReason: String
    ): Response<BaseResponse>

    /**
     * The three list calls GET the same URLs that the insert calls above POST to.
     */
    @GET(API.INFLOW)
    suspend fun getInFlowList(): Response<InFlowResponse>

    @GET(API.OUTFLOW)
    suspend fun getOutFlowList(): Response<OutFlowResponse>

    @GET(API.WASTE_FLOW)
    suspend fun getWasteFlowList(): Response<WasteFlowResponse>

    /***************BUY MATERIAL*********************************************/

    @POST(API.ADD_MATERIAL_PURCHASE)
    suspend fun addMaterialPurchase(@Body request: MaterialPickupRequest): Response<MaterialPurchaseResponse>

    /**
     * The partial amount is sent as a whole number, so fractional amounts cannot go through this
     * call.
     */
    @FormUrlEncoded
    @POST(API.UPDATE_PAYMENT_PAID)
    suspend fun updatePaymentPaid(
        @Field("purchase_id") purchaseId: Int,
        @Field("partial_amount") partialAmount: Int
    ): Response<BaseResponse>


    /***************SELL MATERIAL*********************************************/

    @GET(API.BUYER)
    suspend fun getBuyerList(): Response<BuyerResponse>

    /**
     * This POSTs to the same BUYER URL that getBuyerList reads with GET, and every field is a
     * required non-null string sent form-encoded.
     */
    @FormUrlEncoded
    @POST(API.BUYER)
    suspend fun buyerRegister(
        @Field("name") name: String,
        @Field("phone") phone: String,
        @Field("pan_no") pan: String,
        @Field("aadhar_no") aadhar: String,
        @Field("address") address: String,
        @Field("bank_acc_name") accName: String,
        @Field("bank_acc_no") accNo: String,
        @Field("bank_name") bankName: String,
        @Field("bank_ifsc") ifsc: String
    ): Response<BaseResponse>

    /**
     * The sale is sent as a JSON body built from SellMaterialRequest.
     */
    @POST(API.SALE_MATERIAL)
    suspend fun saleMaterial(@Body request: SellMaterialRequest): Response<BaseResponse>

}
