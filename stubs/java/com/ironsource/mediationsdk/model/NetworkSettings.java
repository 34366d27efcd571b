// Stand-in for ironSource mediation's settings of a network, handed to a custom ad unit.
package com.ironsource.mediationsdk.model;

public class NetworkSettings {
}
