/*
 * Connects StudentLocationActivity's @BindView fields to the views of its inflated layout in
 * ButterKnife's form. The constructor looks up each field's id in the source view and assigns it,
 * failing at once if a view is absent or of another type. unbind later clears those same fields so
 * the activity no longer holds the views. One instance serves one target and can be unbound only
 * once.
 */
package com.fennovel.hddteacher.pages.main.home.attendance.detail.location;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.fennovel.hddteacher.R;

public class StudentLocationActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set in the constructor and nulled by unbind, and that null is how
     * a second unbind is detected.
     */
    private StudentLocationActivity target;

    @UiThread
    public StudentLocationActivity_ViewBinding(StudentLocationActivity target, View source) {
        this.target = target;

        // Each lookup names its field in the message, so a missing id or a wrong view type reports
        // which field failed; the id-to-field pairs must match the activity's @BindView
        // annotations.
        target.mvLocationMap = Utils.findRequiredViewAsType(source, R.id.mv_location_map, "field 'mvLocationMap'", TextureMapView.class);
        target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", AppCompatTextView.class);
        target.tvLocationStatus = Utils.findRequiredViewAsType(source, R.id.tv_location_status, "field 'tvLocationStatus'", AppCompatTextView.class);
        target.ivLocationBattery = Utils.findRequiredViewAsType(source, R.id.iv_location_battery, "field 'ivLocationBattery'", AppCompatImageView.class);
        target.tvLocationBattery = Utils.findRequiredViewAsType(source, R.id.tv_location_battery, "field 'tvLocationBattery'", AppCompatTextView.class);
        // The divider needs no cast and is bound as a plain View, matching its field type.
        target.vLocationDivider = Utils.findRequiredView(source, R.id.v_location_divider, "field 'vLocationDivider'");
        target.tvLocationRefresh = Utils.findRequiredViewAsType(source, R.id.tv_location_refresh, "field 'tvLocationRefresh'", AppCompatTextView.class);
        target.ivLocationType = Utils.findRequiredViewAsType(source, R.id.iv_location_type, "field 'ivLocationType'", AppCompatImageView.class);
        target.tvLocationType = Utils.findRequiredViewAsType(source, R.id.tv_location_type, "field 'tvLocationType'", AppCompatTextView.class);
        target.tvLocationTime = Utils.findRequiredViewAsType(source, R.id.tv_location_time, "field 'tvLocationTime'", AppCompatTextView.class);
        target.ivLocationIcon = Utils.findRequiredViewAsType(source, R.id.iv_location_icon, "field 'ivLocationIcon'", AppCompatImageView.class);
        target.cvLocationView = Utils.findRequiredViewAsType(source, R.id.cv_location_view, "field 'cvLocationView'", CardView.class);
        target.ivLocationMax = Utils.findRequiredViewAsType(source, R.id.iv_location_max, "field 'ivLocationMax'", AppCompatImageView.class);
        target.ivLocationMin = Utils.findRequiredViewAsType(source, R.id.iv_location_min, "field 'ivLocationMin'", AppCompatImageView.class);
        target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tvLocationAddress'", AppCompatTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target to a local before nulling the field lets the method mark the binding
        // spent and still clear the activity's fields.
        StudentLocationActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Every field set in the constructor is cleared here, so a field added to one list must be
        // added to the other.
        target.mvLocationMap = null;
        target.tvLocationName = null;
        target.tvLocationStatus = null;
        target.ivLocationBattery = null;
        target.tvLocationBattery = null;
        target.vLocationDivider = null;
        target.tvLocationRefresh = null;
        target.ivLocationType = null;
        target.tvLocationType = null;
        target.tvLocationTime = null;
        target.ivLocationIcon = null;
        target.cvLocationView = null;
        target.ivLocationMax = null;
        target.ivLocationMin = null;
        target.tvLocationAddress = null;

    }
}
