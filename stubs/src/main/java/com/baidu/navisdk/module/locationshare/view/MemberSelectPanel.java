package com.baidu.navisdk.module.locationshare.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.navisdk.module.locationshare.model.LocationShareMember;

import java.util.ArrayList;

/**
 * Stand-in for the vendor navigation SDK's member select panel (the SDK's location-share page is missing): the
 * list that shows the members to pick from, keeping its mode (1: pick members to remove), the members, the select
 * adapter and the count of members picked.
 */
public class MemberSelectPanel extends RecyclerView {
    public int mode;
    public int selectedCount;
    public ArrayList<LocationShareMember> memberList;
    public MemberSelectAdapter selectAdapter;

    public MemberSelectPanel(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMemberList(ArrayList<LocationShareMember> memberList) {
        this.memberList = memberList;
    }

    public void setSelectAdapter(MemberSelectAdapter selectAdapter) {
        this.selectAdapter = selectAdapter;
    }

    public void updateSelectedCount(int count) {
        selectedCount = count;
    }
}
