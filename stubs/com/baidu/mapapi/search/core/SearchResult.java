// Stand-in for the Baidu map SDK (online geocoder), which no registry serves: result codes.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
