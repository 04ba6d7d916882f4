package com.fennovel.hddteacher.pages.main.mine;

import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.VersionBean;

/**
 * Turns the version check reply into a call on the mine view.
 */
public class MinePresenter$2 extends AppRemoteSubscriber<VersionBean> {
   public MinePresenter presenter;

   @Override
   public void onSuccess(VersionBean bean) {
      // A null reply is reported as a request error with code -1, not as a new version.
      if (bean != null) {
         ((IMineContract.IView)MinePresenter.versionView(this.presenter)).onNewVersion(bean.getDownloadUrl(), bean.getVersionCode() > 103, bean.isForcedUpdates(), bean.getVersionName(), bean.getDescries());
      } else {
         ((IMineContract.IView)MinePresenter.versionNullView(this.presenter)).onRequestError(-1, "param is null");
      }

   }

   /**
    * Network and server failures go through the same onRequestError path as a null reply.
    */
   @Override
   public void onFailure(int code, String errorMsg) {
      ((IMineContract.IView)MinePresenter.versionErrorView(this.presenter)).onRequestError(code, errorMsg);
   }
}
