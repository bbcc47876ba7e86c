// Stand-in for the Google Maps SDK (its map needs the Play services app): a marker kept in memory by the
// GoogleMap stand-in that added it.
package com.google.android.gms.maps.model;

public final class Marker {
    /** Told when the marker is removed, so the map forgets it. */
    public interface RemoveListener {
        void onRemoved(Marker marker);
    }

    private static int count;

    private final RemoveListener owner;
    private final String id = "m" + count++;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float anchorU;
    private float anchorV;
    private boolean flat;
    private float rotation;
    private float alpha;
    private float zIndex;
    private boolean visible;
    private boolean infoWindowShown;
    private boolean removed;

    public Marker(MarkerOptions options, RemoveListener owner) {
        this.owner = owner;
        position = options.getPosition();
        icon = options.getIcon();
        title = options.getTitle();
        snippet = options.getSnippet();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        flat = options.isFlat();
        rotation = options.getRotation();
        alpha = options.getAlpha();
        zIndex = options.getZIndex();
        visible = options.isVisible();
    }

    /** The map's own id of the marker: "m0", "m1" and so on, as the SDK gives them. */
    public String getId() { return id; }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng value) { position = value; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor value) { icon = value; }
    public String getTitle() { return title; }
    public void setTitle(String value) { title = value; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String value) { snippet = value; }
    public float getRotation() { return rotation; }
    public void setRotation(float value) { rotation = value; }
    public void setAlpha(float value) { alpha = value; }
    public void setZIndex(float value) { zIndex = value; }
    public void setVisible(boolean value) { visible = value; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    public void showInfoWindow() { infoWindowShown = visible && !removed; }

    public void remove() {
        if (removed) return;
        removed = true;
        infoWindowShown = false;
        if (owner != null) owner.onRemoved(this);
    }
}
