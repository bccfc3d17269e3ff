/*
 * Stand-in for the ad networks, which are not rebuilt here: one Wrapper that the app hands to
 * Wrapper.create plays all of them. Its banner is a plain coloured view, its interstitial, video,
 * rewarded video and promos are plain dialogs with a word on them; nothing is fetched. It reports
 * through the SdkListener it was given, on the main thread as ad SDKs do.
 */
package com.ad.standin;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ad.wrapper.BannerInterface;
import com.ad.wrapper.CacheCrossPromoInterface;
import com.ad.wrapper.HardPromoInterface;
import com.ad.wrapper.InterstitialInterface;
import com.ad.wrapper.RewardedVideoInterface;
import com.ad.wrapper.Rx;
import com.ad.wrapper.VideoInterface;
import com.ad.wrapper.Wrapper;
import com.ssd.events.SdkListener;
import com.ssd.utils.Dips;

public class StandInAdNetwork extends Wrapper implements BannerInterface, InterstitialInterface, VideoInterface,
        RewardedVideoInterface, CacheCrossPromoInterface, HardPromoInterface {
    private static final String NAME = "StandIn";
    /**
     * Whether its ads fill; only a test's own call sets it false.
     */
    public static volatile boolean fill = true;
    /**
     * Whether its cross promo is cached; only a test's own call sets it false.
     */
    public static volatile boolean promoCached = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View banner;
    private View promoBanner;
    private SdkListener bannerListener;
    private SdkListener interstitialListener;
    private SdkListener videoListener;
    private SdkListener rewardedListener;

    @Override
    public void onCreate(Activity activity) {
        setBannerInterface(this);
        setInterstitialInterface(this);
        setVideoInterface(this);
        setRewardedVideoInterface(this);
        setCacheCrossPromoInterface(this);
        setHardPromoInterface(this);
    }

    private void load(SdkListener listener) {
        listener.request(NAME);
        handler.post(() -> {
            if (fill) {
                listener.loaded(NAME);
            } else {
                listener.failed(NAME);
            }
        });
    }

    private View plainBanner(int color) {
        View view = new View(activity);
        view.setBackgroundColor(color);
        view.setLayoutParams(new RelativeLayout.LayoutParams(Dips.dipsToIntPixels(320, activity), Dips.dipsToIntPixels(50, activity)));
        return view;
    }

    /**
     * A dialog with the word on it. An ad reports to its listener; a promo, which has none,
     * publishes promo_closed when it closes.
     */
    private void showDialog(Activity on, String word, SdkListener listener) {
        Dialog dialog = new Dialog(on);
        TextView text = new TextView(on);
        text.setText(word);
        dialog.setContentView(text);
        if (listener != null) {
            text.setOnClickListener(v -> listener.clicked(NAME));
            dialog.setOnShowListener(d -> listener.shown(NAME));
            dialog.setOnDismissListener(d -> listener.closed(NAME));
        } else {
            dialog.setOnDismissListener(d -> Rx.publish(Wrapper.events, "promo_closed", NAME));
        }
        dialog.show();
    }

    @Override
    public void loadBanner(Activity activity, SdkListener sdkListener) {
        bannerListener = sdkListener;
        if (banner == null) {
            banner = plainBanner(Color.rgb(0x15, 0x65, 0xC0));
            banner.setOnClickListener(v -> bannerListener.clicked(NAME));
        }
        load(sdkListener);
        handler.post(() -> {
            if (fill) {
                sdkListener.shown(NAME);
            }
        });
    }

    @Override
    public View getBanner() {
        return banner;
    }

    @Override
    public void disableAd() {
        banner = null;
    }

    @Override
    public void loadInterstitial(Activity activity, SdkListener sdkListener) {
        interstitialListener = sdkListener;
        load(sdkListener);
    }

    @Override
    public void showInterstitial(Activity activity) {
        showDialog(activity, "Interstitial", interstitialListener);
    }

    @Override
    public void loadVideo(Activity activity, SdkListener sdkListener) {
        videoListener = sdkListener;
        load(sdkListener);
    }

    @Override
    public void showVideo(Activity activity) {
        showDialog(activity, "Video", videoListener);
    }

    @Override
    public void loadRewardedVideo(Activity activity, SdkListener sdkListener) {
        rewardedListener = sdkListener;
        load(sdkListener);
    }

    @Override
    public void showRewardedVideo(Activity activity) {
        showDialog(activity, "Rewarded video", rewardedListener);
    }

    @Override
    public boolean hasCrossPromoVideoCached() {
        return promoCached;
    }

    @Override
    public boolean hasCrossPromoInterstitialCached() {
        return promoCached;
    }

    @Override
    public boolean hasCrossPromoBannerCached() {
        return promoCached;
    }

    @Override
    public View getCrossPromoBanner() {
        if (promoBanner == null) {
            promoBanner = plainBanner(Color.rgb(0xEF, 0x6C, 0x00));
        }
        return promoBanner;
    }

    /**
     * The next promo banner is a new one.
     */
    @Override
    public void changeCrossPromoBanner() {
        promoBanner = null;
    }

    @Override
    public void showCrossPromoVideo(Activity activity) {
        showDialog(activity, "Promo video", null);
    }

    @Override
    public void showCrossPromoInterstitial(Activity activity) {
        showDialog(activity, "Promo", null);
    }

    @Override
    public void showHardPromo(Activity activity) {
        showDialog(activity, "Hard promo", null);
    }
}
