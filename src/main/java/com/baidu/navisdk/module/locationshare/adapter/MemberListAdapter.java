/*
 * Shows the member list: an invite cell first, then every given member with no cap, and reports
 * taps on members through OnItemClickListener. updateItems builds the list at construction and can
 * rebuild it later. getItemViewType separates the invite cell by name, onCreateViewHolder picks
 * its layout, and onBindViewHolder fills each cell from the member plus live team state in the
 * LocationShareManager singleton. Selection comes from each member's own flag, and decoded avatars
 * are cached on the member objects for later binds.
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

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.AppContextProvider;
import com.baidu.navisdk.framework.LoginHelper;
import com.baidu.navisdk.module.locationshare.impl.LocationSharePresenter;
import com.baidu.navisdk.module.locationshare.model.LocationShareManager;
import com.baidu.navisdk.module.locationshare.model.LocationShareMember;
import com.baidu.navisdk.module.locationshare.utils.ShareUtils;
import com.baidu.navisdk.util.navimageloader.RoundedCornerTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MemberListAdapter extends RecyclerView.Adapter {
    /**
     * Held weakly, so the adapter does not keep the presenter alive; the invite tap checks get()
     * before calling it.
     */
    public WeakReference<LocationSharePresenter> presenter;
    /**
     * The live display list; getItems returns this same instance.
     */
    public ArrayList<LocationShareMember> items;
    /**
     * Called directly on each member tap, so it must be set through setListener before any member
     * can be tapped.
     */
    public OnItemClickListener listener;

    public MemberListAdapter(ArrayList<LocationShareMember> members, WeakReference<LocationSharePresenter> presenter) {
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
        // The invite placeholder has an empty id, so its name alone marks it as type 1; everything
        // else is a member cell.
        if ("\u9080\u8bf7".equals(items.get(position).getName())) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        LocationShareMember item = items.get(position);
        if (rawHolder.getItemViewType() == 1) {
            // invitation
            InvitationViewHolder holder = (InvitationViewHolder) rawHolder;
            holder.avatar.setImageResource(R.drawable.nsdk_drawable_location_share_invitation);
            holder.name.setText(item.getName());
            if (LocationShareManager.getInstance().getMembers() != null) {
                // Compares the manager's member count with its maximum, not the size of this list,
                // which also holds the invite cell. At or above the maximum the cell is dimmed and
                // disabled.
                if (LocationShareManager.getInstance().getMembers().size() >= LocationShareManager.getInstance().getMaxMembers()) {
                    // 队伍成员达到团队上限，则不可邀请
                    holder.avatar.setAlpha(0.5f);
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
                    // The link is built from the login token and the group id when tapped, so it
                    // reflects the group at that moment.
                    String url = ShareUtils.buildInviteUrl(LoginHelper.getToken(""),
                            LocationShareManager.getInstance().getGroupId());
                    ShareUtils.shareInvite(url);

                    if (presenter.get() != null) {
                        presenter.get().inviteMembers();
                    }
                }
            });
        } else {
            // item
            MemberViewHolder holder = (MemberViewHolder) rawHolder;
            // The decoded avatar is cached on the member itself. Later binds take the else branch
            // and skip the load, so a member whose load failed keeps retrying on every bind.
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

                    public boolean handleFailure(Exception e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    private boolean handleReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        item.setAvatarDrawable(drawable);
                        return false;
                    }
                };
                Context appContext = AppContextProvider.getInstance().getContext();
                Glide.with(appContext)
                        .asBitmap()
                        .load(item.getAvatarUrl())
                        .placeholder(R.drawable.nsdk_drawable_location_share_default_head_icon)
                        .transform(new RoundedCornerTransform(50))
                        .listener(listener)
                        .into(holder.avatar);
                if (item.isOffline()) {
                    holder.avatar.setAlpha(128);
                } else {
                    holder.avatar.setAlpha(255);
                }
            } else {
                if (item.isOffline()) {
                    holder.avatar.setAlpha(128);
                } else {
                    holder.avatar.setAlpha(255);
                }
                // A load still running for the member this view showed before would overwrite it.
                Glide.with(AppContextProvider.getInstance().getContext()).clear(holder.avatar);
                holder.avatar.setImageDrawable(item.getAvatarDrawable());
            }

            holder.name.setText(item.getName());

            // The captain check comes first, so a user who is both captain and self gets the
            // captain badge. The last branch clears any badge a recycled view may still show.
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

            // Selection is a flag on the member, so whoever changes it must rebind the cell for
            // the ring and blue name to appear. Both branches set background and colour because
            // recycled views keep the old ones.
            if (item.isSelected()) {
                holder.avatar.setBackgroundResource(R.drawable.nsdk_drawable_location_share_member_head_selected_bg);
                holder.name.setTextColor(Color.parseColor("#3385ff"));
            } else {
                holder.avatar.setBackgroundResource(0);
                holder.name.setTextColor(Color.parseColor("#333333"));
            }

            // Passes the position from bind time and the item found at that index in the live list
            // at tap time.
            rawHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, items.get(position), position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the invite type gets the operation layout; every other type gets the member layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nsdk_layout_location_share_member_operation_item, parent, false);
            return new MemberListAdapter.InvitationViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nsdk_layout_location_share_member_list_item, parent, false);
            return new MemberListAdapter.MemberViewHolder(view);
        }
    }

    /**
     * Rebuilds the whole list in place: the invite cell first, then every member in the given
     * order. It sends no change notice, so a caller updating an adapter already on screen must
     * call a notify method afterwards.
     */
    public void updateItems(ArrayList<LocationShareMember> items) {
        this.items.clear();
        LocationShareMember invitation = new LocationShareMember();
        invitation.setId("");
        invitation.setName("\u9080\u8bf7");
        this.items.add(invitation);
        this.items.addAll(items);

        // 列表中如果有自己，且队伍类型为"0"时，把自己移到下标2处展示
        for (LocationShareMember member : this.items) {
            if (LocationShareManager.isSelf(member.getId()) && "0".equals(LocationShareManager.getInstance().getGroupType())) {
                this.items.remove(member);
                // With self the only member, the list is just the invitation: self goes last.
                this.items.add(Math.min(2, this.items.size()), member);
                break;
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up in the adapter.
     */
    public ArrayList<LocationShareMember> getItems() {
        return items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped view, the member at that position, and the position captured at bind
     * time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, LocationShareMember item, int position);
    }

    /**
     * Holds the avatar, badge and name views of a member row, looked up once when the view is
     * inflated.
     */
    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ImageView badge;
        public TextView name;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.location_share_member_list_item_head);
            badge = itemView.findViewById(R.id.location_share_member_list_item_badge);
            name = itemView.findViewById(R.id.location_share_member_list_item_name);
        }
    }

    /**
     * Holds the avatar and name of the invite cell. It uses the same view ids as the member layout
     * and has no badge.
     */
    public static class InvitationViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView name;

        public InvitationViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.location_share_member_list_item_head);
            name = itemView.findViewById(R.id.location_share_member_list_item_name);
        }
    }
}
