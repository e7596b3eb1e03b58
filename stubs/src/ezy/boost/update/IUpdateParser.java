/*
 * Replacement of the unserved update library (see UpdateManager).
 */
package ezy.boost.update;

public interface IUpdateParser {
    UpdateInfo parse(String source) throws Exception;
}
