// Stand-in for the vivo ad SDK's native express view: a solid placeholder of the asked size with a word,
// and a close control that tells the listener.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {
    public VivoNativeExpressView(Context context, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        TextView word = new TextView(context);
        word.setText("广告");
        word.setGravity(Gravity.CENTER);
        word.setTextColor(Color.WHITE);
        word.setBackgroundColor(0xFF1565C0);
        addView(word, new LayoutParams((int) (params.getNativeExpressWidth() * density),
                (int) (params.getNativeExpressHeight() * density)));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF424242);
        close.setOnClickListener(v -> listener.onAdClose(this));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** The placeholder plays no video, so there is nothing to report to the listener. */
    public void setMediaListener(MediaListener mediaListener) {
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
