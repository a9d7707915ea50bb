/*
 * Copies launch arguments from the intent extras of AppWidgetTeachMaterialActivity into its fields
 * when inject is called with that activity. It reads the two keys the activity declares in its
 * companion object.
 */
package com.valmevik.dym.ui.user.appwidget;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppWidgetTeachMaterialActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppWidgetTeachMaterialActivity substitute = (AppWidgetTeachMaterialActivity) target;
    // Fragment or activity parameter
    Intent intent = substitute.getIntent();
    Bundle extras = intent.getExtras();
    // If the bundle is null or the key is absent, the field keeps its current value, because that
    // value is passed in as the default.
    substitute.extraData = extras == null ?  substitute.extraData : extras.getString("extra_data_arguments", substitute.extraData);
    substitute.channelName = extras == null ?  substitute.channelName : extras.getString("channel_name", substitute.channelName);
  }
}
