// Stand-in for com.baidu.mapapi.search.geocode.GeoCodeResult (address to point; the stand-in GeoCoder offers only
// the reverse lookup, so none is ever delivered).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
