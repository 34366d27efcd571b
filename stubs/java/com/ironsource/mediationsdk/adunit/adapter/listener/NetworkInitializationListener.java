// Stand-in for ironSource mediation's init listener of a custom adapter.
package com.ironsource.mediationsdk.adunit.adapter.listener;

public interface NetworkInitializationListener {
    void onInitSuccess();
}
