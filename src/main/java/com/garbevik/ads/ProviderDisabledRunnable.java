/*
 * Runnable that reports a provider-disabled event to a location listener. It checks the
 * transport's mListener when it runs, not when it is built, so an event queued before the listener
 * was replaced or removed is dropped.
 */
package com.garbevik.ads;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

public final class ProviderDisabledRunnable implements Runnable {
    public final LocationManagerCompat.LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final String provider;

    @Override
    public final void run() {
        // Only notify if the transport still delivers to this listener
        if (transport.mListener == listener) {
            listener.onProviderDisabled(provider);
        }
    }

    public ProviderDisabledRunnable(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, String provider) {
        this.transport = transport;
        this.listener = listener;
        this.provider = provider;
    }
}
