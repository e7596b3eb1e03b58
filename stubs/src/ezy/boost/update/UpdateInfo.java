/*
 * Replacement of the unserved update library: the version record the app's server returns
 * (Gson fills it) and the update check works on.
 */
package ezy.boost.update;

public class UpdateInfo {
    /** Download address of a newer version; empty when the app is up to date. */
    public String androidAddress;
    public boolean hasUpdate;
    public String url;
    public String describe;
    public String versionName;
}
