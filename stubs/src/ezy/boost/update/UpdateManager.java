/*
 * Replacement of the unserved update library, written for this project from its one caller:
 * check() asks the checker for the version text, has the parser turn it into an UpdateInfo, and,
 * when an update is offered, asks the user and hands the download to Android's DownloadManager,
 * whose notification opens the package when it is done. Only the members the app calls.
 */
package ezy.boost.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

public class UpdateManager {
    private final Context context;
    private String url;
    private boolean wifiOnly;
    private IUpdateChecker checker;
    private IUpdateParser parser;
    private OnFailureListener onFailureListener;

    private UpdateManager(Context context) {
        this.context = context;
    }

    public static UpdateManager create(Context context) {
        return new UpdateManager(context);
    }

    public UpdateManager setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * The download then waits for an unmetered network.
     */
    public UpdateManager setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public UpdateManager setChecker(IUpdateChecker checker) {
        this.checker = checker;
        return this;
    }

    public UpdateManager setParser(IUpdateParser parser) {
        this.parser = parser;
        return this;
    }

    /**
     * The download's notification is DownloadManager's own, so the id is not needed.
     */
    public UpdateManager setNotifyId(int notifyId) {
        return this;
    }

    public UpdateManager setOnFailureListener(OnFailureListener onFailureListener) {
        this.onFailureListener = onFailureListener;
        return this;
    }

    public void check() {
        checker.check(new ICheckAgent() {
            @Override
            public void setInfo(String info) {
                UpdateInfo updateInfo;
                try {
                    updateInfo = parser.parse(info);
                } catch (Exception e) {
                    if (onFailureListener != null) {
                        onFailureListener.onFailure(new UpdateError("解析更新信息失败", e));
                    }
                    return;
                }
                if (updateInfo != null && updateInfo.hasUpdate) {
                    prompt(updateInfo);
                }
            }
        }, url);
    }

    private void prompt(final UpdateInfo info) {
        new AlertDialog.Builder(context)
                .setTitle(info.versionName)
                .setMessage(info.describe)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(info);
                    }
                })
                .show();
    }

    private void download(UpdateInfo info) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.url))
                .setTitle(info.versionName)
                .setDescription(info.describe)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (wifiOnly) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        }
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
