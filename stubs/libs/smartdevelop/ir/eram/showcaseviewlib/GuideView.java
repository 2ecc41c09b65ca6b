// Stand-in for smartdevelop.ir.eram.showcaseviewlib.GuideView (ShowcaseView, not served): a plain
// overlay over the target view's window, with the title and text placed below the target. A tap
// anywhere dismisses it and calls the listener with the target view.
package smartdevelop.ir.eram.showcaseviewlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {
    private final View target;

    private GuideView(Builder b) {
        super(b.context);
        target = b.targetView;
        // The whole window is dimmed here, target included; the library's GuideView instead leaves
        // the target visible through a highlighted cut-out.
        setBackgroundColor(0xB3000000);
        LinearLayout box = new LinearLayout(b.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(b.context);
        title.setText(b.title);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.titleTextSize);
        TextView content = new TextView(b.context);
        content.setText(b.contentSpan);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize);
        box.addView(title);
        box.addView(content);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP);
        lp.topMargin = at[1] + target.getHeight() + pad;
        addView(box, lp);
        setOnClickListener(v -> {
            ((ViewGroup) getParent()).removeView(this);
            if (b.listener != null) b.listener.onDismiss(target);
        });
    }

    public void show() {
        ((ViewGroup) target.getRootView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static class Builder {
        private final Context context;
        private String title;
        private Spannable contentSpan;
        private View targetView;
        private int contentTextSize = 14;
        private int titleTextSize = 18;
        private GuideListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentSpan(Spannable span) {
            contentSpan = span;
            return this;
        }

        /** The text always sits below the target here. */
        public Builder setGravity(Gravity gravity) {
            return this;
        }

        /** A tap anywhere dismisses the overlay here. */
        public Builder setDismissType(DismissType dismissType) {
            return this;
        }

        public Builder setTargetView(View view) {
            targetView = view;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setTitleTextSize(int size) {
            titleTextSize = size;
            return this;
        }

        /** No pointer is drawn here. */
        public Builder setPointerType(PointerType pointerType) {
            return this;
        }

        public Builder setGuideListener(GuideListener listener) {
            this.listener = listener;
            return this;
        }

        public GuideView build() {
            return new GuideView(this);
        }
    }
}
