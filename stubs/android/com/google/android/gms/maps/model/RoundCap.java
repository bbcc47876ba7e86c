// Stand-in for the Google Maps SDK (its map needs the Play services app): a round polyline end.
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {
}
