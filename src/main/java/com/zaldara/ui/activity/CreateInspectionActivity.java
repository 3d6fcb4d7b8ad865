/*
 * Drives the create-inspection form. On start it reads the template extras, then either uses an
 * existing fine-location grant or asks for one, and fills the coordinates from the last known fix.
 * Tapping a region label opens a picker fragment, and the chosen item is written back into that
 * label and into facilityId or floorId. Save checks the name and the fix before passing every
 * value to the presenter, whose success callback posts a sticky refresh event and finishes with
 * RESULT_OK.
 */
package com.zaldara.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.zaldara.Key;
import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.eventbus.CreateInspectionEvent;
import com.zaldara.model.InspectionSimple;
import com.zaldara.model.RegionDetail;
import com.zaldara.presenter.CreateInspectionPresenter;
import com.zaldara.presenter.impl.CreateInspectionPresenterImpl;
import com.zaldara.ui.fragment.ListRegionTypeFragment;
import com.zaldara.util.Util;

import org.greenrobot.eventbus.EventBus;

/**
 * Starts an inspection from a template (extras "templateid", "templateName") at the device's
 * location, with an optional ward and floor. Success closes the screen with RESULT_OK.
 */
public class CreateInspectionActivity extends BaseActivity<CreateInspectionPresenter> implements CreateInspectionView {
    /**
     * onRequestPermissionsResult matches on this code; any value works as long as no other
     * permission request from this activity uses it.
     */
    private static final int REQUEST_LOCATION = 123;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.txt_region_1)
    TextView txtRegion1;
    @BindView(R.id.txt_region_2)
    TextView txtRegion2;
    @BindView(R.id.edt_location)
    EditText edtLocation;
    @BindView(R.id.txt_coordinates)
    TextView txtCoordinates;
    @BindView(R.id.btn_save)
    TextView btnSave;

    private int templateId;
    /**
     * These are boxed Integers, so an unpicked ward or floor reaches the presenter as null rather
     * than 0.
     */
    private Integer facilityId;
    private Integer floorId;
    /**
     * This is set only when a non-null last-known location arrives; while it is null, save shows
     * the no-location message.
     */
    private Location location;

    @Override
    public int getContentViewId() {
        return R.layout.activity_create_inspection;
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        // A missing extra gives -1, which is passed on to the presenter without a check.
        templateId = getIntent().getIntExtra("templateid", -1);
        edtName.setText(getIntent().getStringExtra("templateName"));
        // With the permission already granted, the lookup starts at once; otherwise it starts from
        // onRequestPermissionsResult after the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            findLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public CreateInspectionPresenter createPresenter() {
        return new CreateInspectionPresenterImpl(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the user denies, or the result arrays are empty because the dialog was cancelled,
        // location stays null, the coordinates stay blank and save is refused.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            findLocation();
        }
    }

    /**
     * The lint warning is suppressed because both callers reach this only after the permission is
     * confirmed or granted.
     */
    @SuppressWarnings("MissingPermission")
    private void findLocation() {
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);
        client.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location found) {
                // getLastLocation can yield null when the device has no cached fix; the field and
                // the label then keep their previous values.
                if (found != null) {
                    location = found;
                    txtCoordinates.setText(found.getLatitude() + ", " + found.getLongitude());
                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.txt_region_1, R.id.txt_region_2, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_region_1:
                // The type constant decides both which list the fragment is asked to show and
                // which id field the picked item fills.
                pickRegion(Key.KHOA, txtRegion1);
                break;
            case R.id.txt_region_2:
                pickRegion(Key.TANG, txtRegion2);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void pickRegion(final int type, final TextView target) {
        ListRegionTypeFragment fragment = new ListRegionTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type_region", type);
        fragment.setArguments(bundle);
        fragment.setOnItemClickListener(new ListRegionTypeFragment.OnItemClickListener() {
            @Override
            public void onClick(RegionDetail regionDetail) {
                target.setText(regionDetail.getName());
                // Any type other than Key.KHOA writes floorId, so a further region type would need
                // its own branch.
                if (type == Key.KHOA) facilityId = regionDetail.getId();
                else floorId = regionDetail.getId();
            }
        });
        // The fragment is added over android.R.id.content and put on the back stack, so Back
        // closes the picker and returns to the form.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
    }

    private void save() {
        String name = edtName.getText().toString().trim();
        // The name is checked first, so if the name is empty and there is no fix, only the name
        // message shows.
        if (name.isEmpty()) {
            Util.showMessenger(getString(R.string.insp_enter_name), this);
        } else if (location == null) {
            Util.showMessenger(getString(R.string.insp_no_location), this);
        } else {
            getPresenter().createInspection(templateId, location.getLatitude(), location.getLongitude(),
                    edtLocation.getText().toString().trim(), name, facilityId, floorId);
        }
    }

    @Override
    public Context gContext() {
        return this;
    }

    @Override
    public void onCreateInspectionSuccess(InspectionSimple inspection) {
        // The event is posted sticky, so a subscriber that registers after this screen closes
        // still receives the refresh.
        EventBus.getDefault().postSticky(new CreateInspectionEvent("refresh"));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCreateFail(String message) {
        Util.showMessenger(message, this);
    }
}
