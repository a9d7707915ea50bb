package com.valmevik.dym;

/**
 * Ids of the data-binding variables and bindable properties, as DataBinderMapperImpl's BR table
 * lists them: _all first, the others in name order.
 */
public class BR {
  public static final int _all = 0;

  public static final int defaultAvatar = 1;

  public static final int lastMensesDateValue = 2;

  public static final int notificationTime = 3;

  public static final int onClickEvent = 4;

  public static final int viewModel = 5;
}
