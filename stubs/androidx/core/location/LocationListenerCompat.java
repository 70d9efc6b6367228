// Stand-in for androidx.core's LocationListenerCompat. Maven Central serves androidx.core only as an AAR, and in
// the one version with LocationListenerTransport.mListener (1.7.0) that class is package-private, so
// ProviderDisabledRunnable could not reach it.
package androidx.core.location;

public interface LocationListenerCompat {
    default void onProviderDisabled(String provider) {
    }
}
