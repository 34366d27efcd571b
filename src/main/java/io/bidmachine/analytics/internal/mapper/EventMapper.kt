/*
 * Converts between AnalyticsEvent and EventEntity in both directions. Rules become JSON objects
 * tagged by a type key, "pur" for PurchaseRule and "gen" for GenericRule, stored as text in
 * ruleJson; payloads become JSON text stored as UTF-8 bytes. toEvent reverses toEntity, so any
 * change to keys or encodings has to be made on both sides.
 */
package io.bidmachine.analytics.internal.mapper

import io.bidmachine.analytics.internal.uri.AnalyticsEvent
import org.json.JSONObject

internal object EventMapper {

    fun toEntity(event: AnalyticsEvent): EventEntity {
        // An absent payload is stored as an empty byte array.
        val payloadString =
            event.payload?.let { PayloadConverter.toJson(it) }?.toString() ?: ""
        return EventEntity(
            name = event.name,
            sessionId = event.sessionId,
            timestamp = event.timestamp,
            category = event.category,
            ruleJson = ruleToJson(event.rule).toString(),
            payloadBytes = payloadString.toByteArray(),
            isSent = event.isSent,
        )
    }

    /**
     * Throws JSONException if ruleJson or non-empty payload bytes are not valid JSON; the DAO
     * finders turn this into a failed Result through mapCatching.
     */
    fun toEvent(entity: EventEntity): AnalyticsEvent {
        return AnalyticsEvent(
            name = entity.name,
            sessionId = entity.sessionId,
            timestamp = entity.timestamp,
            category = entity.category,
            rule = jsonToRule(JSONObject(entity.ruleJson)),
            payload = if (entity.payloadBytes.isEmpty()) {
                null
            } else {
                PayloadConverter.fromJson(JSONObject(String(entity.payloadBytes)))
            },
            isSent = entity.isSent,
        )
    }

    fun ruleToJson(rule: AnalyticsEvent.EventRule): JSONObject {
        return when (rule) {
            is AnalyticsEvent.EventRule.PurchaseRule -> JSONObject().apply {
                put("type", "pur")
                put("tag", rule.tag)
                put("path", rule.path)
                // putOpt omits the key when query is null, which jsonToRule reads back as null
                // through has.
                putOpt("query", rule.query)
                put("shouldRep", rule.shouldRep)
            }

            is AnalyticsEvent.EventRule.GenericRule -> JSONObject().apply {
                put("type", "gen")
                put("tag", rule.tag)
                put("path", rule.path)
            }
        }
    }

    fun jsonToRule(json: JSONObject): AnalyticsEvent.EventRule {
        // A missing or unknown type falls back to GenericRule.
        return if (json.optString("type", "gen") == "pur") {
            // An absent tag or path reads as an empty string, and an absent shouldRep reads as
            // true.
            AnalyticsEvent.EventRule.PurchaseRule(
                tag = json.optString("tag"),
                path = json.optString("path"),
                query = if (json.has("query")) json.optString("query") else null,
                shouldRep = json.optBoolean("shouldRep", true),
            )
        } else {
            AnalyticsEvent.EventRule.GenericRule(
                tag = json.optString("tag"),
                path = json.optString("path"),
            )
        }
    }
}
