/*
 * A mutable playback cursor with position, step, count and flags, built fresh, around a JC
 * payload, or copied from another state.
 */
package app.ads2;

import com.google.android.gms.internal.ads.JC;

import playback.PlaybackSource;

public final class PlaybackState {
  public boolean active;
  public int index;
  public int step;
  public Object payload;
  public boolean flag;
  public int count;
  public boolean ready;

  public PlaybackState() {
    active = false;
    index = -1;
    step = 1;
    ready = false;
    count = 0;
    flag = false;
  }
  /**
   * The other fields keep Java defaults, so index and step are 0 here, not -1 and 1.
   */
  public PlaybackState(JC payload) {
    this.payload = payload;
  }
  public PlaybackState(PlaybackState args) {
    active = args.active;
    index = args.index;
    flag = args.flag;
    step = args.step;
    // The payload must be null or a PlaybackSource, or this cast throws ClassCastException.
    payload = (PlaybackSource) args.payload;
    ready = args.ready;
    count = args.count;
  }
  public void advance(int amount) {
    // The OR must equal 1 exactly: advance(1) sets active, advance(0) keeps it, and advance(2)
    // clears it, since 1|2 is 3.
    active = 1 == ((active ? 1 : 0) | amount);
    index += amount;
  }
}
