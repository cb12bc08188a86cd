package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for AdMob's banner view (an ad service, not rebuilt): a plain view that shows, a solid
 * blue bar of the ad size with the word "Ad"; it logs its ad unit as it loads, shows and hides.
 */
public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x1A, 0x5F, 0xB4));
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinWidth((int) (size.width * density));
        setMinHeight((int) (size.height * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("AdMob", "loaded banner " + adUnitId);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        Log.i("AdMob", (visibility == VISIBLE ? "showing banner " : "hiding banner ") + adUnitId);
    }
}
