/*
 * Replacement of the unserved update library (see UpdateManager): why a check failed.
 */
package ezy.boost.update;

public class UpdateError extends Exception {
    public UpdateError(String message, Throwable cause) {
        super(message, cause);
    }
}
