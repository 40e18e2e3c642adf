/*
 * Fills SubAccountAddActivity's autowired field when ARouter.inject is called on it: the target is
 * cast to that activity and the "comeSoure" string extra of its launch intent is copied into
 * comeSource.
 */
package com.brirenia.letsfit.settings.account.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubAccountAddActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubAccountAddActivity substitute = (SubAccountAddActivity)target;
    substitute.comeSource = substitute.getIntent().getStringExtra("comeSoure");
  }
}
