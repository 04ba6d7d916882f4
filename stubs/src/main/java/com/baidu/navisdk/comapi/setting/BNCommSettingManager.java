package com.baidu.navisdk.comapi.setting;

/**
 * Stand-in for the vendor navigation SDK's common settings (the SDK is not served by any registry):
 * the "new" badges of the voice and more buttons, kept in memory.
 */
public class BNCommSettingManager {
    private static final BNCommSettingManager INSTANCE = new BNCommSettingManager();

    public boolean voiceBtnNeedNewTag;
    public boolean moreBtnNeedNewTag;

    public static BNCommSettingManager getInstance() {
        return INSTANCE;
    }

    public void setVoiceBtnNeedNewTag(boolean need) {
        voiceBtnNeedNewTag = need;
    }

    public void setMoreBtnNeedNewTag(boolean need) {
        moreBtnNeedNewTag = need;
    }
}
