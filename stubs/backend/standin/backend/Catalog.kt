// Stand-in for the app's backend server, used by the tests and the start. Not part of the app.
package standin.backend

import com.zalralia.manavsadhna.network.response.authentication.LoginResponse
import com.zalralia.manavsadhna.network.response.authentication.User
import com.zalralia.manavsadhna.network.response.dashboard.AreaResponse
import com.zalralia.manavsadhna.network.response.dashboard.Dashboard
import com.zalralia.manavsadhna.network.response.dashboard.DashboardResponse
import com.zalralia.manavsadhna.network.response.dashboard.Type
import com.zalralia.manavsadhna.network.response.inward.VehicleResponse
import com.zalralia.manavsadhna.network.response.waste.DriverResponse
import com.zalralia.manavsadhna.network.response.waste.Material
import com.zalralia.manavsadhna.network.response.waste.MaterialResponse
import com.zalralia.manavsadhna.network.response.waste.SisterResponse
import java.security.SecureRandom

/* Login, the profile and the read-only lists. Every function runs under synchronized(store). */

private val random = SecureRandom()

internal fun Store.login(c: Call): LoginResponse {
    val phone = c.form.text("phone")?.trim().orEmpty()
    val password = c.form.text("password").orEmpty()
    if (phone.isEmpty() || password.isEmpty()) fail(422, "The phone number and password are required.")
    val user = users.find { it.phone == phone && it.password == password }
        ?: fail(422, "Invalid phone number or password")
    val token = ByteArray(20).also(random::nextBytes).joinToString("") { "%02x".format(it) }
    tokens[token] = user.id
    return LoginResponse(true, "Login successful", User(user.id, user.name, user.phone, token))
}

internal fun Store.userProfile(id: Int): LoginResponse {
    val user = user(id) ?: fail(404, "User not found")
    return LoginResponse(true, "User profile", User(user.id, user.name, user.phone, null))
}

/** Final weight purchased so far, per pickup material id. */
internal fun Store.purchasedWeights(): Map<Int, Double> {
    val weights = mutableMapOf<Int, Double>()
    for (purchase in purchases) for (p in purchase.products) {
        val id = p.materialId.trim().toIntOrNull() ?: continue
        weights[id] = (weights[id] ?: 0.0) + (p.finalWt.trim().toDoubleOrNull() ?: 0.0)
    }
    return weights
}

internal fun Store.dashboard(): DashboardResponse {
    val weights = purchasedWeights()
    val types = pickupMaterials.map { it.type }.distinct().map { type ->
        Type(type, roundWeight(pickupMaterials.filter { it.type == type }.sumOf { weights[it.id] ?: 0.0 }))
    }
    return DashboardResponse(true, "Dashboard", Dashboard(roundWeight(weights.values.sum()), ArrayList(types)))
}

internal fun Store.assignedAreas(c: Call): AreaResponse {
    val ids = user(c.userId)?.areaIds.orEmpty()
    return AreaResponse(true, "Assigned areas", ArrayList(areas.filter { it.id in ids }))
}

internal fun Store.allAreas() = AreaResponse(true, "Areas", ArrayList(areas))

private fun List<Material>.ofType(c: Call): List<Material> {
    val type = c.query.text("type")?.trim()
    return if (type.isNullOrEmpty()) this else filter { it.type.equals(type, ignoreCase = true) }
}

internal fun Store.inventories(): MaterialResponse {
    val weights = purchasedWeights()
    return MaterialResponse(true, "Inventory", ArrayList(pickupMaterials.map { it.copy(weight = roundWeight(weights[it.id] ?: 0.0)) }))
}

internal fun Store.pickupMaterialList(c: Call) =
    MaterialResponse(true, "Materials", ArrayList(pickupMaterials.ofType(c)))

internal fun Store.warehouseMaterialList(c: Call) =
    MaterialResponse(true, "Warehouse materials", ArrayList(warehouseMaterials.ofType(c)))

internal fun Store.vehicleList() =
    VehicleResponse(true, "Vehicles", ArrayList(vehicles))

internal fun Store.driverList() = DriverResponse(true, "Drivers", ArrayList(drivers))

internal fun Store.collectionTeam() = DriverResponse(true, "Collection team", ArrayList(collectionMembers))

internal fun Store.sistersOfArea(c: Call): SisterResponse {
    val areaId = c.query.int("area_id")
    area(areaId) ?: fail(404, "Area not found")
    return SisterResponse(true, "Waste recyclers", ArrayList(sisters.filter { it.areaId == areaId }))
}
