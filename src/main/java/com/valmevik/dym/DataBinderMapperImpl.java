/*
 * Maps layout resources of this package to the binding classes that wrap their inflated views, and
 * answers the reverse lookups that DataBinderMapper callers make. A layout resource id first goes
 * through INTERNAL_LAYOUT_ID_LOOKUP to a small local id. A switch on that id then checks the root
 * view's tag string and builds the matching binding, so a view is bound only when its id and its
 * tag name the same layout. getLayoutId goes the other way, from tag string back to resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString turns a variable id into its name through
 * InnerBrLookup. All tables are static, filled once in static initializers and not written
 * afterwards, so the methods share that state but need no particular call order.
 */
package com.valmevik.dym;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.databinding.ActivityDataPickerBindingImpl;
import com.valmevik.dym.databinding.ActivityLoginBoardBindingImpl;
import com.valmevik.dym.databinding.ActivityLoginBoardGuideBindingImpl;
import com.valmevik.dym.databinding.ActivityLoginByPhoneBindingImpl;
import com.valmevik.dym.databinding.ActivityMensesNotificationMsgSettingsBindingImpl;
import com.valmevik.dym.databinding.ActivityMensesRecordInfoBindingImpl;
import com.valmevik.dym.databinding.ActivityNotificationMsgSettingsBindingImpl;
import com.valmevik.dym.databinding.ActivityPasswordLockBindingImpl;
import com.valmevik.dym.databinding.ActivityReportInfoBindingImpl;
import com.valmevik.dym.databinding.ActivityRetrievePasswordBindingImpl;
import com.valmevik.dym.databinding.ActivitySleepRecordBindingImpl;
import com.valmevik.dym.databinding.ActivitySyncUserInfoBindingImpl;
import com.valmevik.dym.databinding.ActivityUserProfileInfoBindingImpl;
import com.valmevik.dym.databinding.ActivityWebPageBindingImpl;
import com.valmevik.dym.databinding.DialogDefaultLoadingBindingImpl;
import com.valmevik.dym.databinding.DialogPrivacyPolicyPromiseBindingImpl;
import com.valmevik.dym.databinding.FragmentReportInfoSleepBindingImpl;
import com.valmevik.dym.databinding.FragmentReportInfoWeightBindingImpl;
import com.valmevik.dym.databinding.IncForDefaultDataLoadingBindingImpl;
import com.valmevik.dym.databinding.ItemForCalendarMonthBindingImpl;
import com.valmevik.dym.databinding.ItemForMensesPropertyChoiceWheelItemBindingImpl;
import com.valmevik.dym.databinding.ItemForReportInfoMensesPeriodBindingImpl;
import com.valmevik.dym.databinding.ItemForReportInfoStatusContentBindingImpl;
import com.valmevik.dym.databinding.ActivityMensesRecordAddBindingImpl;
import com.valmevik.dym.databinding.ActivityMensesVisitInfoBindingImpl;
import com.valmevik.dym.databinding.ActivityPropertyPickerBindingImpl;
import com.valmevik.dym.databinding.ActivityWelcomeBindingImpl;
import com.valmevik.dym.databinding.FragmentMensesStateChooseBindingImpl;
import com.valmevik.dym.databinding.ItemForMensesVisitRecordInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override returns null or 0 when a layout id, tag or variable id is absent from its table.
 * Only getDataBinder throws, and only for a layout found here whose view carries a missing or
 * mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 29 and must stay above zero. SparseIntArray.get returns 0 for
   * a missing key, so 0 has to keep meaning "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYDATAPICKER = 1;

  private static final int LAYOUT_ACTIVITYLOGINBOARD = 2;

  private static final int LAYOUT_ACTIVITYLOGINBOARDGUIDE = 3;

  private static final int LAYOUT_ACTIVITYLOGINBYPHONE = 4;

  private static final int LAYOUT_ACTIVITYMENSESNOTIFICATIONMSGSETTINGS = 5;

  private static final int LAYOUT_ACTIVITYMENSESRECORDINFO = 6;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONMSGSETTINGS = 7;

  private static final int LAYOUT_ACTIVITYPASSWORDLOCK = 8;

  private static final int LAYOUT_ACTIVITYREPORTINFO = 9;

  private static final int LAYOUT_ACTIVITYRETRIEVEPASSWORD = 10;

  private static final int LAYOUT_ACTIVITYSLEEPRECORD = 11;

  private static final int LAYOUT_ACTIVITYSYNCUSERINFO = 12;

  private static final int LAYOUT_ACTIVITYUSERPROFILEINFO = 13;

  private static final int LAYOUT_ACTIVITYWEBPAGE = 14;

  private static final int LAYOUT_DIALOGDEFAULTLOADING = 15;

  private static final int LAYOUT_DIALOGPRIVACYPOLICYPROMISE = 16;

  private static final int LAYOUT_FRAGMENTREPORTINFOSLEEP = 17;

  private static final int LAYOUT_FRAGMENTREPORTINFOWEIGHT = 18;

  private static final int LAYOUT_INCFORDEFAULTDATALOADING = 19;

  private static final int LAYOUT_ITEMFORCALENDARMONTH = 20;

  private static final int LAYOUT_ITEMFORMENSESPROPERTYCHOICEWHEELITEM = 21;

  private static final int LAYOUT_ITEMFORREPORTINFOMENSESPERIOD = 22;

  private static final int LAYOUT_ITEMFORREPORTINFOSTATUSCONTENT = 23;

  /**
   * Numbers 24 to 29 break the alphabetical run of 1 to 23; only distinctness matters. Java
   * rejects duplicate case labels, and a value repeated in the lookup would route two layouts into
   * one case, where the tag check then throws for one of them.
   */
  private static final int LAYOUT_ACTIVITYMENSESRECORDADD = 24;

  private static final int LAYOUT_ACTIVITYMENSESVISITINFO = 25;

  private static final int LAYOUT_ACTIVITYPROPERTYPICKER = 26;

  private static final int LAYOUT_ACTIVITYWELCOME = 27;

  private static final int LAYOUT_FRAGMENTMENSESSTATECHOOSE = 28;

  private static final int LAYOUT_ITEMFORMENSESVISITRECORDINFO = 29;

  /**
   * Translates a resource layout id into the dense local id that the switch in getDataBinder uses.
   * A new layout needs a constant, a put here, a case in that switch and an entry in
   * InnerLayoutIdLookup, or the tables disagree about it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Keys are R.layout ids and values the local constants; a put with a key already present
    // replaces the earlier value, so each layout must appear once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_picker, LAYOUT_ACTIVITYDATAPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_board, LAYOUT_ACTIVITYLOGINBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_board_guide, LAYOUT_ACTIVITYLOGINBOARDGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_by_phone, LAYOUT_ACTIVITYLOGINBYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menses_notification_msg_settings, LAYOUT_ACTIVITYMENSESNOTIFICATIONMSGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menses_record_info, LAYOUT_ACTIVITYMENSESRECORDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_msg_settings, LAYOUT_ACTIVITYNOTIFICATIONMSGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password_lock, LAYOUT_ACTIVITYPASSWORDLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_info, LAYOUT_ACTIVITYREPORTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_retrieve_password, LAYOUT_ACTIVITYRETRIEVEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sleep_record, LAYOUT_ACTIVITYSLEEPRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sync_user_info, LAYOUT_ACTIVITYSYNCUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile_info, LAYOUT_ACTIVITYUSERPROFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_page, LAYOUT_ACTIVITYWEBPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_default_loading, LAYOUT_DIALOGDEFAULTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_policy_promise, LAYOUT_DIALOGPRIVACYPOLICYPROMISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_info_sleep, LAYOUT_FRAGMENTREPORTINFOSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_info_weight, LAYOUT_FRAGMENTREPORTINFOWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_for_default_data_loading, LAYOUT_INCFORDEFAULTDATALOADING);
    // For instance this line sends R.layout.item_for_calendar_month to 20, the case that builds
    // ItemForCalendarMonthBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_calendar_month, LAYOUT_ITEMFORCALENDARMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_menses_property_choice_wheel_item, LAYOUT_ITEMFORMENSESPROPERTYCHOICEWHEELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_report_info_menses_period, LAYOUT_ITEMFORREPORTINFOMENSESPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_report_info_status_content, LAYOUT_ITEMFORREPORTINFOSTATUSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menses_record_add, LAYOUT_ACTIVITYMENSESRECORDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menses_visit_info, LAYOUT_ACTIVITYMENSESVISITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_property_picker, LAYOUT_ACTIVITYPROPERTYPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menses_state_choose, LAYOUT_FRAGMENTMENSESSTATECHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_menses_visit_record_info, LAYOUT_ITEMFORMENSESVISITRECORDINFO);
  }

  /**
   * Builds the binding for one root view. It returns null when layoutId is not one of these
   * layouts, throws RuntimeException when the view has no tag, and throws IllegalArgumentException
   * when the tag names a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get falls back to 0 for an id not put above, which the check below treats as foreign; for
    // example R.layout.activity_welcome gives 27, while a layout absent from the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts found in the table, so an untagged view passed with a
      // foreign layout id still just returns null.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown before the switch, so the message cannot name the layout; the case-specific
        // messages below apply only to a non-null tag that does not match.
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 29 has a case, so a positive id never falls through to the final
      // return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDATAPICKER: {
          // The tag must equal the exact string, trailing _0 included, so
          // layout/activity_data_picker without it throws below. Calling equals on the literal
          // lets a non-String tag fail the match instead of causing a ClassCastException.
          if("layout/activity_data_picker_0".equals(tag)) {
            return new ActivityDataPickerBindingImpl(component, view);
          }
          // The message quotes the tag received, which shows which layout's view arrived under
          // this layout id.
          throw new IllegalArgumentException("The tag for activity_data_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINBOARD: {
          if("layout/activity_login_board_0".equals(tag)) {
            return new ActivityLoginBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_board is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINBOARDGUIDE: {
          if("layout/activity_login_board_guide_0".equals(tag)) {
            return new ActivityLoginBoardGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_board_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINBYPHONE: {
          if("layout/activity_login_by_phone_0".equals(tag)) {
            return new ActivityLoginByPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_by_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENSESNOTIFICATIONMSGSETTINGS: {
          if("layout/activity_menses_notification_msg_settings_0".equals(tag)) {
            return new ActivityMensesNotificationMsgSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menses_notification_msg_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENSESRECORDINFO: {
          if("layout/activity_menses_record_info_0".equals(tag)) {
            return new ActivityMensesRecordInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menses_record_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONMSGSETTINGS: {
          if("layout/activity_notification_msg_settings_0".equals(tag)) {
            return new ActivityNotificationMsgSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_msg_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORDLOCK: {
          if("layout/activity_password_lock_0".equals(tag)) {
            return new ActivityPasswordLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTINFO: {
          if("layout/activity_report_info_0".equals(tag)) {
            return new ActivityReportInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRETRIEVEPASSWORD: {
          if("layout/activity_retrieve_password_0".equals(tag)) {
            return new ActivityRetrievePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_retrieve_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSLEEPRECORD: {
          if("layout/activity_sleep_record_0".equals(tag)) {
            return new ActivitySleepRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sleep_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYNCUSERINFO: {
          if("layout/activity_sync_user_info_0".equals(tag)) {
            return new ActivitySyncUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sync_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPROFILEINFO: {
          if("layout/activity_user_profile_info_0".equals(tag)) {
            return new ActivityUserProfileInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_profile_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBPAGE: {
          if("layout/activity_web_page_0".equals(tag)) {
            return new ActivityWebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_page is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEFAULTLOADING: {
          if("layout/dialog_default_loading_0".equals(tag)) {
            return new DialogDefaultLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_default_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYPOLICYPROMISE: {
          if("layout/dialog_privacy_policy_promise_0".equals(tag)) {
            return new DialogPrivacyPolicyPromiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_policy_promise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTINFOSLEEP: {
          if("layout/fragment_report_info_sleep_0".equals(tag)) {
            return new FragmentReportInfoSleepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_info_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTINFOWEIGHT: {
          if("layout/fragment_report_info_weight_0".equals(tag)) {
            return new FragmentReportInfoWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_info_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_INCFORDEFAULTDATALOADING: {
          if("layout/inc_for_default_data_loading_0".equals(tag)) {
            return new IncForDefaultDataLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_for_default_data_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORCALENDARMONTH: {
          if("layout/item_for_calendar_month_0".equals(tag)) {
            return new ItemForCalendarMonthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_calendar_month is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMENSESPROPERTYCHOICEWHEELITEM: {
          if("layout/item_for_menses_property_choice_wheel_item_0".equals(tag)) {
            return new ItemForMensesPropertyChoiceWheelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_menses_property_choice_wheel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORREPORTINFOMENSESPERIOD: {
          if("layout/item_for_report_info_menses_period_0".equals(tag)) {
            return new ItemForReportInfoMensesPeriodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_report_info_menses_period is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORREPORTINFOSTATUSCONTENT: {
          if("layout/item_for_report_info_status_content_0".equals(tag)) {
            return new ItemForReportInfoStatusContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_report_info_status_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENSESRECORDADD: {
          if("layout/activity_menses_record_add_0".equals(tag)) {
            return new ActivityMensesRecordAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menses_record_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENSESVISITINFO: {
          if("layout/activity_menses_visit_info_0".equals(tag)) {
            return new ActivityMensesVisitInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menses_visit_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROPERTYPICKER: {
          if("layout/activity_property_picker_0".equals(tag)) {
            return new ActivityPropertyPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_property_picker is invalid. Received: " + tag);
        }
        // Traced: layoutId R.layout.activity_welcome maps to 27, the tag layout/activity_welcome_0
        // matches, and a new ActivityWelcomeBindingImpl wraps the view with the given component.
        case  LAYOUT_ACTIVITYWELCOME: {
          if("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENSESSTATECHOOSE: {
          if("layout/fragment_menses_state_choose_0".equals(tag)) {
            return new FragmentMensesStateChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menses_state_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMENSESVISITRECORDINFO: {
          if("layout/item_for_menses_visit_record_info_0".equals(tag)) {
            return new ItemForMensesVisitRecordInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_menses_visit_record_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, meaning the layout belongs to none of these
    // tables.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array yields null, and a known layout whose first view
   * lacks a tag throws. Every other path, known layouts included, returns null, since no case here
   * builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method, with 0 again meaning the layout is not in the
    // table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception type and message as the single-view method, so an untagged root fails the
        // same way through either entry point.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for known and unknown layouts alike once the tag check passes.
    return null;
  }

  /**
   * Returns the R.layout id for a tag string, or 0 for a null or unknown tag, 0 serving as the
   * not-found value.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for a missing key, and that null is turned into 0 rather than
    // unboxed, which would throw NullPointerException; layout/activity_welcome_0 returns
    // R.layout.activity_welcome.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id, so 5 gives viewModel. SparseArray.get
   * returns null for any id outside 0 to 5, and that null is passed on unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A new list and three new mapper instances are made on each call, and the list keeps the order
   * of the adds below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 3 matches the three adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The first entry is the mapper of the androidx data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
    result.add(new com.telvilia.framework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder: Java initializes it, and so fills sKeys, only on first access, which here is
   * the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 5 are binding variable ids and values their names, with 0 mapped to _all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "defaultAvatar");
      sKeys.put(2, "lastMensesDateValue");
      sKeys.put(3, "notificationTime");
      sKeys.put(4, "onClickEvent");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId. It holds the same 29 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, keyed by the exact tag strings that getDataBinder checks.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Lookups are exact, case-sensitive string matches. Like InnerBrLookup, this holder is filled
     * on first access, here the first getLayoutId call with a non-null tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Values are the R.layout ids that key INTERNAL_LAYOUT_ID_LOOKUP, so a tag makes a round
      // trip. For example layout/item_for_calendar_month_0 gives R.layout.item_for_calendar_month,
      // which maps to 20, whose case accepts that same tag.
      sKeys.put("layout/activity_data_picker_0", com.valmevik.dym.R.layout.activity_data_picker);
      sKeys.put("layout/activity_login_board_0", com.valmevik.dym.R.layout.activity_login_board);
      sKeys.put("layout/activity_login_board_guide_0", com.valmevik.dym.R.layout.activity_login_board_guide);
      sKeys.put("layout/activity_login_by_phone_0", com.valmevik.dym.R.layout.activity_login_by_phone);
      sKeys.put("layout/activity_menses_notification_msg_settings_0", com.valmevik.dym.R.layout.activity_menses_notification_msg_settings);
      sKeys.put("layout/activity_menses_record_info_0", com.valmevik.dym.R.layout.activity_menses_record_info);
      sKeys.put("layout/activity_notification_msg_settings_0", com.valmevik.dym.R.layout.activity_notification_msg_settings);
      sKeys.put("layout/activity_password_lock_0", com.valmevik.dym.R.layout.activity_password_lock);
      sKeys.put("layout/activity_report_info_0", com.valmevik.dym.R.layout.activity_report_info);
      sKeys.put("layout/activity_retrieve_password_0", com.valmevik.dym.R.layout.activity_retrieve_password);
      sKeys.put("layout/activity_sleep_record_0", com.valmevik.dym.R.layout.activity_sleep_record);
      sKeys.put("layout/activity_sync_user_info_0", com.valmevik.dym.R.layout.activity_sync_user_info);
      sKeys.put("layout/activity_user_profile_info_0", com.valmevik.dym.R.layout.activity_user_profile_info);
      sKeys.put("layout/activity_web_page_0", com.valmevik.dym.R.layout.activity_web_page);
      sKeys.put("layout/dialog_default_loading_0", com.valmevik.dym.R.layout.dialog_default_loading);
      sKeys.put("layout/dialog_privacy_policy_promise_0", com.valmevik.dym.R.layout.dialog_privacy_policy_promise);
      sKeys.put("layout/fragment_report_info_sleep_0", com.valmevik.dym.R.layout.fragment_report_info_sleep);
      sKeys.put("layout/fragment_report_info_weight_0", com.valmevik.dym.R.layout.fragment_report_info_weight);
      sKeys.put("layout/inc_for_default_data_loading_0", com.valmevik.dym.R.layout.inc_for_default_data_loading);
      sKeys.put("layout/item_for_calendar_month_0", com.valmevik.dym.R.layout.item_for_calendar_month);
      sKeys.put("layout/item_for_menses_property_choice_wheel_item_0", com.valmevik.dym.R.layout.item_for_menses_property_choice_wheel_item);
      sKeys.put("layout/item_for_report_info_menses_period_0", com.valmevik.dym.R.layout.item_for_report_info_menses_period);
      sKeys.put("layout/item_for_report_info_status_content_0", com.valmevik.dym.R.layout.item_for_report_info_status_content);
      sKeys.put("layout/activity_menses_record_add_0", com.valmevik.dym.R.layout.activity_menses_record_add);
      sKeys.put("layout/activity_menses_visit_info_0", com.valmevik.dym.R.layout.activity_menses_visit_info);
      sKeys.put("layout/activity_property_picker_0", com.valmevik.dym.R.layout.activity_property_picker);
      sKeys.put("layout/activity_welcome_0", com.valmevik.dym.R.layout.activity_welcome);
      sKeys.put("layout/fragment_menses_state_choose_0", com.valmevik.dym.R.layout.fragment_menses_state_choose);
      sKeys.put("layout/item_for_menses_visit_record_info_0", com.valmevik.dym.R.layout.item_for_menses_visit_record_info);
    }
  }
}
