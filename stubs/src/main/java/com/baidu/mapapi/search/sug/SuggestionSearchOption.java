package com.baidu.mapapi.search.sug;

/**
 * Stand-in for the vendor map SDK's suggestion request (the SDK is not served by any registry).
 */
public class SuggestionSearchOption {
    String city;
    String keyword;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
