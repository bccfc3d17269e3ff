/*
 * Shows a banner ad inside a transparent PopupWindow whose content is a Substrate layout, driven
 * entirely by RxJava streams on the shared Wrapper.events bus and by static state. init wires the
 * flow: an activity create or restart builds the AdInstance, popup, substrate and close cross; the
 * resumed, attached activity gets the popup and publishes show_banner; show_banner plus a resume
 * asks bannerInterface to load with sdkListener; a load stores the view and publishes
 * banner_loaded; banner_loaded plus a resume places the view and cross. Failures retry after five
 * seconds or fall back to a cross-promo banner, and each shown banner schedules a refresh. Most
 * streams end on a disable_ad event; init must run before those lifecycle events arrive.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ssd.events.BannerAppListener;
import com.ssd.events.BannerListener;
import com.ssd.events.DisableAdAppListener;
import com.ssd.events.DisableAdListener;
import com.ssd.events.Event;
import com.ssd.events.SdkListener;
import com.ssd.utils.Dips;
import com.ssd.utils.Logger;
import com.ssd.utils.Substrate;
import com.ssd.utils.Views;
import com.ssd.utils.info.DeviceInfo;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.SerializedSubject;

/**
 * Instance methods only read or write static fields, so every instance reports the same size and
 * shares one listener.
 */
public class Banner implements BannerAppListener {

    private static final String TAG = "Banner";
    /**
     * Current banner view, from bannerInterface or the cross-promo source; streams that touch it
     * skip while it is null.
     */
    private static View multiBanner;
    /**
     * Replaced on each activity create or restart, together with popupWindow and substrate.
     */
    private static AdInstance adInstance;
    private static BannerInterface bannerInterface;
    private static Substrate substrate;
    private static PopupWindow popupWindow;
    /**
     * Copied from the banner's own layout params at placement; setImgParams sizes the cross from
     * it, so it must be set before enableCross runs.
     */
    private static RelativeLayout.LayoutParams bannerParams;
    private static RelativeLayout imageViewRL;
    private static ImageView bannerCross;
    /**
     * Measured size captured when a banner is placed, and reset to 0 when ads are disabled.
     */
    private static int width;
    private static int height;
    private static Substrate.HPosition hPosition;
    private static Substrate.VPosition vPosition;
    /**
     * Milliseconds between a shown banner and the next scheduled request, that is 15 seconds.
     */
    private static final int DEFAULT_REFRESH_RATE = 15000;
    private static BannerListener bannerListener;

    /**
     * Does nothing unless adInstance allows the cross; the old container is detached first so the
     * substrate never holds two cross containers.
     */
    private static void enableCross(Context context) {
        if (adInstance.enableCross()) {
            Views.removeFromParent(imageViewRL);
            setImgParams(context);
            substrate.addView(imageViewRL, hPosition, vPosition);
        }
    }

