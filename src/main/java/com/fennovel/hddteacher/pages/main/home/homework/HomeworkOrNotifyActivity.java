/*
 * Lists homework or class notices page by page and lets the user open, delete, add or check the
 * readers of one. The isHomework flag from the launching intent picks the type string sent to
 * HomeworkOrNotifyPresenter.loadNotices, the title, the empty layouts and the delete wording. Each
 * load goes through pageIndex: start, reload, refresh and delete reset it to 1, load-more raises
 * it, and showNotices or showLoadFailure read it to choose between replacing and appending.
 * homeworkList mirrors every item shown so TimeHeadItemHelper can answer the header titles the
 * item decoration asks for through getTitle.
 */
package com.fennovel.hddteacher.pages.main.home.homework;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.base.BaseDialog;
import com.fennovel.hddteacher.callback.ErrorCallback;
import com.fennovel.hddteacher.callback.LoadingCallback;
import com.fennovel.hddteacher.net.HttpStatus;
import com.fennovel.hddteacher.pages.adapter.NoticeRecyclerAdapter;
import com.fennovel.hddteacher.pages.adapter.decoration.TimeHeadItemDecoration;
import com.fennovel.hddteacher.pages.adapter.decoration.TimeHeadItemHelper;
import com.fennovel.hddteacher.pages.dialog.TipsDialog;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.entity.HomeworkNoticeBean;
import com.fennovel.hddteacher.pages.main.home.homework.assign.AssignActivity;
import com.fennovel.hddteacher.pages.main.home.homework.detail.DetailActivity;
import com.fennovel.hddteacher.pages.main.home.homework.read.ReadOrUnreadActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：作业或通知页面
 */
