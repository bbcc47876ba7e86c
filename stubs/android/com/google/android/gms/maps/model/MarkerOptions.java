// Stand-in for the Google Maps SDK (its map needs the Play services app): what a marker is made with.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private boolean flat;
    private float rotation;
    /**
     * No setter in this class changes alpha, zIndex or visible, so markers always get these
     * defaults.
     */
    private float alpha = 1f;
    private float zIndex;
    private boolean visible = true;

    /**
     * A null position is stored here, whereas the SDK's position() throws IllegalArgumentException
     * for null.
     */
    public MarkerOptions position(LatLng value) { position = value; return this; }
    public MarkerOptions icon(BitmapDescriptor value) { icon = value; return this; }
    public MarkerOptions title(String value) { title = value; return this; }
    public MarkerOptions snippet(String value) { snippet = value; return this; }
    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public MarkerOptions flat(boolean value) { flat = value; return this; }
    public MarkerOptions rotation(float value) { rotation = value; return this; }

    public LatLng getPosition() { return position; }
    public BitmapDescriptor getIcon() { return icon; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public boolean isFlat() { return flat; }
    public float getRotation() { return rotation; }
    public float getAlpha() { return alpha; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
}
