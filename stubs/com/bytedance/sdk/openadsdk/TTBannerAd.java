package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for a loaded Pangle banner: its view is a plain grey strip that names its slot.
 */
public class TTBannerAd {
    private final View view;

    TTBannerAd(Context context, String codeId) {
        TextView text = new TextView(context);
        text.setText("Ad " + codeId);
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.LTGRAY);
        view = text;
    }

    public View getBannerView() {
        return view;
    }
}