    /**
     * The cross is a square 3/7 of the banner height, with integer division: a 50 px banner gives
     * 150 / 7 = 21 px. A top banner pins the cross to the bottom edge, bottom or center to the
     * top; a left or center banner puts it on the right, a right banner on the left. Any other
     * pair of position strings adds no rule.
     */
    private static void setImgParams(Context context) {
        String vPosition = adInstance.verticalBannerPosition();
        String hPosition = adInstance.horizontalBannerPosition();
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(bannerParams.height * 3 / 7, bannerParams.height * 3 / 7);
        if (vPosition.equals("top") && hPosition.equals("center")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (vPosition.equals("bottom") && hPosition.equals("center")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (vPosition.equals("center") && hPosition.equals("center")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (vPosition.equals("top") && hPosition.equals("left")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (vPosition.equals("bottom") && hPosition.equals("left")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (vPosition.equals("center") && hPosition.equals("left")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (vPosition.equals("top") && hPosition.equals("right")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (vPosition.equals("bottom") && hPosition.equals("right")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (vPosition.equals("center") && hPosition.equals("right")) {
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        bannerCross.setLayoutParams(imgParams);

        // The cross must leave its old container before being added to the new one, since Android
        // refuses to add a view that still has a parent.
        if (imageViewRL != null) {
            imageViewRL.removeView(bannerCross);
        }
        imageViewRL = new RelativeLayout(context);
        RelativeLayout.LayoutParams crossContainerParams;
        // A fixed width grows by the cross width, and the height grows by half the cross so it can
        // overhang.
        if (bannerParams.width != RelativeLayout.LayoutParams.MATCH_PARENT) {
            // For a 320 x 50 banner with a 21 px cross the container is 341 x 60, as 21 / 2 rounds
            // down to 10.
            crossContainerParams = new RelativeLayout.LayoutParams(bannerParams.width + imgParams.width, bannerParams.height + imgParams.height / 2);
        } else {
            // MATCH_PARENT is a negative constant, so adding the cross width to it would not give
            // a size; only the height is grown.
            crossContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerParams.height + imgParams.height / 2);
        }
        imageViewRL.setLayoutParams(crossContainerParams);
        imageViewRL.addView(bannerCross);
    }

    /**
     * groupBy on one boolean yields a single group: if a promo is cached the group itself emits
     * once, otherwise it checks at once (startWith) and then every second, taking the first cached
     * result. It keeps polling until something is cached. On the main thread it takes the promo
     * view, publishes loaded and shown so placement and refresh follow, then rotates to the next
     * promo.
     */
    private static void loadAndShowCrossPromo() {
        // When no promo banner is cached yet, poll every second until one is
        Observable.just(adInstance.hasCrossPromoBannerCached())
                .groupBy(l -> l).concatMap(l -> {
            if (!l.getKey())
                return Observable.interval(1000, TimeUnit.MILLISECONDS).startWith(-1L)
                        .filter(v -> adInstance.hasCrossPromoBannerCached())
                        .take(1);
            else return l;
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    multiBanner = adInstance.GetCrossPromoBanner();
                    Rx.publish(Wrapper.events, "banner_loaded", "Promo");
                    Rx.publish(Wrapper.events, "banner_shown", "Promo");
                    adInstance.ChangeCrossPromoBanner();
                });
    }

    /**
     * Zero until a banner has been placed, and again after ads are disabled.
     */
    @Override
    public int getBannerWidthPixel() {
        return width;
    }

    @Override
    public int getBannerHeightPixel() {
        return height;
    }

    @Override
    public void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }

    /**
     * Turns SDK callbacks into bus events tagged with the network name; shown and clicked also
     * reach the app listener when one is set.
     */
    private static SdkListener sdkListener = new SdkListener() {

        @Override
        public void request(String name) {
            Logger.d(TAG, "request: " + name);
        }

        @Override
        public void closed(String name) {
        }

        @Override
        public void loaded(String name) {
            // The view is stored before publishing so the banner_loaded subscriber can place it.
            multiBanner = bannerInterface.getBanner();
            Rx.publish(Wrapper.events, "banner_loaded", name);
        }

        @Override
        public void failed(String name) {
            Rx.publish(Wrapper.events, "banner_failed", name);
        }

        @Override
        public void shown(String name) {
            Rx.publish(Wrapper.events, "banner_shown", name);
            if (bannerListener != null) {
                bannerListener.onBannerShown();
            }
        }

        @Override
        public void clicked(String name) {
            Rx.publish(Wrapper.events, "banner_clicked", name);
            if (bannerListener != null) {
                bannerListener.onBannerClicked();
            }
        }
    };
    /**
     * Emits on any disable_ad event; used with takeUntil to end streams.
     */
    private static Observable<Void> adDisabled = Rx.subscribe(Wrapper.events, "disable_ad").map(l -> null);

    /**
     * Each lifecycle event carries its Activity under the "value" key; buffering keeps bursts of
     * events from being dropped.
     */
    private static Observable<Activity> subscribeToLifecycle(String eventName) {
        return Rx.subscribe(Wrapper.events, eventName)
                .takeUntil(adDisabled)
                .onBackpressureBuffer()
                .map(l -> (Activity) l.get("value"));
    }

    /**
     * Static initializers run in textual order, so adDisabled above is already built when these
     * call subscribeToLifecycle.
     */
    private static Observable<Activity> onCreate = subscribeToLifecycle("activity_on_create");
    private static Observable<Activity> onRestart = subscribeToLifecycle("activity_on_restart");
    private static Observable<Activity> onResume = subscribeToLifecycle("activity_on_resume");
    private static Observable<Activity> onAttachedToWindow = subscribeToLifecycle("activity_on_attached_to_window");
    private static Observable<Activity> onPause = subscribeToLifecycle("activity_on_pause");

    /**
     * Only "top" maps to TOP; "center", "bottom" and any other value give BOTTOM.
     */
    private static int gravity() {
        String position = adInstance.verticalBannerPosition();
        int gravity = Gravity.BOTTOM;
        switch (position) {
            case "top":
                gravity = Gravity.TOP;
                break;
            case "center":
                gravity = Gravity.BOTTOM;
                break;
            case "bottom":
                gravity = Gravity.BOTTOM;
                break;
        }
        return gravity;
    }

    static void init(SerializedSubject<Map<String, Object>, Map<String, Object>> events) {
        // show_banner hides the current banner while a new one loads, banner_shown reveals it and
        // a pause hides it. This is the only place the cross, created GONE, becomes visible.
        Observable.merge(Rx.subscribe(events, "show_banner").map(p -> View.INVISIBLE),
                Rx.subscribe(events, "banner_shown").map(p -> View.VISIBLE),
                onPause.map(a -> View.INVISIBLE))
                .takeUntil(adDisabled)
                .filter(l -> multiBanner != null)
                .subscribe(m -> {
                    multiBanner.setVisibility(m);
                    bannerCross.setVisibility(m);
                });
        // Each failure or no-fill, tagged as "Banner@Failed" or "Banner@NoFill", removes the
        // banner, then either starts cross promo or republishes show_banner with that tag after 5
        // seconds.
        Observable.merge(Rx.subscribe(events, "banner_failed").map(l -> "@Failed"),
                Rx.subscribe(events, "banner_no_fill").map(l -> "@NoFill"))
                .takeUntil(adDisabled)
                .map(l -> "Banner" + l)
                .subscribe(m -> {
                    Views.removeFromParent(multiBanner);
                    if (AdInstance.isCrossPromoStandardNeeded) {
                        loadAndShowCrossPromo();
                    } else {
                        Observable.timer(5, TimeUnit.SECONDS)
                                .subscribe(p -> Rx.publish(Wrapper.events, "show_banner", m));
                    }
                });

        // combineLatest fires once a banner has loaded after at least one resume, and again on
        // every later resume with the newest activity, so the banner is re-placed each time. A
        // null view with cross promo needed is routed through failed, which reaches the failure
        // stream above.
        Observable.combineLatest(Rx.subscribe(events, "banner_loaded"),
                subscribeToLifecycle("activity_on_resume"),
                (s, a) -> a).takeUntil(adDisabled).subscribe(a -> {
            substrate.removeAllViews();
            if (multiBanner != null) {
                // The cast expects the banner view to carry RelativeLayout params.
                bannerParams = (RelativeLayout.LayoutParams) multiBanner.getLayoutParams();
                width = multiBanner.getWidth();
                height = multiBanner.getHeight();
                setView(multiBanner);
                enableCross(a);
            } else if (AdInstance.isCrossPromoStandardNeeded) {
                Logger.d(TAG, "Banner view is null");
                sdkListener.failed("banner");
            }
        });
        // Schedules a banner refresh after each shown banner, cancelled on pause
        Rx.subscribe(events, "banner_shown")
                .takeUntil(adDisabled)
                .switchMap(l -> Observable.timer(DEFAULT_REFRESH_RATE, TimeUnit.MILLISECONDS).takeUntil(Banner.onPause))
                .subscribe(l -> Rx.publish(Wrapper.events, "show_banner", "Banner@Scheduled"));

        // Each show_banner requests a load once any resume has been seen; distinctUntilChanged
        // stops a resume of the same activity from triggering a load by itself.
        Observable.combineLatest(Rx.subscribe(events, "show_banner"),
                subscribeToLifecycle("activity_on_resume").distinctUntilChanged(),
                (s, a) -> a).takeUntil(adDisabled)
                .subscribe(a -> {
                    if (bannerInterface != null) {
                        bannerInterface.loadBanner(a, sdkListener);
                    } else {
                        if (AdInstance.isCrossPromoStandardNeeded) {
                            Logger.d(TAG, "Banner is not integrated");
                            Logger.d(TAG, "Try show cross promo");
                            loadAndShowCrossPromo();
                        }
                    }
                });

        // Errors are passed to the error handler, which in RxJava ends this subscription, so later
        // creates and restarts are ignored after one failure.
        Observable.merge(onCreate, onRestart)
                .takeUntil(adDisabled)
                .subscribe(a -> {
                    adInstance = AdInstance.getInstance(a);
                    hPosition = Substrate.HPosition.detectPosition(adInstance.horizontalBannerPosition());
                    vPosition = Substrate.VPosition.detectPosition(adInstance.verticalBannerPosition());
                    // The product is computed in int before widening: phone 150 / 7 = 21, tablet
                    // 270 / 7 = 38. A phone popup is then 320 + 21 = 341 by 50 + 10.5 = 60.5 dips
                    // before conversion to pixels.
                    float crossHeight = (DeviceInfo.isTablet(a) ? 90 : 50) * 3 / 7;
                    int windowWidth = DeviceInfo.isTablet(a) ? 728 : 320;
                    int windowHeight = DeviceInfo.isTablet(a) ? 90 : 50;

                    // Popup is sized to hold the banner plus the close cross
                    windowWidth = Dips.dipsToIntPixels(windowWidth + crossHeight, a);
                    windowHeight = Dips.dipsToIntPixels(windowHeight + crossHeight / 2.0f, a);
                    popupWindow = new PopupWindow(windowWidth, windowHeight);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    substrate = new Substrate(a);
                    Views.removeFromParent(substrate);
                    popupWindow.setContentView(substrate);
                    // On disable, the popup is dismissed, the substrate emptied and detached, the
                    // size zeroed and the SDK told to disable.
                    adInstance.addDisableAdAppListener(new DisableAdAppListener() {
                        @Override
                        public boolean isAdDisabled() {
                            return adInstance.isAdDisabled();
                        }

                        @Override
                        public void disableAd(DisableAdListener disableAdListener) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            substrate.removeAllViews();
                            substrate.destroyDrawingCache();
                            Views.removeFromParent(substrate);
                            width = 0;
                            height = 0;
                            if (bannerInterface != null) {
                                bannerInterface.disableAd();
                            }
                        }
                    });

                    // A banner the SDK already holds is put into the new substrate at once.
                    if (bannerInterface != null) {
                        multiBanner = bannerInterface.getBanner();
                        if (multiBanner != null) {
                            setView(multiBanner);
                        }
                    }
                    bannerCross = new ImageView(a);
                    bannerCross.setImageDrawable(loadDrawableFromAssets(a, "cross.png"));
                    bannerCross.setVisibility(View.GONE);
                    // A click publishes cross_clicked and then opens the inner in-app screen.
                    bannerCross.setOnClickListener(v -> {
                        Logger.i(TAG, "Cross clicked");
                        Rx.publish(Wrapper.events, "cross_clicked", "Banner");
                        Event.showInnerInApp();
                    });

                }, e -> Logger.e("BANNER", e));

        // Copies the activity window's attribute flags onto the popup content as system UI
        // visibility.
        Observable.merge(onRestart, onAttachedToWindow)
                .subscribe(a -> popupWindow.getContentView().setSystemUiVisibility(a.getWindow().getAttributes().flags),
                        e -> Logger.e("BANNER", e));

        // Shows the popup only when the built activity is the resumed one
        Observable<Activity> onBuilt = Observable.merge(onAttachedToWindow, onRestart, onPause);
        // The popup is shown only when the latest built-event activity is the same instance as the
        // latest resumed one and it is not already showing; it is anchored at the root view with
        // the vertical gravity and zero offsets. Publishing show_banner then starts a banner
        // request.
        Observable.combineLatest(onBuilt, onResume,
                (ea, ar) -> ea != ar ? null : ar).filter(l -> popupWindow.isShowing() == false)
                .filter(a -> a != null)
                .map(a -> a.getWindow().getDecorView().getRootView()).subscribe(a -> {
            popupWindow.showAtLocation(a, gravity(), 0, 0);
            Rx.publish(Wrapper.events, "show_banner", "Banner@Popup");

        }, e -> Logger.e("BANNER", e));

        // Every pause dismisses the popup; the visibility stream also hides the banner.
        onPause.subscribe(a -> {
            popupWindow.dismiss();

        }, e -> Logger.e("BANNER", e));
    }

    /**
     * A null argument is ignored, so a set interface cannot be cleared through this method.
     */
    public static void setBannerInterface(BannerInterface interfaceSdk) {
        if (interfaceSdk != null) {
            bannerInterface = interfaceSdk;
        }
    }

    /**
     * The view is detached first because a view with a parent cannot be added to the substrate.
     */
    private static void setView(View view) {
        Views.removeFromParent(view);
        substrate.addView(view, hPosition, vPosition);
    }

    /**
     * Returns null when the asset cannot be opened or decoded; the stream is closed whenever it
     * was opened.
     */
    private static Drawable loadDrawableFromAssets(Context context, String filePath) {
        Drawable drawable = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(filePath);
            drawable = Drawable.createFromStream(is, null);
        } catch (Exception e) {
            // a missing or broken asset yields a null drawable
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    // ignored
                }
            }
        }
        return drawable;
    }
}
