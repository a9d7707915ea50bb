/*
 * Registers the travel screens with the router. loadInto adds one RouteMeta per path to the atlas
 * it is given, keyed by the same path string that the RouteMeta holds. Each RouteMeta carries the
 * target class, the group name "travel", an optional map of extras, a priority of -1 and extra
 * flags of Integer.MIN_VALUE. Callers navigate by path and never name these classes directly.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.valmevik.dym.ui.travel.TravelMainActivity;
import com.valmevik.dym.ui.travel.dialog.ReceivedFriendGiftDialog;
import com.valmevik.dym.ui.travel.dialog.SpaceShipBackActivity;
import com.valmevik.dym.ui.travel.dialog.SpaceTravelOpenAtNextTimeDialog;
import com.valmevik.dym.ui.travel.dialog.SpaceTravelOpenDialog;
import com.valmevik.dym.ui.travel.footprint.FootStripDetailInfoActivity;
import com.valmevik.dym.ui.travel.footprint.IllustratedHandbookActivity;
import com.valmevik.dym.ui.travel.footprint.StarFootStripActivity;
import com.valmevik.dym.ui.travel.stagingpost.StagingPostActivity;
import com.valmevik.dym.ui.travel.startoff.PrepareSpaceShipActivity;
import com.valmevik.dym.ui.travel.startoff.StagePropertiesChooseActivity;
import com.valmevik.dym.ui.travel.storehouse.StorehouseActivity;
import com.valmevik.dym.ui.travel.task.TravelTaskActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for group "travel": the "/travel/*" paths of RouterNames, written like the table of
 * group "app". The params maps name the extras that the screens' injectors read, with ARouter's
 * type codes (3 int, 4 long, 9 serializable, 10 parcelable).
 */
public class ARouter$$Group$$travel implements IRouteGroup {
  /**
   * The router calls this to fill its route map for group "travel". Each put uses a distinct key,
   * so no entry overwrites another, and the order of the puts does not matter.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path keeps the spelling "foot_pint_card_info". Navigation must use exactly this string,
    // or the lookup finds no route.
    atlas.put("/travel/foot_pint_card_info", RouteMeta.build(RouteType.ACTIVITY, FootStripDetailInfoActivity.class, "/travel/foot_pint_card_info", "travel", new HashMap<String, Integer>() {{put("detail_info", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/travel/foot_print/illustrated_handbook", RouteMeta.build(RouteType.ACTIVITY, IllustratedHandbookActivity.class, "/travel/foot_print/illustrated_handbook", "travel", new HashMap<String, Integer>() {{put("data_info", 10); }}, -1, Integer.MIN_VALUE));
    // A null params map means the router has no typed extras to inject for this screen.
    atlas.put("/travel/foot_print_star", RouteMeta.build(RouteType.ACTIVITY, StarFootStripActivity.class, "/travel/foot_print_star", "travel", null, -1, Integer.MIN_VALUE));
    atlas.put("/travel/main", RouteMeta.build(RouteType.ACTIVITY, TravelMainActivity.class, "/travel/main", "travel", null, -1, Integer.MIN_VALUE));
    atlas.put("/travel/prepare_space_ship", RouteMeta.build(RouteType.ACTIVITY, PrepareSpaceShipActivity.class, "/travel/prepare_space_ship", "travel", null, -1, Integer.MIN_VALUE));
    // This class, like the other Dialog-named classes here, is registered with RouteType.ACTIVITY.
    // It is therefore started by navigation like any activity route.
    atlas.put("/travel/received_friend_gift_dialog", RouteMeta.build(RouteType.ACTIVITY, ReceivedFriendGiftDialog.class, "/travel/received_friend_gift_dialog", "travel", null, -1, Integer.MIN_VALUE));
    atlas.put("/travel/space_ship_back", RouteMeta.build(RouteType.ACTIVITY, SpaceShipBackActivity.class, "/travel/space_ship_back", "travel", null, -1, Integer.MIN_VALUE));
    atlas.put("/travel/space_travel_open_at_next_time_dialog", RouteMeta.build(RouteType.ACTIVITY, SpaceTravelOpenAtNextTimeDialog.class, "/travel/space_travel_open_at_next_time_dialog", "travel", null, -1, Integer.MIN_VALUE));
    // This screen expects "data_list" as a serializable extra, so the value passed must be
    // Serializable.
    atlas.put("/travel/space_travel_open_dialog", RouteMeta.build(RouteType.ACTIVITY, SpaceTravelOpenDialog.class, "/travel/space_travel_open_dialog", "travel", new HashMap<String, Integer>() {{put("data_list", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/travel/stage_properties_choose", RouteMeta.build(RouteType.ACTIVITY, StagePropertiesChooseActivity.class, "/travel/stage_properties_choose", "travel", new HashMap<String, Integer>() {{put("stage_property", 3); }}, -1, Integer.MIN_VALUE));
    // StagingPostActivity and StorehouseActivity both read the same extra name, "user_star_score",
    // as an int. The same put can be used for either route.
    atlas.put("/travel/staging_post", RouteMeta.build(RouteType.ACTIVITY, StagingPostActivity.class, "/travel/staging_post", "travel", new HashMap<String, Integer>() {{put("user_star_score", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/travel/store_house", RouteMeta.build(RouteType.ACTIVITY, StorehouseActivity.class, "/travel/store_house", "travel", new HashMap<String, Integer>() {{put("user_star_score", 3); }}, -1, Integer.MIN_VALUE));
    // This screen reads "user_star_nums" as a long, not an int. A value put as an int will not
    // match the declared type.
    atlas.put("/travel/task", RouteMeta.build(RouteType.ACTIVITY, TravelTaskActivity.class, "/travel/task", "travel", new HashMap<String, Integer>() {{put("user_star_nums", 4); }}, -1, Integer.MIN_VALUE));
  }
}
