/*
 * Keeps one ad-config JSON object that the rule checks read, tracks the ad and views on screen,
 * and writes reports as pipe-joined lines to the log. applyConfig parses a stored config and
 * copies values into the public boolean and int fields of this controller and of the AdManager.
 * The is* checks look up lists in the config. The limit and price checks look up numbers whose
 * keys are a name followed by the ad type. One process-wide instance lives in Holder, and the
 * main-thread runner and the delayed reports share one main-looper Handler.
 */
package com.garbevik.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.feedui.widget.FeedAdContainer;
import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The ad layer's controller: the rules that the stored ad config switches on (all off while none is stored),
 * the ads on screen, and the reports of what the ads did.
 */
public class TemplateAdController {
    public static final String TAG = "AdReport";

    /**
     * The nested holder's static field is built the first time Holder is touched, and class
     * initialisation ensures it is built once.
     */
    public static class Holder {
        public static final TemplateAdController INSTANCE = new TemplateAdController();
    }

    /** The ad config; each field below whose name it holds takes its value. */
    public JSONObject config = new JSONObject();
    /**
     * Public boolean and int fields like this one are overwritten by apply when the config has a
     * key with the same name; until then they keep false or 0.
     */
    public boolean checkExpiry;
    public boolean useConfigPosition;
    public boolean useLocalFallback;
    public boolean smallCloseDisabled;
    public boolean keepContainer;
    /**
     * Also set by updateSlotState, to true for any non-zero state, so the next applied config with
     * this key overrides it.
     */
    public boolean retryPending;
    /**
     * handleAdClick reports only when this is above 2000; a config key "priceLimit" sets it.
     */
    public int priceLimit;
    /** Names of the config's per-type limits. */
    public String loadGuard = "loadGuard";
    public String reportGuard = "reportGuard";
    public String showGuard = "showGuard";
    public String policyKey = "policyKey";
    public String fallbackBlockMap = "fallbackBlockMap";
    public String primaryCache = "primaryCache";
    public String secondaryCache = "secondaryCache";

    public MMAd currentAd;
    public Object adInfo;
    public AdPopupWindow adPopup;
    public FeedAdContainer feedContainer;
    public View containerView;
    public Slot currentSlot = new Slot();
    public Slot lastSlot;
    public long lastClosedTime;
    public final AdConfigSwitch switchConfig = new AdConfigSwitch();
    public final SizeHelper sizeHelper = new SizeHelper();
    /**
     * Running counts keyed the same way as the limits, for example "rule2"; nothing in this class
     * clears them, so counts persist across config changes.
     */
    private final Map<String, Integer> uses = new HashMap<>();
    /**
     * Bound to the main looper, so both posted and delayed tasks run there whichever thread posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Takes the ad config that was stored, for the controller and the AdManager. */
    public void applyConfig(String json) {
        try {
            config = new JSONObject(json);
        } catch (JSONException e) {
            // Malformed JSON leaves the previous config and every field unchanged.
            return;
        }
        // The controller's fields are set before AdManager's; both read the newly parsed config.
        apply(this);
        apply(AdManager.getInstance());
        // A missing key gives false.
        AdConfigHolder.getInstance().enabled = config.optBoolean("enabled");
    }

    /**
     * getFields returns only public fields, including inherited ones, and only boolean and int
     * types are set. A value that cannot be read as that type throws, so the field keeps its old
     * value. Keys missing from a later config do not reset the fields set earlier.
     */
    private void apply(Object target) {
        for (Field field : target.getClass().getFields()) {
            String name = field.getName();
            try {
                if (!config.has(name)) continue;
                if (field.getType() == boolean.class) field.setBoolean(target, config.getBoolean(name));
                else if (field.getType() == int.class) field.setInt(target, config.getInt(name));
            } catch (JSONException | IllegalAccessException ignored) {
            }
        }
    }

