/*
 * Builds the voice-package list shown by a VoiceDownloadsView and opens voice packages requested
 * by id. getData starts from the controller's voice list, reverses it, removes filtered entries,
 * and puts the default item and any extraPackages in front. It then fills in missing audition URLs
 * and marks the current voice. openVoicePackage switches to a voice that is already downloaded;
 * otherwise it fetches the package info over the network. A fetched package is either held in
 * pendingPackage and downloaded, or added to extraPackages and played. startDownload moves
 * pendingPackage into extraPackages only on the no-prompt path, so the next getData shows it.
 */
package com.baidu.navisdk.ui.navivoice.control;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.cloudconfig.CloudConfigManager;
import com.baidu.navisdk.ui.navivoice.VoiceConstants;
import com.baidu.navisdk.ui.navivoice.VoiceDownloadManager;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceDownloadsView;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceView;
import com.baidu.navisdk.ui.navivoice.model.VoiceItem;
import com.baidu.navisdk.ui.navivoice.utils.VoiceNetRequest;
import com.baidu.navisdk.util.common.ListUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.http.HttpUrlManager;
import com.baidu.navisdk.util.http.center.HttpParam;
import com.baidu.navisdk.util.http.center.StringHttpParam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VoiceDownloadsPresenter extends BasePresenter2 {

    public VoiceDownloadsView downloadsView;
    /**
     * Packages fetched by id that getData puts near the front of the list; each getData call
     * removes any entry the controller list already contains.
     */
    public List<VoiceItem> extraPackages = new ArrayList<>();

    public VoiceDownloadsPresenter(Context context, VoiceDownloadsView downloadsView, VoiceView view) {
        super(context, view, downloadsView);
        this.downloadsView = downloadsView;
        downloadManager = new VoiceDownloadManager(getController());
    }

    public List<VoiceItem> getData() {
        List<VoiceItem> list = getController().getVoiceList();
        //倒序
        for(int i = 0; i < list.size() / 2; i++) {
            VoiceItem item = list.get(i);
            list.set(i, list.get(list.size() - 1 - i));
            list.set(list.size() - 1 - i, item);
        }
        if(LogUtil.LOGGABLE) {
            LogUtil.printList("voice_page-VoiceDownloadsPresenter", "getData",
                    "list before filter", list);
        }
        //屏蔽
        if(list != null && !CloudConfigManager.getInstance().getVoiceConfig().isEnabled()) {
            Iterator<VoiceItem> it = list.iterator();
            while (it.hasNext()) {
                VoiceItem item = it.next();
                if(item != null && item.getId() != null && item.getId().startsWith("4-")) {
                    it.remove();
                }
            }
        }
        if(list != null) {
            Iterator<VoiceItem> it = list.iterator();
            while (it.hasNext()) {
                VoiceItem item = it.next();

                // Always drops the item whose id matches the stored new global voice task id,
                // items named FILTERED_VOICE, and two fixed ids.
                if(item != null && (
                        TextUtils.equals(item.getId(), BNSettingManager.getNewGlobalVoiceTaskId()) ||
                        TextUtils.equals(item.getName(), VoiceConstants.FILTERED_VOICE) ||
                        TextUtils.equals(item.getId(), "2-207545") ||
                        TextUtils.equals(item.getId(), "2-207499")
                )) {
                    it.remove();
                }
            }

            Iterator<VoiceItem> it2 = extraPackages.iterator();
            while (it2.hasNext()) {
                VoiceItem item = it2.next();
                // applyVoiceSetting runs on every extra package before the duplicate check,
                // including ones then removed; contains relies on VoiceItem equality.
                applyVoiceSetting(item);
                if( item != null && list.contains(item)) {
                    it2.remove();
                }
            }
            // The resulting order is the default item, then extra packages in insertion order,
            // then the filtered, reversed controller list.
            list.addAll(0, extraPackages);
            list.add(0, getController().getDefaultVoiceItem());
        }

        String currentVoice = VoiceController.getInstance().getCurrentVoiceId();
        if(currentVoice == null) {
            // With no current voice id, "putonghua99" is treated as current, so an item with that
            // id gets marked below.
            currentVoice = "putonghua99";
        }

        if(list != null) {
            for (VoiceItem item : list) {
                // Only items other than "putonghua99" whose audition URL is empty get a URL looked
                // up from the view.
                if(!TextUtils.equals(item.getId(), "putonghua99") && TextUtils.isEmpty(item.getAudition().getUrl())) {
                    String url = this.downloadsView.getVoiceUrl(item.getId());
                    item.getAudition().setUrl(url);
                }
                // The current voice is shown with status 6 and progress 100 whatever its stored
                // state.
                if(TextUtils.equals(currentVoice, item.getId())) {
                    item.getStatus().setStatus(6);
                    item.getStatus().setProgress(100);
                }
            }
        }
        if(LogUtil.LOGGABLE) {
            LogUtil.printList("voice_page-VoiceDownloadsPresenter", "getData",
                    "list after filter", list);
        }
        return list;
    }

    public void openVoicePackage(String id, boolean downloadWhileHaveExist) {
        if(TextUtils.isEmpty(id)) {
            return;
        }
        // The in-use check comes before the downloaded check, so choosing the current voice only
        // shows a toast and never switches.
        if(TextUtils.equals(id, VoiceController.getInstance().getCurrentVoiceId())) {
            downloadsView.showToast("该语音包正在使用中");
            return;
        }
        if(getController().isVoiceDownloaded(id)) {
            getController().switchVoice(id);
            return;
        }

        List<HttpParam> httpParams = new ArrayList<>();
        httpParams.add(new StringHttpParam("id", id));

        VoiceNetRequest.getRequest(HttpUrlManager.getInstance().getUrl("voiceOnceInfo"), new VoiceNetRequest.VoiceRequestCallback() {
            @Override
            public void onSuccess(String data) {
                VoiceItem item = VoiceItem.parse(data);
                if(item != null && item.isValid()) {
                    // When true, the item waits in pendingPackage until startDownload downloads
                    // it; when false, it is listed at once through extraPackages and played with
                    // the "openapi" source.
                    if(downloadWhileHaveExist) {
                        pendingPackage = item;
                        startDownload(item, false);
                    } else {
                        extraPackages.add(item);
                        playVoice(item.getId(), "openapi");
                    }
                    downloadsView.refresh();
                } else {
                    downloadsView.showToast("暂未找到您需要的语音包");
                }
            }

            @Override
            public void onFailure(String data) {
                downloadsView.showToast("暂未找到您需要的语音包");
            }
        }, httpParams);
    }

    public VoiceDownloadManager downloadManager;
    public VoiceItem pendingPackage;

    public void startDownload(VoiceItem item, boolean isDownloadShow) {
        // Downloads without a prompt when on Wi-Fi or when the caller sets
        // isDownloadShow. Otherwise it prompts, passing the size.
        if(ListUtils.isWifiConnected(getContext()) || isDownloadShow) {
            // On the prompt path pendingPackage is left set, so a later no-prompt call, such as
            // one with isDownloadShow true, still lists it.
            if (pendingPackage != null) {
                extraPackages.add(pendingPackage);
                pendingPackage = null;
                downloadsView.refresh();
            }
            downloadManager.download(item.getId(), item.getName());
        } else {
            downloadManager.downloadWithPrompt(item.getId(), item.getName(), item.getSize());
        }
    }
}
