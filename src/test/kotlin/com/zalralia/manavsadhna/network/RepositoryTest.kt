/*
 * Tests Repository's calls one area at a time, running each suspend call on the test thread
 * against the server BackendStandIn runs locally. They check the parsed bodies and, where a write
 * is made, what BackendStandIn.store recorded. Error bodies go through APIManager's parsers, so
 * their code and message mapping is checked here too.
 */
package com.zalralia.manavsadhna.network

import com.zalralia.manavsadhna.AppTest
import com.zalralia.manavsadhna.network.request.buyer.SellMaterial
import com.zalralia.manavsadhna.network.request.buyer.SellMaterialRequest
import com.zalralia.manavsadhna.network.request.inward.MaterialInwardRequest
import com.zalralia.manavsadhna.network.response.inward.MaterialEntry
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Response
import standin.backend.BackendStandIn

/**
 * The network layer against the backend stand-in, a purpose group a test.
 */
class RepositoryTest : AppTest() {

    /**
     * Runs the lambda with Repository as receiver and returns body()!!; Retrofit gives a null body
     * for an unsuccessful response, so failing calls use runBlocking directly and read the error
     * body.
     */
    private fun <T> call(request: suspend Repository.() -> Response<T>): T = runBlocking { Repository.request() }.body()!!

    private fun error(response: Response<*>) = APIManager.getAuthErrorResponse(response.errorBody()!!, response.code())

    /**
     * Multipart text fields are sent as text/plain bodies.
     */
    private fun text(value: String) = value.toRequestBody("text/plain".toMediaType())

    @Test
    fun loginAndProfile() {
        val refused = runBlocking { Repository.callLogin("9000000004", "wrong") }
        // A wrong password comes back as 422 with its message.
        assertEquals(422 to "Invalid phone number or password", error(refused).let { it.code to it.message })
        val user = call { callLogin("9000000004", "secret") }.data!!
        // The token and ID are saved so the calls that follow are authenticated; the profile call
        // needs both.
        preferences.edit().putString("TOKEN", user.token).putInt("ID", user.id).commit()
        assertEquals("Kiran Supervisor", call { callUserProfile() }.data!!.name)
    }

    @Test
    fun dashboardAndAreas() {
        recordPickup()
        val dashboard = call { callGetDashboard() }.data
        // The default pickup adds 8 kg of plastic and 4 kg of paper, so the total is 12 kg and
        // metal stays at 0.
        assertEquals(12.0, dashboard.totalWeight, 0.001)
        assertEquals(mapOf("plastic" to 8.0, "paper" to 4.0, "metal" to 0.0), dashboard.types.associate { it.name to it.weight })
        assertEquals(listOf(1, 2), call { callGetAssignedArea() }.data.map { it.id })
        assertEquals(listOf("North Ward", "East Ward", "Riverside"), call { callGetAllAreas() }.data.map { it.name.en })
    }

    @Test
    fun inward() {
        assertEquals(listOf("GJ01AB1234", "GJ01CD5678"), call { callGetVehicles() }.data.map { it.number })
        assertEquals(listOf("Ramesh Desai", "Suresh Joshi"), call { callGetDrivers() }.data.map { it.name })
        assertEquals(listOf("Nita Vyas", "Pooja Shah"), call { callGetCollectionMembers() }.data.map { it.name })

        val photo = MultipartBody.Part.createFormData(
            "receipt_photo", "receipt.jpg", ByteArray(1234).toRequestBody("image/jpeg".toMediaType())
        )
        call { callInwardEntry(listOf(1, 2), listOf(2), text("1"), text("2"), text("dry"), text("2026-12-01"), text("WB-7"), text("850"), photo) }
        val stored = BackendStandIn.store.inwards.single()
        assertEquals(listOf(listOf(1, 2), listOf(2)), listOf(stored.areaIds, stored.collectorIds))
        // The stored file name and byte count show the photo part reached the server whole.
        assertEquals("receipt.jpg" to 1234, stored.photoFilename to stored.photoSize)

        val entry = call { callGetInwardEntries() }.data.single()
        assertEquals("WB-7" to "850", entry.receiptNo to entry.totalWeight)
        // Entries with a null id are added as new rows. The second save updates rows[0] to 450 and
        // lists rows[1]'s id in the last argument, and the check below shows that row removed.
        call { callAddMaterialInward(MaterialInwardRequest(listOf(MaterialEntry(null, 101, "500"), MaterialEntry(null, 102, "300")), entry.id, listOf())) }
        val rows = call { callGetInwardDetails(entry.id) }.data.materials
        call { callAddMaterialInward(MaterialInwardRequest(listOf(MaterialEntry(rows[0].id, 101, "450")), entry.id, listOf(rows[1].id!!))) }
        assertEquals(listOf(101 to "450"), call { callGetInwardDetails(entry.id) }.data.materials.map { it.warehouseMaterialId to it.weight })
    }

