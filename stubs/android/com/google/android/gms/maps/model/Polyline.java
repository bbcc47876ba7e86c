// Stand-in for the Google Maps SDK (its map needs the Play services app): a polyline kept in memory by the
// GoogleMap stand-in that added it.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    /** Told when the polyline is removed, so the map forgets it. */
    public interface RemoveListener {
        void onRemoved(Polyline polyline);
    }

    private final RemoveListener owner;
    private List<LatLng> points;
    private boolean visible = true;
    private boolean removed;

    public Polyline(PolylineOptions options, RemoveListener owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public void setPoints(List<LatLng> value) { points = new ArrayList<>(value); }
    public void setVisible(boolean value) { visible = value; }
    public boolean isVisible() { return visible; }

    public void remove() {
        if (removed) return;
        removed = true;
        if (owner != null) owner.onRemoved(this);
    }
}
