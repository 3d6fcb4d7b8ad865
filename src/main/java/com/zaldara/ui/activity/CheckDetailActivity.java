/*
 * Shows one inspection's details as tabs backed by a ViewPager, using an inspectionId read from
 * the launching intent. A popup menu on imgMenu offers deletion. The presenter carries out the
 * delete only after the user confirms in a dialog. The presenter then reports back through onFail
 * or onDeleteSuccess. On success, a sticky refresh event is posted for other screens and the
 * activity finishes once the user acknowledges the message.
 */
package com.zaldara.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.eventbus.CreateInspectionEvent;
import com.zaldara.presenter.CheckDetailPresenter;
import com.zaldara.presenter.impl.CheckDetailPresenterImpl;
import com.zaldara.ui.adapter.CheckDetailPagerAdapter;
import com.zaldara.util.Util;

import org.greenrobot.eventbus.EventBus;

public class CheckDetailActivity extends BaseActivity<CheckDetailPresenter> implements CheckDetailView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.img_menu)
    ImageView imgMenu;

    /**
     * Stays -1 when the intent carries no inspectionId extra, and that value is passed on
     * unchanged to getInspectionId and to the delete call.
     */
    private int  inspectionId;

    @Override
    public void initializeComponents() {
        // Must run first, since every @BindView field is null until binding, and the adapter and
        // tab setup below read them.
        ButterKnife.bind(this);
        inspectionId = getIntent().getIntExtra("inspectionId", -1);
        viewpager.setAdapter(new CheckDetailPagerAdapter(getSupportFragmentManager(), this));
        // The tab titles come from the pager adapter's page titles, so the adapter must be set
        // before this call.
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_check_detail;
    }

    @Override
    public CheckDetailPresenter createPresenter() {
        return new CheckDetailPresenterImpl(this);
    }

    public int getInspectionId() {
        return inspectionId;
    }

    @OnClick({R.id.img_back, R.id.img_menu})
    public void onViewClicked(View view) {
        // Only the back and menu ids are handled; any other view passed in is ignored.
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_menu:
                showMenu();
                break;
        }
    }

    private void showMenu() {
        // Anchoring the popup to imgMenu makes it open next to the menu icon.
        PopupMenu menu = new PopupMenu(this, imgMenu);
        menu.inflate(R.menu.inspection_menu);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any other menu item does nothing; deletion starts only from the dialog's
                // positive button, never directly from the menu.
                if (item.getItemId() == R.id.delete) {
                    new AlertDialog.Builder(CheckDetailActivity.this)
                            .setTitle(getString(R.string.confirm))
                            .setMessage(R.string.ban_muon_xoa_phien_kiem_tra)
                            .setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    getPresenter().deleteInspection(inspectionId);
                                }
                            })
                            .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                }
                            }).create().show();
                }
                // Returns false for every item, the delete item included, so no click is reported
                // as handled.
                return false;
            }
        });
        menu.show();
    }

    @Override
    public void onFail(String message) {
        // Shows the generic error string; the message argument is not displayed.
        Util.showMessenger(getString(R.string.error), this);
    }

    @Override
    public void onDeleteSuccess() {
        // finish runs only when the user presses OK, so the activity stays open while the dialog
        // is showing.
        Util.showMessenger(getString(R.string.da_xoa_phien_kiem_tra), this, new Util.OnButtonClickListener() {
            @Override
            public void onOK() {
                finish();
            }
        });
        // Posted right away, before the dialog is dismissed; because it is sticky, a subscriber
        // that registers later still gets the last refresh event.
        EventBus.getDefault().postSticky(new CreateInspectionEvent("refresh"));
    }

    @Override
    public Context gContext() {
        return this;
    }

    public ImageView getImgMenu() {
        return imgMenu;
    }
}
