package com.garbevik.ads;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

public final class ProviderDisabledRunnable implements Runnable {
    public final LocationManagerCompat.LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final String provider;

    @Override
    public final void run() {
        LocationManagerCompat.LocationListenerTransport locationListenerWrapper = this.transport;
        LocationListenerCompat listener = this.listener;
        String provider = this.provider;
        // Only notify if the transport still delivers to this listener
        boolean match =
                locationListenerWrapper.mListener == listener;
        if (match) {
            listener.onProviderDisabled(provider);
        }
    }

    public ProviderDisabledRunnable(LocationManagerCompat.LocationListenerTransport locationListener, LocationListenerCompat locationListenerCompat, String s) {
        this.transport = locationListener;
        this.listener = locationListenerCompat;
        this.provider = s;
    }
}
