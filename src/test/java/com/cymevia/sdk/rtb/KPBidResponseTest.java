/*
 * Decodes bid responses from JSON with KPBidResponse.Companion.decode and checks which bid
 * supplies the price and the expiry.
 */
package com.cymevia.sdk.rtb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class KPBidResponseTest {

    @Test
    public void priceAndExpiryComeFromTheFirstBidOfTheFirstSeat() {
        // The later bids carry higher prices, 9.0 in the first seat and 7.0 in the second, yet
        // only the first bid of the first seat counts. The raw JSON is kept exactly as given.
        String json = "{\"id\":\"r1\",\"bidid\":\"b1\",\"cur\":\"USD\",\"seatbid\":["
                + "{\"seat\":\"s1\",\"group\":0,\"bid\":[{\"price\":1.25,\"exp\":300},{\"price\":9.0,\"exp\":1}]},"
                + "{\"seat\":\"s2\",\"group\":1,\"bid\":[{\"price\":7.0,\"exp\":2}]}]}";
        KPBidResponse response = KPBidResponse.Companion.decode(json);

        assertEquals(1.25, response.getPrice(), 0.0);
        assertEquals(300, response.getExp());
        assertEquals(json, response.getJsonStr());
    }

    @Test
    public void noBidGivesMinusOneAndAMissingFieldGivesNull() {
        KPBidResponse empty = KPBidResponse.Companion.decode(
                "{\"id\":\"r1\",\"bidid\":\"b1\",\"cur\":\"USD\",\"seatbid\":[]}");
        assertEquals(-1.0, empty.getPrice(), 0.0);
        assertEquals(-1, empty.getExp());

        // With bidid missing, decode returns null instead of a response.
        assertNull(KPBidResponse.Companion.decode("{\"id\":\"r1\",\"cur\":\"USD\",\"seatbid\":[]}"));
    }
}