    /** Whether the config's list under this name holds the value. */
    boolean listed(String name, Object value) {
        // Each entry is compared as text, so the value 5 matches both [5] and ["5"]. A missing key
        // or a non-array value gives null, and the check is false.
        JSONArray values = config.optJSONArray(name);
        for (int i = 0; values != null && i < values.length(); i++) {
            if (String.valueOf(value).equals(values.optString(i))) return true;
        }
        return false;
    }

    public boolean isAdEnabled() {
        // False until a config holding this key as true has been applied.
        return config.optBoolean("isAdEnabled");
    }

    public boolean isAdInfoEnabled(int type) {
        return listed("isAdInfoEnabled", type);
    }

    public boolean isPriceCheckEnabled(int type) {
        return listed("isPriceCheckEnabled", type);
    }

    public boolean isFrequencyAllowed(int type) {
        return listed("isFrequencyAllowed", type);
    }

    public boolean isReportEnabled(int type) {
        return listed("isReportEnabled", type);
    }

    public boolean isBelowLimitEnabled(int type) {
        return listed("isBelowLimitEnabled", type);
    }

    public boolean isOverLimitEnabled(int type) {
        return listed("isOverLimitEnabled", type);
    }

    public boolean isSceneAllowed(int scene) {
        return listed("isSceneAllowed", scene);
    }

    public boolean isCloseBlocked(int type) {
        return listed("isCloseBlocked", type);
    }

    public boolean canUseSlot(int slot) {
        return listed("canUseSlot", slot);
    }

    /** Whether the uses of a type under a config limit ("key" + type) are past it; count adds this use. */
    public boolean checkAdLimit(String key, int type, boolean count) {
        // No key gives -1, which means no limit and counts nothing. Otherwise merge adds 1 (or 0,
        // which only reads the total) and returns the new total. With rule2 set to 1, the first
        // counted call totals 1, which is not past the limit; the second totals 2 and returns
        // true.
        int limit = config.optInt(key + type, -1);
        if (limit < 0) return false;
        int used = uses.merge(key + type, count ? 1 : 0, Integer::sum);
        return used > limit;
    }

    public boolean checkBiddingPrice(Activity activity, int type, String positionId, String title, String packageName,
            int weight, int price, boolean installed) {
        // installed is dropped; the answer is the price-floor check alone.
        return canShowWithPrice(activity, type, positionId, title, packageName, weight, price);
    }

    /** Whether the ad's price reaches the config's floor ("priceFloor" + type). */
    public boolean canShowWithPrice(Activity activity, int type, String positionId, String title, String packageName,
            int weight, int price) {
        // A missing floor defaults to Integer.MAX_VALUE, so without a "priceFloor" key for the
        // type every lower price fails. Only the price is read.
        return price >= config.optInt("priceFloor" + type, Integer.MAX_VALUE);
    }

    public static void notifyCallback(TemplateAdController controller, AdCallback callback, int code) {
        // A null callback is skipped silently; controller is not read.
        if (callback != null) callback.result(code);
    }

    public static void reportFailure(TemplateAdController controller, AdCallback callback, int code, String errorCode) {
        // The error code is set before result runs, so the callback can read it while handling the
        // code.
        if (callback != null) callback.mErrorCode = errorCode;
        notifyCallback(controller, callback, code);
    }

    public void deliverResult(AdCallback callback, int code) {
        notifyCallback(this, callback, code);
    }

    public static void recordAdInfo(TemplateAdController controller, Object info) {
        controller.adInfo = info;
    }

    public void resetLoadState() {
        adInfo = null;
    }

    public static void reportLoadResult(TemplateAdController controller, boolean ready, int scene, boolean over,
            boolean price, int type) {
        report("load", type, ready, scene, over, price);
    }

    public void updateSlotState(int state) {
        // lastSlot gets a separate copy, so later updates to currentSlot leave it unchanged.
        retryPending = state != 0;
        lastSlot = currentSlot.copy();
    }

    static void report(Object... parts) {
        // Parts are joined with "|", so report("load", 7, true) logs "load|7|true"; a null part
        // prints as "null".
        Log.i(TAG, TextUtils.join("|", parts));
    }

