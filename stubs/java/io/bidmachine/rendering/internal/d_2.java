// Stand-in for a component of the BidMachine renderer: its parameters, which carry its name, and its view.
package io.bidmachine.rendering.internal;

import android.view.View;

public abstract class d_2 {
    public abstract Params g();

    public abstract View i();

    public interface Params {
        String j();
    }
}
