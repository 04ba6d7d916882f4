package com.fennovel.hddteacher.pages.main.home.homework.read;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.callback.EmptyCallback;
import com.fennovel.hddteacher.callback.ErrorCallback;
import com.fennovel.hddteacher.callback.LoadingCallback;
import com.fennovel.hddteacher.net.HttpStatus;
import com.fennovel.hddteacher.pages.adapter.ReadOrUnreadRecyclerAdapter;
import com.fennovel.hddteacher.pages.entity.NoticeStudentBean;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.kingja.loadsir.core.LoadSir;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class ReadOrUnreadActivity extends BaseActivity<ReadOrUnreadPresenter> implements ReadOrUnReadContract.IView {


    @BindView(R.id.tl_read_or_unread_tab)
    public TabLayout tlReadOrUnreadTab;
    @BindView(R.id.rv_read_or_unread_list)
    public RecyclerView rvReadOrUnreadList;

    public TabLayout.Tab unreadTab; // 未读
    public TabLayout.Tab readTab; // 已读
    public String token;
    public ReadOrUnreadRecyclerAdapter adapter; // 全局适配器
    public List<NoticeStudentBean> readList; // 已读数据
    public List<NoticeStudentBean> unreadList; // 未读数据
    public boolean readMode; // 是否为已读模式
    public String noticeId; // 通知id

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_read_or_unread;
    }

    @Override
    public void onContentViewInitCompleted(View contentView) {

    }

    @Override
    public ReadOrUnreadPresenter createPresenter() {
        return new ReadOrUnreadPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // 读取登录token
        token = Hawk.get("token");


        noticeId = getIntent().getStringExtra(Constant.noticeId);

        mTitleBar.setTitleText("\u9605\u8bfb\u60c5\u51b5");
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(16);
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0);
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);

        // Tab labels start at zero and are rewritten with the real sizes when each list arrives.
        unreadTab = tlReadOrUnreadTab.newTab().setText(getResources().getString(R.string.unread, 0));
        readTab = tlReadOrUnreadTab.newTab().setText(getResources().getString(R.string.read, 0));
        tlReadOrUnreadTab.addTab(unreadTab);
        tlReadOrUnreadTab.addTab(readTab);

        // 适配器构建
        adapter = new ReadOrUnreadRecyclerAdapter();
        // Four students per row.
        rvReadOrUnreadList.setLayoutManager(new GridLayoutManager(this, 4));
        rvReadOrUnreadList.setAdapter(adapter);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

        // Registers the load-state wrapper once, so a second call does not wrap the list again.
        if (null == mBaseLoadService)
            mBaseLoadService = LoadSir.getDefault().register(rvReadOrUnreadList, this::onNetReload);
        // 默认情况下选中未读
        TabLayout.Tab tab = tlReadOrUnreadTab.getTabAt(0);
        if (tab != null) tab.select();
        showLayout(LoadingCallback.class);
        // Both lists are fetched at start so both tab counts fill in even before the read tab is
        // opened.
        mPresenter.queryUnreadStudents(token,noticeId);
        mPresenter.queryReadStudents(token,noticeId);
    }

    @Override
    public void setListener() {
        // Each tab switch queries its list again rather than reusing the stored one, so the shown
        // data is current.
        tlReadOrUnreadTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (null != tab) {
                    switch (tab.getPosition()) {
                        case 0:
                            readMode = false;
                            showLayout(LoadingCallback.class);
                            mPresenter.queryUnreadStudents(token,noticeId);
                            break;
                        case 1:
                            readMode = true;
                            showLayout(LoadingCallback.class);
                            mPresenter.queryReadStudents(token,noticeId);
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showReadList(List<NoticeStudentBean> readList) {

        this.readList = readList;
        readTab.setText(getString(R.string.read, null == readList ? 0 : readList.size()));
        // The read count is always updated, but the shared adapter and layout change only while
        // the read tab is shown, so this result never replaces the unread list on screen.
        if (readMode) {
            adapter.replaceData(this.readList);
            showSuccess();
        }

    }

    @Override
    public void showReadError(int code, String msg) {
        // Errors for the read list are ignored while the unread tab is shown, so they cannot cover
        // that tab.
        if (readMode) {
            // 400 表示无数据
            if (code == HttpStatus.EMPTY_LIST) {
                readList = new ArrayList<>();
                adapter.replaceData(readList);
                showLayout(EmptyCallback.class);
            } else {
                // Null marks a real failure, separate from an empty list.
                readList = null;
                showLayout(ErrorCallback.class);
                ToastUtil.showShortToast(msg);
            }
        }
    }

    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);
        showLayout(LoadingCallback.class);
        if (readMode)
            mPresenter.queryReadStudents(token,noticeId);
        else
            mPresenter.queryUnreadStudents(token,noticeId);
    }

    /**
     * Like the read list, this fills the shared adapter only while its own tab is shown.
     */
    @Override
    public void showUnreadList(List<NoticeStudentBean> unreadList) {
        this.unreadList = unreadList;
        unreadTab.setText(getString(R.string.unread, null == unreadList ? 0 : unreadList.size()));
        if (!readMode) {
            adapter.replaceData(this.unreadList);
            showSuccess();
        }
    }

    @Override
    public void showUnreadError(int code, String msg) {
        if (!readMode) {
            // 400 表示无数据
            if (code == HttpStatus.EMPTY_LIST) {
                unreadList = new ArrayList<>();
                adapter.replaceData(unreadList);
                showLayout(EmptyCallback.class);
            } else {
                unreadList = null;
                showLayout(ErrorCallback.class);
                ToastUtil.showShortToast(msg);
            }
        }
    }
}
