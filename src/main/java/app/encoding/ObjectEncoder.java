package app.encoding;

import java.io.IOException;

/**
 * Encodes o into context; an I/O failure reaches the caller as IOException.
 */
public interface ObjectEncoder {
  public void encode(Object o, Object context) throws IOException;
}
