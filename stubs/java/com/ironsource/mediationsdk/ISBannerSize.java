// Stand-in for ironSource mediation's banner size: a described size.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize("BANNER");
    public static final ISBannerSize LARGE = new ISBannerSize("LARGE");
    private final String description;

    public ISBannerSize(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
