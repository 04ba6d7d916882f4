package com.fennovel.hddteacher.pages.main.mine;

import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.TeacherBean;

/**
 * Forwards the teacher info request result to the mine view.
 */
public class MinePresenter$1 extends AppRemoteSubscriber<TeacherBean> {
   public MinePresenter presenter;

   /**
    * The bean is passed on unchecked, so a null bean reaches onTeacherInfoLoaded as null.
    */
   @Override
   public void onSuccess(TeacherBean bean) {
      ((IMineContract.IView)MinePresenter.teacherView(this.presenter)).onTeacherInfoLoaded(bean);
   }

   /**
    * The server code and message go to the view unchanged.
    */
   @Override
   public void onFailure(int code, String message) {
      ((IMineContract.IView)MinePresenter.teacherErrorView(this.presenter)).onTeacherInfoError(code, message);
   }
}
