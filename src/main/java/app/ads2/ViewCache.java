/*
 * Holds one shared static map with weak keys, so an entry goes away once nothing else strongly
 * reaches its key.
 */
package app.ads2;

import java.util.WeakHashMap;

public abstract class ViewCache {
  public static final WeakHashMap cache = new WeakHashMap();
}
