/*
 * Holds every server endpoint as a full URL, each built by appending a relative path to the
 * build-time base URL. API_URL must therefore end with a path separator so that each path lands in
 * its own segment. Because these are compile-time constants, they can be used directly in the
 * Retrofit annotations of NetworkService, and paths containing {id} are completed by a matching
 * @Path argument.
 */
package com.zalralia.manavsadhna.network

import com.zalralia.manavsadhna.BuildConfig

object API {

     const val API_URL = BuildConfig.API_URL

    const val LOGIN = API_URL + "login"
    const val GET_DASHBOARD = API_URL + "dashboard"
    const val GET_ASSIGNED_AREA = API_URL + "assigned/areas"
     const val GET_INVENTORY_MATERIAL = API_URL + "inventories"
    const val GET_WAREHOUSE_MATERIAL = API_URL + "warehouse-materials"
    /**
     * This URL is shared by the multipart POST that creates an inward entry and the GET that lists
     * entries, and GET_INWARD_DETAILS appends the entry id to the same path.
     */
    const val INWARD_ENTRY = API_URL + "warehouse/inwards"
    const val GET_MATERIAL = API_URL + "materials"
     const val INWARD_MATERIAL_ENTRY = API_URL + "materialwise/inwards"
     const val GET_VEHICLES = API_URL + "vehicles"
     const val GET_DRIVERS = API_URL + "drivers"
     const val GET_SISTERS_BY_AREA = API_URL + "sisters"
     const val GET_USER_PROFILE = API_URL + "users/{id}"
     const val ADD_MATERIAL_PURCHASE = API_URL + "material-purchases"
     const val UPDATE_PAYMENT_PAID = API_URL + "make/pending/payment"
     const val BUYER = API_URL + "buyers"
     const val GET_ALL_AREAS = API_URL + "areas"
     const val GET_COLLECTION_MEMBERS = API_URL + "collection-teams"
     const val GET_INWARD_DETAILS = API_URL + "warehouse/inwards/{id}"
     const val SALE_MATERIAL = API_URL + "warehouse/sales"
     const val GET_PICKUP_HISTORY = API_URL + "purchase-history"
     const val GET_PICKUP_HISTORY_DETAIL = API_URL + "purchase/items/detail/{id}"
     const val UPDATE_PRINT_COUNT = API_URL + "update/print-count/{id}"
     const val INFLOW = API_URL + "warehouse/material-inflows"
     const val OUTFLOW = API_URL + "warehouse/material-outflows"
     const val WASTE_FLOW = API_URL + "warehouse/material-process-losses"

}
