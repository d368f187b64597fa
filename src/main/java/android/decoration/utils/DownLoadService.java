/*
 * Downloads an APK in the background and hands it to the system installer when it finishes.
 * onStartCommand reads the URL and notification flag from the start intent, builds a Notification
 * and starts a worker thread that streams the file to local storage. The thread never touches UI
 * itself: it posts messages to a Handler, which updates the notification, broadcasts progress,
 * shows a failure toast, stops the service and starts installation. The canStartDownload flag is
 * set in onCreate and cleared when a download starts, so later start commands are ignored until
 * the finish message sets it again.
 */
package android.decoration.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.decoration.R;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadService extends Service {
    /**
     * Set to the service itself in the constructor; used as the Context for the PendingIntent and
     * the FileProvider URI.
     */
    private Context mContext;
    private String apkUrl;
    private final static int NOTIFY_ID = 0;

    private NotificationManager mNotificationManager;

    /**
     * Last computed percentage (0 to 100), written by the worker thread.
     */
    private int progress;
    /**
     * Last percentage reported to the Handler; progress is only posted when it has risen at least
     * one point above this.
     */
    private int lastRate = 0;
    private boolean canStartDownload;
    /**
     * Full path of the APK; written by the worker thread and read by installApk after the finish
     * message.
     */
    private String saveFileName;
    private boolean isNotification = false;//是否显示下载进度通知

    public DownLoadService() {
        this.mContext = this;

    }

    /**
     * Created while the service is constructed on the main thread, so handleMessage runs there.
     * Messages are: 0 = finished, 1 = progress, 2 = failure, 3 = status text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Finish: remove the progress notification only if one was shown, stop the
                // service, allow a new download, then launch the installer.
                case 0:
                    if (isNotification) {
                        mNotificationManager.cancelAll();
                    }
                    stopSelf();
                    canStartDownload = true;
                    installApk();
                    break;
                // Progress: arg1 is the percentage and obj is the Notification built by
                // setUpNotification.
                case 1:
                    int rate = msg.arg1;
                    Notification notification = (Notification) msg.obj;
                    RemoteViews contentview = notification.contentView;
                    // contentView is only set when isNotification was true, so without a visible
                    // notification only the broadcast below is sent.
                    if (contentview != null) {
                        contentview.setProgressBar(R.id.progressbar, 100, rate, false);
                        contentview.setTextViewText(R.id.tv_progress, "下载" + rate + "%");
                        // show the notification
                        mNotificationManager.notify(NOTIFY_ID, notification);
                    }

                    // Listeners get the percentage under the "Timer" extra with this action,
                    // whether or not a notification is shown.
                    Intent intent = new Intent();
                    intent.putExtra("Timer", rate);//下载进度
                    intent.setAction("android.intent.action.test");
                    sendBroadcast(intent);

                    break;
                case 3:
                    String message = (String) msg.obj;
                    break;
                // Failure: the same broadcast carries -1000 instead of a percentage, then a toast
                // is shown, the notification is removed and the service stops.
                case 2:
                    Intent intent1 = new Intent();
                    intent1.putExtra("Timer", -1000);//下载失败
                    intent1.setAction("android.intent.action.test");
                    sendBroadcast(intent1);
                    setToast(getResources().getString(R.string.download_fail));
                    mNotificationManager.cancel(NOTIFY_ID);
                    stopSelf();
                    break;
            }
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        canStartDownload = true;
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent (for example a restart by the system) or a missing apkUrl is reported as a
        // failure through message 2.
        if (intent != null) {
            apkUrl = intent.getStringExtra("apkUrl");
            isNotification = intent.getBooleanExtra("isNotification", false);
            if (apkUrl != null) {
                // A start command that arrives while a download is running is dropped here.
                if (canStartDownload) {
                    canStartDownload = false;
                    Notification notification = setUpNotification();//设置通知栏
                    startDownload(notification);//开始下载
                }
            } else {
                handler.sendEmptyMessage(2);
            }
        } else {
            handler.sendEmptyMessage(2);

        }

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Always returns a Notification. The custom progress layout and the initial post with
     * NOTIFY_ID happen only when isNotification is true.
     */
    private Notification setUpNotification() {
        int icon = R.mipmap.app_icon;
        CharSequence tickerText = getResources().getString(R.string.start_download);
        long when = System.currentTimeMillis();
        Notification mNotification = new Notification(icon, tickerText, when);

        if (isNotification) {
            mNotification.flags = Notification.FLAG_ONGOING_EVENT;
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.download_notification_layout);
            mNotification.contentView = contentView;
            contentView.setTextViewText(R.id.tv_progress, "下载0%");

            Intent intent = new Intent(mContext, getClass());
            mNotification.contentIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            mNotificationManager.notify(NOTIFY_ID, mNotification);
        }
        return mNotification;
    }

    private void startDownload(Notification mNotification) {
        new DownloadApkThread(mNotification).start();
    }

    /**
     * Posts status text as message 3; the Handler reads it but does nothing further with it.
     */
    private void sendHandler(String msg) {
        Message message = handler.obtainMessage();
        message.obj = msg;
        message.what = 3;
        handler.sendMessage(message);
    }

    private void setToast(String str) {
        Toast.makeText(DownLoadService.this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 处理后台下载apk现场
     */
    private class DownloadApkThread extends Thread {
        private Notification notification;

        public DownloadApkThread(Notification notification) {
            this.notification = notification;
        }

        @Override
        public void run() {
            // Runs on the worker thread. Without mounted external storage it reports an error text
            // and then failure, and downloads nothing.
            if (isSdcard()) {
                sendHandler(getResources().getString(R.string.start_download));
                int count = 0;
                InputStream is = null;
                FileOutputStream fileOutputStream = null;
                try {
                    URL url = new URL(apkUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // Total size from the response header; the progress formula below divides by
                    // it.
                    int length = conn.getContentLength();
                    is = conn.getInputStream();
                    String loadPath = FileInfoUtils.getLoadPath();
                    File fileDir = new File(loadPath);

                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    // A fixed file name under the load path, so each download overwrites the
                    // previous APK.
                    saveFileName = loadPath + "qinjiang" + ".apk";
                    File ApkFile = new File(saveFileName);
                    fileOutputStream = new FileOutputStream(ApkFile);

                    byte[] buf = new byte[1024];
                    int ch = -1;
                    while ((ch = is.read(buf)) != -1) {
                        count += ch;
                        // Example: length 10240 and count 3072 after three 1024-byte reads gives
                        // (3072/10240)*100 = 30.
                        progress = (int) (((float) count / length) * 100);

                        // Throttles updates to at most one message per whole percent. With
                        // lastRate 29 and progress 30 a message is sent; a second read still at 30
                        // is skipped.
                        if (progress >= lastRate + 1) {
                            sendHandler(1, notification, progress);
                            lastRate = progress;
                        }
                        fileOutputStream.write(buf, 0, ch);
                    }

                    if (ch == -1) {
                        sendHandler(0, notification, 0);
                    }

                } catch (Exception e) {

                    // Any exception while connecting, reading or writing ends in the failure
                    // message, so the service stops and listeners get -1000.
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    handler.sendMessage(message);
                    e.printStackTrace();
                } finally {
                    // Both streams are closed whether or not the download succeeded. Close errors
                    // are only printed.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {//SD卡不可用
                sendHandler(getResources().getString(R.string.sdcard_error));

                handler.sendEmptyMessage(2);
            }
        }

    }

    /**
     * Packs a message code, the Notification and a percentage into one Handler message for the
     * main thread.
     */
    private void sendHandler(int what, Notification notification, int progress) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = notification;
        message.arg1 = progress;
        handler.sendMessage(message);
    }

    //启动安装
    private void installApk() {
        // Does nothing if the file was never written.
        File apkfile = new File(saveFileName);
        if (!apkfile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a Service rather than an Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
//兼容7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//API 24
            // From API 24 on, the file is shared through a FileProvider content URI with a
            // temporary read grant instead of a raw file URI.
            Uri contentUri = FileProvider.getUriForFile(mContext, "android.decoration.FileProvider", apkfile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }


    /**
     * sdcard是否存在
     *
     * @return 存在返回true，否则返回false
     */
    public boolean isSdcard() {
        // True only when the external storage state is exactly MEDIA_MOUNTED; read-only or absent
        // storage counts as unavailable.
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

}
