package com.baidu.mapapi.search.sug;

import android.location.Address;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor map SDK's place suggestion search (the SDK is not served by any
 * registry): hands the keyword, within the city, on to the platform's geocoder (see
 * {@link SDKInitializer#lookUp}) and answers with up to ten places on the main thread; a place the
 * geocoder gives without a position has none here either.
 */
public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        // This stub folds the city into one geocoder text query; the real SDK sends city and
        // keyword to its suggestion service as separate fields.
        String name = option.city == null ? option.keyword : option.city + " " + option.keyword;
        SDKInitializer.lookUp(name, null, 10, addresses -> {
            List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
            for (Address address : addresses) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = address.getFeatureName();
                info.city = address.getLocality();
                info.district = address.getSubLocality();
                if (address.hasLatitude() && address.hasLongitude()) {
                    info.pt = new LatLng(address.getLatitude(), address.getLongitude());
                }
                suggestions.add(info);
            }
            listener.onGetSuggestionResult(new SuggestionResult(suggestions));
        });
    }
}
