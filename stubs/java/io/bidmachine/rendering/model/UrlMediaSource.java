// Stand-in for the BidMachine rendering model's UrlMediaSource: media fetched from a URL.
package io.bidmachine.rendering.model;

public abstract class UrlMediaSource extends MediaSource {
}
