/*
 * Parses a JSON bid response into a tree of seat bids, each holding a list of bids, and reads its
 * price and exp from the first bid only. The companion decode is the only place that fills the
 * raw-text field jsonStr; any malformed part of the input makes it return null rather than a
 * partial object.
 */
package com.cymevia.sdk.rtb

import org.json.JSONArray
import org.json.JSONObject

class KPBidResponse(
    val id: String,
    val bidid: String,
    val cur: String,
    val seatbid: List<Seatbid>
) {
    /**
     * Looks only at the first bid of the first seat bid: if that seat bid's list is empty, this
     * returns null even when a later seat bid has bids.
     */
    private fun firstBid(): Bid? {
        seatbid.firstOrNull()?.bid?.firstOrNull()?.let {
            return it
        }
        return null
    }

    /**
     * -1 is the value used when there is no first bid; for example, an empty seatbid array gives
     * exp -1 and price -1.0.
     */
    val exp: Int
        get() {
            return firstBid()?.exp ?: -1
        }

    val price: Double
        get() {
            return firstBid()?.price ?: -1.0
        }

    class Seatbid(val seat: String, val group: Int, val bid: List<Bid>)

    class Bid(val price: Double, val exp: Int)

    var jsonStr: String? = null

    companion object {
        /**
         * Any missing key or wrongly typed field at any depth throws inside the try, so one bad
         * bid rejects the whole response with null.
         */
        fun decode(jsonString: String): KPBidResponse? {
            try {
                val obj = JSONObject(jsonString)
                val id = obj.getString("id")
                val bidid = obj.getString("bidid")
                val cur = obj.getString("cur")

                val decodedSeatbids = mutableListOf<Seatbid>()
                val seatbidArray: JSONArray = obj.getJSONArray("seatbid")
                val seatbidLength = seatbidArray.length()
                for (i in 0 until seatbidLength) {
                    val seatbidObject = seatbidArray.getJSONObject(i)
                    val seat = seatbidObject.getString("seat")
                    val group = seatbidObject.getInt("group")

                    val decodedBids = mutableListOf<Bid>()
                    val bidArray = seatbidObject.getJSONArray("bid")
                    val bidLength = bidArray.length()
                    for (j in 0 until bidLength) {
                        val bidObject = bidArray.getJSONObject(j)
                        val price = bidObject.getDouble("price")
                        val exp = bidObject.getInt("exp")
                        decodedBids.add(Bid(price, exp))
                    }
                    decodedSeatbids.add(Seatbid(seat, group, decodedBids))
                }
                val parsedResponse = KPBidResponse(id, bidid, cur, decodedSeatbids)
                // Holds the exact input text alongside the parsed fields.
                parsedResponse.jsonStr = jsonString

                return parsedResponse
            } catch (e: Exception) {
                println("Decoding error: $e")
                return null
            }

        }
    }
}
