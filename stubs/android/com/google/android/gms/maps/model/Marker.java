// Stand-in for the Google Maps SDK (its map needs the Play services app): a marker kept in memory.
package com.google.android.gms.maps.model;

public final class Marker {
    private float rotation;

    public float getRotation() { return rotation; }
    public void setRotation(float value) { rotation = value; }
}
