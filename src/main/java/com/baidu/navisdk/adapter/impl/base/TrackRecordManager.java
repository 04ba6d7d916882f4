/*
 * Records a trajectory through the native trajectory control. startRecord opens a native record
 * and, when asked, registers a location listener that feeds each fix into recordPoint while
 * keeping the first and latest positions as start and end points. endRecord unregisters that
 * listener, closes the native record and writes the given end name, then requests a
 * reverse-geocoded end name if an end point was captured. Each name request creates a main-looper
 * handler and stores it in the start or end map with its track id. When the geocode reply arrives,
 * the map that holds the handler decides which name is updated, and the entry is then removed.
 */
package com.baidu.navisdk.adapter.impl.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.navisdk.comapi.geolocate.LocationChangeListener;
import com.baidu.navisdk.framework.AppContextProvider;
import com.baidu.navisdk.jni.nativeif.JNITrajectoryControl;
import com.baidu.navisdk.logic.ResultPack;
import com.baidu.navisdk.model.datastruct.LocationData;
import com.baidu.navisdk.model.datastruct.ReverseGeoResult;
import com.baidu.navisdk.module.nearbysearch.poisearch.PoiSearcher;
import com.baidu.navisdk.ui.routeguide.model.RouteGuideStatus;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.logic.GeoLocateManager;
import com.baidu.navisdk.util.worker.WorkerCenter;
import com.baidu.navisdk.util.worker.WorkerConfig;
import com.baidu.navisdk.util.worker.WorkerTask;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.HashMap;

/**
 * 轨迹记录管理类
 */
public class TrackRecordManager {
	/**
	 * getInstance creates this on its first call, without any locking.
	 */
	public static TrackRecordManager instance = null;

	/**
	 * Created by the first startRecord that has recordGps true, and cleared by endRecord after it
	 * is unregistered.
	 */
	public LocationChangeListener locationListener = null;

	/**
	 * startRecord, endRecord, recordPoint and getCurrentTrackId return 0 or null when this is
	 * false; nothing in this class changes it.
	 */
	public boolean recordEnabled = true;
	/**
	 * When true, the first location fix becomes startPoint and later fixes become endPoint; when
	 * false, every fix only updates endPoint.
	 */
	public boolean fixStartPoint = false;
	// 起点
	public GeoPoint startPoint = null;
	// 终点
	public  GeoPoint endPoint = null;
	/**
	 * Pending reverse-geocode handlers mapped to the track id whose name they will set;
	 * handleMessage removes an entry when its 1003 reply arrives.
	 */
	public HashMap<Handler, String> startNameHandlers = new HashMap<Handler, String>();
	public HashMap<Handler,  String> endNameHandlers = new HashMap<Handler, String>();

	/**
	 * 获得轨迹记录管理类实例
	 */
	public static TrackRecordManager getInstance() {
		if (instance == null) {
			instance = new TrackRecordManager();
		}

		return instance;
	}

	/**
	 * 是否Record
	 */
	public boolean isRecordEnabled() {
		return recordEnabled;
	}

	/**
	 * 开始Record
	 * @param startName  起点名称
	 * @param endName   终点名称
	 * @param recordType 记录类型
	 * @param recordGps 是否监听定位并记录轨迹点
	 * @param fixStartPoint 是否以首个定位点作为起点
	 */
	public int startRecord(String startName, String endName, int recordType,
			boolean recordGps, boolean fixStartPoint) {

		LogUtil.e("", "startRecord type=" + recordType);
		if (!isRecordEnabled()) {
			return 0;
		}

		// Points are reset so positions from an earlier recording cannot name the new track.
		this.fixStartPoint = fixStartPoint;
		startPoint = null;
		endPoint = null;
		// The native start result is returned unchanged, whether or not the GPS listener is added
		// afterwards.
		int result = JNITrajectoryControl.sInstance.startRecord(startName, endName,
				recordType, false);

		if (recordGps) {

			if (locationListener == null) {
				locationListener = new LocationChangeListener() {

					@Override
					public void onLocationChange(LocationData location) {
						recordPoint(location.longitude, location.latitude, location.direction,
								location.speed, location.accuracy, location.time);

						// Reads the field rather than the startRecord parameter, so a reused
						// listener follows the value set by the latest startRecord.
						if (TrackRecordManager.this.fixStartPoint) {
							if (startPoint == null) {
								startPoint = location.toGeoPoint();
								// A null name never matches the keep-name check in
								// requestStartName, so a lookup always starts for the current
								// native track id.
								requestStartName(startPoint, null, getCurrentTrackId());
							} else {
								endPoint = location.toGeoPoint();
							}
						} else {
							endPoint = location.toGeoPoint();
						}
					}

					@Override
					public void onWGS84LocationChange(LocationData wgs84Location, LocationData location) {

					}
				};
			}

			GeoLocateManager.getInstance().addLocationListener(locationListener);
		}

		return result;
	}

