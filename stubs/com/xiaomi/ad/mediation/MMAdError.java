// Stand-in for the Xiaomi ad mediation SDK's load and show error.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public static final int LOAD_NO_POSITION_ID = -100;
    public final int errorCode;
    public final String errorMessage;
    /** The error code of the ad network behind the mediation; empty when none gave one. */
    public String externalErrorCode = "";

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
