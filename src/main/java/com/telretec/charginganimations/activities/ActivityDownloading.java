/*
 * Downloads the chosen video into an app-specific external folder while showing a blurred
 * thumbnail, a progress bar and a percentage, then reveals an apply button. onCreate binds the
 * views and builds the target file from the video URL. If that file is already present, it
 * schedules a DownloadingStarter after 2.5 seconds; otherwise it starts a DownloadTask, passing
 * itself to the task's progress and completion callbacks, and onProgress and onComplete are the
 * listener methods that update the screen. The downloadId saved at start is the key cancelDownload
 * uses to find the task in the shared DownloadRegistry. Back opens a confirmation dialog instead
 * of leaving, and cancelDownload ends with the real back navigation through
 * callSuperOnBackPressed.
 */
package com.telretec.charginganimations.activities;

import ads.AdManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import bindings.DownloadingBinding;

import app.charging.callbacks.DialogActionListener;
import app.charging.callbacks.DownloadingStarter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.telretec.charginganimations.R;
import com.telretec.charginganimations.ads.MyConfig;
import com.telretec.charginganimations.models.VideoModel;

import core.DownloadExecutors;

import prefs.AnimationPrefs;
import helpers.DownloadCallback;
import helpers.DownloadHelper;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import lambdas.IndexedCallback;

import downloadsettings.DownloadConfig;
import queue.DownloadRegistry;

import request.CancelTask;
import request.DownloadTask;

import status.DownloadStatus;

import kotlin.text.StringsKt;

import targets.LoadTarget;

import tasks.DeleteFileTask;

import utils.ViewUtils;

/**
 * Implements DownloadHelper.Listener so the activity itself can be handed to the download
 * callbacks created in onCreate.
 */
