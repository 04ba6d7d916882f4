package com.baidu.navisdk.module.locationshare.view;

import android.content.Context;

import com.baidu.navisdk.module.locationshare.model.LocationShareMember;

import java.util.ArrayList;

/**
 * Stand-in for the vendor navigation SDK's adapter of the members a select panel offers (the SDK is missing; only
 * its constructor is called): it keeps the context and the members.
 */
public class MemberSelectAdapter {
    public final Context context;
    public final ArrayList<LocationShareMember> members;

    public MemberSelectAdapter(Context context, ArrayList<LocationShareMember> members) {
        this.context = context;
        this.members = members;
    }
}
