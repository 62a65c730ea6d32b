package helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.norvabex.sspsdk.component.button.DownloadButtonView;
import com.norvabex.sspsdk.component.webview.WebViewUtils;

import java.io.File;

import download.DownloadListener;
import download.DownloadManager;
import download.DownloadTask;
import player.PlayerState;

/**
 * The click handler of an ad's download button for a direct-download (APK) ad: the first click
 * downloads the APK into the app's files, a click while it runs cancels it, and once it is
 * there a click opens the installer (or the app, when it is installed). The button shows the
 * state and progress; a state listener hears the status (1 while downloading).
 */
public class ApkDownloadHandler implements View.OnClickListener {

    /** Told when the download's state changes. */
    public interface ProgressListener {
        void onStateChanged(PlayerState state);
    }

    private final DownloadButtonView button;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressListener stateListener;
    private String downloadUrl;
    private String apkName;
    private boolean running;

    public ApkDownloadHandler(DownloadButtonView button) {
        this.button = button;
    }

    /** url: where the APK is; apkName: the package (or file) name it installs. */
    public void setApkInfo(String url, String apkName) {
        this.downloadUrl = url;
        this.apkName = apkName;
        if (WebViewUtils.hasPackage(apkName)) {
            button.setStatus(DownloadButtonView.STATUS_INSTALLED, 100);
        } else if (apkFile(button.getContext()).exists()) {
            button.setStatus(DownloadButtonView.STATUS_FINISHED, 100);
        }
    }

    public void setStateListener(ProgressListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        if (WebViewUtils.hasPackage(apkName)) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(apkName);
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
            return;
        }
        File apk = apkFile(context);
        if (running) {
            DownloadManager.getInstance().cancelTask(downloadUrl);
            return;
        }
        if (apk.exists()) {
            install(context, apk);
            return;
        }
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        running = true;
        update(DownloadButtonView.STATUS_DOWNLOADING, 0, 1);
        DownloadManager.getInstance().addTask(new DownloadTask(downloadUrl, apk.getAbsolutePath() + ".part",
                new Listener(apk)), downloadUrl);
    }

    private File apkFile(Context context) {
        String name = !TextUtils.isEmpty(apkName) ? apkName : String.valueOf(Math.abs(String.valueOf(downloadUrl).hashCode()));
        return new File(new File(context.getFilesDir(), "ad_apk"), name + ".apk");
    }

    private void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // No installer to hand the file to (or file URIs refused): the button stays "install".
        }
    }

    private void update(final int status, final int progress, final int listenerStatus) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                button.setStatus(status, progress);
                if (stateListener != null) {
                    stateListener.onStateChanged(new PlayerState(listenerStatus));
                }
            }
        });
    }

    private class Listener implements DownloadListener {
        private final File apk;

        Listener(File apk) {
            this.apk = apk;
            File dir = apk.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(float progress) {
            update(DownloadButtonView.STATUS_DOWNLOADING, (int) (progress * 100), 1);
        }

        @Override
        public void onComplete() {
            running = false;
            new File(apk.getAbsolutePath() + ".part").renameTo(apk);
            update(DownloadButtonView.STATUS_FINISHED, 100, 0);
        }

        @Override
        public void onCancel() {
            running = false;
            update(DownloadButtonView.STATUS_PAUSED, 0, 0);
        }

        @Override
        public void onError(int code) {
            running = false;
            update(DownloadButtonView.STATUS_FAILED, 0, 0);
        }
    }
}
