package com.garbevik.ads;

/** The config's position rules: positions listed under a key, and per-position limits. */
public class AdPolicyManager {
    public static class Holder {
        public static final AdPolicyManager INSTANCE = new AdPolicyManager();
    }

    public boolean isPolicyBlocked(String key, String positionId, int type) {
        return TemplateAdController.Holder.INSTANCE.listed(key, positionId);
    }

    public boolean isPolicyLimited(String key, String positionId, int type) {
        return TemplateAdController.Holder.INSTANCE.checkAdLimit(key + positionId, type, true);
    }
}
