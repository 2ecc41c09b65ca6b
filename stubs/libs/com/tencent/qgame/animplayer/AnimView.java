// Stand-in for com.tencent.qgame.animplayer.AnimView (VAP, not served; it decodes MP4 animations in
// hardware, which this host lacks). The view draws nothing: startPlay(file) reports the playback to the
// listener on the main looper (config ready, start, one frame, complete, destroy), or onFailed when
// the file cannot be read.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;
import java.io.File;

public class AnimView extends FrameLayout {
    /** The stand-in's error type for a file it cannot read. */
    private static final int ERROR_FILE = 10007;
    private IAnimListener listener;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScaleType(ScaleType scaleType) { }

    public void setAnimListener(IAnimListener listener) {
        this.listener = listener;
    }

    public void startPlay(File file) {
        new Handler(Looper.getMainLooper()).post(() -> {
            IAnimListener l = listener;
            if (l == null) return;
            if (file == null || !file.canRead()) {
                l.onFailed(ERROR_FILE, "cannot read file " + file);
                return;
            }
            AnimConfig config = new AnimConfig();
            if (!l.onVideoConfigReady(config)) return;
            l.onVideoStart();
            l.onVideoRender(0, config);
            l.onVideoComplete();
            l.onVideoDestroy();
        });
    }

    /** Playback ends within startPlay's one main-looper turn, so there is nothing to stop. */
    public void stopPlay() { }
}
