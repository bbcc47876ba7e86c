// Stand-in for the Google Maps SDK (its map needs the Play services app): camera moves, worked out on the
// Web Mercator plane of the GoogleMap stand-in.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((map, c) -> fit(bounds, map.viewWidth(), map.viewHeight(), padding, map.density(), c));
    }

    /** The largest zoom at which the bounds fit inside the view less the padding on each side. */
    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding, float density, CameraPosition c) {
        double x1 = Projection.worldX(bounds.southwest.longitude);
        double x2 = Projection.worldX(bounds.northeast.longitude);
        double spanX = x2 >= x1 ? x2 - x1 : x2 + 1.0 - x1;
        double spanY = Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude);
        double usableWidth = Math.max(1, width - 2 * padding);
        double usableHeight = Math.max(1, height - 2 * padding);
        double tile = Projection.TILE_SIZE * density;
        double zoomX = spanX > 0 ? Math.log(usableWidth / (spanX * tile)) / Math.log(2) : GoogleMap.MAX_ZOOM;
        double zoomY = spanY > 0 ? Math.log(usableHeight / (spanY * tile)) / Math.log(2) : GoogleMap.MAX_ZOOM;
        float zoom = (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, Math.min(zoomX, zoomY)));
        return new CameraPosition(bounds.getCenter(), zoom, c.tilt, c.bearing);
    }
}
