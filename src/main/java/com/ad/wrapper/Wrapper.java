/*
 * Sets up the ad layer around one shared stream of event maps. A static block hands that stream to
 * Event, AdManager, Analytic and Banner and logs every event on the main thread. create() parses
 * the keys JSON, builds each requested Wrapper subclass with the activity and keys, and registers
 * it for activity lifecycle callbacks. It then publishes disable_ad if ads are disabled, copies
 * the cross-promo flags into AdInstance and publishes the keys JSON as app_json. Subclasses pass
 * their per-format ad interfaces to the static setters.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ssd.events.Event;
import com.ssd.utils.Logger;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

public abstract class Wrapper extends ActivityLifecycleListener {
    protected Activity activity;

    protected JSONObject keysJson;

    /**
     * Set by create() after every wrapper is registered; volatile so other threads see the
     * assignment.
     */
    private static volatile AdInstance adInstance;

    /**
     * SerializedSubject serializes onNext calls from different threads onto a PublishSubject,
     * which delivers each event only to subscribers present at that moment.
     */
    public static SerializedSubject<Map<String, Object>, Map<String, Object>> events = new SerializedSubject<>(
            PublishSubject.create());
    private static final String BUILD_TECH_VERSION = "build_tech_version";
    private static final String TAG = "SSDLOG-Wrapper";

    static {
        // Runs once at class initialization, so these receive the subject before create()
        // publishes anything; a PublishSubject replays nothing to later subscribers.
        Event.init(events);
        AdManager.init(events);
        Analytic.init(events);
        Banner.init(events);
        
        // Log each event (except interstitial_after_time) as one line: "sender: id, key: value, ..."
        events.filter(kvps -> !kvps.get("id").equals("interstitial_after_time"))
                .concatMap(kvps -> Observable.just(kvps.get("sender") + ": ")
                        .concatWith(Observable.just((String)kvps.get("id")))
                        .concatWith(Observable.from(kvps.entrySet())
                                .filter(kvp -> !kvp.getKey().equals("id"))
                                .filter(kvp -> !kvp.getKey().equals("sender"))
                                .map(kvp -> ", " + kvp.getKey() + ": " + kvp.getValue()))
                        .collect(StringBuilder::new, (sb, s) -> sb.append(s))
                        .map(StringBuilder::toString))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> Logger.d("Rx", msg), e -> Logger.e("Rx", e));
    }
    
    /**
     * Each class needs a no-argument constructor that newInstance can call; a class that fails to
     * instantiate is skipped and the rest still load.
     */
    @SafeVarargs
    public static void create(final Activity activity, String keysJsonString, Class<? extends Wrapper>... wrapperClazz) {
        // Debug builds log every level, and release builds set 8, above every level, so log
        // nothing. This is set first so the key dump below follows it.
        Logger.setLogLevel(getBuildConfigDebugValue(activity) ? Log.VERBOSE : 8);
        // If parsing fails this empty object is kept, so the cross-promo read below throws and is
        // caught, and app_json publishes the empty object.
        JSONObject keysJson = new JSONObject();
        try {
            keysJson = new JSONObject(keysJsonString);
            Logger.d(TAG, "keysJson: " + keysJson.toString(2));
            // getInt throws if the value is not a number; the catch then only skips this log line.
            if (keysJson.has(BUILD_TECH_VERSION)) {
                Logger.i(TAG, BUILD_TECH_VERSION + ": " + Integer.toString(keysJson.getInt(BUILD_TECH_VERSION)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (Class<? extends Wrapper> clazz : wrapperClazz) {
            Wrapper adNetwork = null;
            try {
                adNetwork = clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (adNetwork == null) {
                continue;
            }
            // These are assigned after construction, so a subclass constructor still sees both
            // fields as null.
            adNetwork.activity = activity;
            adNetwork.keysJson = keysJson;
            ActivityLifecycle.addActivityLifecycleListener(activity, adNetwork);
            Logger.d(TAG, "Instantiated: " + clazz.getName());
        }
        adInstance = AdInstance.getInstance(activity);
        if (adInstance.isAdDisabled()) {
            Rx.publish(Wrapper.events, "disable_ad", TAG);
        }

        try {
            // The three flags are set in order, so a missing "interstitial" key leaves "standard"
            // already applied and "video" unchanged.
            JSONObject crossPromoParams = keysJson.getJSONObject("crosspromo_parameters");
            AdInstance.isCrossPromoStandardNeeded = crossPromoParams.getBoolean("standard");
            AdInstance.isCrossPromoInterstitialNeeded = crossPromoParams.getBoolean("interstitial");
            AdInstance.isCrossPromoVideoNeeded = crossPromoParams.getBoolean("video");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Published last, after the cross-promo flags are stored in AdInstance.
        Rx.publish(Wrapper.events, "app_json", TAG, "value", keysJson);
    }

    /**
     * Reads DEBUG from the app package's BuildConfig by reflection. It returns true if that class
     * or field can't be found, which gives verbose logging.
     */
    public static Boolean getBuildConfigDebugValue(Context context) {
        boolean debug = true;
        try {
            Class<?> buildConfigClass = Class.forName(context.getPackageName() + ".BuildConfig");
            Field field = buildConfigClass.getField("DEBUG");
            debug = (Boolean) field.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return debug;
    }

    @Deprecated
    protected static void startCanShowTimer() {
        // Kept for older callers; it only starts ShowInterstitial's timer with
        // INTERSTITIAL_COOLDOWN.
        ShowInterstitial.startCanShowTimer(ShowInterstitial.INTERSTITIAL_COOLDOWN);
    }

    /**
     * This setter and the ones below each pass the interface to the static holder for that ad
     * format.
     */
    protected static void setBannerInterface(BannerInterface bannerInterface) {
        Banner.setBannerInterface(bannerInterface);
    }

    protected static void setInterstitialInterface(InterstitialInterface interstitialInterface) {
        Interstitial.setInterstitialInterface(interstitialInterface);
    }

    protected static void setVideoInterface(VideoInterface videoInterface) {
        Video.setVideoInterface(videoInterface);
    }

    protected static void setRewardedVideoInterface(RewardedVideoInterface rewardedVideoInterface) {
        RewardedVideo.setRewardedVideoInterface(rewardedVideoInterface);
    }

    protected static void setCacheCrossPromoInterface(CacheCrossPromoInterface cacheCrossPromoInterface) {
        CacheCrossPromo.setCacheCrossPromoInterface(cacheCrossPromoInterface);
    }

    protected static void setHardPromoInterface(HardPromoInterface hardPromoInterface) {
        HardPromo.setHardPromoInterface(hardPromoInterface);
    }
}
