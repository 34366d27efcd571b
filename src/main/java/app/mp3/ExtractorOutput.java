package app.mp3;

import io.bidmachine.media3.extractor.h_2;
import io.bidmachine.media3.extractor.k_2;

/**
 * Receives what an extractor finds: one track output per track, the end of the tracks and the seek
 * map.
 */
public interface ExtractorOutput {
    k_2 track(int id, int type);

    void endTracks();

    void seekMap(h_2 seekMap);
}
