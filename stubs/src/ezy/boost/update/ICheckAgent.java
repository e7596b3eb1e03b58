/*
 * Replacement of the unserved update library (see UpdateManager).
 */
package ezy.boost.update;

public interface ICheckAgent {
    void setInfo(String info);
}
