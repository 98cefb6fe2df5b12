/*
 * Writes a float as decimal text into the tail of a char buffer, filling from right to left. Room
 * for the prefix is kept at the very end, and the suffix goes just left of the number. The caller
 * reads the text from buffer.length minus the returned count. The buffer must be long enough, or
 * an index goes out of bounds.
 */
package app.text.format;

import lecho.lib.hellocharts.util.FloatUtils;


public final class FloatFormatter {

  public final char [] prefix = new char [0];
  public final char [] suffix = new char [0];
  public char decimalPoint = '.';

  public FloatFormatter() {
  }

  // Writes the value right-aligned into the buffer and returns the number of characters used.
  public final int format(char [] buffer, float value, int digits) {
    int end = buffer.length - prefix.length;
    char separator = decimalPoint;
    int charCount = 1;
    // A digit count at or beyond the POW10 table writes only '.' and reports one character.
    if (digits >= FloatUtils.POW10.length) {
      buffer[end - 1] = '.';
    } else if (value != 0.0f) {
      boolean negative;
      if (value < 0.0f) {
        value = -value;
        negative = true;
      } else {
        negative = false;
      }
      if (digits > 6) {
        digits = 6;
      }
      // For example, 3.14159 with 2 digits rounds 314.159 to 314.
      long rounded = Math.round(value * FloatUtils.POW10[digits]);
      int index = end - 1;
      charCount = 0;
      // Runs until every digit is written and at least digits+1 characters are counted. When the
      // next count equals digits, the separator goes just left of that digit. Tracing 314 gives
      // '4', '1', '.', '3', which is "3.14" with a count of 4.
      while (rounded != 0L || charCount < digits + 1) {
        int digit = (int) (rounded % 10L);
        rounded /= 10L;
        buffer[index] = (char) (digit + '0');
        int next = charCount + 1;
        if (next == digits) {
          buffer[index - 1] = separator;
          index -= 2;
          charCount += 2;
          continue;
        }
        index--;
        charCount = next;
      }
      // A value below 1 ends with the separator leftmost, so a 0 is added: 0.05 at 2 digits
      // becomes "0.05" with a count of 4.
      if (buffer[index + 1] == separator) {
        buffer[index] = '0';
        charCount++;
        index--;
      }
      if (negative) {
        buffer[index] = '-';
        charCount++;
      }
    } else {
      // Zero writes a single '0' whatever digits is, with charCount still at its initial 1.
      buffer[end - 1] = '0';
    }
    if (prefix.length > 0) {
      System.arraycopy(prefix, 0, buffer, buffer.length - prefix.length, prefix.length);
    }
    if (suffix.length > 0) {
      // The suffix lands just left of the number, after skipping the prefix width.
      System.arraycopy(suffix, 0, buffer, buffer.length - charCount - prefix.length - suffix.length, suffix.length);
    }
    return charCount + suffix.length + prefix.length;
  }

}
