/*
 * Declares how the profile screen and its presenter talk: the presenter interface is empty, and
 * the view receives upload and load results plus a lifecycle transformer for the presenter's
 * streams.
 */
package com.fennovel.hddteacher.pages.main.mine.info;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.TeacherBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class IInformationContract {

  public interface IPresenter {
  }

  public interface IView extends BaseView {
    void onUploadSuccess();

    void onUploadFailed(int code, String msg);

    void onTeacherLoaded(TeacherBean teacherBean);

    void onLoadFailed(int code, String msg);

    <T> LifecycleTransformer<T> lifecycleTransformer();
  }
}
