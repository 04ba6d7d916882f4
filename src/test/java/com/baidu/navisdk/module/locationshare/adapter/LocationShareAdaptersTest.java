/*
 * Tests the location share adapters against the shared LocationShareManager singleton, which setUp
 * resets before each test. MemberListAdapter builds the member strip with the invite entry first,
 * the captain and self moved forward, and badges, colors and opacity set per member.
 * GroupSettingAdapter caps members by group type and adds one or two extra entries. The removal
 * entry opens the presenter's select panel with a GroupMemberAdapter. That adapter sorts names on
 * construction and tracks checked rows. Holders are created and bound by hand, as a RecyclerView
 * would do, and drawables are compared by the resource id Robolectric recorded.
 */
package com.baidu.navisdk.module.locationshare.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.AppContextProvider;
import com.baidu.navisdk.framework.LoginHelper;
import com.baidu.navisdk.module.locationshare.impl.LocationSharePresenter;
import com.baidu.navisdk.module.locationshare.model.LocationShareManager;
import com.baidu.navisdk.module.locationshare.model.LocationShareMember;
import com.baidu.navisdk.module.locationshare.view.MemberSelectPanel;
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

// the SDK pieces run without the app's Application
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class LocationShareAdaptersTest {
    /**
     * JUnit creates a new instance for each test, so each test gets a new presenter. The manager,
     * though, is one shared singleton.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationShareManager manager = LocationShareManager.getInstance();
    private final LocationSharePresenter presenter = new LocationSharePresenter();

    /**
     * The singleton and the statistics list outlive a single test, so ids, token, size cap and
     * recorded ops are reset here before every test.
     */
    @Before
    public void setUp() {
        AppContextProvider.getInstance().context = app;
        LoginHelper.token = "tk";
        manager.groupId = "g1";
        manager.captainId = "a";
        manager.selfId = "me";
        manager.maxMembers = 10;
        UserOpStatistics.getInstance().ops.clear();
    }

    private static LocationShareMember member(String id, String name) {
        LocationShareMember m = new LocationShareMember();
        m.setId(id);
        m.setName(name);
        return m;
    }

    /**
     * Each member is named "n" plus its id, so entries built here never have an empty id.
     */
    private static ArrayList<LocationShareMember> members(String... ids) {
        ArrayList<LocationShareMember> list = new ArrayList<>();
        for (String id : ids) {
            list.add(member(id, "n" + id));
        }
        return list;
    }

    /**
     * Extra entries such as invite have an empty id, so they print as "+" and their name's length.
     * "+2" is an empty-id entry whose name has two characters.
     */
    private static String ids(ArrayList<LocationShareMember> items) {
        StringBuilder s = new StringBuilder();
        for (LocationShareMember m : items) {
            s.append(m.getId().isEmpty() ? "+" + m.getName().length() : m.getId()).append(' ');
        }
        return s.toString().trim();
    }

    /** Creates and binds the holder for one position, as a RecyclerView does. */
    private View bind(RecyclerView.Adapter adapter, int position) {
        // A bare FrameLayout is enough as the parent for inflating the item view, since no
        // RecyclerView is attached.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(app), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private boolean shows(View item, int viewId, int drawableId) {
        ImageView image = item.findViewById(viewId);
        // A missing drawable counts as not shown. Otherwise the resource id the drawable was
        // created from must equal the one expected.
        return image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == drawableId;
    }

    @Test
    public void memberStripShowsInviteThenMembersWithSelfThird() {
        manager.groupType = "0";
        ArrayList<LocationShareMember> list = members("a", "b", "me");
        list.get(0).selected = true;
        list.get(2).offline = true;
        MemberListAdapter adapter = new MemberListAdapter(list, new WeakReference<>(presenter));
        // The input order is a, b, me. The strip puts the invite entry first, then captain a, and
        // moves self ahead of b.
        assertEquals("+2 a me b", ids(adapter.getItems()));

        // Position 1 is the captain, marked by the captain badge and the #3385ff name color.
        View captain = bind(adapter, 1);
        assertTrue(shows(captain, R.id.location_share_member_list_item_badge, R.drawable.nsdk_drawable_location_share_head_badge_captain));
        assertEquals(Color.parseColor("#3385ff"), ((TextView) captain.findViewById(R.id.location_share_member_list_item_name)).getCurrentTextColor());
        // the avatar has no address: Glide leaves the placeholder
        assertTrue(shows(captain, R.id.location_share_member_list_item_head, R.drawable.nsdk_drawable_location_share_default_head_icon));
        View self = bind(adapter, 2);
        assertTrue(shows(self, R.id.location_share_member_list_item_badge, R.drawable.nsdk_drawable_location_share_head_badge_self));
        // The self member is offline, so its avatar is drawn at alpha 128 instead of the full 255.
        assertEquals(128, ((ImageView) self.findViewById(R.id.location_share_member_list_item_head)).getImageAlpha());
        // b is neither captain nor self, so its badge view gets no drawable at all.
        assertNull(((ImageView) bind(adapter, 3).findViewById(R.id.location_share_member_list_item_badge)).getDrawable());

        LocationShareMember[] clicked = new LocationShareMember[1];
        adapter.setListener((view, item, position) -> clicked[0] = item);
        self.performClick();
        // assertSame shows the listener receives the list's own member object, not a copy.
        assertSame(list.get(2), clicked[0]);
    }

    @Test
    public void memberStripWithSelfAloneKeepsInviteFirst() {
        manager.groupType = "0";
        MemberListAdapter adapter = new MemberListAdapter(members("me"), new WeakReference<>(presenter));
        // Even when self is the only member, the invite entry stays at position 0.
        assertEquals("+2 me", ids(adapter.getItems()));
    }

    @Test
    public void inviteIsDisabledAtTheCapAndOtherwiseSharesTheGroupLink() {
        manager.groupType = "1";
        manager.members = members("a", "b");
        manager.maxMembers = 2;
        MemberListAdapter adapter = new MemberListAdapter(manager.members, new WeakReference<>(presenter));
        // Two members with a cap of two leaves the invite entry disabled.
        assertFalse(bind(adapter, 0).isEnabled());

        // The same adapter is reused, and binding again with a cap of three enables invite. So the
        // cap is read at bind time, not when the adapter is built.
        manager.maxMembers = 3;
        View invite = bind(adapter, 0);
        assertTrue(invite.isEnabled());
        assertTrue(shows(invite, R.id.location_share_member_list_item_head, R.drawable.nsdk_drawable_location_share_invitation));
        // Clicking wraps an ACTION_SEND intent in a chooser. Its text is the invite link built
        // from the group id and token set in setUp, and the presenter counts one invitation.
        invite.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://localhost/locationshare/invite?group_id=g1&token=tk", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, presenter.invitationsSent);
    }

    @Test
    public void settingGridCapsMembersByGroupType() {
        manager.groupType = "1";
        GroupSettingAdapter grid = new GroupSettingAdapter(members("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"), new WeakReference<>(presenter));
        // For group type "1", ten members are cut to the first eight and two extra entries are
        // added, making ten items. Positions 8 and 9 use view types 1 and 2.
        assertEquals("0 1 2 3 4 5 6 7 +2 +2", ids(grid.items));
        assertEquals(1, grid.getItemViewType(8));
        assertEquals(2, grid.getItemViewType(9));

        // self past the cap comes in second; the last member before invite makes room
        manager.groupType = "0";
        grid = new GroupSettingAdapter(members("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "me"), new WeakReference<>(presenter));
        // For group type "0" there are nine member slots and one extra entry. Self, last in the
        // input, moves to second place, so members 8, 9 and 10 drop out.
        assertEquals("0 me 1 2 3 4 5 6 7 +2", ids(grid.items));

        grid = new GroupSettingAdapter(members("me"), new WeakReference<>(presenter));
        // With self alone the grid holds just self and one extra entry.
        assertEquals("me +2", ids(grid.items));
    }

    @Test
    public void removeEntryOffersTheOtherMembersSortedToPick() {
        manager.groupType = "1";
        // Self is in the list but should not appear among the members offered for removal.
        manager.members = new ArrayList<>(Arrays.asList(member("me", "Me"), member("w", "王五"), member("z", "1号"), member("b", "Ann")));
        presenter.selectPanel = new MemberSelectPanel(app);
        GroupSettingAdapter grid = new GroupSettingAdapter(manager.members, new WeakReference<>(presenter));
        // With four members and group type "1", position 5 is the second extra entry, the one that
        // opens the removal panel.
        View remove = bind(grid, 5);
        assertTrue(remove.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the repeated-tap guard
        remove.performClick();

        MemberSelectPanel panel = presenter.selectPanel;
        // The click puts the panel into mode 1 with a GroupMemberAdapter. It lists the three other
        // members sorted by name: Ann, 王五, then 1号.
        assertEquals(1, panel.mode);
        GroupMemberAdapter picks = (GroupMemberAdapter) panel.getAdapter();
        assertEquals("b w z", ids(picks.getItems()));
        // The panel's select adapter holds the same list instance as the picker adapter, so a
        // change to one is seen by both.
        assertSame(picks.getItems(), panel.selectAdapter.members);
        // Opening the removal panel records the user op "location_share,3,4,null".
        assertTrue(UserOpStatistics.getInstance().ops.contains("location_share,3,4,null"));

        // The panel must be set as the view reference and mode 1 chosen before binding, so tapping
        // the check box can report back to the panel.
        picks.setViewRef(panel);
        picks.setMode(1);
        View row = bind(picks, 1);
        // Tapping a row's check box raises the panel's selected count to one and swaps in the
        // checked drawable.
        row.findViewById(R.id.location_share_setting_list_item_check).performClick();
        assertEquals(1, panel.selectedCount);
        assertTrue(shows(row, R.id.location_share_setting_list_item_check, R.drawable.nsdk_drawable_location_share_setting_check));
    }

    @Test
    public void recycledAvatarShowsTheNextMemberAtItsOwnOpacity() {
        manager.groupType = "1";
        ArrayList<LocationShareMember> list = members("a", "b");
        list.get(0).offline = true;
        list.get(1).setAvatarDrawable(new BitmapDrawable(app.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // Both adapters run the same steps; heads gives the avatar view id each one uses.
        RecyclerView.Adapter[] adapters = {new GroupSettingAdapter(list, new WeakReference<>(presenter)), new GroupMemberAdapter(list)};
        int[] heads = {R.id.location_share_member_list_item_head, R.id.location_share_setting_list_item_head};
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder holder = adapters[i].createViewHolder(new FrameLayout(app), adapters[i].getItemViewType(0));
            adapters[i].bindViewHolder(holder, 0);
            adapters[i].bindViewHolder(holder, 1);
            assertEquals(255, ((ImageView) holder.itemView.findViewById(heads[i])).getImageAlpha());
        }
    }

    @Test
    public void memberNamesSortLettersFirstThenOthersAndEmptyLast() {
        ArrayList<LocationShareMember> list = new ArrayList<>(Arrays.asList(member("e1", ""), member("d", "9号"),
                member("z", "张三"), member("e2", null), member("b", "bob"), member("l", "李四"), member("s", "#a")));
        // The constructor sorts the given list in place, which is why the test checks the list it
        // passed in.
        new GroupMemberAdapter(list);
        // Names starting with a letter come first, with 李四 placed before 张三. Then come "#a" and
        // "9号". The empty and null names come last, in their input order.
        assertEquals("b l z s d e1 e2", ids(list));
    }
}
