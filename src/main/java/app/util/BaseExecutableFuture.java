/*
 * Abstract base for ExecutableFuture implementations that adds no members of its own.
 */
package app.util;

public abstract class BaseExecutableFuture implements ExecutableFuture {
}
