package com.fennovel.baidu;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.fennovel.baidu.byo.MyLatLng;
import com.fennovel.baidu.byo.SearchLocationResult;
import com.fennovel.baidu.listener.JimiOnGetSuggestionResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns SDK suggestions into SearchLocationResult items for the listener.
 */
public class  Map$6 implements OnGetSuggestionResultListener{
    public JimiOnGetSuggestionResultListener listener ;
    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // When there is no result or suggestion list, the listener is not called at all.
        if (suggestionResult == null
                || suggestionResult.getAllSuggestions() == null) {
            return;
        }

        List<SuggestionResult.SuggestionInfo> suggestionInfos = suggestionResult.getAllSuggestions();
        List<SearchLocationResult> searchLocationResults = new ArrayList<>();
        if (suggestionInfos != null && suggestionInfos.size() > 0) {
            for (SuggestionResult.SuggestionInfo suggestionInfo : suggestionInfos) {
                // Suggestions without a coordinate are skipped, so the delivered list can be
                // shorter than the input or empty.
                if (suggestionInfo.pt == null) {
                    continue;
                }

                SearchLocationResult searchLocationResult = new SearchLocationResult();
                String name = suggestionInfo.key;
                // City and district are joined with no separator, e.g. "A" and "B" give "AB".
                String address = suggestionInfo.city + suggestionInfo.district;

                LatLng point = suggestionInfo.pt;
                MyLatLng myLatLng = new MyLatLng(point.latitude, point.longitude);

                // The item is added as newly constructed; name, address and myLatLng are not
                // stored in it.
                searchLocationResults.add(searchLocationResult);
            }
        }
        listener.onSuggestionResult(searchLocationResults);
    }
}
