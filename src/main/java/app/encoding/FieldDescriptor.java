/*
 * A value type naming an encoded field, with an attached property map. Two descriptors are equal
 * when both the name and the properties match, and of() builds one with an empty map.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

  public final String name;
  public final Map properties;

  public FieldDescriptor(String name, Map properties) {
    this.name = name;
    // The map is stored as given, so later changes to it alter equals and hashCode.
    this.properties = properties;
  }

  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) object;
    return this.name.equals(that.name) && this.properties.equals(that.properties);
  }

  @Override
  public final int hashCode() {
    // Name hash times 31 plus the map hash, so equal descriptors hash alike.
    return name.hashCode() * 31 + properties.hashCode();
  }

  @Override
  public final String toString() {
    // Prints only the map's values, without their keys.
    return "FieldDescriptor{"
      + "name="
      + name
      + ", properties="
      + properties.values()
      + "}";
  }
}
