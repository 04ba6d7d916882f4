/*
 * Base activity that sets up each screen in a fixed order inside onCreate. It first emits CREATE,
 * then builds the content view for the chosen top bar type and wraps it in LoadSir. Next come
 * ButterKnife and Dagger injection and the bar set-up hooks. It then creates the presenter,
 * attaches this view to it and adds it as a lifecycle observer, and calls the subclass hooks
 * initView, setListener and processLogic. Last it styles the status bar. Lifecycle callbacks push
 * events into a BehaviorSubject that backs the RxLifecycle transformers, and helpers cover
 * throttled clicks, LoadSir states and runtime permissions.
 */
package com.fennovel.common.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.fennovel.common.R;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.widget.TitleBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import dagger.android.AndroidInjection;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements TitleBar.Delegate, LifecycleProvider<ActivityEvent>, BaseView {

    /**
     * A BehaviorSubject gives new subscribers the latest event, so bindToLifecycle knows the
     * current state when a stream subscribes.
     */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public P mPresenter;

    public TitleBar mTitleBar;

    public Toolbar mToolbar;

    public LoadService mBaseLoadService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // CREATE is emitted before any subclass hook runs, so streams bound inside initView or
        // processLogic end at DESTROY.
        lifecycleSubject.onNext(ActivityEvent.CREATE);

        // When the layout id is 0, no content view is built and no LoadService is registered.
        if (getRootLayoutResID() != 0) {
            onContentViewInitCompleted(initContentView());
        }

        // Binding comes after the content view is inflated so the annotated views can be found.
        if (butterKnifeInject()) {
            ButterKnife.bind(this);
        }

        // mTitleBar is set by initTitleBarContentView when the top bar type is TitleBar, so this
        // hook depends on the earlier step.
        if (mTitleBar != null) {
            initTitleBar(mTitleBar);
        }

        if (mToolbar != null) {
            initToolBar(mToolbar);
        }

        // Injection runs before createPresenter so that an injected presenter can be returned from
        // it.
        if (isOpenDagger()) {
            AndroidInjection.inject(this);
        }
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
            // As an observer, the presenter gets this activity's lifecycle callbacks without any
            // forwarding code.
            getLifecycle().addObserver(mPresenter);
        }

        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);


        // Gradual mode takes effect only with a TitleBar, because setGradual uses mTitleBar.
        // Gradual mode with any other bar type leaves the status bar untouched.
        if (showBarStatus() == StatusBarMode.Color) {
            setBarColor();
        } else if (showBarStatus() == StatusBarMode.Screen) {
            setBarScreen();
        } else if (showBarStatus() == StatusBarMode.Gradual && getTopBarType() == TopBarType.TitleBar) {
            setGradual();
        }

        if (isShowSuccess()) {
            showSuccess();
        }
    }

    /**
     * 初始化注解注入的View
     */
    public void initInjectView() {
    }

    public void initToolBar(Toolbar toolbar) {
    }

    public void initTitleBar(TitleBar titleBar) {
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        // PAUSE, STOP and DESTROY are emitted before the super call, so bound streams stop while
        // the activity is still in its current state.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * 根据顶部栏类型初始化内容布局
     *
     * @return 初始化后的view
     */
    public View initContentView() {
        View contentView = null;
        if (getTopBarType() == TopBarType.None) {
            // Inflating with no parent means the layout's root layout params are not applied
            // before setContentView.
            contentView = getLayoutInflater().inflate(getRootLayoutResID(), null);
            setContentView(contentView);
        } else if (getTopBarType() == TopBarType.TitleBar) {
            // The bar builders return only the inflated subclass layout, so LoadSir later wraps
            // the content and not the bar.
            contentView = initTitleBarContentView();
        } else if (getTopBarType() == TopBarType.Toolbar) {
            contentView = initToolbarContentView();
        }

        // Runs for every bar type, after the content view has been built.
        initInjectView();
        return contentView;
    }

    /**
     * 设置分割线显示状态
     *
     * @param visibility 显示状态
     */
    public void setTitleBarDividerViewVisibility(int visibility) {
        if (mTitleBar != null) {
            mTitleBar.setDividerViewVisibility(visibility);
        }
    }

    /**
     * 初始化默认的titlebar样式
     */
    @SuppressLint("RestrictedApi")
    public View initTitleBarContentView() {
        // The root layout is set with super.setContentView, then two stubs are filled in order:
        // the bar stub with the title bar layout, then the content stub with the subclass layout.
        super.setContentView(isLinear() ? R.layout.root_title_bar_layout_linear : R.layout.root_title_bar_layout_merge);
        ViewStub barStub = findViewById(R.id.title_bar_stub);
        barStub.setLayoutResource(R.layout.inc_title_bar);
        barStub.inflate();

        mTitleBar = findViewById(R.id.titleBar);
        mTitleBar.setDelegate(this);

        ViewStub viewStub = findViewById(R.id.contentVs);
        viewStub.setLayoutResource(getRootLayoutResID());
        return viewStub.inflate();
    }

    @SuppressLint({"RestrictedApi"})
    public View initToolbarContentView() {
        super.setContentView(isLinear() ? R.layout.root_layout_linear : R.layout.root_layout_merge);
        ViewStub viewStub = findViewById(R.id.title_bar_stub);
        viewStub.setLayoutResource(R.layout.inc_toolbar);
        viewStub.inflate();

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // requireNonNull fails fast if no action bar was installed. The up arrow it enables is
        // handled in onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        ViewStub contentVs = findViewById(R.id.contentVs);
        contentVs.setLayoutResource(getRootLayoutResID());
        return contentVs.inflate();
    }

    public void setTitleView(View view) {
        ImmersionBar.setTitleBar(this, view);
    }

    public void setStatusBarView(View view) {
        ImmersionBar.setStatusBarView(this, view);
    }

    /**
     * 使用线性布局还是Merge布局
     *
     * @return 默认使用线性布局
     */
    public boolean isLinear() {
        return true;
    }

    public void onContentViewInitCompleted(View contentView) {
        // Registration happens once, and LoadSir reloads are sent to onNetReload.
        if (null == mBaseLoadService) {
            mBaseLoadService = LoadSir.getDefault().register(contentView, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    onNetReload(v);
                }
            });
        }
    }

    @Override
    public void setTitle(CharSequence cs) {
        // The title goes to whichever bar is in use. For TitleBar and Toolbar this needs the view
        // that the matching content builder stored.
        if (getTopBarType() == TopBarType.None) {
            super.setTitle(cs);
        } else if (getTopBarType() == TopBarType.TitleBar) {
            mTitleBar.setTitleText(cs);
        } else if (getTopBarType() == TopBarType.Toolbar) {
            // Sets the custom title view inside the toolbar layout, not the action bar's own
            // title.
            TextView tv = mToolbar.findViewById(R.id.tool_bar_title);
            tv.setText(cs);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in initToolbarContentView, and it acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @LayoutRes
    public abstract int getRootLayoutResID();

    /**
     * 获取顶部栏类型
     *
     * @return TitleBar、Toolbar、None
     */
    public TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    @ColorRes
    public int getStatusBarColor() {
        return R.color.colorPrimary;
    }

    /**
     * 状态栏字体是否为深色
     *
     * @return true 深色 false 浅色
     */
    public boolean isBarDarkFont() {
        return false;
    }

    protected abstract P createPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void processLogic(Bundle savedInstanceState);

    protected abstract void setListener();

    /**
     * 将被点击事件进行防抖处理
     *
     * @param id       被点击的id
     * @param consumer 事件处理函数
     */
    public void setOnClick(@IdRes int id, Consumer consumer) {
        setOnClick(findViewById(id), consumer);
    }

    /**
     * 将被点击事件进行防抖处理
     *
     * @param view     被点击的view
     * @param consumer 事件处理函数
     */
    @SuppressLint("CheckResult")
    public void setOnClick(View view, Consumer consumer) {
        // throttleFirst passes the first click and drops the others for 500 ms. Example: clicks at
        // 0, 200 and 600 ms reach the consumer at 0 and 600 ms.
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * 和Activity绑定直到Activity被销毁，防止RxJava内存泄漏
     *
     * @param <T> the transformer type
     * @return the transformer
     */
    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindActivity ends a stream at the event that pairs with the state when it subscribed:
        // CREATE with DESTROY, START with STOP, RESUME with PAUSE, PAUSE with STOP, and STOP with
        // DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    /**
     * Binds the source until the given lifecycle event occurs.
     *
     * @param lifecycle the event that ends the binding
     * @return a reusable {@link LifecycleTransformer} that unsubscribes the source at the given event
     */
    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent lifecycle) {
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, lifecycle);
    }

    /**
     * Returns the lifecycle sequence of this provider.
     *
     * @return the lifecycle sequence of this provider
     */
    @Override
    @NonNull
    @CheckResult
    public final Observable<ActivityEvent> lifecycle() {
        // hide() stops callers from casting back to the subject and pushing their own events.
        return lifecycleSubject.hide();
    }

    /**
     * 状态栏显示模板，默认是 StatusBarMode.Color
     *
     * @return StatusBarMode
     */
    public StatusBarMode showBarStatus() {
        return StatusBarMode.Color;
    }

    /**
     * 是否显示加载成功布局
     *
     * @return true表示显示成功布局  false 表示隐藏
     */
    public boolean isShowSuccess() {
        return true;
    }

    /**
     * 是否开启Dagger
     * @return true开启，默认false
     */
    public boolean isOpenDagger(){
        return false;
    }

    /**
     * 网络重试
     */
    public void onNetReload(View v) {
    }

    /**
     * Butter Knife 注解注入
     * 是否使用{@link ButterKnife}
     *
     * @return 默认true，使用，否则false
     */
    public boolean butterKnifeInject() {
        return true;
    }

    public void showLayout(Class<? extends Callback> clazz) {
        // Both state helpers use the LoadService made in onContentViewInitCompleted.
        mBaseLoadService.showCallback(clazz);
    }

    public void showSuccess() {
        mBaseLoadService.showSuccess();
    }

    @Override
    public void onClickLeftCtv() {
        onBackPressed();
    }

    @Override
    public void onClickTitleCtv() {

    }

    @Override
    public void onClickRightCtv() {

    }

    @Override
    public void onClickRightSecondaryCtv() {

    }

    public void setBarColor() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Color mode tints the status bar, and fitsSystemWindows keeps the content below it.
        immersionBar.statusBarColor(getStatusBarColor()); //设置状态栏颜色
        immersionBar.fitsSystemWindows(true);
        if (isBarDarkFont()) {
            immersionBar.statusBarDarkFont(true, 0.2f);
        }
        immersionBar.init();
    }

    public void setBarScreen() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Screen mode lets content draw under a transparent status bar, and titleBar(mTitleBar)
        // makes ImmersionBar adjust the title bar for it.
        immersionBar.fitsSystemWindows(false);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(mTitleBar);
        if (isBarDarkFont()) {
            immersionBar.statusBarDarkFont(true, 0.2f);
        }
        immersionBar.init();
    }

    public void setGradual() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false);
        immersionBar.transparentStatusBar();
        if (isBarDarkFont()) {
            immersionBar.statusBarDarkFont(true, 0.2f);
        }
        immersionBar.init();
        // Gradual mode gives the title bar's status background view the status bar height, so that
        // view fills the space under the transparent bar.
        setStatusBarView(mTitleBar.getStatusBarBackground());
        mTitleBar.setBackgroundResourcesHeight(ImmersionBar.getStatusBarHeight(this));
    }

    /**
     * 动态申请权限
     * @param permissions 权限,字符串数组
     */
    @SuppressLint("CheckResult")
    public void requestPermissions(String[] permissions) {
        // A null or empty array returns at once, and neither result callback runs.
        if(permissions == null || permissions.length == 0){
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(BaseActivity.this);
        // requestEach emits one Permission per requested name, then completes.
        rxPermissions.requestEach(permissions).subscribe(new Observer<Permission>() {
            public ArrayList<String> rationalePermissions;
            public ArrayList<String> deniedPermissions;

            @Override
            public void onSubscribe(Disposable d) {
                // The lists are created in onSubscribe, so each request collects its own results.
                rationalePermissions = new ArrayList<>();
                deniedPermissions = new ArrayList<>();
            }

            @Override
            public void onNext(Permission permission) {
                // A rationale flag marks a denial the system will still explain. Any other denial
                // goes to deniedPermissions, and granted permissions go to neither list.
                if (permission.shouldShowRequestPermissionRationale) {
                    rationalePermissions.add(permission.name);
                } else if (!permission.granted) {
                    deniedPermissions.add(permission.name);
                }

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // Example: camera is granted and location is denied with a rationale. The lists
                // are then [location] and [], so onPermissionsDenied runs.
                if (rationalePermissions.isEmpty() && deniedPermissions.isEmpty()) {
                    onAllPermissionsGranted();
                } else {
                    onPermissionsDenied(rationalePermissions, deniedPermissions);
                }
            }
        });
    }

    /**
     * 当申请的权限全部给予时
     */
    public void onAllPermissionsGranted() {
    }

    /**
     * 只要有一个权限被拒绝就会调用
     */
    public void onPermissionsDenied(ArrayList<String> rationalePermission, ArrayList<String> deniedPermission) {
    }


}
