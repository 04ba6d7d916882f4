package com.baidu.mapapi.search.core;

/**
 * Stand-in for the vendor map SDK's search result base (the SDK is not served by any registry):
 * whether anything was found.
 */
public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    /**
     * Only these two codes exist here; the SDK's enum has more, such as ones for network or key
     * errors.
     */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
