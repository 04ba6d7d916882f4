/*
 * Base for tab fragments. It feeds a BehaviorSubject with every lifecycle event so that
 * RxLifecycle can end streams, wires ButterKnife and the presenter when the view is created, and
 * decides when lazyLoad runs. Create-side events are emitted after super and teardown events
 * before super, so bound streams stop before the fragment leaves a state. The presenter observes
 * the fragment's lifecycle and drops its view reference on destroy.
 */
package com.fennovel.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A tab page: inflates {@link #getLayoutId()}, binds its views, attaches its presenter as BaseActivity
 * does, then calls {@link #initData}, {@link #initClickListeners} and {@link #onPostInit}. {@link #lazyLoad()}
 * runs when the page is first shown and each time it is shown again (tabs are hidden and shown).
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements LifecycleProvider<FragmentEvent>, BaseView {

    /**
     * A BehaviorSubject replays the latest event to a new subscriber, which lets bindToLifecycle
     * pick the matching end event.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    public P mPresenter;

    private Unbinder unbinder;

    /**
     * Set once the page has loaded while visible; it keeps onResume from loading a second time.
     */
    private boolean shownOnce;

    @LayoutRes
    public abstract int getLayoutId();

    protected abstract P createPresenter();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initClickListeners();

    public abstract void onPostInit(Bundle savedInstanceState);

    /**
     * Loads what the page shows; overrides call super first.
     */
    public void lazyLoad() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // The views are bound before the presenter and the init hooks run, so initData can use
        // them.
        unbinder = ButterKnife.bind(this, view);
        // createPresenter may return null for a page without a presenter; attaching and observer
        // registration are then skipped.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
            // Registered on the fragment's lifecycle rather than the view's, so the presenter
            // clears its view on the fragment's ON_DESTROY.
            getLifecycle().addObserver(mPresenter);
        }
        // These hooks run in a fixed order after the presenter is attached, so each one can rely
        // on the one before it.
        initData(savedInstanceState);
        initClickListeners();
        onPostInit(savedInstanceState);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // Example: a tab added visible loads on its first onResume, and later resumes, such as
        // returning from another screen, skip the load. A tab added hidden skips it here and loads
        // when onHiddenChanged shows it.
        if (!shownOnce && !isHidden()) {
            shownOnce = true;
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isResumed keeps a show that happens before resume from loading; in that case onResume
        // does the first load. Every later show of a resumed tab reloads.
        if (!hidden && isResumed()) {
            // Marked here too, so the next onResume does not load again.
            shownOnce = true;
            lazyLoad();
        }
    }

    @Override
    @CallSuper
    public void onPause() {
        // Emitted before super, so streams bound until PAUSE end while the fragment is still
        // resumed.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Unbinding clears the bound views as the view goes away; setting the field to null keeps
        // a repeated call from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    /**
     * Ends a stream at the event matching the one current at subscription (PAUSE for one made after RESUME).
     */
    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public final Observable<FragmentEvent> lifecycle() {
        // hide() hands out a read-only view of the subject, so callers cannot push events into it.
        return lifecycleSubject.hide();
    }
}
