/*
 * Connects ModifyPasswordActivity's view fields to the views in its layout by id, and clears them
 * again on unbind. The constructor fills every field from the given root view, and unbind sets
 * them all to null. unbind may be called only once per binding.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.modify;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
        // The target is kept so that unbind can later null the same fields.
        this.target = target;

        // Finds the view by id and casts it to the stated type. It fails if the view is missing or
        // of another type, and the quoted field name identifies the field in that error.
        target.edtModifyPasswordOld = Utils.findRequiredViewAsType(source, R.id.edt_modify_password_old, "field 'edtModifyPasswordOld'", EditText.class);
        target.cbModifyPasswordOldSwitch = Utils.findRequiredViewAsType(source, R.id.cb_modify_password_old_switch, "field 'cbModifyPasswordOldSwitch'", AppCompatCheckBox.class);
        target.edtModifyPasswordNew = Utils.findRequiredViewAsType(source, R.id.edt_modify_password_new, "field 'edtModifyPasswordNew'", EditText.class);
        target.cbModifyPasswordNewSwitch = Utils.findRequiredViewAsType(source, R.id.cb_modify_password_new_switch, "field 'cbModifyPasswordNewSwitch'", AppCompatCheckBox.class);
        target.edtModifyPasswordNewAgain = Utils.findRequiredViewAsType(source, R.id.edt_modify_password_new_again, "field 'edtModifyPasswordNewAgain'", EditText.class);
        target.cbModifyPasswordNewAgainSwitch = Utils.findRequiredViewAsType(source, R.id.cb_modify_password_new_again_switch, "field 'cbModifyPasswordNewAgainSwitch'", AppCompatCheckBox.class);
        target.btnModifyPasswordSave = Utils.findRequiredViewAsType(source, R.id.btn_modify_password_save, "field 'btnModifyPasswordSave'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is cleared so that the activity does not hold onto views after unbinding.
        target.edtModifyPasswordOld = null;
        target.cbModifyPasswordOldSwitch = null;
        target.edtModifyPasswordNew = null;
        target.cbModifyPasswordNewSwitch = null;
        target.edtModifyPasswordNewAgain = null;
        target.cbModifyPasswordNewAgainSwitch = null;
        target.btnModifyPasswordSave = null;
    }
}
