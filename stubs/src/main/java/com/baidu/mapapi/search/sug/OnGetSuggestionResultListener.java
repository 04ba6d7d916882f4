package com.baidu.mapapi.search.sug;

/**
 * Stand-in for the vendor map SDK's suggestion listener (the SDK is not served by any registry).
 */
public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
