/*
 * Presents a paged grid of voice items for the view's current category. loadFirstPage and loadMore
 * both request the category URL with category_id and page parameters, and both hand the response
 * to parsePageData, which appends items, advances the page and sets the load state. The view's
 * load state is shared between calls: loadMore starts a request only in state 3 or 1, sets 0 while
 * in flight, and a failure sets 1 so a later call can retry. Item clicks go to the view first and
 * then to the inherited playListener.
 */
package com.baidu.navisdk.ui.navivoice.control;

import android.content.Context;

import com.baidu.navisdk.ui.navivoice.abstraction.VoiceGridView;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceView;
import com.baidu.navisdk.ui.navivoice.listener.RecordListener;
import com.baidu.navisdk.ui.navivoice.model.VoiceItem;
import com.baidu.navisdk.ui.navivoice.utils.VoiceNetRequest;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.http.center.HttpParam;
import com.baidu.navisdk.util.http.center.StringHttpParam;

import java.util.ArrayList;
import java.util.List;

public class VoiceGridPresenter extends BasePresenter2 {

    /**
     * Holds the same object passed to super, typed as VoiceGridView so the category, loading and
     * load-state methods are reachable.
     */
    public VoiceGridView view;

    public VoiceGridPresenter(Context context, VoiceView service, VoiceGridView view) {
        super(context, service, view);
        this.view = view;
    }

    /**
     * Each click is first reported to the view and then handed to the preview player.
     */
    public RecordListener dataListener = new RecordListener() {
        @Override
        public void clickStart(VoiceItem dataBean) {
            view.onItemClick();
            playListener.clickStart(dataBean);
        }

        @Override
        public void clickStop(VoiceItem dataBean) {
            playListener.clickStop(dataBean);
        }
    };

    /**
     * State 1 is one of the two states loadMore accepts, so the next loadMore call retries the
     * same page.
     */
    private void showLoadError(String errorMsg) {
        view.setLoadState(1);
    }

    /**
     * Built fresh on each request so the page sent is the one current at call time; for example,
     * category id 5 on page 2 sends category_id=5 and page=2. getCategory must be non-null here.
     */
    private List<HttpParam> buildRequestParams() {
        List<HttpParam> params = new ArrayList<>();
        params.add(new StringHttpParam("category_id", String.valueOf(view.getCategory().getId())));
        params.add(new StringHttpParam("page", String.valueOf(view.getCategory().getPage())));
        return params;
    }

    /**
     * With no category, the method returns before any view change or request.
     */
    public void loadFirstPage() {
        if (view.getCategory() == null) {
            return;
        }

        view.showLoading();

        VoiceNetRequest.getRequest(view.getCategory().getUrl(), new VoiceNetRequest.VoiceRequestCallback() {
            @Override
            public void onSuccess(String data) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("voice_pageVoiceUserGridPresenter", "requestNet() data = " + data);
                }
                view.showContent();
                parsePageData(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showError();
            }
        }, buildRequestParams());

    }

    public void loadMore() {
        // Only states 3 and 1 start a request, so calls made while a request is in flight (0) or
        // after the last page (2) do nothing.
        if (view.getLoadState() != 3 && view.getLoadState() != 1) {
            return;
        }

        // Set before the request is issued so a second loadMore made before the response arrives
        // is rejected by the guard above.
        view.setLoadState(0);

        VoiceNetRequest.getRequest(view.getCategory().getUrl(), new VoiceNetRequest.VoiceRequestCallback() {
            @Override
            public void onSuccess(String responseData) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("voice_pageVoiceUserGridPresenter", "loadMore() data = " + responseData);
                }

                parsePageData(responseData);
            }

            @Override
            public void onFailure(String responseString) {
                showLoadError(responseString);
            }
        }, buildRequestParams());
    }

    /**
     * A null or empty list sets state 2 and leaves the page unchanged; otherwise the items are
     * appended, the state becomes 3 and the page is incremented. For example, page 1 returning 20
     * items appends them and moves the category to page 2.
     */
    private void parsePageData(String data) {
        // 解析数据
        List<VoiceItem> dataBeanList = VoiceItem.parseList(data);

        if (dataBeanList == null || dataBeanList.size() == 0) {
            // 已经加载到最后一页
            view.setLoadState(2);
        } else {
            // 还有下一页
            view.addItems(dataBeanList);
            view.setLoadState(3);
            view.getCategory().setPage(view.getCategory().getPage() + 1);
        }

        // Runs after both branches, so it can replace state 3 with 2 even when this response
        // carried items.
        if (!view.getCategory().hasMore()) {
            // 已经加载到最后一页
            view.setLoadState(2);
        }
    }
}
