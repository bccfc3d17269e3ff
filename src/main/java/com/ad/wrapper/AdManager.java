/*
 * Decides when an interstitial may be shown by reacting to named events on a shared event bus and
 * keeping its state in static behavior subjects. `init` wires every subscription. "restart_timer"
 * starts a per-second counter, load and shown events set or clear the commercial and promo
 * availability flags, and a combined stream publishes "interstitial_ready" whenever the computed
 * readiness changes. A "show_interstitial" request shows the first available source in a fixed
 * priority order. The delay threshold comes from an asset file on the first activity creation, and
 * disabling ads completes the timer and ends show handling.
 */
package com.ad.wrapper;

import android.app.Activity;

import com.ssd.utils.AssetsUtils;
import com.ssd.utils.Logger;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;

/**
 * All state is static, so calling `init` more than once adds a second set of subscriptions over
 * the same subjects.
 */
class AdManager {

    public static final String RX = "Rx";
    /**
     * Threshold in timer ticks, which are seconds, used when the asset lacks "interstitial_delay".
     */
    private static final long DEFAULT_DELAY = 60;
    /**
     * Overwritten at most once, by the first activity's asset read; it is read when computing
     * `timerPassed` and when logging the remaining time.
     */
    private static long DELAY = DEFAULT_DELAY;
    private static final String TAG = "AdManager";

    /**
     * True once a video interstitial has loaded, and false again after one is shown.
     */
    private static BehaviorSubject<Boolean> commercialVideoLoaded = BehaviorSubject.create(false);
    private static BehaviorSubject<Boolean> commercialStaticLoaded = BehaviorSubject.create(false);

    /**
     * The three promo flags are refreshed by a one-second poll until any of them becomes true.
     */
    private static BehaviorSubject<Boolean> promoVideoLoadedSubject = BehaviorSubject.create(false);
    private static BehaviorSubject<Boolean> promoStaticLoadedSubject = BehaviorSubject.create(false);
    private static BehaviorSubject<Boolean> isHardPromoSubject = BehaviorSubject.create(false);
    /**
     * Holds the last computed readiness, which show requests read synchronously instead of waiting
     * for a new emission.
     */
    private static BehaviorSubject<Boolean> isReady = BehaviorSubject.create(false);

    /**
     * Seconds since the last restart; the initial 0 is skipped by each subscriber's `skip(1)`.
     */
    private static BehaviorSubject<Long> timer = BehaviorSubject.create(0L);
    /**
     * Starts true so the first show needs no wait; any shown ad sets it false until the timer
     * reaches DELAY again.
     */
    private static BehaviorSubject<Boolean> timerPassed = BehaviorSubject.create(true);
    /**
     * True from an accepted show request until a closed event, or until no source could be shown.
     */
    private static BehaviorSubject<Boolean> isShow = BehaviorSubject.create(false);

