/*
 * Shows a full-screen, swipeable preview of the image picker's images. Both lists come through
 * static fields filled by setPreviewData before the activity starts. The selection list is the
 * picker's own, so toggling here changes the picker's selection directly. After every page change
 * or toggle, showPage redraws the counter, the check mark and the confirm button. The result tells
 * the picker whether the user confirmed or went back.
 */
package com.fennovel.hddteacher.pages.multiple.preview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.adapter.multiple.PreviewPagerAdapter;
import com.fennovel.hddteacher.pages.entity.multiple.Image;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The image picker's full-size preview: pages through the images handed over by {@link #setPreviewData},
 * from the position extra, and edits the picker's selection in place (at most the maxCount extra; 1 swaps
 * the chosen image). A tap on a picture shows or hides the bars. Back returns RESULT_OK, and "confirm"
 * RESULT_OK with {@link Constant#isConfirm} true, so that the picker redraws or finishes.
 */
public class PreviewActivity extends BaseActivity {

    /** Copied, since the picker may hand over its selection as both lists. */
    public static List<Image> previewImages;
    /** The picker's live selection. */
    public static List<Image> selectedImages;

    /**
     * Copies of the static references, taken in initView, so onDestroy can tell whether the picker
     * has handed over new lists since.
     */
    public List<Image> images, selected;

    public ViewPager vpPreview;
    public TextView tvIndex, tvCheck, btnConfirm;
    public View topBar, bottomBar;
    /**
     * Read from the intent, with 6 as the default. A value of 1 swaps the single choice, and 0 or
     * less means no limit.
     */
    public int maxCount;

    /**
     * Must be called before starting the activity. Only images is copied, so the pages stay fixed,
     * while selected stays the caller's list.
     */
    public static void setPreviewData(List<Image> images, List<Image> selected) {
        previewImages = new ArrayList<>(images);
        selectedImages = selected;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.black_32343C;
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_multiple_preview;
    }

    @Override
    public boolean butterKnifeInject() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        vpPreview = findViewById(R.id.vp_multiple_preview);
        tvIndex = findViewById(R.id.tv_multiple_preview_index);
        tvCheck = findViewById(R.id.tv_multiple_preview_check);
        btnConfirm = findViewById(R.id.btn_multiple_preview_confirm);
        topBar = findViewById(R.id.rl_multiple_preview_top);
        bottomBar = findViewById(R.id.rl_multiple_preview_bottom);
        // Uses the default when the extra is missing.
        maxCount = getIntent().getIntExtra(Constant.maxCount, 6);
        images = previewImages;
        selected = selectedImages;
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(this, images);
        // A tap on a picture toggles both bars together, using the top bar's current visibility as
        // the guide.
        adapter.setOnPreviewClickListener(() -> {
            int visibility = topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            topBar.setVisibility(visibility);
            bottomBar.setVisibility(visibility);
        });
        vpPreview.setAdapter(adapter);
        // The start position is set before showPage, so the first counter and check mark show that
        // page, not page 0.
        vpPreview.setCurrentItem(getIntent().getIntExtra(Constant.selectPosition, 0));
        // The listener is added later, in setListener, so the first page is drawn here by hand.
        showPage();
    }

    @Override
    public void setListener() {
        // Redraws on every swipe, because the check mark and counter depend on the current item.
        vpPreview.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage();
            }
        });
        findViewById(R.id.iv_multiple_preview_back).setOnClickListener(v -> onBackPressed());
        tvCheck.setOnClickListener(v -> toggleCurrent());
        btnConfirm.setOnClickListener(v -> {
            // isConfirm true tells the picker that the user confirmed, not that they went back.
            setResult(RESULT_OK, new Intent().putExtra(Constant.isConfirm, true));
            finish();
        });
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    public void toggleCurrent() {
        // The current item indexes images, so images must be non-empty while the pager shows a
        // page.
        Image image = images.get(vpPreview.getCurrentItem());
        if (selected.contains(image)) {
            selected.remove(image);
        } else if (maxCount == 1) {
            selected.clear();
            selected.add(image);
        } else if (maxCount > 0 && selected.size() >= maxCount) {
            ToastUtil.showShortToast(getString(R.string.multiple_preview_limit, maxCount));
        } else {
            selected.add(image);
        }
        // Redraws so the check mark and confirm count show the toggle at once.
        showPage();
    }

    /** The page number, whether the shown image is chosen, and the count on "confirm". */
    public void showPage() {
        // The counter is one-based; for example, page index 2 of 10 images shows "3/10".
        tvIndex.setText((vpPreview.getCurrentItem() + 1) + "/" + images.size());
        boolean chosen = selected.contains(images.get(vpPreview.getCurrentItem()));
        tvCheck.setCompoundDrawablesWithIntrinsicBounds(chosen ? R.drawable.icon_selectall_sel : R.drawable.icon_selectall_nor, 0, 0, 0);
        int count = selected.size();
        // Confirm stays disabled until at least one image is chosen.
        btnConfirm.setEnabled(count > 0);
        // The count appears only for multiple choice; for example, maxCount 6 with 2 chosen shows
        // the confirm text followed by "(2/6)", and maxCount 1 shows the plain text.
        btnConfirm.setText(maxCount > 1 && count > 0 ? getString(R.string.confirm) + "(" + count + "/" + maxCount + ")" : getString(R.string.confirm));
    }

    @Override
    public void onBackPressed() {
        // Back still returns RESULT_OK, with isConfirm false, so the picker redraws the selection
        // edited here without finishing.
        setResult(RESULT_OK, new Intent().putExtra(Constant.isConfirm, false));
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // let go of the lists, unless the picker has handed over new ones since
        if (isFinishing() && previewImages == images) {
            // Clears both static references only when this activity is finishing and its lists are
            // still the current ones, so lists set for a newer preview are kept.
            previewImages = null;
            selectedImages = null;
        }
    }
}
