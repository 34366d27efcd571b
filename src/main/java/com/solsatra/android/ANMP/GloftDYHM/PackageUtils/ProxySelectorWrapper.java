package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Installed by AdBlockerPlugin when a system HTTP proxy is set: the game's connections go direct,
 * past that proxy. Failures are still reported to the selector it replaced.
 */
public class ProxySelectorWrapper extends ProxySelector {
    private final ProxySelector wrapped;

    public ProxySelectorWrapper(ProxySelector wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public List<Proxy> select(URI uri) {
        return Collections.singletonList(Proxy.NO_PROXY);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
        if (wrapped != null) {
            wrapped.connectFailed(uri, address, e);
        }
    }
}
