/*
 * Receives a download broadcast and matches it against the request id stored on the fragment
 * reached through owner.bridge.host. It then reads that download's local file name and URI from
 * DownloadManager, logs the name and tells the user the saved location in a toast.
 */
package com.garnorio.ccpay.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.garnorio.ccpay.download.fragment.LazyFragment;
import com.garnorio.ccpay.utils.LogUtil2;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * Handles a DownloadManager broadcast, but only for the download id held by the owner's fragment,
 * and unregisters itself once that download has completed.
 */
class DownloadReceiver extends BroadcastReceiver {
    final DownloadRunnable owner;


    DownloadReceiver(DownloadRunnable impl) {
        owner = impl;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        LazyFragment fragment = owner.bridge.host;
        DownloadManager dmr = (DownloadManager) fragment.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // A broadcast without the id extra yields -1 here.
        long refrenceid = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1); //接收消息中的识别码
        long current = owner.bridge.host.requestId;
        // The extra -1 test stops a broadcast with no id from matching a fragment whose requestId
        // is still -1.
        if (current == refrenceid && current != -1) { //是自己的文件
            DownloadManager.Query query = new DownloadManager.Query();//创建DownloadManager.Query 对象
            query.setFilterById(refrenceid); //设置筛选ID
            Cursor cursor = dmr.query(query);
            // If DownloadManager has no row for the id, no toast is shown, but the cursor is still
            // closed and the receiver still unregisters.
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME); //获取下载文件名
                int uindex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI); //获取下载文件地址
                String fname = cursor.getString(index);
                String uurl = cursor.getString(uindex);
                LogUtil2.d(fname);
                ToastUtils.showToast(context, "已下载完成~\n保存在系统下载目录，文件名为："+uurl);
            }
            cursor.close();
            // Runs only for a matching id, so unrelated broadcasts leave the receiver registered,
            // while the first matching one ends it; another download needs a new registration.
            fragment.activity.unregisterReceiver(this);
        }
    }
}
