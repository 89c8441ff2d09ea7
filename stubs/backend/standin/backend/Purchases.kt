// Stand-in for the app's backend server, used by the tests and the start. Not part of the app.
package standin.backend

import com.zalralia.manavsadhna.network.request.waste.MaterialPickupRequest
import com.zalralia.manavsadhna.network.request.waste.Product
import com.zalralia.manavsadhna.network.response.BaseResponse
import com.zalralia.manavsadhna.network.response.Name
import com.zalralia.manavsadhna.network.response.waste.HistoryDetail
import com.zalralia.manavsadhna.network.response.waste.HistoryDetailResponse
import com.zalralia.manavsadhna.network.response.waste.MaterialPurchaseItem
import com.zalralia.manavsadhna.network.response.waste.MaterialPurchaseResponse
import com.zalralia.manavsadhna.network.response.waste.PaymentDetails
import com.zalralia.manavsadhna.network.response.waste.PickupHistory
import com.zalralia.manavsadhna.network.response.waste.PickupHistoryList
import com.zalralia.manavsadhna.network.response.waste.PickupHistoryResponse

/* Material purchases (pickups): create, history, detail, print count, pending payments. */

internal fun Store.addPurchase(c: Call): MaterialPurchaseResponse {
    val r = c.json(MaterialPickupRequest::class.java)
    area(r.areaId) ?: fail(422, "The selected area does not exist.")
    val sister = sister(r.soldBy) ?: fail(422, "The selected waste recycler does not exist.")
    if (sister.areaId != r.areaId) fail(422, "The waste recycler does not belong to the selected area.")
    val products: List<Product>? = r.products
    if (products.isNullOrEmpty()) fail(422, "Add at least one material.")
    for (p in products) {
        val id = p.materialId.trim().toIntOrNull()
        if (id == null || pickupMaterial(id) == null) fail(422, "Material ${p.materialId} does not exist.")
        if (listOf(p.actualWt, p.finalWt, p.rate).any { it.trim().toDoubleOrNull() == null }) {
            fail(422, "Weights and rate of material ${p.materialId} must be numbers.")
        }
    }
    val date = r.purchaseDate.trim()
    parseDateTime(date) ?: fail(422, "The purchase date must look like yyyy-MM-dd HH:mm:ss.")
    if (r.paymentMode !in setOf("cash", "online")) fail(422, "The payment mode must be cash or online.")
    if (r.finalTotal < 0) fail(422, "The final total cannot be negative.")
    val payments = mutableListOf<PaymentRecord>()
    val remaining = when (r.paymentStatus) {
        "complete" -> { payments += PaymentRecord(date, r.finalTotal); 0 }
        "partial" -> {
            if (r.partialAmount <= 0 || r.partialAmount >= r.finalTotal) {
                fail(422, "The partial amount must be more than 0 and less than the final total.")
            }
            payments += PaymentRecord(date, r.partialAmount)
            r.finalTotal - r.partialAmount
        }
        "pending" -> r.finalTotal
        else -> fail(422, "The payment status must be complete, partial or pending.")
    }
    val id = nextId(purchases) { it.id }
    val purchase = PurchaseRecord(
        id = id, receiptNo = "R%05d".format(id), userId = c.userId, areaId = r.areaId, sisterId = r.soldBy,
        total = r.total, finalTotal = r.finalTotal, products = products.toList(),
        paymentStatus = r.paymentStatus, paymentMode = r.paymentMode, paymentNote = r.paymentNote,
        purchaseDate = date, payments = payments, remainingAmount = remaining, printCount = 0,
    )
    purchases += purchase
    return MaterialPurchaseResponse(true, "Material purchased successfully", detailOf(purchase))
}

internal fun Store.detailOf(p: PurchaseRecord): HistoryDetail {
    val area = area(p.areaId)
    val sister = sister(p.sisterId)
    val items = p.products.map { item ->
        val material = item.materialId.trim().toIntOrNull()?.let { pickupMaterial(it) }
        val finalWt = item.finalWt.trim().toDouble()
        val rate = item.rate.trim().toDouble()
        MaterialPurchaseItem(
            material?.name ?: Name(item.material, item.materialGuj),
            item.actualWt.trim().toDouble(), finalWt, rate, money(rate * finalWt),
        )
    }
    return HistoryDetail(
        p.id, p.receiptNo, p.purchaseDate,
        area?.name ?: Name("", ""),
        sister?.name ?: Name("", ""),
        ArrayList(items), ArrayList(p.payments.map { PaymentDetails(it.paymentAt, it.amount) }),
        p.paymentStatus, p.paymentMode, p.paymentNote, money(p.total), p.finalTotal, p.remainingAmount, p.printCount,
    )
}

internal fun Store.purchaseDetail(id: Int): HistoryDetailResponse {
    val purchase = purchase(id) ?: fail(404, "Purchase not found")
    return HistoryDetailResponse(true, "Purchase detail", detailOf(purchase))
}

internal fun Store.purchaseHistory(c: Call): PickupHistoryResponse {
    val day = parseDate(c.query.text("date")) ?: fail(422, "The date must be a valid date (yyyy-MM-dd).")
    val onDay = purchases.filter { parseDateTime(it.purchaseDate)?.toLocalDate() == day }
        .sortedWith(compareBy({ it.purchaseDate }, { it.id }))
    val groups = areas.sortedBy { it.id }.mapNotNull { area ->
        val list = onDay.filter { it.areaId == area.id }.map { p ->
            PickupHistory(
                p.id, p.receiptNo, sister(p.sisterId)?.name ?: Name("", ""),
                p.paymentMode, p.paymentStatus, p.finalTotal, p.purchaseDate,
            )
        }
        if (list.isEmpty()) null else PickupHistoryList(area.name.en, area.name.gu, ArrayList(list), false)
    }
    return PickupHistoryResponse(true, "Purchase history", ArrayList(groups))
}

internal fun Store.increasePrintCount(id: Int): BaseResponse {
    val purchase = purchase(id) ?: fail(404, "Purchase not found")
    purchase.printCount += 1
    return BaseResponse(true, "Print count updated")
}

internal fun Store.payPending(c: Call): BaseResponse {
    val purchase = purchase(c.form.int("purchase_id")) ?: fail(404, "Purchase not found")
    val amount = c.form.int("partial_amount")
    if (purchase.paymentStatus == "complete" || purchase.remainingAmount <= 0) {
        fail(422, "This purchase is already paid.")
    }
    if (amount != purchase.remainingAmount) {
        fail(422, "The amount must equal the remaining amount of ${purchase.remainingAmount}.")
    }
    purchase.payments += PaymentRecord(now(), amount)
    purchase.remainingAmount = 0
    purchase.paymentStatus = "complete"
    return BaseResponse(true, "Payment completed successfully")
}