public class HomeworkOrNotifyActivity extends BaseActivity<HomeworkOrNotifyPresenter> implements IHomeworkOrNotifyContract.IView,
        NoticeRecyclerAdapter.IOnNoticeItemClickListener, TimeHeadItemDecoration.IOnTimeHeadTitleCallback {

    /**
     * Paged list of homework or class notices, chosen by the Constant.isHomework extra (homework by
     * default), with date headers drawn by an item decoration.
     */
    @BindView(R.id.rv_homework_or_notify_list)
    public RecyclerView rvHomeworkOrNotifyList;
    /**
     * Pull-to-refresh here reloads page 1 and pulling past the end asks for the next page.
     */
    @BindView(R.id.srl_homework_or_notify_refresh)
    public SmartRefreshLayout srlHomeworkOrNotifyRefresh;

    public NoticeRecyclerAdapter adapter;
    /**
     * Every item loaded so far, across all pages, kept separately from the adapter so the header
     * helper always gets the whole list.
     */
    public List<HomeworkNoticeBean> homeworkList;
    public String token;
    /**
     * Kept only so onDestroy can close a delete confirmation that is still open.
     */
    public BaseDialog dialog;
    /**
     * Read in initView, true when the intent carries no flag; it selects "homework" or "notice"
     * for every load.
     */
    public boolean isHomework;

    public TimeHeadItemHelper timeHeadHelper;
    /**
     * Page last requested, starting at 1; a load-more that finds nothing steps it back.
     */
    public int pageIndex = 1;

    /**
     * Reloads page 1 each time the activity starts, so returning from the assign, detail or reader
     * screens shows a fresh list.
     */
    @Override
    public void onStart() {
        super.onStart();
        showLayout(LoadingCallback.class);
        pageIndex = 1;
        mPresenter.loadNotices(token, pageIndex, isHomework ? "homework" : "notice");
    }

    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);
        showLayout(LoadingCallback.class);
        pageIndex = 1;
        mPresenter.loadNotices(token, 1, isHomework ? "homework" : "notice");
    }

    /**
     * The whole list is reloaded from page 1 after a delete instead of removing the row locally,
     * so items and headers come again from the server.
     */
    @Override
    public void onDeleteSuccess() {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(getString(R.string.all_deleted_success));

        pageIndex = 1;
        showLayout(LoadingCallback.class);
        mPresenter.loadNotices(token, pageIndex, isHomework ? "homework" : "notice");
    }

    @Override
    public void onClickRightCtv() {
        super.onClickRightCtv();
        // The right title text reads "add" and opens the assign screen for the same kind of item
        // as this list.
        Intent assignIntent = new Intent(this, AssignActivity.class);
        assignIntent.putExtra(Constant.isHomework, isHomework);
        startActivity(assignIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes an open delete confirmation and the waiting dialog so neither outlives the
        // activity.
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        WaitingDialog.getInstance().dismiss();
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_homework_or_notify;
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.token = Hawk.get("token");
        isHomework = getIntent().getBooleanExtra(Constant.isHomework, true);
        if(isHomework) {
            mTitleBar.setTitleText(getResources().getString(R.string.home_homework));
        } else {
            mTitleBar.setTitleText(getResources().getString(R.string.home_class_notify));
        }
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(16f);
        mTitleBar.getRightCtv().setVisibility(View.VISIBLE);
        mTitleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.blue_1677FF));
        mTitleBar.getRightCtv().setText(R.string.add);
        mTitleBar.getRightCtv().setTextSize(14f);
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);
        // 8 dp of padding on the left and 12 dp on the right.
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12),  0);

        srlHomeworkOrNotifyRefresh.setRefreshHeader(new ClassicsHeader(this));
        srlHomeworkOrNotifyRefresh.setRefreshFooter(new ClassicsFooter(this));

        // The decoration asks getTitle for each position's header, and getTitle reads the helper,
        // so the helper's data must stay in step with the adapter's list.
        timeHeadHelper = new TimeHeadItemHelper(this);
        TimeHeadItemDecoration timeHeadItemDecoration = new TimeHeadItemDecoration(this);
        timeHeadItemDecoration.setTitleCallback(this);
        adapter = new NoticeRecyclerAdapter(isHomework);
        adapter.setOnNoticeItemClickListener(this);
        rvHomeworkOrNotifyList.setLayoutManager(new LinearLayoutManager(this));
        rvHomeworkOrNotifyList.addItemDecoration(timeHeadItemDecoration);
        rvHomeworkOrNotifyList.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        srlHomeworkOrNotifyRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; if that page comes back empty, showLoadFailure lowers
                // it again.
                pageIndex++;
                mPresenter.loadNotices(token, pageIndex, isHomework ? "homework" : "notice");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                mPresenter.loadNotices(token, pageIndex, isHomework ? "homework" : "notice");
            }
        });
    }

    @Override
    public void showNotices(List<HomeworkNoticeBean> homeworkNoticeList) {
        showSuccess();
        if(pageIndex == 1) {
            // A copy is made so appending later pages to homeworkList leaves the list handed to
            // the adapter unchanged.
            homeworkList = new ArrayList<>(homeworkNoticeList);
            timeHeadHelper.setData(homeworkNoticeList);

            //加载最新数据
            adapter.setList(homeworkNoticeList);
            srlHomeworkOrNotifyRefresh.finishRefresh();
        } else {
            // E.g. a first page of 10 and a second page of 10 leave homeworkList with 20 items,
            // the helper set with all 20 and the adapter appending only the new 10.
            homeworkList.addAll(homeworkNoticeList);
            timeHeadHelper.setData(homeworkList);

            //加载更多
            adapter.addData(homeworkNoticeList);
            srlHomeworkOrNotifyRefresh.finishLoadMore();
        }
    }

    @Override
    public void showLoadFailure(int errorCode, String errorMsg) {
        // EMPTY_LIST counts as a normal outcome: on page 1 it clears the list, headers and adapter
        // and shows the empty layout; on a later page it steps pageIndex back, e.g. from 3 to 2,
        // so the next load-more asks for page 3 again, and marks the footer as having no more
        // data.
        if(errorCode == HttpStatus.EMPTY_LIST) {
            if(pageIndex == 1) {
                homeworkList = new ArrayList<>();
                timeHeadHelper.setData(new ArrayList<>());
                adapter.setList(null);
                adapter.setEmptyView(isHomework ? R.layout.view_empty_homework_list : R.layout.view_empty_notice_list);
                srlHomeworkOrNotifyRefresh.finishRefresh();
            } else {
                pageIndex--;
                srlHomeworkOrNotifyRefresh.finishLoadMoreWithNoMoreData();
            }

            showSuccess();
        } else {
            // Any other error stops whichever animation pageIndex says is running, shows the
            // message and switches to the error layout, from which onNetReload starts again at
            // page 1.
            if(pageIndex == 1) {
                srlHomeworkOrNotifyRefresh.finishRefresh();
            } else {
                srlHomeworkOrNotifyRefresh.finishLoadMore();
            }
            ToastUtil.showShortToast(errorMsg);
            showLayout(ErrorCallback.class);
        }
    }

    @Override
    public void onReadClick(int position, HomeworkNoticeBean item) {
        Intent intent = new Intent(this, ReadOrUnreadActivity.class);
        intent.putExtra(Constant.noticeId, item.getId());
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position, HomeworkNoticeBean item) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra(Constant.isHomework, isHomework);
        intent.putExtra(Constant.noticeId, item.getId());
        startActivity(intent);
    }

    @Override
    public void onDeleteClick(int position, HomeworkNoticeBean item) {
        // The first listener only cancels; the second shows the waiting dialog and requests the
        // delete, whose result arrives in onDeleteSuccess or showDeleteFailure, and both of those
        // close the waiting dialog.
        dialog = TipsDialog.showIconConfirmDialog(this,
                R.drawable.img_dialog_deleted,
                getString(R.string.dialog_tips_title),
                getString(isHomework ? R.string.dialog_tips_deleted_homework : R.string.dialog_tips_deleted_notice),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The outer activity is named explicitly because this inside the listener
                        // refers to the listener, and the dialog parameter here hides the dialog
                        // field.
                        WaitingDialog.getInstance().show(HomeworkOrNotifyActivity.this, getString(R.string.dialog_waiting_deleted));
                        mPresenter.deleteNotice(token, item.getId());
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void showDeleteFailure(int errorCode, String errorMsg) {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public HomeworkOrNotifyPresenter createPresenter() {
        return new HomeworkOrNotifyPresenter();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public String getTitle(int position) {
        return timeHeadHelper.getTitle(position);
    }
}
