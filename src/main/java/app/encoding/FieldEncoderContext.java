/*
 * A sink for named fields. Each add method takes a descriptor and a typed value, may throw
 * IOException, and returns a context, so calls can be chained.
 */
package app.encoding;

import java.io.IOException;

public interface FieldEncoderContext {
		public FieldEncoderContext addInt(FieldDescriptor field, int value) throws IOException;

		public FieldEncoderContext addDouble(FieldDescriptor field, double value) throws IOException;

		public FieldEncoderContext addLong(FieldDescriptor field, long value) throws IOException;

		public FieldEncoderContext addBoolean(FieldDescriptor field, boolean value) throws IOException;

		public FieldEncoderContext addObject(FieldDescriptor field, Object value) throws IOException;
}
