// Stand-in for the Vungle 6 SDK's play options.
package com.vungle.warren;

public class AdConfig {
}
