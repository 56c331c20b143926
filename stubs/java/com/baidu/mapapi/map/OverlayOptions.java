// Stand-in for com.baidu.mapapi.map.OverlayOptions: what is added to a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
