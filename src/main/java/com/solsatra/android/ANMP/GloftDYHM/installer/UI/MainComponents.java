package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

/**
 * The components that the MainComponents object of the UI description names. Each has flag is
 * set only when its entry resolved.
 */
class MainComponents {
    public ScreenDef backgroundScreen;
    public boolean hasSlideshow;
    public NamedList videoPlaylist;
    public boolean hasVideo;
    public ChainData carouselChain;
    public boolean hasCarousel;
    public SoundList soundList;
    public boolean hasMusic;
    public ScreenDef bannerScreen;
    public boolean hasBanner;
    public ScreenConfig buttonsScreen;
    public boolean hasButtons;
    public StringPair interceptorConfig;
    public boolean hasInterceptor;
}
