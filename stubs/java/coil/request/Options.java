// Stand-in for the image loader Coil's request options: the context a request runs in.
package coil.request;

import android.content.Context;

public final class Options {
    private final Context context;

    public Options(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
