// Stand-in for the app's backend server, used by the tests and the start. Not part of the app.
package standin.backend

import com.zalralia.manavsadhna.network.request.buyer.SellMaterial
import com.zalralia.manavsadhna.network.request.waste.Product
import com.zalralia.manavsadhna.network.response.buyer.Buyer
import com.zalralia.manavsadhna.network.response.dashboard.Area
import com.zalralia.manavsadhna.network.response.in_out_flow.InFlowList
import com.zalralia.manavsadhna.network.response.in_out_flow.OutFlowList
import com.zalralia.manavsadhna.network.response.in_out_flow.WasteFlowList
import com.zalralia.manavsadhna.network.response.inward.Vehicle
import com.zalralia.manavsadhna.network.response.waste.Driver
import com.zalralia.manavsadhna.network.response.waste.Material
import com.zalralia.manavsadhna.network.response.waste.Sister

/*
 * Where the app's own response class holds all that is stored (areas, sisters, materials,
 * vehicles, drivers, buyers, flows), the store keeps that class and answers with it as it is.
 */

/* ---------- Seeded reference data ---------- */

class UserRecord(val id: Int, val name: String, val phone: String, val password: String, val areaIds: List<Int>)

/* ---------- Records written by the endpoints ---------- */

/** paymentAt is "yyyy-MM-dd HH:mm:ss". */
class PaymentRecord(val paymentAt: String, val amount: Int)

class PurchaseRecord(
    val id: Int,
    val receiptNo: String,
    val userId: Int,
    val areaId: Int,
    val sisterId: Int,
    val total: Double,
    val finalTotal: Int,
    val products: List<Product>,
    var paymentStatus: String,
    val paymentMode: String,
    val paymentNote: String?,
    val purchaseDate: String,
    val payments: MutableList<PaymentRecord>,
    var remainingAmount: Int,
    var printCount: Int,
)

class InwardRecord(
    val id: Int,
    val userId: Int,
    val type: String,
    val receiptDate: String,
    val receiptNo: String,
    val totalWeight: String,
    val driverId: Int,
    val vehicleId: Int,
    val areaIds: List<Int>,
    val collectorIds: List<Int>,
    val photoFilename: String,
    val photoContentType: String?,
    val photoSize: Int,
    val materials: MutableList<InwardMaterialRecord>,
)

class InwardMaterialRecord(val id: Int, var warehouseMaterialId: Int, var weight: String)

/** A sale to a buyer, keeping the posted lines as they came. */
class SaleRecord(
    val id: Int, val userId: Int, val buyerId: Int, val totalAmt: String, val finalAmt: String,
    val note: String?, val lines: List<SellMaterial>, val createdAt: String,
)

/** The shape of seed.json. */
class Seed(
    val users: List<UserRecord>,
    val areas: List<Area>,
    val sisters: List<Sister>,
    val pickupMaterials: List<Material>,
    val warehouseMaterials: List<Material>,
    val vehicles: List<Vehicle>,
    val drivers: List<Driver>,
    val collectionMembers: List<Driver>,
    val buyers: List<Buyer>,
)

/**
 * Everything the stand-in holds. The server changes it only while holding its monitor, so
 * read it under synchronized(store).
 */
class Store {
    val users = mutableListOf<UserRecord>()
    val areas = mutableListOf<Area>()
    val sisters = mutableListOf<Sister>()
    val pickupMaterials = mutableListOf<Material>()
    val warehouseMaterials = mutableListOf<Material>()
    val vehicles = mutableListOf<Vehicle>()
    val drivers = mutableListOf<Driver>()
    val collectionMembers = mutableListOf<Driver>()
    val buyers = mutableListOf<Buyer>()

    /** Issued token -> user id. */
    val tokens = mutableMapOf<String, Int>()
    val purchases = mutableListOf<PurchaseRecord>()
    val inwards = mutableListOf<InwardRecord>()
    val inflows = mutableListOf<InFlowList>()
    val outflows = mutableListOf<OutFlowList>()
    val wasteFlows = mutableListOf<WasteFlowList>()
    val sales = mutableListOf<SaleRecord>()

    fun user(id: Int) = users.find { it.id == id }
    fun area(id: Int) = areas.find { it.id == id }
    fun sister(id: Int) = sisters.find { it.id == id }
    fun pickupMaterial(id: Int) = pickupMaterials.find { it.id == id }
    fun warehouseMaterial(id: Int) = warehouseMaterials.find { it.id == id }
    fun purchase(id: Int) = purchases.find { it.id == id }
    fun inward(id: Int) = inwards.find { it.id == id }

    internal fun load(seed: Seed) = synchronized(this) {
        fun <T> MutableList<T>.refill(from: List<T>?) { clear(); addAll(from.orEmpty()) }
        users.refill(seed.users); areas.refill(seed.areas); sisters.refill(seed.sisters)
        pickupMaterials.refill(seed.pickupMaterials); warehouseMaterials.refill(seed.warehouseMaterials)
        vehicles.refill(seed.vehicles); drivers.refill(seed.drivers)
        collectionMembers.refill(seed.collectionMembers); buyers.refill(seed.buyers)
        tokens.clear()
        purchases.clear(); inwards.clear(); inflows.clear(); outflows.clear(); wasteFlows.clear(); sales.clear()
    }
}

internal fun <T> nextId(list: List<T>, id: (T) -> Int): Int = (list.maxOfOrNull(id) ?: 0) + 1
