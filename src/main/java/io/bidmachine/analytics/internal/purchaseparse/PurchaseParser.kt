/*
 * Turns a Purchase2's subscription and in-app entry strings into one list of PurchaseRecord
 * values, newest first. sortPurchases sends each entry set through parseEntries, which builds JSON
 * and calls a type-specific parser with the entry's active flag. Each parser emits count copies of
 * one record, and PurchaseComparator orders the combined list.
 */
package io.bidmachine.analytics.internal.purchaseparse

import io.bidmachine.analytics.internal.util.CommandFormatter
import io.bidmachine.analytics.internal.ipc.Purchase2
import java.util.Comparator
import java.util.Date
import org.json.JSONObject

internal object PurchaseParser {

    /**
     * Each key is built by CommandFormatter on first access and then reused.
     */
    val autoRenewableKey: String by lazy { CommandFormatter.format("YXV0b1JlbmV3aW5n") }
    val idKey: String by lazy { CommandFormatter.format("cHJvZHVjdElk") }
    val timeKey: String by lazy { CommandFormatter.format("cHVyY2hhc2VUaW1l") }
    val countKey: String by lazy { CommandFormatter.format("cXVhbnRpdHk=") }

    fun sortPurchases(purchase: Purchase2): List<PurchaseRecord> {
        return (loadSubscriptions(purchase.subscriptions) + loadInApp(purchase.inApp))
            .sortedWith(PurchaseComparator())
    }

    private fun loadSubscriptions(entries: Purchase2.Entries): List<PurchaseRecord> {
        return parseEntries(entries) { json, isActive ->
            parseSubscriptions(json, isActive)
        }
    }

    private fun loadInApp(entries: Purchase2.Entries): List<PurchaseRecord> {
        return parseEntries(entries) { json, isActive ->
            parseInAppPurchase(json, isActive)
        }
    }

    // Active entries come first, then inactive ones; entries that fail to parse are skipped.
    private fun parseEntries(
        entries: Purchase2.Entries,
        parser: (entryJson: JSONObject, isActive: Boolean) -> List<PurchaseRecord>,
    ): List<PurchaseRecord> {
        // Failures are caught separately at JSON construction and inside the parser, so one bad
        // entry never stops the rest.
        return entries.active.mapNotNull { json ->
            runCatching { JSONObject(json) }.getOrNull()
        }.mapNotNull { json ->
            runCatching { parser(json, true) }.getOrNull()
        }.flatten() + entries.inactive.mapNotNull { json ->
            runCatching { JSONObject(json) }.getOrNull()
        }.mapNotNull { json ->
            runCatching { parser(json, false) }.getOrNull()
        }.flatten()
    }

    private fun parseSubscriptions(json: JSONObject, isActive: Boolean): List<PurchaseRecord> {
        // A missing id or time makes getString or getLong throw, which parseEntries turns into
        // skipping this entry.
        val id = json.getString(idKey)
        val time = Date(json.getLong(timeKey))
        val count = json.optInt(countKey, 1)
        val type = if (json.optBoolean(
                autoRenewableKey,
                false
            )
        ) PurchaseRecord.ProductType.SUBS_AUTO_RENEWABLE else PurchaseRecord.ProductType.SUBS_NON_AUTO_RENEWABLE
        val base = PurchaseRecord(id, type, time, isActive)
        // For example, a count of 3 gives three equal records, while a count of 0 or below gives
        // an empty list.
        return (0 until count).map { base.copy() }
    }

    private fun parseInAppPurchase(json: JSONObject, isActive: Boolean): List<PurchaseRecord> {
        val id = json.getString(idKey)
        val time = Date(json.getLong(timeKey))
        val count = json.optInt(countKey, 1)
        // Every in-app entry gets the INAPP_CONSUMABLE type, whatever else its JSON holds.
        val base = PurchaseRecord(
            id,
            PurchaseRecord.ProductType.INAPP_CONSUMABLE,
            time,
            isActive
        )
        return (0 until count).map { base.copy() }
    }

    class PurchaseComparator : Comparator<PurchaseRecord> {
        override fun compare(
            oPurchase: PurchaseRecord,
            nPurchase: PurchaseRecord
        ): Int {
            // The arguments are swapped so later times sort first: a record at time 200 comes
            // before one at 100. Ties keep their input order because sortedWith is stable.
            return compareValues(nPurchase.time, oPurchase.time)
        }

    }
}
