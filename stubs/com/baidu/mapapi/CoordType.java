// Stand-in for the Baidu Map SDK (com.baidu.mapapi), a map service that cannot be had here: only what this app calls.
package com.baidu.mapapi;

/** Coordinate systems: BD09LL is Baidu's own latitude/longitude, GCJ02 the Chinese national one. */
public enum CoordType {
    BD09LL,
    GCJ02
}
