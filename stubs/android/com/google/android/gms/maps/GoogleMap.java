// Stand-in for the Google Maps SDK (its map needs the Play services app and draws with its own renderer):
// the map's state is kept in memory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();
    private LatLngBounds visibleBounds = new LatLngBounds(new LatLng(-90, -180), new LatLng(90, 179.999999));

    public UiSettings getUiSettings() { return uiSettings; }

    public Projection getProjection() { return new Projection(new VisibleRegion(visibleBounds)); }
}
