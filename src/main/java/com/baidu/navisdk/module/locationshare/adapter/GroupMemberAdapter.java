/*
 * Shows location-share group members in a RecyclerView, each row with a check image, an avatar and
 * a name. The constructor sorts the given list in place with NameComparator, so the caller's list
 * is reordered. In mode 1, tapping the check image toggles the member in checkedItems and reports
 * the new count to the panel held by weak reference; mode 2 blanks the image. Avatars load through
 * Glide and are then kept on the member as a drawable, which later binds show directly.
 */
package com.baidu.navisdk.module.locationshare.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.AppContextProvider;
import com.baidu.navisdk.module.locationshare.model.LocationShareMember;
import com.baidu.navisdk.module.locationshare.utils.PinyinUtils;
import com.baidu.navisdk.module.locationshare.view.MemberSelectPanel;
import com.baidu.navisdk.util.navimageloader.RoundedCornerTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GroupMemberAdapter extends RecyclerView.Adapter {

	/**
	 * Looks up the three row views once per inflated row, so binds do not search the layout again.
	 */
	public static class GroupItemViewHolder extends RecyclerView.ViewHolder {
		public ImageView checkBox;
		public ImageView headImage;
        public TextView nameText;
		public GroupItemViewHolder(View view) {
			super(view);
			checkBox = view
					.findViewById(R.id.location_share_setting_list_item_check);
			headImage = view
					.findViewById(R.id.location_share_setting_list_item_head);
			nameText = view
			        .findViewById(R.id.location_share_setting_list_item_name);
		}
	}

    /**
     * Order: names whose pinyin starts with A–Z come first, compared by pinyin among themselves.
     * All others follow, compared by sort key; empty pinyins go last.
     */
    public static class NameComparator implements Comparator {
		/**
		 * Private, so only code inside this adapter can create one.
		 */
		private NameComparator() {
		}

		@Override
        public int compare(Object a, Object b) {
            LocationShareMember itemA = (LocationShareMember)a;
            LocationShareMember itemB = (LocationShareMember)b;

			// Both names are converted to pinyin on each comparison; nothing is kept between
			// calls.
			String nameA = PinyinUtils.toPinyin(itemA.getName());
			String nameB = PinyinUtils.toPinyin(itemB.getName());
			if (TextUtils.isEmpty(nameA)) {
				return TextUtils.isEmpty(nameB) ? 0 : 1;
			}
			if (TextUtils.isEmpty(nameB)) {
				return -1;
			}
			// Example: pinyin "LI" against "123" returns -1, so the letter name sorts first; two
			// digit-led names fall through to the sort key.
			if ((nameA.charAt(0) >= 'A' && nameA.charAt(0) <= 'Z')
					|| (nameB.charAt(0) >= 'A' && nameB.charAt(0) <= 'Z')) {
				if (nameA.charAt(0) >= 'A' && nameA.charAt(0) <= 'Z') {
					if (nameB.charAt(0) >= 'A' && nameB.charAt(0) <= 'Z') {
						return nameA.compareTo(nameB);
					} else {
					return -1;
					}
				} else {
					// Here only nameB starts with a letter, so a is placed after b.
					return 1;
				}
			}
			return itemA.getSortKey().compareTo(itemB.getSortKey());
		}
	}

	public ArrayList<LocationShareMember> items;
	/**
	 * Members currently checked; starts empty, and within this class only the check-image clicks
	 * in bindItem change it.
	 */
	public ArrayList<LocationShareMember> checkedItems;
	/**
	 * Weak, so the adapter does not keep the panel alive; get() may return null once the panel is
	 * collected, which the click handler checks.
	 */
	public WeakReference<MemberSelectPanel> viewRef;
	/**
	 * Stays 0 until setMode; bindItem changes the check image only for 1 and 2.
	 */
	public int mode;

	public GroupMemberAdapter(ArrayList<LocationShareMember> items) {
		super();
		this.items = items;
		// Sorts the caller's list itself, not a copy, and items keeps that same list.
		Collections.sort(this.items, new NameComparator());
		this.checkedItems = new ArrayList<LocationShareMember>();
	}

	public void setViewRef(MemberSelectPanel view) {
		this.viewRef = new WeakReference<MemberSelectPanel>(view);
	}

	public ArrayList<LocationShareMember> getItems() {
		return items;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public GroupItemViewHolder createItemViewHolder(ViewGroup parent,
			int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.nsdk_layout_location_share_group_list_item, parent,
				false);
		return new GroupItemViewHolder(view);
	}

	public void bindItem(final GroupItemViewHolder holder, final int position) {
	    holder.nameText.setText(items.get(position).getName());
        final LocationShareMember member = this.items.get(position);

        // mode 1: members can be checked, mode 2: no check box
        if (mode == 1) {
            // Redrawn from checkedItems on every bind, because a recycled row would otherwise show
            // the image left by its previous member.
            if (checkedItems.contains(member)) {
                holder.checkBox
                        .setImageResource(R.drawable.nsdk_drawable_location_share_setting_check);
            } else {
                holder.checkBox
                        .setImageResource(R.drawable.nsdk_drawable_location_share_setting_uncheck);
            }
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final LocationShareMember member = items.get(position);
                    // contains and remove use the member's equals, so two equal members share one
                    // checked state.
                    if (checkedItems.contains(member)) {
                        holder.checkBox
                                .setImageResource(R.drawable.nsdk_drawable_location_share_setting_uncheck);
                        checkedItems.remove(member);
                        if (viewRef.get() != null) {
                            viewRef.get().updateSelectedCount(checkedItems.size());
                        }

                    } else {
                        holder.checkBox
                                .setImageResource(R.drawable.nsdk_drawable_location_share_setting_check);
                        checkedItems.add(member);
                        if (viewRef.get() != null) {
                            viewRef.get().updateSelectedCount(checkedItems.size());
                        }

                    }
                }
            });
        } else if (mode == 2) {
            // Clearing the drawable hides the check image entirely in this mode.
            holder.checkBox.setImageDrawable(null);
        }

        // A null drawable means no load has finished for this member yet; the Glide path stores
        // its result on the member, so the next bind takes the else branch.
        if (member.getAvatarDrawable() == null) {
            Context ctx = AppContextProvider.getInstance().getContext();
            Glide.with(ctx)
                    .asBitmap()
                    .load(member.getAvatarUrl())
    				.placeholder(R.drawable.nsdk_drawable_location_share_default_head_icon)
    				.transform(new RoundedCornerTransform(50))
    				.listener(new RequestListener<Bitmap>() {
    					@Override
    					public boolean onLoadFailed(GlideException e, Object model,
    							Target<Bitmap> target, boolean isFirstResource) {
    						// Returning false leaves the failure to Glide's own handling of the
    						// target.
    						return false;
    					}

    					@Override
    					public boolean onResourceReady(Bitmap resource, Object model,
    							Target<Bitmap> target, DataSource dataSource,
    							boolean isFirstResource) {
    						// Keeping the drawable on the member lets later binds skip Glide;
    						// returning false still lets Glide put the bitmap into the view.
    						BitmapDrawable d = new BitmapDrawable(resource);
    						member.setAvatarDrawable(d);
    						return false;
    					}
    				})
                    .into(holder.headImage);
            if (member.isOffline()) {
                // Offline members are drawn at half opacity, 128 of 255.
                holder.headImage.setAlpha(128);
            } else {
                holder.headImage.setAlpha(255);
            }
        } else {
            if (member.isOffline()) {
                // Set on the view as in the loading branch: a recycled view keeps its last
                // member's image alpha and applies it to whatever drawable it shows.
                holder.headImage.setAlpha(128);
            } else {
                holder.headImage.setAlpha(255);
            }
            // A load still running for the member this view showed before would overwrite it.
            Glide.with(AppContextProvider.getInstance().getContext()).clear(holder.headImage);
            holder.headImage.setImageDrawable(member.getAvatarDrawable());
        }

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only creates GroupItemViewHolder.
		bindItem( (GroupItemViewHolder)holder, position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

}
