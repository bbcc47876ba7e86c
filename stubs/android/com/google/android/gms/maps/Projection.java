// Stand-in for the Google Maps SDK (its map needs the Play services app): maps screen and world on a Web
// Mercator plane of TILE_SIZE x 2^zoom density-independent pixels, centred on the camera target (no tilt
// or bearing).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    static final double TILE_SIZE = 256.0;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldSize = TILE_SIZE * density * Math.pow(2, camera.zoom);
    }

    /** Longitude to the unit square: 0 at -180, 1 at 180. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to the unit square: 0 at the top (north), 1 at the bottom. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - worldX(camera.target.longitude);
        if (dx > 0.5) dx -= 1.0;
        if (dx < -0.5) dx += 1.0;
        double dy = worldY(location.latitude) - worldY(camera.target.latitude);
        return new Point((int) Math.round(width / 2.0 + dx * worldSize), (int) Math.round(height / 2.0 + dy * worldSize));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = worldX(camera.target.longitude) + (point.x - width / 2.0) / worldSize;
        double y = worldY(camera.target.latitude) + (point.y - height / 2.0) / worldSize;
        double longitude = x * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * Math.max(0.0, Math.min(1.0, y));
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng southwest = fromScreenLocation(new Point(0, height));
        LatLng northeast = fromScreenLocation(new Point(width, 0));
        if (width >= worldSize) {
            southwest = new LatLng(southwest.latitude, -180.0);
            northeast = new LatLng(northeast.latitude, 179.999999);
        }
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
