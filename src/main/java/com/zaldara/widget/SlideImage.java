/*
 * Shows a list of image paths in a swipeable ViewPager, with a counter such as 2/5 and a back
 * button that closes the screen. The paths come from the "arrimg" extra, an absent extra gives an
 * empty pager, and "position" picks the first page shown.
 */
package com.zaldara.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.ui.adapter.ImageViewPagerAdapter;

import java.util.ArrayList;

/**
 * Full-screen images: extras "arrimg" (ArrayList of image paths) and "position" (the one shown first).
 */
public class SlideImage extends AppCompatActivity {

    @BindView(R.id.vp_image)
    ViewPager vpImage;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_position)
    TextView txtPosition;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SlideImage.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_image);
        ButterKnife.bind(this);
        // Unchecked cast: the extra has to be an ArrayList of strings, or the cast or a later read
        // fails.
        ArrayList<String> extra = (ArrayList<String>) getIntent().getSerializableExtra("arrimg");
        final ArrayList<String> images = extra == null ? new ArrayList<String>() : extra;
        vpImage.setAdapter(new ImageViewPagerAdapter(this, images));
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from 0 and the counter from 1, so page 0 of 5 shows 1/5.
                txtPosition.setText((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        vpImage.setCurrentItem(position);
        // Setting the page that is already current, such as 0, fires no selection, so the first
        // counter is written here; with no images the text stays as the layout set it.
        if (!images.isEmpty()) txtPosition.setText((position + 1) + "/" + images.size());
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        finish();
    }
}