	public int endRecord(String endName) {
		LogUtil.e("", "endRecord");
		if (!isRecordEnabled()) {
			return 0;
		}

		if (locationListener != null) {
			GeoLocateManager.getInstance().removeLocationListener(locationListener);
			locationListener = null;
		}

		// Stays -1 if the native endRecord throws; the exception is swallowed and the name updates
		// still run.
		int result = -1;
		Bundle bundle;
		try {
			bundle = new Bundle();
			result = JNITrajectoryControl.sInstance.endRecord(endName, "", RouteGuideStatus.endRecordType, bundle);
		} catch (Throwable e) {
		}

		// The caller's end name is stored at once, and a later geocode reply from requestEndName
		// may overwrite it.
		JNITrajectoryControl.sInstance.updateEndName(getCurrentTrackId(), endName);

		// Example: with fixStartPoint true and only one fix, endPoint stays null and no end name
		// is requested.
		if (endPoint != null && endPoint.isValid()) {
			requestEndName(endPoint, getCurrentTrackId());
		}

		return result;
	}

	public int recordPoint(double longitude, double latitude, float direction,
			float speed, float accuracy, long timestamp) {

		if (!isRecordEnabled()) {
			return 0;
		}

		// The trailing 1 is passed unchanged for every point.
		return JNITrajectoryControl.sInstance.recording(longitude, latitude,
				direction, speed, accuracy, timestamp, 1);
	}

	public String getCurrentTrackId() {
		if (!isRecordEnabled()) {
			return null;
		}

		return JNITrajectoryControl.sInstance.getCurrentUUID();
	}

	public void requestStartName(GeoPoint ptStart, String startName, String trackId) {
		if (ptStart == null) {
			return;
		}

		if (trackId == null || trackId.length() == 0) {
			return;
		}

		// A caller-supplied name is kept and no lookup is made unless it is empty or one of the
		// two placeholder strings; "我的位置" leads to geocoding, while any other non-empty name
		// returns here.
		if (startName != null && startName.length() != 0 && !startName
				.equals("我的位置") && !startName
				.equals("地图上的点")) {
			return;
		}

		// The handler instance is the key that later tells handleMessage which map, and so which
		// name, the result belongs to.
		TrackNameHandler handler = new TrackNameHandler(Looper.getMainLooper());
		startNameHandlers.put(handler, trackId);
		resolveAddress(ptStart, handler);
	}

	public void requestEndName(GeoPoint ptEnd, String trackId) {
		if (ptEnd == null) {
			return;
		}

		if (trackId == null || trackId.length() == 0) {
			return;
		}

		TrackNameHandler handler = new TrackNameHandler(Looper.getMainLooper());
		endNameHandlers.put(handler, trackId);
		resolveAddress(ptEnd, handler);
	}

	private void resolveAddress(GeoPoint point, TrackNameHandler handler) {
		// The reply is posted to handler, which acts only on message 1003.
		PoiSearcher.reverseGeocode(point, 3, 1000 * 120, handler);
	}

	// 接收逆地理检索结果，更新轨迹的起点或终点名称
	public class TrackNameHandler extends Handler {

		public TrackNameHandler(Looper mainLooper) {
			super(mainLooper);
		}

		@Override
		public void handleMessage(Message msg) {

			// arg1 0 marks success, and only then is the pack's data read as a ReverseGeoResult.
			if (msg.what == 1003) {
				if (msg.arg1 == 0) {

					ResultPack pack = (ResultPack) msg.obj;

					ReverseGeoResult result = (ReverseGeoResult)pack.data;
					if (result != null) {
						// Each handler is put into only one map, because requestStartName and
						// requestEndName each create a fresh one, so checking the start map first
						// is unambiguous.
						if (startNameHandlers.containsKey(this)) {
							String trackId = startNameHandlers.get(this);
							// An empty geocoded name is replaced with a fixed placeholder before
							// it is stored.
							if (TextUtils.isEmpty(result.name)) {
								result.name = "未知路";
							}
							JNITrajectoryControl.sInstance.updateStartName(trackId, result.name);
							String showName = result.name;
							// Only when logging is enabled, a short toast on the main thread shows
							// the stored name.
							if (LogUtil.LOGGABLE) {
								WorkerCenter.getInstance().submitMainThreadTask(
										new WorkerTask("-" + TrackNameHandler.class.getSimpleName(), null) {
											@Override
											public Object execute() {
												return showToast();
											}

											public String showToast() {
												Toast toast = Toast.makeText(
														AppContextProvider.getInstance()
																.getContext(),
														"trackStartName:"
																+ showName,
														Toast.LENGTH_SHORT);
												toast.show();
												return null;
											}
										}, new WorkerConfig(8, 0));
							}
						} else if (endNameHandlers.containsKey(this)) {
							String trackId = endNameHandlers.get(this);
							if (TextUtils.isEmpty(result.name)) {
								result.name = "未知路";
							}
							JNITrajectoryControl.sInstance.updateEndName(trackId, result.name);
							String showName = result.name;
							if (LogUtil.LOGGABLE) {
								WorkerCenter.getInstance().submitMainThreadTask(
										new WorkerTask("-" + TrackNameHandler.class.getSimpleName(), null) {
											@Override
											public Object execute() {
												return showToast();
											}

											public String showToast() {
												Toast toast = Toast.makeText(
														AppContextProvider.getInstance()
																.getContext(),
														"trackEndName:"
																+ showName,
														Toast.LENGTH_SHORT);
												toast.show();
												return null;
											}
										}, new WorkerConfig(8, 0));
							}
						}
					}
				}
				// Removal runs for every 1003 message, failures included, so each handler is
				// dropped after its single reply; the end map is tried only when the start map had
				// no entry.
				if (startNameHandlers.remove(this) == null) {
					endNameHandlers.remove(this);
				}
			}
		}
	}
}
