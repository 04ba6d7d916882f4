/*
 * Shows one student's latest reported position on a Baidu map, with a card for name, online
 * status, battery, fix type and address. initView reads the token and device IMEI and asks the
 * presenter to make the device report now. onResume starts the presenter's 20-second polling, and
 * onPause and onDestroy stop it. Poll results arrive through showLocationInfo and showLocation,
 * which redraws a single marker and circle. The isTimingFresh flag sent with each result marks
 * quiet polling updates; the first tick, and the tick after a send, are not flagged, so they
 * recenter the map and may toast errors.
 */
package com.fennovel.hddteacher.pages.main.home.attendance.detail.location;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.fennovel.baidu.Map;
import com.fennovel.baidu.byo.MyLatLng;
import com.fennovel.baidu.byo.MyMarker;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.dialog.LoadingDialog;
import com.fennovel.hddteacher.pages.entity.LocationBean;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class StudentLocationActivity extends BaseActivity<StudentLocationPresenter> implements IStudentLocationContract.IView {

    @BindView(R.id.mv_location_map)
    TextureMapView mvLocationMap;
    @BindView(R.id.tv_location_name)
    AppCompatTextView tvLocationName;
    @BindView(R.id.tv_location_status)
    AppCompatTextView tvLocationStatus;
    @BindView(R.id.iv_location_battery)
    AppCompatImageView ivLocationBattery;
    @BindView(R.id.tv_location_battery)
    AppCompatTextView tvLocationBattery;

    @BindView(R.id.v_location_divider)
    View vLocationDivider;
    @BindView(R.id.tv_location_refresh)
    AppCompatTextView tvLocationRefresh;

    @BindView(R.id.iv_location_type)
    AppCompatImageView ivLocationType;
    @BindView(R.id.tv_location_type)
    AppCompatTextView tvLocationType;
    @BindView(R.id.tv_location_time)
    AppCompatTextView tvLocationTime;
    @BindView(R.id.iv_location_icon)
    AppCompatImageView ivLocationIcon;
    @BindView(R.id.tv_location_address)
    AppCompatTextView tvLocationAddress;

    @BindView(R.id.cv_location_view)
    CardView cvLocationView;
    @BindView(R.id.iv_location_max)
    AppCompatImageView ivLocationMax;
    @BindView(R.id.iv_location_min)
    AppCompatImageView ivLocationMin;

    /**
     * Wraps the bound TextureMapView. It is initialised in initView before any map call, and the
     * activity forwards its own onResume, onPause and destroy to it.
     */
    private Map<TextureMapView> mapWrapper = new Map<>();
    /**
     * The current marker and its circle, kept so showMarker can remove them before drawing the
     * next pair; both are null until the first location arrives.
     */
    private MyMarker locationMarker;
    private Overlay circleOverlay;
    /**
     * Read once in initView and reused by every send and poll. sendImmediate takes (token, imei),
     * while startPolling takes (imei, token).
     */
    private String token, imei;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_location;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.home_location_title);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(16);
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0);
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);

        mapWrapper.init(this, mvLocationMap);
        mapWrapper.hideZoomControls();
        mapWrapper.getBaiduMap().getUiSettings().setOverlookingGesturesEnabled(false);
        // Until a location arrives, the map sits one level above its minimum zoom; for example, a
        // minimum of 4 gives 5.
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(mapWrapper.getMinZoomLevel() + 1);
        mapWrapper.getBaiduMap().animateMapStatus(update);

        // The session token comes from Hawk storage under key "token" and the device IMEI from the
        // launching intent; both are passed unchanged to the presenter.
        token = Hawk.get("token");
        imei = getIntent().getStringExtra(Constant.imei);
        // Asks the device to report its position now; no loading dialog is shown for this first
        // send, and the position itself is picked up by the polling started in onResume.
        mPresenter.sendImmediate(token, imei);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // Polling is stopped here as well as in onPause, so no request chain outlives the map; the
        // loading dialog is a shared instance, so it is dismissed rather than left showing.
        mapWrapper.destroy();
        mPresenter.stopPolling();
        LoadingDialog.getInstance().dismiss();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapWrapper.onPause();
        // Polling stops while the screen is hidden and restarts in onResume with a fresh interval
        // whose first tick fires at once.
        mPresenter.stopPolling();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapWrapper.onResume();
        // onResume also runs after initView on first launch, so the first location request follows
        // the first send request.
        mPresenter.startPolling(imei, token);
    }

    @Override
    protected void setListener() {
        // The dialog shown on refresh is closed by hideLoading or onSendFailed once the send call
        // finishes.
        tvLocationRefresh.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View v) {
                LoadingDialog.getInstance().show(StudentLocationActivity.this, "");
                // sendImmediate resets the presenter's timed flag, so the next polling tick, up to
                // 20 seconds later, recenters the map and reports errors.
                mPresenter.sendImmediate(token, imei);
            }
        });
        ivLocationMax.setOnClickListener(view -> {
            // Zooming happens only below the maximum level; at the maximum a toast explains the
            // limit instead, and the minus button below does the same at the minimum.
            if (mapWrapper.getZoomLevel() == mapWrapper.getMaxZoomLevel()) {
                ToastUtil.showShortToast(getString(R.string.home_location_max_map));
            } else {
                mapWrapper.zoomIn();
            }
        });
        ivLocationMin.setOnClickListener(view -> {
            if (mapWrapper.getZoomLevel() == mapWrapper.getMinZoomLevel()) {
                ToastUtil.showShortToast(getString(R.string.home_location_min_map));
            } else {
                mapWrapper.zoomOut();
            }
        });
    }

    @Override
    public <T> LifecycleTransformer<T> provideLifecycle() {
        // Ties presenter requests and the polling interval to this activity's lifecycle through
        // RxLifecycle, so they end with the activity.
        return bindToLifecycle();
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    protected StudentLocationPresenter createPresenter() {
        return new StudentLocationPresenter();
    }

    @Override
    public void onSendFailed(int code, String msg) {
        // Only the send-now request reports here, and its error message is toasted as received.
        LoadingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showLocation(LocationBean locationBean, boolean isTimingFresh) {
        // Results without Baidu coordinates (getBd null) leave the existing marker untouched; the
        // info card is filled separately by showLocationInfo.
        if (locationBean != null) {
            if (locationBean.getBd() != null) {
                LatLng latLng = new LatLng(locationBean.getBd().getLat(), locationBean.getBd().getLng());
                showMarker(latLng, isTimingFresh);
            }
        }
    }

    @Override
    public void showError(int code, String msg, boolean isTimingFresh) {
        // Polling errors stay silent, and only the first or a refresh-triggered request toasts.
        // Code 0 is what the presenter sends for an empty body, so it is shown with the
        // empty-location text instead of the blank message.
        if (!isTimingFresh) {
            ToastUtil.showShortToast(code == 0 ? getString(R.string.home_location_empty_location) : msg);
        }
    }

    @Override
    public void showLocationInfo(String name, int status, int locationType, String time, String address, int batteryStatus, int batteryLeft) {
        tvLocationName.setText(name);
        // Status codes come from the presenter: 1 is offline, 2 is online, and 0 (unknown) clears
        // both the text and the background.
        switch (status) {
            case 1:
                tvLocationStatus.setText(R.string.home_location_offline);
                tvLocationStatus.setBackgroundResource(R.drawable.location_status_offline);
                break;
            case 2:
                tvLocationStatus.setText(R.string.home_location_online);
                tvLocationStatus.setBackgroundResource(R.drawable.location_status_online);
                break;
            default:
                tvLocationStatus.setText("");
                tvLocationStatus.setBackground(null);
        }
        String batteryText = batteryLeft + "%";
        // batteryStatus is the presenter's bucket (10, 25, 50, 75 or 100) and sets the icon's
        // drawable level, while the text shows the raw percentage; for example, 30 shows "30%"
        // with level 50.
        ivLocationBattery.setImageLevel(batteryStatus);
        tvLocationBattery.setText(batteryText);

        // Types 1, 2 and 3 match the presenter's gps, wifi and lbs. The icon level is set even for
        // 0, and the time is shown only when the type is known.
        ivLocationType.setImageLevel(locationType);
        switch (locationType) {
            case 1:
                tvLocationType.setText(R.string.home_location_satellite);
                tvLocationTime.setText(time);
                break;
            case 2:
                tvLocationType.setText(R.string.home_location_wifi);
                tvLocationTime.setText(time);
                break;
            case 3:
                tvLocationType.setText(R.string.home_location_base_station);
                tvLocationTime.setText(time);
                break;
            default:
                tvLocationType.setText("");
                tvLocationTime.setText("");
        }
        // The pin icon appears only next to a non-empty address.
        if (TextUtils.isEmpty(address)) {
            ivLocationIcon.setImageDrawable(null);
        } else {
            ivLocationIcon.setImageResource(R.drawable.icon_location);
        }
        tvLocationAddress.setText(address);
    }

    private void showMarker(LatLng latLng, boolean isTimingFresh) {
        MyLatLng myLatLng = new MyLatLng(latLng);
        // A filled circle of radius 50 is drawn around the point alongside the student marker.
        CircleOptions circleOptions = new CircleOptions().center(latLng)
                .fillColor(ContextCompat.getColor(this, R.color.blue_305095FF))
                .radius(50);

        // Removing the previous circle and marker first keeps a single pair on the map after every
        // update.
        if (circleOverlay != null) {
            circleOverlay.remove();
        }
        if (locationMarker != null) {
            locationMarker.remove();
        }
        circleOverlay = mapWrapper.getBaiduMap().addOverlay(circleOptions);
        locationMarker = mapWrapper.addMarker(myLatLng, R.drawable.icon_location_student);

        // Only re-center the map when the update was not triggered by periodic polling
        if (!isTimingFresh) {
            // The map recenters two levels below the maximum zoom; for example, a maximum of 21
            // gives 19.
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, mapWrapper.getMaxZoomLevel() - 2);
            mapWrapper.getBaiduMap().animateMapStatus(update);
        }
    }
}
