/*
 * Callback interface receiving place suggestions as SearchLocationResult entries with name,
 * address and position.
 */
package com.fennovel.baidu.listener;

import com.fennovel.baidu.byo.SearchLocationResult;

import java.util.List;

public interface JimiOnGetSuggestionResultListener {
    /**
     * 获取在线建议搜索结果，得到requestSuggestion返回的搜索结果
     *
     * @param suggestionResult
     */
    void onSuggestionResult(List<SearchLocationResult> suggestionResult);
}
