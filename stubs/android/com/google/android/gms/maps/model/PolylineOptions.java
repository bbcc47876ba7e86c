// Stand-in for the Google Maps SDK (its map needs the Play services app): what a polyline is drawn with.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int jointType = JointType.DEFAULT;
    /**
     * Both default caps are plain Cap objects here, where the SDK's defaults are ButtCap
     * instances.
     */
    private Cap startCap = new Cap();
    private Cap endCap = new Cap();
    private boolean geodesic;
    private int color = 0xff000000;
    private float width = 10f;
    private float zIndex;

    public PolylineOptions add(LatLng point) { points.add(point); return this; }
    public PolylineOptions jointType(int type) { jointType = type; return this; }
    public PolylineOptions startCap(Cap cap) { startCap = cap; return this; }
    public PolylineOptions endCap(Cap cap) { endCap = cap; return this; }
    public PolylineOptions geodesic(boolean value) { geodesic = value; return this; }
    public PolylineOptions color(int value) { color = value; return this; }
    public PolylineOptions width(float value) { width = value; return this; }
    public PolylineOptions zIndex(float value) { zIndex = value; return this; }

    public List<LatLng> getPoints() { return points; }
    public int getJointType() { return jointType; }
    public Cap getStartCap() { return startCap; }
    public Cap getEndCap() { return endCap; }
    public boolean isGeodesic() { return geodesic; }
    public int getColor() { return color; }
    public float getWidth() { return width; }
    public float getZIndex() { return zIndex; }
}
