/*
 * Replacement of the unserved update library (see UpdateManager).
 */
package ezy.boost.update;

public interface OnFailureListener {
    void onFailure(UpdateError error);
}
