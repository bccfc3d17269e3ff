/*
 * Process-wide ad state, built once from the application context. It holds the banner and cross
 * promo settings parsed from the am_project.txt asset, the remove-ads flag kept in private shared
 * preferences, and the activity the ad formats use. Every getInstance call with an activity
 * updates that activity, which Interstitial, Video and RewardedVideo read when they load or show.
 * The cross promo methods delegate to whatever CacheCrossPromo holds.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.ssd.events.DisableAdAppListener;
import com.ssd.events.DisableAdListener;
import com.ssd.utils.AssetsUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The state that the parts share: the current activity, the banner settings of am_project.txt,
 * the remove-ads state and the cached cross promo.
 */
public class AdInstance implements DisableAdAppListener {
    private static final String TAG = "AdInstance";
    private static final String PREFERENCES = "ad_instance";
    private static final String AD_DISABLED = "ad_disabled";
    /**
     * Built on the first getInstance and never replaced, so the parsed settings stay as they were
     * at that moment.
     */
    private static AdInstance instance;
    /**
     * The activity last given to getInstance.
     */
    static volatile Activity lastActivity;

    /**
     * Public flags written and read across threads without locking; volatile makes each write
     * visible to the next read.
     */
    public static volatile boolean isCrossPromoStandardNeeded;
    public static volatile boolean isCrossPromoInterstitialNeeded;
    public static volatile boolean isCrossPromoVideoNeeded;

    volatile Activity currentActivity;
    private final SharedPreferences preferences;
    private final JSONObject amProject;
    private final List<DisableAdAppListener> disableAdAppListeners = new CopyOnWriteArrayList<>();

    private AdInstance(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        JSONObject settings;
        try {
            // Any failure, such as a missing asset or text that is not JSON, leaves an empty
            // object, so every getter falls back to its default, for example "bottom" and
            // "center".
            settings = new JSONObject(AssetsUtils.getAllFileData(context, "am_project.txt"));
        } catch (Exception e) {
            settings = new JSONObject();
        }
        amProject = settings;
    }

    public static synchronized AdInstance getInstance(Context context) {
        if (instance == null) {
            // Only the application context is used for the preferences and the asset, so these do
            // not depend on the activity that first asked.
            instance = new AdInstance(context.getApplicationContext());
        }
        // A context that is not an activity, or null once the instance exists, returns the
        // instance without changing the current activity.
        if (context instanceof Activity) {
            instance.currentActivity = (Activity) context;
            lastActivity = (Activity) context;
        }
        return instance;
    }

    public String verticalBannerPosition() {
        return amProject.optString("vertical_banner_position", "bottom");
    }

    public String horizontalBannerPosition() {
        return amProject.optString("horizontal_banner_position", "center");
    }

    public boolean enableCross() {
        return amProject.optBoolean("enable_cross", true);
    }

    @Override
    public boolean isAdDisabled() {
        return preferences.getBoolean(AD_DISABLED, false);
    }

    /**
     * Keeps ads disabled for later starts, tells every listener and publishes disable_ad.
     */
    @Override
    public void disableAd(DisableAdListener disableAdListener) {
        // apply writes in the background but updates the in-memory value at once, so isAdDisabled
        // returns true right after this call.
        preferences.edit().putBoolean(AD_DISABLED, true).apply();
        // The copy-on-write list iterates over a snapshot, so a listener added during this loop
        // causes no exception and is not called this time.
        for (DisableAdAppListener listener : disableAdAppListeners) {
            listener.disableAd(disableAdListener);
        }
        Rx.publish(Wrapper.events, "disable_ad", TAG);
    }

    public void addDisableAdAppListener(DisableAdAppListener listener) {
        disableAdAppListeners.add(listener);
    }

    public boolean hasCrossPromoVideoCached() {
        CacheCrossPromoInterface cache = CacheCrossPromo.cacheCrossPromoInterface;
        // A missing cache counts as nothing cached; by the same rule the banner getter returns
        // null and the change and show calls do nothing.
        return cache != null && cache.hasCrossPromoVideoCached();
    }

    public boolean hasCrossPromoInterstitialCached() {
        CacheCrossPromoInterface cache = CacheCrossPromo.cacheCrossPromoInterface;
        return cache != null && cache.hasCrossPromoInterstitialCached();
    }

    public boolean hasCrossPromoBannerCached() {
        CacheCrossPromoInterface cache = CacheCrossPromo.cacheCrossPromoInterface;
        return cache != null && cache.hasCrossPromoBannerCached();
    }

    public View GetCrossPromoBanner() {
        CacheCrossPromoInterface cache = CacheCrossPromo.cacheCrossPromoInterface;
        return cache == null ? null : cache.getCrossPromoBanner();
    }

    public void ChangeCrossPromoBanner() {
        CacheCrossPromoInterface cache = CacheCrossPromo.cacheCrossPromoInterface;
        if (cache != null) {
            cache.changeCrossPromoBanner();
        }
    }

    public void ShowCrossPromoVideoBanner() {
        CacheCrossPromoInterface cache = CacheCrossPromo.cacheCrossPromoInterface;
        if (cache != null) {
            cache.showCrossPromoVideo(currentActivity);
        }
    }

    public void ShowCrossPromoInterstitial() {
        CacheCrossPromoInterface cache = CacheCrossPromo.cacheCrossPromoInterface;
        if (cache != null) {
            cache.showCrossPromoInterstitial(currentActivity);
        }
    }
}
