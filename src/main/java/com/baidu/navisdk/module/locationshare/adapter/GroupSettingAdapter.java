/*
 * Shows the group-settings grid: one cell per kept group member, followed by an invite cell and,
 * for one group type, a second cell that opens the member-select panel. updateItems fixes the
 * order and count once, at construction. After that, getItemViewType tells the cells apart by
 * name, onCreateViewHolder picks a layout and holder for that type, and onBindViewHolder fills the
 * holder. Binding reads live team state from the LocationShareManager singleton (member count,
 * maximum, captain, group id, group type) rather than from the items. The presenter is reached
 * only through a weak reference that each click checks before using it, and a loaded avatar is
 * cached on the member object so later binds skip the load.
 */
package com.baidu.navisdk.module.locationshare.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.AppContextProvider;
import com.baidu.navisdk.framework.LoginHelper;
import com.baidu.navisdk.module.locationshare.impl.LocationSharePresenter;
import com.baidu.navisdk.module.locationshare.model.LocationShareManager;
import com.baidu.navisdk.module.locationshare.model.LocationShareMember;
import com.baidu.navisdk.module.locationshare.utils.ShareUtils;
import com.baidu.navisdk.module.locationshare.view.MemberSelectAdapter;
import com.baidu.navisdk.module.locationshare.view.MemberSelectPanel;
import com.baidu.navisdk.ui.util.ClickGuard;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.navimageloader.RoundedCornerTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GroupSettingAdapter extends RecyclerView.Adapter {
    /**
     * Held weakly, so the adapter does not keep the presenter alive. Each click reads get() and
     * skips the presenter calls when it returns null.
     */
    public WeakReference<LocationSharePresenter> presenter;
    /**
     * Display order of the cells, fixed by updateItems: real members first, then the placeholder
     * entries. Placeholders have an empty id and are recognised only by their name.
     */
    public ArrayList<LocationShareMember> items;

    /**
     * The list is created before updateItems runs because updateItems clears and fills it. With a
     * null or empty member list it stays empty and the grid shows nothing.
     */
    public GroupSettingAdapter(ArrayList<LocationShareMember> members, WeakReference<LocationSharePresenter> presenter) {
        this.presenter = presenter;
        items = new ArrayList<>();
        updateItems(members);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholders carry an empty id, so the name is the only field that separates them from
        // members. The invite name gives type 1, the other placeholder name gives type 2, and
        // anything else gives type 0, a member.
        String name = items.get(position).getName();
        if ("\u9080\u8bf7".equals(name)) {
            return 1;
        } else if ("\u79fb\u51fa".equals(name)) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        LocationShareMember item = items.get(position);
        // Types 1 and 2 both use OperationViewHolder. The cast matches what onCreateViewHolder
        // built for the same type.
        if (rawHolder.getItemViewType() == 1) {
            // invitation
            OperationViewHolder holder = (OperationViewHolder) rawHolder;
            holder.avatar.setImageResource(R.drawable.nsdk_drawable_location_share_invitation);
            holder.name.setText(item.getName());
            if (LocationShareManager.getInstance().getMembers() != null) {
                // Counts the manager's current members, not this trimmed items list. Example: with
                // a maximum of 10 and 10 members, the cell is dimmed to half opacity and disabled,
                // so it takes no taps; at 9 members every setting is restored, which a recycled
                // view needs.
                if (LocationShareManager.getInstance().getMembers().size() >= LocationShareManager.getInstance().getMaxMembers()) {
                    // 队伍成员达到团队上限，则不可邀请
                    holder.avatar.setAlpha(0.5f);
                    // The 80 alpha prefix is a half-transparent form of the normal ff333333 text
                    // colour used below.
                    holder.name.setTextColor(Color.parseColor("#80333333"));
                    holder.itemView.setEnabled(false);
                } else {
                    // 队伍成员未达到团队上限，则正常邀请
                    holder.avatar.setAlpha(1.0f);
                    holder.name.setTextColor(Color.parseColor("#ff333333"));
                    holder.itemView.setEnabled(true);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // The invite link is built from the login token and the current group id at
                    // tap time, not bind time. It is handed to the share flow before the presenter
                    // is told.
                    String url = ShareUtils.buildInviteUrl(LoginHelper.getToken(""),
                            LocationShareManager.getInstance().getGroupId());
                    ShareUtils.shareInvite(url);

                    if (presenter.get() != null) {
                        presenter.get().inviteMembers();
                    }
                }
            });
        } else if (rawHolder.getItemViewType() == 2) {
            // remove
            OperationViewHolder holder = (OperationViewHolder) rawHolder;
            // Read once at bind time; both the enabled state below and the later tap work from
            // this list.
            final ArrayList<LocationShareMember> memberList = LocationShareManager.getInstance().getMembers();
            if (memberList != null) {
                // With one member or none there is nobody else to pick, so the cell is dimmed and
                // disabled; two or more members enable it.
                if (memberList.size() <= 1) {
                    holder.avatar.setAlpha(0.5f);
                    holder.name.setTextColor(Color.parseColor("#80333333"));
                    holder.itemView.setEnabled(false);
                } else {
                    holder.avatar.setAlpha(1.0f);
                    holder.name.setTextColor(Color.parseColor("#ff333333"));
                    holder.itemView.setEnabled(true);
                }
            }
            holder.avatar.setImageResource(R.drawable.nsdk_drawable_location_share_removal);
            holder.name.setText(item.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (presenter.get() != null) {
                        MemberSelectPanel selectPanel = presenter.get().getSelectPanel();
                        selectPanel.setMode(1);
                        // 将自己去除
                        ArrayList<LocationShareMember> list = new ArrayList<>();
                        // Builds a new list holding every member that isSelf rejects, so the
                        // current user never appears as a choice. For members [self, A, B] the
                        // panel gets [A, B].
                        if (memberList != null && memberList.size() > 0) {
                            for (LocationShareMember member : memberList) {
                                if (!LocationShareManager.isSelf(member.getId())) {
                                    list.add(member);
                                }
                            }
                        }
                        // The GroupMemberAdapter becomes the panel's list adapter. Its items are
                        // also given to the panel and to the MemberSelectAdapter, so all three are
                        // fed from adapter.getItems().
                        GroupMemberAdapter adapter = new GroupMemberAdapter(list);
                        selectPanel.setMemberList(adapter.getItems());
                        selectPanel.setSelectAdapter(new MemberSelectAdapter(AppContextProvider.getInstance().getContext(),
                                adapter.getItems()));
                        selectPanel.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.VERTICAL, false));
                        selectPanel.setAdapter(adapter);
                        presenter.get().trackAction("3", "4");
                    }
                }
            });
        } else {
            // badge item
            MemberBadgeViewHolder holder = (MemberBadgeViewHolder) rawHolder;
            // A member with no cached drawable is loaded from its avatar URL. Once the load
            // succeeds, the drawable is stored on the member, so later binds take the else branch
            // and skip the request.
            if (item.getAvatarDrawable() == null) {
                RequestListener<Bitmap> listener = new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return handleFailure(e, model, target, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return handleReady(resource, model, target, dataSource, isFirstResource);
                    }

                    // Returning false lets Glide handle the failure as usual. Nothing is cached,
                    // so the next bind of this member starts a new load.
                    public boolean handleFailure(Exception e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    // Returning false leaves Glide to put the bitmap into the target view itself;
                    // the cached BitmapDrawable only serves later binds.
                    private boolean handleReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        item.setAvatarDrawable(drawable);
                        return false;
                    }
                };
                // The request is tied to the application context rather than to a screen's, so it
                // follows the app's lifecycle.
                Context appContext = AppContextProvider.getInstance().getContext();
                Glide.with(appContext)
                        .asBitmap()
                        .load(item.getAvatarUrl())
                        .placeholder(R.drawable.nsdk_drawable_location_share_default_head_icon)
                        .transform(new RoundedCornerTransform(50))
                        .listener(listener)
                        .into(holder.avatar);
                // The int overload sets the image alpha on a 0 to 255 scale: 128 shows an offline
                // member at about half opacity, and 255 is fully opaque.
                if (item.isOffline()) {
                    holder.avatar.setAlpha(128);
                } else {
                    holder.avatar.setAlpha(255);
                }
            } else {
                if (item.isOffline()) {
                    // Set on the view as in the loading branch: a recycled view keeps its last
                    // member's image alpha and applies it to whatever drawable it shows.
                    holder.avatar.setAlpha(128);
                } else {
                    holder.avatar.setAlpha(255);
                }
                // A load still running for the member this view showed before would overwrite it.
                Glide.with(AppContextProvider.getInstance().getContext()).clear(holder.avatar);
                holder.avatar.setImageDrawable(item.getAvatarDrawable());
            }

            // The captain check comes first, so a user who is both captain and self gets the
            // captain badge. The plain-member branch clears the badge so that a recycled view does
            // not keep the previous one.
            if (item.getId().equals(LocationShareManager.getInstance().getCaptainId())) {
                // 如果是领队
                holder.badge.setImageResource(R.drawable.nsdk_drawable_location_share_head_badge_captain);
            } else if (LocationShareManager.isSelf(item.getId())) {
                // 如果是自己
                holder.badge.setImageResource(R.drawable.nsdk_drawable_location_share_head_badge_self);
            } else {
                // 如果是队员
                holder.badge.setImageDrawable(null);
            }

            holder.name.setText(item.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both operation types inflate the same layout into OperationViewHolder, which has no
        // badge. Every other type gets the member layout.
        if (viewType == 1 || viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nsdk_layout_location_share_setting_operation_item, parent, false);
            return new GroupSettingAdapter.OperationViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nsdk_layout_location_share_setting_list_item, parent, false);
            return new GroupSettingAdapter.MemberBadgeViewHolder(view);
        }
    }

    /**
     * The parameter shadows the field: items is the incoming list, and this.items is the displayed
     * one.
     */
    private void updateItems(ArrayList<LocationShareMember> items) {
        // Returns before clearing, so a null or empty input leaves the list as it was.
        if (items == null || items.size() < 1) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("GroupSettingAdapter", "updateAdapterModel memberInfoList is null");
            }
            return;
        }
        this.items.clear();
        // Type "1" keeps at most 8 members plus two placeholders, and type "0" keeps at most 9
        // members plus the invite cell, so either way the list tops out at 10. Any other type
        // leaves the cleared list empty.
        if ("1".equals(LocationShareManager.getInstance().getGroupType())) {
            for (int i = 0; i < Math.min(8, items.size()); i++) {
                this.items.add(items.get(i));
            }
            LocationShareMember invitation = new LocationShareMember();
            invitation.setId("");
            invitation.setName("\u9080\u8bf7");
            this.items.add(invitation);
            LocationShareMember remove = new LocationShareMember();
            remove.setId("");
            remove.setName("\u79fb\u51fa");
            this.items.add(remove);
        } else if ("0".equals(LocationShareManager.getInstance().getGroupType())) {
            for (int i = 0; i < Math.min(9, items.size()); i++) {
                this.items.add(items.get(i));
            }
            LocationShareMember invitation = new LocationShareMember();
            invitation.setId("");
            invitation.setName("\u9080\u8bf7");
            this.items.add(invitation);
        }
        // 列表中如果有自己，且队伍类型为"0"时，自己放到第2个展示
        for (LocationShareMember member : items) {
            if (LocationShareManager.isSelf(member.getId()) && "0".equals(LocationShareManager.getInstance().getGroupType())) {
                this.items.remove(member);
                // Index 1 puts the current user right after the first member; alone, before invite.
                this.items.add(Math.min(1, this.items.size() - 1), member);
                break;
            }
        }
        // Trims the overflow from the self insert. Example for type "0": 12 members with self at
        // position 11 gives 9 + invite = 10. Inserting self makes 11, so index 9 (the last kept
        // member, now right before invite) is dropped, back to 10.
        if (this.items.size() > 10) {
            if ("1".equals(LocationShareManager.getInstance().getGroupType())) {
                this.items.remove(7);
            } else if ("0".equals(LocationShareManager.getInstance().getGroupType())) {
                this.items.remove(9);
            }
        }
    }

    /**
     * Holds the avatar, badge and name views of a member cell, looked up once when the view is
     * inflated.
     */
    public static class MemberBadgeViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ImageView badge;
        public TextView name;

        public MemberBadgeViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.location_share_member_list_item_head);
            badge = itemView.findViewById(R.id.location_share_member_list_item_badge);
            name = itemView.findViewById(R.id.location_share_member_list_item_name);
        }
    }

    /**
     * Holds the two views of an operation cell. The ids are the same ones the member layout uses
     * for head and name.
     */
    public static class OperationViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView name;

        public OperationViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.location_share_member_list_item_head);
            name = itemView.findViewById(R.id.location_share_member_list_item_name);
        }
    }
}
