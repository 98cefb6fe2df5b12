package app.encoding;

import java.io.IOException;

/**
 * A chainable sink for a bare string or boolean, either of which may throw IOException.
 */
public interface ScalarEncoderContext {
		public ScalarEncoderContext addString(String value) throws IOException;

		public ScalarEncoderContext addBooleanValue(boolean value) throws IOException;
}
