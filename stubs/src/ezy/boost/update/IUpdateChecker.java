/*
 * Replacement of the unserved update library (see UpdateManager).
 */
package ezy.boost.update;

public interface IUpdateChecker {
    void check(ICheckAgent agent, String url);
}
