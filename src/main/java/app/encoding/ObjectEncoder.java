package app.encoding;

import java.io.IOException;

/**
 * Encodes value into context; an I/O failure reaches the caller as IOException.
 */
public interface ObjectEncoder {
  public void encode(Object value, Object context) throws IOException;
}
