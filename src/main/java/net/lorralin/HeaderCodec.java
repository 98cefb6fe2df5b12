package net.lorralin;

import charset.HeaderCharsets;

import encoding.BinaryCodec;

import frames.HeaderEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import transport.HeaderBytes;

/** Converts header entries into their raw byte form. */
public abstract class HeaderCodec {
  static {
    // The logger is looked up but not kept.
    Logger.getLogger(HeaderCodec.class.getName());
  }

  /**
   * Converts header names and values into byte arrays, name and value alternating. Values of headers whose name ends
   * with the binary suffix are decoded; comma-separated values of such headers become separate entries.
   */
  public static byte[][] toHeaderBytes(ArrayList<HeaderEntry> headerBlock) {
    // Two slots per entry, with the name first and the value after it.
    final byte[][] headerBuf = new byte[headerBlock.size() * 2][];
    int cc = 0;
    for (HeaderEntry entry : headerBlock) {
      headerBuf[cc++] = entry.name.toByteArray();
      headerBuf[cc++] = entry.value.toByteArray();
    }

    Logger logger = HeaderBytes.logger;
    final byte[] separator = HeaderBytes.binarySuffix;
    for (int i = 0; i < headerBuf.length; i += 2) {
      byte[] name = headerBuf[i];
      byte[] value = headerBuf[i + 1];
      // Only values of names that end with the binary suffix are decoded.
      if (HeaderBytes.endsWith(name, separator)) {
        //
        // Rewrite so they don't "combine" multiple values to a single name.
        //

        // Check whether the value holds more than one comma-separated entry.
        boolean hasSameName = false;
        for (int x = 0; x < value.length; x++) {
          if (value[x] == ',') {
            hasSameName = true;
            break;
          }
        }

        // A single value is decoded in place, and the array size stays the same.
        if (!hasSameName) {
          headerBuf[i + 1] = BinaryCodec.decoder.decode(new String(value, HeaderCharsets.charset));
          continue;
        }

        //
        // Prepare a new headerBuf to store everything. +10 leaves room for
        // rewriting another field 5 times.
        //
        List<byte[]> newHeaders = new ArrayList<>(headerBuf.length + 10);

        // Copy everything up to 'i'
        for (int x = 0; x < i; x++) {
          // Pairs before i were already handled by the outer loop. This pass finishes the rest and
          // returns, so the outer loop never resumes.
          newHeaders.add(headerBuf[x]);
        }

        // Now do the processing for the rest
        for (; i < headerBuf.length; i += 2) {
          name = headerBuf[i];
          value = headerBuf[i + 1];
          if (!HeaderBytes.endsWith(name, separator)) {
            newHeaders.add(name);
            newHeaders.add(value);
            continue;
          }

          // Split the value at each comma
          int previousIdx = 0;
          for (int cookieIt = 0; cookieIt <= value.length; cookieIt++) {
            // Reaching value.length closes the last segment. Empty segments, such as those from a
            // trailing comma, still produce an entry.
            if (cookieIt == value.length || value[cookieIt] == ',') {
              byte[] singleValue = BinaryCodec.decoder.decode(new String(value, previousIdx, cookieIt - previousIdx, HeaderCharsets.charset));
              newHeaders.add(name); // Replicate the same name
              newHeaders.add(singleValue);
              previousIdx = cookieIt + 1;
            }
          }
        }

        return newHeaders.toArray(new byte[0][]);
      }
    }

    return headerBuf;
  }
}
