// Stand-in for the BidMachine rendering model's MediaSource: where an ad's media comes from.
package io.bidmachine.rendering.model;

public abstract class MediaSource {
}
