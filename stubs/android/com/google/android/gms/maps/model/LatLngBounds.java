// Stand-in for the Google Maps SDK (its map needs the Play services app): a rectangle of latitudes and
// longitudes, which may cross the antimeridian.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        boolean latitudeInside = southwest.latitude <= point.latitude && point.latitude <= northeast.latitude;
        boolean longitudeInside = southwest.longitude <= northeast.longitude
                ? southwest.longitude <= point.longitude && point.longitude <= northeast.longitude
                : southwest.longitude <= point.longitude || point.longitude <= northeast.longitude;
        return latitudeInside && longitudeInside;
    }
}
