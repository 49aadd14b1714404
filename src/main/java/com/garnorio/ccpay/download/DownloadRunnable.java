/*
 * Downloads a URL handed over from page script through the system DownloadManager. The download is
 * allowed on Wi-Fi and mobile networks and is listed in the downloads UI. The file is named from
 * the URL's last path segment and saved in the public Downloads directory. A DownloadReceiver is
 * registered for download-complete broadcasts, and the enqueued ID is stored in the host's
 * requestId.
 */
package com.garnorio.ccpay.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * 使用系统的DownloadManager下载文件
 */
class DownloadRunnable implements Runnable {

    final CcPayJsBridge bridge;
    final String url;


    DownloadRunnable(CcPayJsBridge bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        DownloadManager downloadManager = (DownloadManager) bridge.host.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 允许使用移动网络和WIFI网络下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // 在系统下载管理界面中可见
        request.setVisibleInDownloadsUi(true);

        String fileName = null;
        if (url.lastIndexOf("/") > 0) {
            fileName = url.substring(url.lastIndexOf("/") + 1);
            // 去掉URL中的查询参数
            int qmIndex = fileName.lastIndexOf("?");
            // The test is greater than 0, so a segment that begins with '?' keeps its query text.
            if (qmIndex > 0) {
                fileName = fileName.substring(0, qmIndex);
            }
        } else {
            // A URL with no slash past index 0 gets the current time in milliseconds as its file
            // name.
            fileName = String.valueOf(System.currentTimeMillis());
        }

        // 设置文件保存到系统下载目录
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        DownloadReceiver completeReceiver = new DownloadReceiver(this);
        bridge.host.activity.registerReceiver(completeReceiver, filter);
        // requestId holds only the most recent enqueued download ID, and each run replaces it.
        bridge.host.requestId = downloadManager.enqueue(request);
    }
}
