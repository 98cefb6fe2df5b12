/*
 * Immutable outcome record: a success flag plus an optional message and cause, with SUCCESS as the
 * shared instance carrying neither.
 */
package app.theme2;

public class Result {

    public static final Result SUCCESS = new Result(true, null, null);

    public final boolean success;
    public final String message;
    public final Throwable throwable;

    public Result(boolean success, String message, Exception throwable) {
        this.success = success;
        this.message = message;
        this.throwable = throwable;
    }

    public String getMessage() {
        return message;
    }

}