    public void reportAdEvent(Activity activity, String positionId, String title, String packageName, String tag,
            String slotId, int code, String extra) {
        // The code goes first and the activity is not logged.
        report(code, positionId, title, packageName, tag, slotId, extra);
    }

    public void reportError(Activity activity, String positionId, String tag, String slotId, int code, String message) {
        report(code, positionId, tag, slotId, message);
    }

    /** Reports the click again once the delay has passed. */
    public void delayReport(Activity activity, String positionId, String tag, String packageName, String title,
            String slotId, int delay) {
        // The repeat is logged with code 4 and the delay as its extra, after delay milliseconds on
        // the main looper. Arguments are reordered back into reportAdEvent's parameter order.
        mainHandler.postDelayed(() -> reportAdEvent(activity, positionId, title, packageName, tag, slotId, 4,
                String.valueOf(delay)), delay);
    }

    public void startClickCheck(Activity activity, String positionId, String tag, String adKey, String slotId,
            String extra, int delay) {
        // adKey arrives at delayReport as packageName, and extra as title.
        delayReport(activity, positionId, tag, adKey, extra, slotId, delay);
    }

    public void reportPriceOverLimit(Activity activity, int limit) {
        report("overLimit", limit);
    }

    public void handleAdClick(Activity activity) {
        // Exactly 2000 is not reported.
        if (priceLimit > 2000) reportPriceOverLimit(activity, priceLimit);
    }

    public void runOnMainThread(Runnable task) {
        // On the main thread the task runs synchronously; from other threads it waits in the main
        // queue behind earlier posts.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else mainHandler.post(task);
    }

    /** Shows a new feed ad in the view already on screen. */
    public void showFeedAd(Activity activity, String positionId, AdCallback callback, String slotId, MMFeedAd ad) {
        currentAd = ad;
        if (feedContainer != null) feedContainer.feedAd = ad;
        // Always reports code 1, even when no feed container is set.
        notifyCallback(this, callback, 1);
    }

    /** Hides the feed ad on screen: the floating popup and the banner. */
    public void refreshFeedState() {
        // The popup is dismissed first, then the container view is detached from its parent, and
        // only then is the reference dropped.
        releaseAdContainer();
        refreshView(containerView);
        containerView = null;
    }

    public void releaseAdContainer() {
        if (adPopup != null) adPopup.dismiss();
        adPopup = null;
    }

    public void clearFeedAds() {
        feedContainer = null;
        currentAd = null;
    }

    public void resetState(int type) {
        releaseAdContainer();
    }

    public void clearCache(int type) {
        clearFeedAds();
    }

    public void refreshView(View view) {
        // A null view or one without a ViewGroup parent is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    public void setCardAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static class SizeHelper {
        public int getHeight(Context context, int dp) {
            return ut.oO00OOOo(context, dp);
        }
    }

    /** The interstitial that was loaded last: where, what, of which price. */
    public static class Slot {
        /**
         * A new or cleared slot has null text fields and price -1.
         */
        String positionId;
        String title;
        String type;
        int price = -1;
        boolean installed;

        public void clear() {
            update(null, null, null, -1, false);
        }

        public void update(String positionId, String title, String type, int price, boolean installed) {
            this.positionId = positionId;
            this.title = title;
            this.type = type;
            this.price = price;
            this.installed = installed;
        }

        Slot copy() {
            Slot slot = new Slot();
            slot.update(positionId, title, type, price, installed);
            return slot;
        }

        @Override
        public boolean equals(Object o) {
            // Compares all five fields; hashCode hashes the same five, so equal slots hash alike.
            if (!(o instanceof Slot)) return false;
            Slot s = (Slot) o;
            return Objects.equals(positionId, s.positionId) && Objects.equals(title, s.title)
                    && Objects.equals(type, s.type) && price == s.price && installed == s.installed;
        }

        @Override
        public int hashCode() {
            return Objects.hash(positionId, title, type, price, installed);
        }
    }
}
