// Stand-in for com.baidu.mapapi.search.core.SearchResult: whether a search succeeded.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;

    public enum ERRORNO {NO_ERROR, RESULT_NOT_FOUND}
}
