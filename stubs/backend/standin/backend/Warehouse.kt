// Stand-in for the app's backend server, used by the tests and the start. Not part of the app.
package standin.backend

import com.zalralia.manavsadhna.network.request.buyer.SellMaterial
import com.zalralia.manavsadhna.network.request.buyer.SellMaterialRequest
import com.zalralia.manavsadhna.network.request.inward.MaterialInwardRequest
import com.zalralia.manavsadhna.network.response.BaseResponse
import com.zalralia.manavsadhna.network.response.buyer.Buyer
import com.zalralia.manavsadhna.network.response.buyer.BuyerResponse
import com.zalralia.manavsadhna.network.response.in_out_flow.InFlowList
import com.zalralia.manavsadhna.network.response.in_out_flow.InFlowResponse
import com.zalralia.manavsadhna.network.response.in_out_flow.OutFlowList
import com.zalralia.manavsadhna.network.response.in_out_flow.OutFlowResponse
import com.zalralia.manavsadhna.network.response.in_out_flow.WasteFlowList
import com.zalralia.manavsadhna.network.response.in_out_flow.WasteFlowResponse
import com.zalralia.manavsadhna.network.response.inward.InwardEntriesResponse
import com.zalralia.manavsadhna.network.response.inward.InwardEntry
import com.zalralia.manavsadhna.network.response.inward.MaterialEntry
import com.zalralia.manavsadhna.network.response.inward.MaterialInwardResponse

/* Warehouse inwards, stock flows, buyers and sales. Every function runs under synchronized(store). */

/* ---------- Inwards ---------- */

/** A multipart id part: Retrofit's Gson converter sends an Int as the JSON text `3`. */
private fun idList(values: List<String>, what: String): List<Int> =
    values.map { it.trim().trim('"').toIntOrNull() ?: fail(422, "Each $what id must be a whole number.") }

internal fun Store.addInward(c: Call): BaseResponse {
    val parts = c.multipart
    val f = parts.fields
    val driverId = f.int("driver_id")
    if (drivers.none { it.id == driverId }) fail(422, "The selected driver does not exist.")
    val vehicleId = f.int("vehicle_id")
    if (vehicles.none { it.id == vehicleId }) fail(422, "The selected vehicle does not exist.")
    val photo = parts.files.firstOrNull { it.filename.isNotBlank() } ?: fail(422, "The receipt photo is required.")
    inwards += InwardRecord(
        id = nextId(inwards) { it.id }, userId = c.userId,
        type = f.text("type").orEmpty(), receiptDate = f.text("receipt_date").orEmpty(),
        receiptNo = f.text("weighbridge_receipt_no").orEmpty(), totalWeight = f.text("total_weight").orEmpty(),
        driverId = driverId, vehicleId = vehicleId,
        areaIds = idList(f.all("areas[]"), "area"), collectorIds = idList(f.all("waste_collectors[]"), "waste collector"),
        photoFilename = photo.filename, photoContentType = photo.contentType, photoSize = photo.bytes.size,
        materials = mutableListOf(),
    )
    return BaseResponse(true, "Inward entry saved successfully")
}

private fun InwardRecord.toEntry() = InwardEntry(
    id, type, receiptDate, receiptNo, totalWeight, driverId, vehicleId, areaIds.toList(), collectorIds.toList(),
    photoFilename, ArrayList(materials.map { MaterialEntry(it.id, it.warehouseMaterialId, it.weight) }),
)

/** Newest first. */
internal fun Store.inwardList() =
    InwardEntriesResponse(true, "Inward entries", ArrayList(inwards.sortedByDescending { it.id }.map { it.toEntry() }))

internal fun Store.inwardDetail(id: Int) =
    MaterialInwardResponse(true, "Inward entry", (inward(id) ?: fail(404, "Inward entry not found")).toEntry())