    @Test
    fun stock() {
        recordPickup()
        // Material 1 holds the 8 kg from the pickup.
        assertEquals(8.0, call { callGetInventoryMaterial() }.data.first { it.id == 1 }.weight!!, 0.001)
        assertEquals(listOf("Cardboard", "Newspaper"), call { callGetMaterial("paper") }.data.map { it.name.en })
        // Without a type, all five materials are listed.
        assertEquals(5, call { callGetMaterial() }.data.size)
        assertEquals(listOf(102), call { callGetWarehouseMaterial("paper") }.data.map { it.id })

        call { callInsertInflow("baling", "120", listOf(1, 2)) }
        call { callInsertOutflow("dispatch", "80", 101, "to buyer") }
        call { callInsertWasteFlow("5", "") }
        assertEquals(listOf(1, 2), call { callGetInFlowList() }.data.single().materialIds)
        assertEquals("to buyer", call { callGetOutFlowList() }.data.single().remarks)
        val loss = call { callGetWasteFlowList() }.data.single()
        assertEquals("5", loss.weight)
        // The empty loss reason sent above comes back as null.
        assertNull(loss.lossReason)
    }

    @Test
    fun buyersAndSales() {
        call { callBuyerRegister("Blue Paper Mart", "9300000002", "PAN", "AADHAR", "Ring Road", "Blue", "1", "Bank", "IFSC") }
        // A newly registered buyer is listed last.
        val buyer = call { callGetBuyerList() }.data.last()
        assertEquals("Blue Paper Mart", buyer.name)
        val sale = SellMaterialRequest(buyer.id, "700", arrayListOf(SellMaterial("2", "35", 101, "PET Bale", "20")), "", "700")
        call { callSaleMaterial(sale) }
        assertEquals(buyer.id to listOf(101), BackendStandIn.store.sales.single().let { it.buyerId to it.lines.map { line -> line.warehouseMaterialId } })
        // copy keeps every other field, so only the unknown buyer id 99 causes the refusal.
        val refused = runBlocking { Repository.callSaleMaterial(sale.copy(buyerId = 99)) }
        assertEquals("Buyer not found", error(refused).message)
    }

    @Test
    fun errorsAreMappedByCode() {
        preferences.edit().putString("TOKEN", "expired").commit()
        val unauthorized = runBlocking { Repository.callGetVehicles() }
        // An unknown token is refused with 401, and getAuthErrorResponse gives the session message
        // for that code.
        assertEquals(401 to "Your session has been timed out, please login again", error(unauthorized).let { it.code to it.message })
        val generic = "Sorry! Something is wrong, Please try again."
        // A body that is not JSON, or JSON without a message, gives the generic text while keeping
        // the status code.
        assertEquals(502 to generic, APIManager.getAuthErrorResponse("<html>Bad gateway</html>".toResponseBody(), 502).let { it.code to it.message })
        assertEquals(generic, APIManager.getAuthErrorResponse("{}".toResponseBody(), 500).message)
        val notFound = """{"success":false,"message":"Buyer not found"}""".toResponseBody()
        // getErrorResponse takes the message from the JSON body.
        assertEquals(404 to "Buyer not found", APIManager.getErrorResponse(notFound, 404).let { it.code to it.message })
    }
}
