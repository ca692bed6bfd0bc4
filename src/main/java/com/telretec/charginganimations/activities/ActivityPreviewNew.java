/*
 * Preview screen driven by intent extras: onCreate reads the path, loop flag and model, derives
 * the percent text's font, size, colour and position from the model or defaults, then places the
 * text, shows the picture, starts playback and wires the editing panels. fontId, textSize,
 * textColor, textX and textY are the shared state that the panel listeners change and the text
 * view mirrors. mp4 paths play in the video view, which keeps its prepared MediaPlayer for volume
 * changes; other paths go to the web view through ActivityCharging2.loadContent. Applying runs
 * through RewardResultListener, which LoadDialogRunnable calls only for pro users.
 */
package com.telretec.charginganimations.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telretec.charginganimations.R;
import com.telretec.charginganimations.ads.MyConfig;
import com.telretec.charginganimations.models.VideoModel;
import com.telretec.charginganimations.services.TempService;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import ads.AdManager;
import app.charging.callbacks.NavigationClickListener;
import app.charging.callbacks.PreviewClickListener;
import app.charging.callbacks.ProgressStartFunction;
import app.charging.callbacks.RunnableInvoker;
import app.ui.FontAdapter;
import databinding.ActivityPreviewNewBinding;
import databinding.PreviewBinding;
import dialogs.DialogHelper;
import resources.FontCompat;
import items.FontItem;
import prefs.AnimationPrefs;
import prefs.Prefs;

/**
 * Preview of a downloaded animation (extras "path", "loop", "model"): plays it, shows the picture
 * and the percent text counting to the battery level, lets the user style the text (font, size,
 * colour, position) and pick a picture, and applies the animation from the Apply button.
 */
public final class ActivityPreviewNew extends AppCompatActivity {
    public static final int ZERO_VALUE = 0;
    /** Request code of the crop screen; cropRequestCode is the one of the image pick before it. */
    public static final int CROPPED_REQUEST_CODE = 101;

    public ActivityPreviewNewBinding binding;
    public AdManager myApp;
    public VideoModel videoModel;
    public String path;
    public boolean loop;
    public boolean fromSplash;
    public boolean applied = false;
    public int batteryLevel;
    public boolean paused = false;
    public int pendingRequest = 0;
    public int cropRequestCode = 100;
    /**
     * Font resource of the percent text; set from the model, then replaced by the font list's
     * listener.
     */
    public int fontId;
    public int textSize;
    public int textColor;
    /**
     * Horizontal constraint bias of the text, 0 at the left and 1 at the right; touches clamp it
     * to that range, while the model's value is used as it is.
     */
    public float textX;
    public float textY;
    /**
     * Last requested volume, kept so that a player prepared later starts at it.
     */
    public float volume = 1f;
    /**
     * The video view's MediaPlayer, known only after preparation; null before that or once
     * setVolume finds it released.
     */
    public MediaPlayer player;

