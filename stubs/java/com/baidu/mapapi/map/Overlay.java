// Stand-in for com.baidu.mapapi.map.Overlay: something added to a map, kept by the map.
package com.baidu.mapapi.map;

public class Overlay {
    final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }
}
