// Stand-in for the Xiaomi ad mediation SDK's ad configuration.
package com.xiaomi.ad.mediation;

public class MMAdConfig {
    public String adPositionId;

    public MMAdConfig(String adPositionId) {
        this.adPositionId = adPositionId;
    }
}
