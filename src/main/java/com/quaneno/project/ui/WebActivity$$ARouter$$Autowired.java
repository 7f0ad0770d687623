/*
 * Copies the "action" and "title" string extras and the "ishideRightView" boolean extra from
 * WebActivity's launching intent into its same-named fields; the boolean keeps its current value
 * when the extra is absent.
 */
package com.quaneno.project.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    substitute.action = substitute.getIntent().getStringExtra("action");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.ishideRightView = substitute.getIntent().getBooleanExtra("ishideRightView", substitute.ishideRightView);
  }
}
