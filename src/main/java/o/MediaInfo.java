package o;

/**
 * Information about the media a VideoPlayer plays, as VideoPlayer.getMediaInfo returns it. Nothing
 * reads any of it yet.
 */
public class MediaInfo {
}
