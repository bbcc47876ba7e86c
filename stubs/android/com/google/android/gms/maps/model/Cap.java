// Stand-in for the Google Maps SDK (its map needs the Play services app): how a polyline ends.
package com.google.android.gms.maps.model;

public class Cap {
}
