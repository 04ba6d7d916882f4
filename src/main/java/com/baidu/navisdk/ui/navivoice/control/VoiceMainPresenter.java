/*
 * Loads the voice home page by sending two independent GET requests, one for banners and one for
 * user voice categories, and renders only after both have parsed. Each success handler stores its
 * list, sets its own loaded flag and calls maybeUpdateView, which checks both flags, so the page
 * renders the same whichever response arrives first. A failure from either request shows the error
 * view. loadData needs view to be set before it is called.
 */
package com.baidu.navisdk.ui.navivoice.control;

import com.baidu.navisdk.ui.navivoice.abstraction.VoiceBasePresenter;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceMainView;
import com.baidu.navisdk.ui.navivoice.model.VoiceBanner;
import com.baidu.navisdk.ui.navivoice.model.VoiceCategory;
import com.baidu.navisdk.ui.navivoice.model.VoiceCategoryUtils;
import com.baidu.navisdk.ui.navivoice.utils.VoiceNetRequest;
import com.baidu.navisdk.ui.navivoice.utils.VoiceNetRequest.VoiceRequestCallback;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.http.HttpUrlManager;

import java.util.List;

/**
 * 首页逻辑
 */
public class VoiceMainPresenter extends VoiceBasePresenter {

	public VoiceMainView view;

	public boolean bannerLoaded ;
	public boolean userInfoLoaded;
	public List<VoiceBanner> banners ;
	public List<VoiceCategory> userInfos ;
	
	/**
	 * 加载数据
	 */
	public void loadData() {
		// Both flags are reset before the requests go out, so a repeated loadData waits for a
		// fresh pair of responses rather than rendering as soon as one arrives next to a flag left
		// over from an earlier load.
		bannerLoaded = false;
		userInfoLoaded = false;
		view.showLoading();

		VoiceNetRequest.getRequest(HttpUrlManager.getInstance().getUrl("voiceUSerBanner"), new VoiceRequestCallback() {

			@Override
			public void onSuccess(String data) {
				if (LogUtil.LOGGABLE) {
					LogUtil.e("voice_pageVoiceMainPresenter", "requestNet(), data = " + data);
				}
				banners = VoiceBanner.parse(data);
				bannerLoaded = true;
				maybeUpdateView();
			}

			@Override
			public void onFailure(String response) {
				view.showError();
			}
		});

		VoiceNetRequest.getRequest(HttpUrlManager.getInstance().getUrl("voiceUserInfo"), new VoiceRequestCallback() {

			@Override
			public void onSuccess(String data) {
				if (LogUtil.LOGGABLE) {
					LogUtil.e("voice_pageVoiceMainPresenter", "requestNet(), data = " + data);
				}
				userInfos = VoiceCategory.parse(data);
				// The categories are normalized before the flag is set, so showData only ever
				// receives the normalized list.
				VoiceCategoryUtils.normalize(userInfos);
				userInfoLoaded = true;
				maybeUpdateView();
			}

			@Override
			public void onFailure(String response) {
				view.showError();
			}
		});
	}

	// Shows the page only once both requests have completed.
	private void maybeUpdateView() {
		if (view != null && userInfoLoaded && bannerLoaded) {
			view.clear();
			view.showData(banners,userInfos);
		}
	}

	protected VoiceMainPresenter() {
		super(null, null);
	}
}