/** Deletes the rows named in deleted_ids, updates rows that carry an id, adds the others. */
internal fun Store.saveInwardMaterials(c: Call): BaseResponse {
    val r = c.json(MaterialInwardRequest::class.java)
    val inward = inward(r.warehouseInwardId) ?: fail(404, "Inward entry not found")
    val rows: List<MaterialEntry> = (r.materials as List<MaterialEntry>?).orEmpty()
    val deleted: Set<Int> = (r.deletedIds as List<Int>?).orEmpty().toSet()
    for (row in rows) {
        warehouseMaterial(row.warehouseMaterialId) ?: fail(422, "Warehouse material ${row.warehouseMaterialId} does not exist.")
        positiveWeight(row.weight)
        if (row.id != null && (row.id in deleted || inward.materials.none { it.id == row.id })) {
            fail(422, "Material row ${row.id} is not part of this inward entry.")
        }
    }
    inward.materials.removeAll { it.id in deleted }
    var newId = nextId(inwards.flatMap { it.materials }) { it.id }
    for (row in rows) {
        val existing = inward.materials.find { it.id == row.id }
        if (existing != null) {
            existing.warehouseMaterialId = row.warehouseMaterialId
            existing.weight = row.weight.trim()
        } else {
            inward.materials += InwardMaterialRecord(newId++, row.warehouseMaterialId, row.weight.trim())
        }
    }
    return BaseResponse(true, "Inward materials saved successfully")
}

/* ---------- Stock flows ---------- */

private fun Fields.processType(): String =
    text("process_type")?.trim().orEmpty().ifEmpty { fail(422, "The process type is required.") }

/** material_id[] may name pickup (inventory) or warehouse materials. */
internal fun Store.addInflow(c: Call): BaseResponse {
    val f = c.form
    val type = f.processType()
    val weight = positiveWeight(f.text("weight"))
    val ids = idList(f.all("material_id[]") + f.all("material_id"), "material")
    if (ids.isEmpty()) fail(422, "Select at least one material.")
    ids.firstOrNull { pickupMaterial(it) == null && warehouseMaterial(it) == null }
        ?.let { fail(422, "Material $it does not exist.") }
    inflows += InFlowList(nextId(inflows) { it.id }, type, weight, ids, now())
    return BaseResponse(true, "Material inflow saved successfully")
}

internal fun Store.inflowList() = InFlowResponse(true, "Material inflows", ArrayList(
    inflows.sortedByDescending { it.id },
))

internal fun Store.addOutflow(c: Call): BaseResponse {
    val f = c.form
    val type = f.processType()
    val weight = positiveWeight(f.text("weight"))
    val materialId = f.int("warehouse_material_id")
    warehouseMaterial(materialId) ?: fail(422, "Warehouse material $materialId does not exist.")
    outflows += OutFlowList(nextId(outflows) { it.id }, type, weight, materialId, f.text("remarks").orEmpty(), now())
    return BaseResponse(true, "Material outflow saved successfully")
}

internal fun Store.outflowList() = OutFlowResponse(true, "Material outflows", ArrayList(
    outflows.sortedByDescending { it.id },
))

internal fun Store.addWasteFlow(c: Call): BaseResponse {
    val weight = positiveWeight(c.form.text("weight"))
    val reason = c.form.text("loss_reason")?.trim()?.ifEmpty { null }
    wasteFlows += WasteFlowList(nextId(wasteFlows) { it.id }, weight, reason, now())
    return BaseResponse(true, "Process loss saved successfully")
}

internal fun Store.wasteFlowList() = WasteFlowResponse(true, "Process losses", ArrayList(
    wasteFlows.sortedByDescending { it.id },
))

/* ---------- Buyers and sales ---------- */

internal fun Store.buyerList() = BuyerResponse(true, "Buyers", ArrayList(buyers))

internal fun Store.addBuyer(c: Call): BaseResponse {
    fun field(name: String) = c.form.text(name)?.trim().orEmpty()
    if (field("name").isEmpty()) fail(422, "The name field is required.")
    if (field("phone").isEmpty()) fail(422, "The phone field is required.")
    buyers += Buyer(
        nextId(buyers) { it.id }, field("name"), field("phone"), field("pan_no"), field("aadhar_no"), field("address"),
        field("bank_acc_name"), field("bank_acc_no"), field("bank_name"), field("bank_ifsc"),
    )
    return BaseResponse(true, "Buyer added successfully")
}

internal fun Store.addSale(c: Call): BaseResponse {
    val r = c.json(SellMaterialRequest::class.java)
    buyers.find { it.id == r.buyerId } ?: fail(404, "Buyer not found")
    val lines: List<SellMaterial>? = r.materials
    if (lines.isNullOrEmpty()) fail(422, "Add at least one material to sell.")
    lines.firstOrNull { warehouseMaterial(it.warehouseMaterialId) == null }
        ?.let { fail(422, "Warehouse material ${it.warehouseMaterialId} does not exist.") }
    sales += SaleRecord(
        nextId(sales) { it.id }, c.userId, r.buyerId, r.totalAmt.orEmpty(), r.finalAmt.orEmpty(),
        r.note, lines.toList(), now(),
    )
    return BaseResponse(true, "Material sold successfully")
}
