package com.baidu.navisdk.module.locationshare.utils;

import android.content.Intent;
import android.net.Uri;

import com.baidu.navisdk.framework.AppContextProvider;

/**
 * Stand-in for the vendor navigation SDK's location-share invitations (the SDK's share page is missing): the link
 * is {@link #invitePage} with the group id and the inviter's token, shared through the system's share sheet.
 */
public class ShareUtils {
    /** The share page; the host may point it elsewhere. */
    public static String invitePage = "http://localhost/locationshare/invite";

    public static String buildInviteUrl(String token, String groupId) {
        return Uri.parse(invitePage).buildUpon()
                .appendQueryParameter("group_id", groupId)
                .appendQueryParameter("token", token)
                .build().toString();
    }

    public static void shareInvite(String url) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        AppContextProvider.getInstance().getContext()
                .startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
