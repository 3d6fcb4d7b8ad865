/*
 * Shows one of seven report pages in a WebView, chosen by the intent's integer "type" extra, and
 * sets a matching title. The stored user's username is appended to each address as the
 * username_api query value. The host part can then be swapped for the zaldara.reportHost system
 * property before loading.
 */
package com.zaldara.ui.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.presenter.ReportPresenter;
import com.zaldara.presenter.impl.ReportPresenterImpl;
import com.zaldara.util.PrefUtil;

public class ReportActivity extends BaseActivity<ReportPresenter> implements ReportView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_report;
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        // Turned on before loading, so scripts on the report pages run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Read from preferences, so stored user data must exist before this screen opens.
        String username = PrefUtil.getDataUser(this).getUser().getUsername();
        if (getIntent() != null) {
            // A missing extra gives 1, the first report.
            int type = getIntent().getIntExtra("type", 1);
            String url = "";
            // A type outside 1 to 7 matches no case, so url stays empty and the title keeps its
            // layout text.
            switch (type) {
                case 1:
                    url = "https://hospital.example/admin/report/progress-month?username_api=" + username;
                    txtTitle.setText("Tiến độ khắc phục lỗi");
                    break;
                case 2:
                    url = "https://hospital.example/admin/report/progress-quarter-month?username_api=" + username;
                    txtTitle.setText("Tiến độ theo nhóm");
                    break;
                case 3:
                    url = "https://hospital.example/admin/report/topic?username_api=" + username;
                    txtTitle.setText("Lỗi theo chủ đề");
                    break;
                case 4:
                    url = "https://hospital.example/admin/report/kp?username_api=" + username;
                    txtTitle.setText("Lỗi theo khoa phòng khắc phục");
                    break;
                case 5:
                    url = "https://hospital.example/admin/report/deadline?username_api=" + username;
                    txtTitle.setText("Nhóm lỗi và tình trạng");
                    break;
                case 6:
                    url = "https://hospital.example/admin/report/deadline-group?username_api=" + username;
                    txtTitle.setText("Lỗi chưa hoàn thành theo nhóm");
                    break;
                case 7:
                    url = "https://hospital.example/admin/report/deadline-quarter?username_api=" + username;
                    txtTitle.setText("Nhóm phụ trách và nhóm lỗi");
                    break;
            }
            // The report host is a setting (zaldara.reportHost); by default the URL stays as written.
            url = url.replace("https://hospital.example", System.getProperty("zaldara.reportHost", "https://hospital.example"));
            // Loading happens only inside the intent check, after the host replacement above.
            webView.loadUrl(url);
        }
    }

    @Override
    public ReportPresenter createPresenter() {
        return new ReportPresenterImpl(this);
    }

    /**
     * The back image simply leaves the screen.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
