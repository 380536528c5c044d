// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the views of a player (its getLayoutId() layout, found
// by GSY's id names, or a built-in one) with start button, cover, progress, times, lock and touch gestures.
package com.shuyu.gsyvideoplayer.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.Locale;

/**
 * Views and gestures are reduced: the player shows no progress, volume or brightness dialog, and
 * it renders only through a plain TextureView, while the library shows dialogs while dragging and
 * can choose among several render views.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer implements View.OnTouchListener {
    protected View mStartButton;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    private ViewGroup surfaceContainer;
    private RelativeLayout thumb;
    private TextView titleView, currentView, totalView;
    private ImageView backButton, fullscreenButton, lockButton;
    private SeekBar seekBar;
    private ProgressBar bottomProgressBar;
    private View loadingView, topBar, bottomBar;
    private boolean isTouchWiget = true;
    private boolean locked;
    private boolean seeking;
    private GSYVideoProgressListener progressListener;
    private LockClickListener lockClickListener;
    private float downX, downY, downBrightness;
    private int downPosition, downVolume;
    private boolean gesturing;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mCurrentState == CURRENT_STATE_PLAYING) postDelayed(this, 300);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views are looked up by GSY's id names within the app's own package, so any name the
        // layout lacks leaves its field null and its feature is skipped, whereas the library binds
        // its views from its own layout ids.
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
            mStartButton = find("start");
            surfaceContainer = find("surface_container");
            thumb = find("thumb");
            titleView = find("title");
            backButton = find("back");
            fullscreenButton = find("fullscreen");
            lockButton = find("lock_screen");
            seekBar = find("progress");
            bottomProgressBar = find("bottom_progressbar");
            currentView = find("current");
            totalView = find("total");
            loadingView = find("loading");
            topBar = find("layout_top");
            bottomBar = find("layout_bottom");
        } else {
            buildDefaultLayout();
        }
        if (mStartButton != null) mStartButton.setOnClickListener(v -> clickStartIcon());
        if (surfaceContainer != null) surfaceContainer.setOnTouchListener(this);
        if (fullscreenButton != null) fullscreenButton.setOnClickListener(v -> {
            if (GSYVideoManager.FULLSCREEN_TAG.equals(getTag())) clearFullscreen();
            else startWindowFullscreen(getContext(), true, true);
        });
        if (lockButton != null) {
            lockButton.setVisibility(GONE);
            // The lock icon image never changes when toggled here, unlike the library, which swaps
            // between its lock and unlock images.
            lockButton.setOnClickListener(v -> {
                locked = !locked;
                int bars = locked ? GONE : VISIBLE;
                for (View bar : new View[]{topBar, bottomBar, mStartButton}) if (bar != null) bar.setVisibility(bars);
                if (lockClickListener != null) lockClickListener.onClick(v, locked);
            });
        }
        if (seekBar != null) seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                seekTo(getDuration() * bar.getProgress() / 100);
            }
        });
        onStateChanged();
    }

    /**
     * Returns 0 here, so the built-in layout is built in code. The library returns its own
     * standard player layout.
     */
    public int getLayoutId() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    private void buildDefaultLayout() {
        Context context = getContext();
        float dp = getResources().getDisplayMetrics().density;
        surfaceContainer = new FrameLayout(context);
        addView(surfaceContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumb = new RelativeLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(0x66000000);
        backButton = icon(android.R.drawable.ic_menu_revert, (int) (40 * dp));
        top.addView(backButton);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        top.addView(titleView);
        topBar = top;
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x66000000);
        currentView = new TextView(context);
        currentView.setTextColor(Color.WHITE);
        bottom.addView(currentView);
        seekBar = new SeekBar(context);
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        totalView = new TextView(context);
        totalView.setTextColor(Color.WHITE);
        bottom.addView(totalView);
        fullscreenButton = icon(android.R.drawable.ic_menu_zoom, (int) (40 * dp));
        bottom.addView(fullscreenButton);
        bottomBar = bottom;
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        lockButton = icon(android.R.drawable.ic_lock_lock, (int) (40 * dp));
        addView(lockButton, new LayoutParams((int) (40 * dp), (int) (40 * dp), Gravity.START | Gravity.CENTER_VERTICAL));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton = icon(android.R.drawable.ic_media_play, (int) (56 * dp));
        addView(mStartButton, new LayoutParams((int) (56 * dp), (int) (56 * dp), Gravity.CENTER));
    }

    private ImageView icon(int drawable, int size) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(drawable);
        view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return view;
    }

    @Override
    protected void cloneParams(GSYVideoPlayer from) {
        super.cloneParams(from);
        StandardGSYVideoPlayer standard = (StandardGSYVideoPlayer) from;
        isTouchWiget = standard.isTouchWiget;
        progressListener = standard.progressListener;
        lockClickListener = standard.lockClickListener;
        if (backButton != null) backButton.setOnClickListener(v -> clearFullscreen());
        if (lockButton != null && mNeedLockFull) lockButton.setVisibility(VISIBLE);
    }

    @Override
    protected void attachSurface() {
        if (surfaceContainer == null) return;
        surfaceContainer.removeAllViews();
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                if (isCurrentListener()) GSYVideoManager.instance().setSurface(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
            }
        });
        surfaceContainer.addView(textureView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void startPlayLogic() {
        attachSurface();
        super.startPlayLogic();
    }

    /** Start, pause, resume or replay, by state; a missing url is reported to onClickStartError. */
    public void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume(false);
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
        }
    }

    @Override
    protected void onStateChanged() {
        int state = mCurrentState;
        boolean covered = state != CURRENT_STATE_PLAYING && state != CURRENT_STATE_PAUSE;
        if (thumb != null) thumb.setVisibility(covered ? VISIBLE : GONE);
        if (loadingView != null) loadingView.setVisibility(state == CURRENT_STATE_PREPAREING ? VISIBLE : GONE);
        if (mStartButton != null && !locked) mStartButton.setVisibility(state == CURRENT_STATE_PREPAREING ? INVISIBLE : VISIBLE);
        if (titleView != null) titleView.setText(mTitle);
        updateStartImage();
        removeCallbacks(ticker);
        if (state == CURRENT_STATE_PLAYING) post(ticker);
        else if (state == CURRENT_STATE_NORMAL) showProgress(0, 0, 0, 0);
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause
                    : mCurrentState == CURRENT_STATE_ERROR ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_media_play);
        }
    }

    private void updateProgress() {
        if (!isCurrentListener()) return;
        GSYVideoManager manager = GSYVideoManager.instance();
        int position = manager.getCurrentPosition();
        int duration = (int) manager.getDuration();
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        int buffer = manager.getBufferedPercentage();
        showProgress(progress, buffer, position, duration);
        if (progressListener != null) progressListener.onProgress(progress, buffer, position, duration);
    }

    private void showProgress(int progress, int buffer, int position, int duration) {
        if (seekBar != null && !seeking) {
            seekBar.setProgress(progress);
            seekBar.setSecondaryProgress(buffer);
        }
        if (bottomProgressBar != null) {
            bottomProgressBar.setProgress(progress);
            bottomProgressBar.setSecondaryProgress(buffer);
        }
        if (currentView != null) currentView.setText(time(position));
        if (totalView != null) totalView.setText(time(duration));
    }

    private static String time(int ms) {
        int s = ms / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Picks the gesture of a drag on the picture: sideways seeks, up/down on the left half sets brightness, right half volume. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX >= absDeltaY) {
            mChangePosition = true;
        } else if (downX < getWidth() / 2f) {
            mBrightness = true;
        } else {
            mChangeVolume = true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isTouchWiget || locked) return false;
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        Activity activity = GSYVideoManager.activity(getContext());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downPosition = getCurrentPositionWhenPlaying();
                downVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                downBrightness = activity == null ? 0.5f : activity.getWindow().getAttributes().screenBrightness;
                if (downBrightness < 0) downBrightness = 0.5f;
                gesturing = mChangePosition = mChangeVolume = mBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!gesturing && (Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                    gesturing = true;
                    touchSurfaceMoveFullLogic(Math.abs(dx), Math.abs(dy));
                }
                float share = getHeight() > 0 ? -dy / getHeight() : 0;
                // Volume and brightness are applied straight to the audio stream and window with
                // no on-screen dialog, unlike the library, which shows a volume or brightness
                // dialog while the finger moves.
                if (mChangeVolume) {
                    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, downVolume + Math.round(share * max))), 0);
                } else if (mBrightness && activity != null) {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.screenBrightness = Math.max(0.01f, Math.min(1f, downBrightness + share));
                    activity.getWindow().setAttributes(params);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mChangePosition && getWidth() > 0) {
                    long target = downPosition + (long) (dx / getWidth() * getDuration());
                    seekTo(Math.max(0, Math.min(getDuration(), target)));
                }
                break;
        }
        return true;
    }

    public void setThumbImageView(View view) {
        if (thumb == null) return;
        thumb.removeAllViews();
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        thumb.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RelativeLayout getThumbImageViewLayout() {
        return thumb;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }
}
