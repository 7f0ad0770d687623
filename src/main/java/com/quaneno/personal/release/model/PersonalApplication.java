/*
 * Registers an ARouter provider under "/personal/app" whose init sets RetrofitFactory's base URL
 * to Constant.BASE_URL_TEST when ARouter initializes the provider.
 */
package com.quaneno.personal.release.model;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.quaneno.commonlib.network.RetrofitFactory;
import com.quaneno.project.constant.Constant;

@Route(path = "/personal/app")
public class PersonalApplication implements IProvider {
    @Override
    public void init(Context context) {
        RetrofitFactory.setBaseUrl(Constant.BASE_URL_TEST);
    }
}
