/*
 * Lists the template names of one template type and opens a tapped template's detail screen for a
 * result. initializeComponents binds the views, sets the title from the intent, wires the row
 * click and asks the presenter for the templates. onGetData then builds a fresh ArrayAdapter of
 * names from getTemplates(). A RESULT_OK from the detail screen is passed back to this screen's
 * caller, and this screen closes.
 */
package com.zaldara.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.model.Template;
import com.zaldara.presenter.ListTemplatePresenter;
import com.zaldara.presenter.impl.ListTemplatePresenterImpl;
import com.zaldara.util.Util;

import java.util.ArrayList;

/**
 * The templates of one type (extra "templateType"). A template opens its detail; an inspection
 * started there closes this screen with RESULT_OK too.
 */
public class ListTemplateActivity extends BaseActivity<ListTemplatePresenter> implements ListTemplateView {
    /**
     * Tags the detail screen's request so that onActivityResult can ignore any other result.
     */
    private static final int REQUEST_CODE = 129;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.lv)
    ListView lv;

    @Override
    public int getContentViewId() {
        return R.layout.activity_list_template;
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        // Without a templateTypeName extra the title is set to null, which TextView shows as
        // empty.
        txtTitle.setText(getIntent().getStringExtra("templateTypeName"));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // onGetData builds the rows in getTemplates() order, so the position indexes that
                // list directly.
                Template template = getPresenter().getTemplates().get(position);
                Intent intent = new Intent(ListTemplateActivity.this, TemplateDetailActivity.class);
                intent.putExtra("templateid", template.getId());
                intent.putExtra("templateName", template.getName());
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        // A missing templateType extra requests type 0.
        getPresenter().getListTemplate(getIntent().getIntExtra("templateType", 0));
    }

    @Override
    public ListTemplatePresenter createPresenter() {
        return new ListTemplatePresenterImpl(this);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    @Override
    public Context gContext() {
        return this;
    }

    @Override
    public void onGetData() {
        ArrayList<String> names = new ArrayList<>();
        for (Template template : getPresenter().getTemplates()) names.add(template.getName());
        // A new adapter each time replaces the old rows; an empty template list shows no rows.
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onFail(String message) {
        Util.showMessenger(message, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as RESULT_CANCELED when the detail screen is left with back,
        // keeps this list open.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