    /** The font resource for a model's font name (case-insensitive); Darknet when unknown. */
    public static int fontFor(String name) {
        // Null becomes the empty string, which matches neither name and so falls to Darknet;
        // "MONO" lowercases to "mono" and gets the mono font.
        String lower = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (lower.equals("classic")) {
            return R.font.classic;
        }
        return lower.equals("mono") ? R.font.mono : R.font.darknet;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreviewNewBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        myApp = (MyApp) getApplication();

        Intent intent = getIntent();
        // A missing path becomes empty, so startContent plays nothing and onResume skips the video
        // start.
        path = intent.getStringExtra("path") != null ? intent.getStringExtra("path") : "";
        loop = intent.getBooleanExtra("loop", false);
        fromSplash = intent.getBooleanExtra("from_splash", false);
        videoModel = (VideoModel) intent.getSerializableExtra("model");
        // Without a model, a default VideoModel supplies the style, so the reads below never
        // dereference null.
        VideoModel style = videoModel != null ? videoModel : new VideoModel();
        fontId = fontFor(style.fontName);
        textSize = style.textSize;
        // An unparseable colour string, such as "blue-ish", throws a RuntimeException here and the
        // text falls back to white.
        try {
            textColor = Color.parseColor(style.color);
        } catch (RuntimeException e) {
            textColor = Color.WHITE;
        }
        textX = style.x_position;
        textY = style.y_position;
        // Read once at creation, so the preview keeps this level even if the battery changes while
        // it is open.
        batteryLevel = ((BatteryManager) getSystemService(BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        binding.tvPercent.setTypeface(FontCompat.getFont(this, fontId));
        binding.tvPercent.setTextSize(textSize);
        binding.tvPercent.setTextColor(textColor);
        // Style first, then placement and playback; setUpPanels runs last, so the size bar starts
        // from the already-read textSize.
        placeText();
        showPicture();
        startContent();
        setUpPanels();
    }

    /** Plays an mp4 in the video view (as ActivityCharging will), anything else in the web view. */
    public final void startContent() {
        // Only a lower-case ".mp4" suffix takes this branch; "clip.MP4" goes to the web view
        // instead.
        if (path.endsWith(".mp4")) {
            // Looping and volume can only be set on a prepared player, so they are applied here
            // and the player is kept for later setVolume calls.
            binding.video.setOnPreparedListener(mp -> {
                player = mp;
                mp.setLooping(loop);
                mp.setVolume(volume, volume);
                binding.video.start();
            });
            binding.video.setVideoPath(path);
        } else if (!path.trim().isEmpty()) {
            binding.video.setVisibility(View.GONE);
            binding.web.setVisibility(View.VISIBLE);
            ActivityCharging2.loadContent(binding.web, path, loop, true);
        }
    }

    public final void setUpPanels() {
        PreviewBinding panel = binding.content;
        binding.preview.setOnClickListener(new NavigationClickListener(this, fromSplash, 3));
        binding.editButton.setOnClickListener(new PreviewClickListener(this, 5));
        binding.pictureButton.setOnClickListener(new PreviewClickListener(this, 1));
        panel.positionTool.setOnClickListener(new PreviewClickListener(this, 0));
        panel.fontTool.setOnClickListener(new PreviewClickListener(this, 2));
        panel.sizeTool.setOnClickListener(new PreviewClickListener(this, 3));
        panel.colorTool.setOnClickListener(new PreviewClickListener(this, 4));
        // Done hides both the touch overlay and the panel root, closing whichever tool was open.
        panel.done.setOnClickListener(v -> {
            panel.overlay.setVisibility(View.GONE);
            panel.rootView.setVisibility(View.GONE);
        });

        FontAdapter adapter = new FontAdapter();
        adapter.context = this;
        adapter.inflater = getLayoutInflater();
        // The three entries are the same fonts fontFor can return, so any model font has a
        // matching item.
        adapter.items = Arrays.asList(new FontItem(R.font.darknet, getString(R.string.preview_font_darknet)),
                new FontItem(R.font.classic, getString(R.string.preview_font_classic)),
                new FontItem(R.font.mono, getString(R.string.preview_font_mono)));
        // Only the in-memory fontId and the shown typeface change; nothing is saved here.
        adapter.listener = (fontRes, typeface) -> {
            fontId = fontRes;
            binding.tvPercent.setTypeface((Typeface) typeface);
        };
        panel.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        panel.recycler.setAdapter(adapter);

        // With a floor of 10, a model size of 6 puts the thumb at 10 while the text stays at 6
        // until the bar is touched, which then applies 10.
        panel.content.setMin(10);
        panel.content.setProgress(textSize);
        panel.content.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize = progress;
                binding.tvPercent.setTextSize(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touch start and stop re-apply the current progress, so even a tap without
                // movement sets the text to the bar's value.
                onProgressChanged(seekBar, seekBar.getProgress(), true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onProgressChanged(seekBar, seekBar.getProgress(), true);
            }
        });

        // Only a colour chosen here changes textColor after creation.
        panel.colorBar.listener = color -> {
            textColor = color;
            binding.tvPercent.setTextColor(color);
        };

        // Touching the overlay places the text there (biases 0..1 of the screen).
        panel.overlay.setOnTouchListener((v, event) -> {
            // A view that isn't laid out yet has zero size; skipping it avoids dividing by zero.
            if (v.getWidth() > 0 && v.getHeight() > 0) {
                // Touch pixels become biases: x = 270 on a 1080-wide overlay gives 0.25, and
                // positions beyond the edges clamp to 0 or 1.
                textX = Math.max(0f, Math.min(1f, event.getX() / v.getWidth()));
                textY = Math.max(0f, Math.min(1f, event.getY() / v.getHeight()));
                placeText();
            }
            // Consuming the down event means the move events follow, so dragging keeps moving the
            // text.
            return true;
        });
    }

    public final ActivityPreviewNewBinding getBinding() {
        return binding;
    }

    public final void placeText() {
        // The text's parent must be a ConstraintLayout for this cast; setting the params back
        // makes the layout apply the new biases.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.tvPercent.getLayoutParams();
        params.horizontalBias = textX;
        params.verticalBias = textY;
        binding.tvPercent.setLayoutParams(params);
    }

    /** Shows the picture file as the charging screen will: only with the "picture" setting on. */
    public final void showPicture() {
        // The "picture" setting counts as on when it has never been saved.
        boolean enabled = getSharedPreferences("db", Context.MODE_MULTI_PROCESS).getBoolean("picture", true);
        File file = AnimationPrefs.getPictureFile(this);
        binding.pictureButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The button depends only on the setting, while the image also needs the file to exist.
        binding.picture.setVisibility(enabled && file.exists() ? View.VISIBLE : View.GONE);
        if (enabled && file.exists()) {
            binding.picture.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
    }

    /** Marks the tapped tool and shows only the panel whose tag is name (hiding the overlay). */
    public final void selectButton(View view, String name) {
        PreviewBinding panel = binding.content;
        // The tapped tool stays at full opacity and the others dim to 0.6; a view outside this
        // list leaves all four dimmed.
        for (View button : new View[]{binding.editButton, panel.fontTool, panel.sizeTool, panel.colorTool}) {
            button.setAlpha(button == view ? 1f : 0.6f);
        }
        for (View tool : new View[]{panel.recycler, panel.content, panel.colorBar}) {
            // Panels are matched by their view tag, so a name with no matching tag hides all
            // three.
            tool.setVisibility(name.equals(tool.getTag()) ? View.VISIBLE : View.GONE);
        }
        panel.overlay.setVisibility(View.GONE);
    }

    public final void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            try {
                player.setVolume(volume, volume);
            } catch (IllegalStateException e) {
                // The video view has released this player; the next one gets volume when prepared.
                player = null;
            }
        }
        if (binding.web.getVisibility() == View.VISIBLE) {
            // The page's element has id "video", so this script reaches it by that name; it only
            // takes effect once the page has loaded.
            binding.web.evaluateJavascript("video.volume=" + volume, null);
        }
    }

