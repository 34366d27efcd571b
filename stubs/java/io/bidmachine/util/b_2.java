// Stand-in for BidMachine's cancellable-task interface (io.bidmachine.util.b_2): a(true) cancels, a(false) clears.
package io.bidmachine.util;

public interface b_2 {
    void a(boolean cancelled);
}
