/*
 * Checks JavaUtils.PlacementState as a pool of placement names. PopValidPlacement hands out free
 * names in the order the constructor got them and returns an empty string once none is left.
 * PushPlacement puts a taken name back, and PopSpecificPlacement takes one named entry only while
 * it is still free.
 */
package com.solsatra.adsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlacementStateTest {
    @Test
    public void popTakesFreePlacementsInOrderUntilNoneIsLeft() {
        JavaUtils.PlacementState state = new JavaUtils.PlacementState(new String[]{"a", "b"});
        assertEquals("a", state.PopValidPlacement());
        assertEquals("b", state.PopValidPlacement());
        // With both names taken the pool is empty, and the answer is the empty string, not null.
        assertEquals("", state.PopValidPlacement());
    }

    @Test
    public void pushedPlacementComesBackLastAndOnlyOnce() {
        JavaUtils.PlacementState state = new JavaUtils.PlacementState(new String[]{"a", "b"});
        assertEquals("a", state.PopValidPlacement());
        state.PushPlacement("a");
        // Pushing the same name twice adds it only once: after b and a are popped, the next pop is
        // already empty.
        state.PushPlacement("a");
        assertEquals("b", state.PopValidPlacement());
        assertEquals("a", state.PopValidPlacement());
        assertEquals("", state.PopValidPlacement());
    }

    @Test
    public void specificPlacementIsTakenOnlyWhileFree() {
        JavaUtils.PlacementState state = new JavaUtils.PlacementState(new String[]{"a", "b"});
        assertTrue(state.PopSpecificPlacement("b"));
        assertFalse(state.PopSpecificPlacement("b"));
        // A name the pool never held is refused just like one already taken.
        assertFalse(state.PopSpecificPlacement("unknown"));
        assertEquals("a", state.PopValidPlacement());
        assertEquals("", state.PopValidPlacement());
    }
}
