// Stand-in for the Google Mobile Ads SDK's banner view (an ad service, not served): a plain view that "loads" by
// keeping the request it was given and takes a standard banner's 320x50 dp; nothing is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {
    public AdRequest loadedRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(320 * density), widthMeasureSpec),
                resolveSize(Math.round(50 * density), heightMeasureSpec));
    }

    /**
     * Checks nothing here, unlike the SDK, which throws IllegalStateException if the ad size or ad
     * unit ID is unset.
     */
    public void loadAd(AdRequest request) {
        loadedRequest = request;
    }
}