public final class ActivityDownloading extends AppCompatActivity implements DownloadHelper.Listener {
    public DownloadingBinding binding;
    public DownloadHelper downloadHelper;
    public static final int DEFAULT_FLAG = 0;
    public File videoFile;
    public File directory;
    /**
     * Id returned by DownloadTask.start and used by cancelDownload as the DownloadRegistry key; it
     * is assigned only when a new download starts, so it keeps its default when the file was
     * already on disk.
     */
    public int downloadId;
    public VideoModel video;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_downloading, null, false);
        // Each lookup first stores its id in id, so when a view is missing the exception after the
        // nested checks names exactly the first one that failed; for example, a layout without
        // R.id.percent fails with that resource name.
        int id = R.id.btnApply;
        Button button = (Button) ViewUtils.findChildViewById(view, R.id.btnApply);
        if (button != null) {
            id = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewUtils.findChildViewById(view, R.id.frameLayout);
            if (frameLayout != null) {
                id = R.id.image;
                ImageView imageView = (ImageView) ViewUtils.findChildViewById(view, R.id.image);
                if (imageView != null) {
                    id = R.id.linearLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.linearLayout);
                    if (linearLayout != null) {
                        id = R.id.loading;
                        ProgressBar loadingBar = (ProgressBar) ViewUtils.findChildViewById(view, R.id.loading);
                        if (loadingBar != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(view, R.id.progressBar);
                            if (progressBar != null) {
                                id = R.id.percent;
                                TextView textView = (TextView) ViewUtils.findChildViewById(view, R.id.percent);
                                if (textView != null) {
                                    // All seven child views were found, so the inflated root is
                                    // cast to ConstraintLayout and wrapped with them in the
                                    // binding before setContentView.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new DownloadingBinding(root, button, frameLayout, imageView,
                                            linearLayout, loadingBar, progressBar, textView);
                                    setContentView(root);

                                    MyApp myApp = (MyApp) this.getApplication();
                                    // Creates the neptune folder under the app's external files
                                    // area on first run; later runs find it already there.
                                    File file1 = getExternalFilesDir("neptune");
                                    if (!file1.exists())
                                        file1.mkdirs();
                                    directory = file1;
                                    video = (VideoModel) this.getIntent().getSerializableExtra("video");
                                    String url = video.url;
                                    // Takes the text after the last '/' as the file name: a URL
                                    // ending in /clips/a.mp4 gives a.mp4, and for a URL with no
                                    // slash lastIndexOf returns -1, so adding 1 starts at 0 and
                                    // the whole URL is used.
                                    String substring = url.substring(video.url.lastIndexOf('/') + 1);
                                    videoFile = new File(directory.getAbsolutePath(), substring);

                                    downloadHelper = new DownloadHelper();
                                    Context applicationContext = getApplicationContext();

                                    RequestManager manager = Glide.with(applicationContext);

                                    // downloadOnly makes Glide hand back the thumbnail as a file
                                    // rather than a decoded image, so the bitmap can be decoded
                                    // here with chosen options.
                                    RequestBuilder<File> request = manager.downloadOnly();
                                    RequestBuilder<File> thumbRequest = request.load(video.thumb);
                                    thumbRequest.into(new LoadTarget<File>() {
                                        @Override
                                        public final void onResourceReady(Object resource) {
                                            File file = (File) resource;
                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            // The chained assignment both sets the decode format
                                            // to ARGB_8888 and keeps that format in config for the
                                            // copy below.
                                            Bitmap.Config config = options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                            options.inMutable = true;
                                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                            // A mutable ARGB_8888 copy is taken and the decoded
                                            // original is recycled at once, so only the copy stays
                                            // in memory as the blur input.
                                            Bitmap source = bitmap.copy(config, true);
                                            bitmap.recycle();
                                            ActivityDownloading activity = ActivityDownloading.this;
                                            // Blur the thumbnail to use it as the background
                                            Bitmap blurred = source.copy(source.getConfig(), true);
                                            // The blur reads from source and writes into blurred,
                                            // a same-sized copy used as the output allocation;
                                            // radius 25 is the largest ScriptIntrinsicBlur
                                            // accepts, giving the strongest blur.
                                            RenderScript script = RenderScript.create(activity);
                                            Allocation input = Allocation.createFromBitmap(script, source,
                                                    Allocation.MipmapControl.MIPMAP_NONE, 1);
                                            Allocation output = Allocation.createFromBitmap(script, blurred);
                                            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script,
                                                    Element.U8_4(script));
                                            blur.setInput(input);
                                            blur.setRadius(25);
                                            blur.forEach(output);
                                            // copyTo brings the result back from the allocation
                                            // into the blurred bitmap; after that the RenderScript
                                            // context and the unblurred source are released, and
                                            // only blurred is kept for the ImageView.
                                            output.copyTo(blurred);
                                            script.destroy();
                                            source.recycle();
                                            ((ImageView) activity.binding.imageView).setImageBitmap(blurred);
                                        }

                                        @Override
                                        public final void onLoadCleared(Drawable placeholder) {
                                            // nothing to release
                                        }
                                    });

                                    ((Button) binding.button).setOnClickListener(new DialogActionListener(this, myApp, 0));

                                    // An existing file is not fetched again: after a 2.5 second
                                    // delay the DownloadingStarter posted on the root view takes
                                    // over, and downloadId is left unset.
                                    if (videoFile.exists()) {
                                        ((ConstraintLayout) binding.root).postDelayed(new DownloadingStarter(this, 1), 2500L);
                                    } else {
                                        // The task is given the same folder and file name that
                                        // videoFile was built from.
                                        DownloadTask task = new DownloadTask();
                                        task.url = video.url;
                                        task.dir = directory.getAbsolutePath();
                                        task.fileName = substring;
                                        // Fall back to a 20 second read timeout when none is configured
                                        DownloadConfig downloadConfig = DownloadConfig.instance;
                                        // The outer check skips the lock once a timeout is set;
                                        // the inner check under the class lock means only the
                                        // first thread to get there writes the 20000 ms default
                                        // into the shared DownloadConfig instance, and a value
                                        // that is already configured is left as is.
                                        if (downloadConfig.readTimeout == 0) {
                                            synchronized (DownloadConfig.class) {
                                                if (downloadConfig.readTimeout == 0) {
                                                    downloadConfig.readTimeout = 20000;
                                                }
                                            }
                                        }
                                        task.readTimeout = downloadConfig.readTimeout;
                                        task.connectTimeout = DownloadTask.defaultConnectTimeout();
                                        task.userAgent = null;
                                        // The activity is passed both to the progress callback and
                                        // to the completion callback given to start; the id that
                                        // start returns is kept for cancelDownload.
                                        task.progressListener = new IndexedCallback(4, downloadHelper, this);
                                        downloadId = task.start(new DownloadCallback(this));
                                    }
                                    // The banner is shown only when the configured value equals
                                    // Admob ignoring case, so admob also matches, and the user is
                                    // not pro; in every other case the ad frame is removed from
                                    // the layout with GONE.
                                    if (StringsKt.equals(MyConfig.config.NATIVE_DOWNLOADING, "Admob", true) && !MyConfig.isPro)
                                        AdManager.showBanner(myApp, this, (FrameLayout) binding.frameLayout, true);
                                    else
                                        ((FrameLayout) binding.frameLayout).setVisibility(View.GONE);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds the id of that missing view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Mirrors one progress value into both views: 42 sets the bar to 42 and the label to 42%.
     */
    @Override
    public void onProgress(int percent) {
        ((ProgressBar) binding.progressBar).setProgress(percent);
        ((TextView) binding.textView).setText(percent + "%");
    }

    /**
     * Hides the loading spinner and reveals the apply button, whose click listener was set in
     * onCreate.
     */
    @Override
    public void onComplete() {
        ((ProgressBar) binding.loadingBar).setVisibility(View.GONE);

        ((Button) binding.button).setVisibility(View.VISIBLE);
    }

    /**
     * Back does not leave directly: it opens a confirmation dialog with a DownloadingStarter as
     * its confirm action, and the real back step is in cancelDownload.
     */
    @Override
    public void onBackPressed() {
        AnimationPrefs.showConfirmDialog(this, getString(R.string.are_you_sure), getString(R.string.confirmation), new DownloadingStarter(this, 0), getString(R.string.yes), getString(R.string.cancel));
    }

    /**
     * Static, so the activity is passed in. It tears down the task registered under downloadId, if
     * there is one, and in every case finishes with the normal back navigation.
     */
    public static void cancelDownload(ActivityDownloading activity) {
        int id = activity.downloadId;
        // requests.get autoboxes downloadId to an Integer, which matches the Integer key used by
        // remove below.
        ConcurrentHashMap requests = DownloadRegistry.get().requests;
        DownloadTask task = (DownloadTask) requests.get(id);

        // When no task is registered under that id, only the back navigation runs.
        if (task != null) {
            // The status becomes CANCELLED before the future is interrupted and before the cancel
            // notice is queued.
            task.status = DownloadStatus.CANCELLED;

            // Cancel future if running
            Future future = task.future;
            if (future != null) {
                // cancel(true) also interrupts the worker thread if the download is already
                // running.
                future.cancel(true);
            }

            // Notify listener
            DownloadExecutors.get().config.callbackExecutor.execute(new CancelTask(task));

            // Delete the file in the background
            String filePath = ViewUtils.buildFilePath(task.dir, task.fileName);
            // The file is deleted on the I/O executor rather than the calling thread, using a path
            // built from the task's own dir and fileName.
            DownloadExecutors.get().config.ioExecutor
                    .execute(new DeleteFileTask(task.taskId, filePath));

            // Remove from registry
            requests.remove(Integer.valueOf(task.taskId));
        }
        // Runs whether or not a task was found.
        activity.callSuperOnBackPressed();
    }

    /**
     * A static method cannot call super, and calling onBackPressed would reopen the confirmation
     * dialog, so this wrapper reaches the framework back behaviour directly.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
