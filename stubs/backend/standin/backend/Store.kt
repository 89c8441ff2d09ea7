// Stand-in for the app's backend server, used by the tests and the start. Not part of the app.
package standin.backend

import com.zalralia.manavsadhna.network.request.buyer.SellMaterial
import com.zalralia.manavsadhna.network.request.waste.Product
import com.zalralia.manavsadhna.network.response.Name

/* ---------- Seeded reference data ---------- */

class UserRecord(val id: Int, val name: String, val phone: String, val password: String, val areaIds: List<Int>)
/** Names are the app's own Name class: {"en": ..., "gu": ...}. */
class AreaRecord(val id: Int, val name: Name)
class SisterRecord(val id: Int, val name: Name, val areaId: Int)

/** Pickup and warehouse materials share this shape; rate is a decimal string such as "12.50". */
class MaterialRecord(val id: Int, val name: Name, val rate: String, val type: String)
class VehicleRecord(val id: Int, val number: String, val model: String, val make: String)

/** Drivers and collection-team members. */
class PersonRecord(val id: Int, val name: String, val phone: String)
class BuyerRecord(
    val id: Int, val name: String, val phone: String, val panNo: String, val aadharNo: String,
    val address: String, val bankAccName: String, val bankAccNo: String, val bankName: String,
    val bankIfsc: String,
)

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

class InflowRecord(val id: Int, val processType: String, val weight: String, val materialIds: List<Int>, val createdAt: String)
class OutflowRecord(
    val id: Int, val processType: String, val weight: String, val warehouseMaterialId: Int,
    val remarks: String, val createdAt: String,
)

/** A process loss; lossReason is null when the posted reason was blank. */
class WasteFlowRecord(val id: Int, val weight: String, val lossReason: String?, val createdAt: String)

/** A sale to a buyer, keeping the posted lines as they came. */
class SaleRecord(
    val id: Int, val userId: Int, val buyerId: Int, val totalAmt: String, val finalAmt: String,
    val note: String?, val lines: List<SellMaterial>, val createdAt: String,
)

/** The shape of seed.json. */
class Seed(
    val users: List<UserRecord>,
    val areas: List<AreaRecord>,
    val sisters: List<SisterRecord>,
    val pickupMaterials: List<MaterialRecord>,
    val warehouseMaterials: List<MaterialRecord>,
    val vehicles: List<VehicleRecord>,
    val drivers: List<PersonRecord>,
    val collectionMembers: List<PersonRecord>,
    val buyers: List<BuyerRecord>,
)

/**
 * Everything the stand-in holds. The server changes it only while holding its monitor, so
 * read it under synchronized(store) (or [read]).
 */
class Store {
    val users = mutableListOf<UserRecord>()
    val areas = mutableListOf<AreaRecord>()
    val sisters = mutableListOf<SisterRecord>()
    val pickupMaterials = mutableListOf<MaterialRecord>()
    val warehouseMaterials = mutableListOf<MaterialRecord>()
    val vehicles = mutableListOf<VehicleRecord>()
    val drivers = mutableListOf<PersonRecord>()
    val collectionMembers = mutableListOf<PersonRecord>()
    val buyers = mutableListOf<BuyerRecord>()

    /** Issued token -> user id. */
    val tokens = mutableMapOf<String, Int>()
    val purchases = mutableListOf<PurchaseRecord>()
    val inwards = mutableListOf<InwardRecord>()
    val inflows = mutableListOf<InflowRecord>()
    val outflows = mutableListOf<OutflowRecord>()
    val wasteFlows = mutableListOf<WasteFlowRecord>()
    val sales = mutableListOf<SaleRecord>()

    fun <T> read(block: Store.() -> T): T = synchronized(this) { block() }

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
