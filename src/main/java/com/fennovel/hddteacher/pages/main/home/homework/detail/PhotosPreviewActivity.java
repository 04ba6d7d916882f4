/*
 * Pages through photos passed in by URL, with no title bar, opened from the detail screen.
 * initView reads the URL list and the starting index from the intent. processLogic then builds the
 * pager adapter, jumps to that index and attaches the page indicator. Tapping a photo closes the
 * screen, and no presenter is used.
 */
package com.fennovel.hddteacher.pages.main.home.homework.detail;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.adapter.PhotosPagerAdapter;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.view.CustomerIndicator;
import com.fennovel.hddteacher.view.PhotoViewPager;

import java.util.List;

public class PhotosPreviewActivity extends BaseActivity {

    @BindView(R.id.vp_preview_image)
    public PhotoViewPager vpPreviewImage;
    @BindView(R.id.ci_preview_indicator)
    public CustomerIndicator ciPreviewIndicator;

    public List<String> photoUrls;
    public int startPosition;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public StatusBarMode showBarStatus() {
        return StatusBarMode.Screen;
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_photots_preview;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // This is null when the extra is absent, and startPosition falls back to the first photo
        // when its extra is absent.
        photoUrls = intent.getStringArrayListExtra(Constant.preview);
        startPosition = intent.getIntExtra(Constant.selectPosition, 0);
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.None;
    }

    /**
     * Relies on initView having already filled photoUrls and startPosition. The current item is
     * set after the adapter so the pager knows how many pages exist. The indicator is attached
     * last so it reflects that page.
     */
    @Override
    public void processLogic(Bundle savedInstanceState) {
        PhotosPagerAdapter adapter = new PhotosPagerAdapter(this, photoUrls);
        adapter.setOnItemClickListener(new PhotosPagerAdapter.IOnItemClickListener() {

            @Override
            public void onItemClick() {
                finish();
            }
        });
        vpPreviewImage.setAdapter(adapter);
        vpPreviewImage.setCurrentItem(startPosition);
        ciPreviewIndicator.setWithViewPager(vpPreviewImage);
    }
}
