/*
 * Checks BackoffDelay's sequence for a start of 5 and a cap of 30, and when reconfigure keeps that
 * progress or drops it.
 */
package app.polling;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BackoffDelayTest {

    @Test
    public void delayDoublesUpToTheMaximumAndStopsOnAClientError() {
        BackoffDelay delay = new BackoffDelay(5, 30);

        assertEquals(10, delay.nextDelay(200));
        assertEquals(20, delay.nextDelay(503));
        // A status of 0 leaves the delay at 20. The following 304 doubles it to 40, which is
        // capped to 30.
        assertEquals(20, delay.nextDelay(0));
        assertEquals(30, delay.nextDelay(304));
        assertEquals(30, delay.nextDelay(200));
        assertEquals(-1, delay.nextDelay(404));
        delay.reset();
        assertEquals(10, delay.nextDelay(200));
    }

    @Test
    public void reconfigureRestartsOnlyWhenALimitChanges() {
        BackoffDelay delay = new BackoffDelay(5, 30);
        delay.nextDelay(200);

        // Passing the same limits keeps the doubling going, while any changed limit starts over
        // from the new base: 2 doubles to 4.
        delay.reconfigure(5, 30);
        assertEquals(20, delay.nextDelay(200));
        delay.reconfigure(2, 30);
        assertEquals(4, delay.nextDelay(200));
    }
}
