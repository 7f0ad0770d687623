/*
 * Shows the about screen: it displays the running app version, opens a phone-call dialog when the
 * phone number is tapped, and routes to the user agreement web page when the agreement entry is
 * tapped. The base activity drives setup through getContentViewId, initPresenter, initView,
 * initListener and init. init writes into the version view that initView looks up, so init must
 * run after initView.
 */
package com.quaneno.personal.release.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.util.Device;
import com.quaneno.personal.R;
import com.quaneno.personal.release.ui.dialog.PhoneCallDialog;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.constant.Constant;
import com.quaneno.project.manager.RouteManager;

@Route(path = "/personal/AboutUsActivity")
public class AboutUsActivity extends BaseProjectActivity implements View.OnClickListener{

    public static final String ROUT_PATH = "/personal/AboutUsActivity";

    private TextView version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.personal_activity_about_us;
    }

    @Override
    protected BasePresenter initPresenter() {
        // An empty anonymous subclass supplies the presenter the base class asks for, because this
        // screen loads no data through it.
        return new BasePresenter() {
        };
    }

    @Override
    protected void initView() {
        version = (TextView) findViewById(R.id.tv_version);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_phone_value).setOnClickListener(this);
        findViewById(R.id.tv_user_deal).setOnClickListener(this);

    }

    @Override
    protected void init() {
        String currentVersion = Device.getInstance().getAppVersion();
        version.setText("版本号：" + currentVersion);

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_phone_value){
            final PhoneCallDialog normalDialog = PhoneCallDialog.newInstance("400 123 4567");
            normalDialog.show(getSupportFragmentManager());
        }else if (v.getId() == R.id.tv_user_deal){
            // The route URL is the official base URL plus the agreement path, with isHtml=1 and
            // ishideRightView=1 appended as query parameters for the web route to read.
            RouteManager.route("action://route/web?url="+Constant.BASE_URL_OFFICIAL+"customweb/auth/agreement" +"&isHtml=1&ishideRightView=1");
        }
    }
}
