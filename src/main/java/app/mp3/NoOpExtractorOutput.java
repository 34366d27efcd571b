/*
 * Extractor output that discards everything: each track request gets a new c_2, and track-end and
 * seek-map calls do nothing.
 */
package app.mp3;

import io.bidmachine.media3.extractor.c_2;
import io.bidmachine.media3.extractor.h_2;

public final class NoOpExtractorOutput implements ExtractorOutput {

  @Override
  public io.bidmachine.media3.extractor.k_2 track(int id, int type) {
    return new c_2();
  }

  @Override
  public void endTracks() {
  }

  @Override
  public void seekMap(h_2 seekMap) {
  }
}