    /**
     * Reads the asset text, parses it as JSON and returns "interstitial_delay", or 60 when the key
     * is absent; for {"interstitial_delay":30} it yields 30, and read or parse failures arrive as
     * onError.
     */
    static Observable<Long> getDelayFromAmProject(final Activity context) {
        return Observable.fromCallable(() -> AssetsUtils.getAllFileData(context, "am_project.txt"))
                .concatMap(s -> Observable.fromCallable(() -> new JSONObject(s)))
                .map(jo -> jo.optLong("interstitial_delay", DEFAULT_DELAY))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Runs the disabled check on the io scheduler so it stays off the calling thread.
     */
    static Observable<Boolean> isAdDisabled(final Activity context) {
        return Observable.fromCallable(() -> AdInstance.getInstance(context).isAdDisabled()).subscribeOn(Schedulers.io());
    }

    static void init(final SerializedSubject<Map<String, Object>, Map<String, Object>> events) {

        // region isCommercialReady
        Rx.subscribe(events, "is_commercial_loaded")
                .subscribe(x -> Rx.publish(events, "commercial_is_loaded", TAG, "value", commercialVideoLoaded.getValue()));
        // Groups load events by "type": "video" sets the video flag, and any other type sets the
        // static flag.
        Rx.subscribe(events, "interstitial_loaded")
                .groupBy(m -> m.get("type"))
                .flatMap(go -> go.getKey()
                        .equals("video") ? go.doOnNext(m -> commercialVideoLoaded.onNext(true)) : go.doOnNext(m -> commercialStaticLoaded
                        .onNext(true))).subscribe();
        // Clears the matching flag when that ad is shown, so a consumed ad no longer counts toward
        // readiness.
        Rx.subscribe(events, "interstitial_shown")
                .groupBy(m -> m.get("type"))
                .flatMap(go -> go.getKey()
                        .equals("video") ? go.doOnNext(m -> commercialVideoLoaded.onNext(false)) : go.doOnNext(m -> commercialStaticLoaded
                        .onNext(false))).subscribe();
        // endregion

        // region activitySubj
        final Observable<Activity> activitySubj = Rx.subscribe(events, "activity_on_create")
                .map(m -> (Activity) m.get("value"))
                .share();
        // endregion

        // region IS disabled
        final Observable<Boolean> disabled = activitySubj
                .concatMap(AdManager::isAdDisabled)
                .doOnNext(b -> Logger.i(RX, "AdDisabled: " + b))
                .mergeWith(Rx.subscribe(events, "disable_ad")
                        .map((x) -> true))
                .filter(x -> x)
                .share();
        // Completing the timer ends every timer subscription, so no further ticks reach
        // `timerPassed` or the bus after ads are disabled.
        disabled.subscribe(xx -> timer.onCompleted());
        // endregion

        // region delay from am_project.txt
        activitySubj.take(1)
                .concatMap(AdManager::getDelayFromAmProject)
                .doOnNext((d) -> Logger.i(RX, "Interstitial delay: " + d))
                .subscribe(delay -> {
                    // Only the first activity's value is applied, because of `take(1)`.
                    DELAY = delay;
                });
        // endregion

        // region promoLoaded
        activitySubj.take(1)
                .concatMap((activity) -> Observable.interval(1, TimeUnit.SECONDS)
                        .takeUntil(x -> promoVideoLoadedSubject.getValue() || promoStaticLoadedSubject.getValue() || isHardPromoSubject
                                .getValue())
                        .doOnNext(x -> promoVideoLoadedSubject.onNext(AdInstance.getInstance(activity).hasCrossPromoVideoCached()))
                        .doOnNext(x -> promoStaticLoadedSubject.onNext(AdInstance.getInstance(activity).hasCrossPromoInterstitialCached()))
                        .doOnNext(x -> isHardPromoSubject.onNext(HardPromo.hasListener()))
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {
                        },
                        (e) -> {
                        },
                        () -> Logger.d(RX, "AdManager: promo loaded")
                );
        // endregion

        // region isTimerPassed
        timer.skip(1)
                .map(t -> t >= DELAY)
                .distinctUntilChanged()
                .subscribe(b -> timerPassed.onNext(b));
        // endregion

        // region publish interstitial_after_time
        timer.skip(1)
                .subscribe(t -> Rx.publish(events, "interstitial_after_time", TAG, "value", t));
        // endregion

        timer.skip(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> Logger.v(RX, "timer: " + t), e -> Logger.e(TAG, e));

        // region closed
        Observable.merge(Rx.subscribe(events, "interstitial_closed"), Rx.subscribe(events, "promo_closed"))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(x -> isShow.onNext(false))
                .subscribe(x -> Rx.publish(events, "restart_timer", TAG));
        // endregion

        // region shown
        final Observable<Void> shown = Observable.merge(Rx.subscribe(events, "interstitial_shown"), Rx.subscribe(events, "promo_shown"))
                .map(x -> null);
        // Any shown ad or promo blocks readiness until the restarted timer passes DELAY again.
        shown.subscribe(x -> timerPassed.onNext(false), e -> Logger.e(TAG, e));
        // endregion

        // region timer
        Rx.subscribe(events, "restart_timer")
                .switchMap((unused) -> Observable.interval(1, TimeUnit.SECONDS)
                        .startWith(-1L)
                        .map(t -> t + 1)
                        .takeUntil(shown))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> timer.onNext(t));
        // endregion

        isShow.skip(1).observeOn(AndroidSchedulers.mainThread()).subscribe(b -> Logger.i(RX, "is_show: " + b));
        // region READY
        Observable.combineLatest(timerPassed,
                isShow,
                Observable.combineLatest(commercialVideoLoaded,
                        commercialStaticLoaded,
                        (v, s) -> v || s)
                        .distinctUntilChanged(),
                Observable.combineLatest(promoVideoLoadedSubject,
                        promoStaticLoadedSubject,
                        isHardPromoSubject,
                        (v, s, h) -> v || s || h)
                        .distinctUntilChanged(),
                (t, i, commercial, promo) -> {
                    // `&&` binds tighter than `||`, so this is commercial || (promo &&
                    // isCrossPromoVideoNeeded); with timer passed, nothing showing, no commercial
                    // and promo loaded, readiness is false unless cross-promo video is needed.
                    isReady.onNext(t && !i && (commercial || promo && AdInstance.isCrossPromoVideoNeeded));
                    // Key-value pairs for the published event; `skip(1)` drops the first
                    // combination, and `distinctUntilChanged` keyed on `isReady` publishes only
                    // when readiness flips.
                    return new Object[]{
                            "value", isReady.getValue(),
                            "timer_passed", t,
                            "is_show", i,
                            "commercial", commercial,
                            "promo", promo
                    };
                })
                .skip(1)
                .distinctUntilChanged(x -> isReady.getValue())
                .subscribe(a -> Rx.publish(events, "interstitial_ready", TAG, a));
        // endregion

        // region interstitial_show

        final Observable<Boolean> showObservable = Rx.subscribe(events, "show_interstitial")
                .onBackpressureDrop()
                .takeUntil(disabled)
                .map(x -> isReady.getValue())
                .share();
        // Rejected requests log DELAY minus the current tick, for example 60 − 45 = 15; this is
        // zero or negative when the timer has passed but nothing is loaded or an ad is already
        // showing.
        showObservable.filter(x -> !x).observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> Logger.w(RX, "remain: " + (DELAY - timer.getValue())));
        // Marks showing, then tries video, static, promo video, promo static and hard promo in
        // that order, each flag sampled when the request arrives. `first()` stops the lazy concat
        // after the first true flag, so only one source is shown. When no flag is true, `first()`
        // errors: the error is logged, `isShow` resets to false and the error is swallowed, so
        // later requests are still handled.
        showObservable.filter(x -> x).doOnNext(x -> isShow.onNext(true))
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(x -> Observable.concat(Observable.just(commercialVideoLoaded.getValue())
                        .filter(b -> b)
                        .doOnNext(xx -> Video.show()),
                        Observable.just(commercialStaticLoaded.getValue())
                                .filter(b -> b)
                                .doOnNext(xx -> Interstitial.show()),
                        Observable.just(promoVideoLoadedSubject.getValue())
                                .filter(b -> b)
                                .doOnNext(xx -> AdInstance.getInstance(AdInstance.lastActivity).ShowCrossPromoVideoBanner())
                                .doOnNext(xx -> Rx.publish(events, "promo_shown", TAG, "type", "loaded")),
                        Observable.just(promoStaticLoadedSubject.getValue())
                                .filter(b -> b)
                                .doOnNext(xx -> AdInstance.getInstance(AdInstance.lastActivity).ShowCrossPromoInterstitial())
                                .doOnNext(xx -> Rx.publish(events, "promo_shown", TAG, "type", "loaded")),
                        Observable.just(isHardPromoSubject.getValue())
                                .filter(b -> b)
                                .doOnNext(xx -> HardPromo.show()).doOnNext(xx -> Rx.publish(events, "promo_shown", TAG, "type", "hard")))
                        .first()
                        .doOnError(e -> Logger.w(RX, "no Interstitial/Video"))
                        .doOnError(e -> isShow.onNext(false))
                        .onErrorResumeNext(Observable.empty()))
                .subscribe(x -> {
                }, e -> Logger.e(RX, e));
        // endregion
    }
}