    /** Shows the Apply button again when the pro dialog was closed or the user came back unapplied. */
    public final void restoreApply() {
        // Once applied, the button is left alone because the activity is finishing.
        if (!applied) {
            binding.preview.setVisibility(View.VISIBLE);
            binding.preview.setEnabled(true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        restoreApply();
        // Only the visible player resumes; a blank path starts nothing.
        if (binding.web.getVisibility() == View.VISIBLE) {
            binding.web.onResume();
        } else if (!path.trim().isEmpty()) {
            binding.video.start();
        }
        // A new task wrapping ProgressStartFunction is posted 500 ms after each resume, including
        // returns from other screens.
        binding.root.postDelayed(new RunnableInvoker(new ProgressStartFunction(this), 1), 500L);
    }

    @Override
    public final void onPause() {
        // Both views are paused, whichever one is showing.
        binding.video.pause();
        binding.web.onPause();
        super.onPause();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // First step: the picked image's URI goes to the crop screen as a "path" string; second
        // step: the crop's OK result reloads the picture from its file.
        if (requestCode == cropRequestCode && data != null && data.getData() != null) {
            Intent crop = new Intent(this, ActivityCrop.class);
            crop.putExtra("path", data.getData().toString());
            startActivityForResult(crop, CROPPED_REQUEST_CODE);
        } else if (requestCode == CROPPED_REQUEST_CODE) {
            showPicture();
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the web view's page, together with any media playing in it.
        binding.web.destroy();
        super.onDestroy();
    }

    /**
     * Applies the animation: saves the path ("db") and loop ("prefs") that the charging screens
     * read (the text style was saved by the Apply button), starts the charging service and returns
     * home with a confirmation.
     */
    public static final class RewardResultListener implements DialogHelper.DismissListener {
        public final ActivityPreviewNew activity;
        public final boolean fromSplash;

        public RewardResultListener(ActivityPreviewNew activity, boolean fromSplash) {
            this.activity = activity;
            this.fromSplash = fromSplash;
        }

        @Override
        public final void onDismiss() {
            ActivityPreviewNew activity = this.activity;
            // Set first, so restoreApply leaves the Apply button alone if the activity resumes
            // before it finishes.
            activity.applied = true;
            // commit writes synchronously, so the path is stored before the service starts and the
            // charging screen reads it from "db".
            activity.getSharedPreferences("db", Context.MODE_MULTI_PROCESS).edit().putString("path", activity.path).commit();
            // The loop flag goes to a separate store, which ActivityCharging2 reads through
            // Prefs.preferences.
            Prefs.editor.putBoolean("loop", activity.loop).commit();
            // A service started this way must call startForeground soon after it starts.
            ContextCompat.startForegroundService(activity, new Intent(activity, TempService.class));
            Toast.makeText(activity, R.string.preview_applied, Toast.LENGTH_SHORT).show();
            Intent home = new Intent(activity, ActivityHome.class);
            // From the first-run flow no home is on the stack, so a fresh task starts; otherwise
            // the screens above home are cleared.
            home.addFlags(fromSplash ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(home);
            activity.finish();
        }
    }

    /**
     * The pro-video dialog's unlock button: a pro user gets the animation applied; anyone else is
     * taken to the premium screen, and the Apply button is back when they return.
     */
    public static final class LoadDialogRunnable implements Runnable {
        public final ActivityPreviewNew activity;
        public final RewardResultListener listener;

        public LoadDialogRunnable(ActivityPreviewNew activity, RewardResultListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public final void run() {
            // isPro is read when the button is tapped, so a purchase made on the premium screen
            // counts on the next tap.
            if (MyConfig.isPro) {
                listener.onDismiss();
                return;
            }
            Intent intent = new Intent(activity, ActivityPremium.class);
            intent.putExtra("from_splash", false);
            // The preview stays on the back stack, so returning normally resumes it and onResume
            // runs restoreApply.
            activity.startActivity(intent);
        }
    }
}
