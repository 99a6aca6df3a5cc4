// Stand-in for the Baidu map SDK (online geocoder), which no registry serves: a forward geocode result (the stand-in makes none).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
