// Stand-in for the Baidu Map SDK (com.baidu.mapapi), a map service that cannot be had here: only what this app calls.
package com.baidu.mapapi.model;

/** A point in decimal degrees. */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
