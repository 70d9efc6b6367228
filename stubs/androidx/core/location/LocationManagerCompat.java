// Stand-in for androidx.core's LocationManagerCompat (see LocationListenerCompat): the transport that hands
// location events to a listener until it is cleared.
package androidx.core.location;

public class LocationManagerCompat {
    public static class LocationListenerTransport {
        public volatile LocationListenerCompat mListener;

        public LocationListenerTransport(LocationListenerCompat listener) {
            mListener = listener;
        }
    }
}
