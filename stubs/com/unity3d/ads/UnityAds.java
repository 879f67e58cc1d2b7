// Stand-in for Unity Ads: no ad service here. Placements asked about before initialize become ready
// once a game id is given; show() of a ready placement logs it and reports it completed.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT, SHOW_ERROR }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    /**
     * A placement first asked about after initialize stays not ready in this stub until initialize
     * runs again, whereas Unity Ads readies its configured placements by itself after
     * initialization.
     */
    public static boolean isReady(String placementId) {
        if (ready.contains(placementId)) return true;
        asked.add(placementId);
        return false;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        if (gameId == null || gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No game id");
            return;
        }
        List<String> placements = new ArrayList<>(asked);
        asked.clear();
        for (String placementId : placements) {
            ready.add(placementId);
            unityAdsListener.onUnityAdsReady(placementId);
        }
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) return;
        if (!ready.contains(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready");
            return;
        }
        Log.i("UnityAds", "showed placement " + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
