/*
 * Sets up an ObjectBox store for eight entity types. builder() wraps the byte model from
 * getModel() in a BoxStoreBuilder and registers each entity's `__INSTANCE` info object. getModel()
 * records the highest entity, index and relation ids handed out so far, then calls one helper per
 * entity on a shared ModelBuilder and serialises the result. Each helper declares an entity and
 * its properties as pairs of a local id and a long uid, then closes the entity with entityDone().
 * Three entities point at CalendarDateInfo through indexed relation properties.
 */
package com.valmevik.dym.data.obx;

import com.valmevik.dym.data.obx.entity.AppTravelTaskInfo_;
import com.valmevik.dym.data.obx.table.AppConfigInfo_;
import com.valmevik.dym.data.obx.table.ArticleReadRecordInfo_;
import com.valmevik.dym.data.obx.table.CalendarDateInfo_;
import com.valmevik.dym.data.obx.table.MoodDiaryInfo_;
import com.valmevik.dym.data.obx.table.UserProfileInfo_;
import com.valmevik.dym.data.obx.table.UserRecordInfo_;
import com.valmevik.dym.data.obx.table.UserReportStatusInfo_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

  /**
   * Returns the builder without building a store, so callers can still set options before build();
   * the model bytes and the entities registered below list the same eight types.
   */
  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(AppConfigInfo_.__INSTANCE);
    builder.entity(AppTravelTaskInfo_.__INSTANCE);
    builder.entity(ArticleReadRecordInfo_.__INSTANCE);
    builder.entity(CalendarDateInfo_.__INSTANCE);
    builder.entity(MoodDiaryInfo_.__INSTANCE);
    builder.entity(UserProfileInfo_.__INSTANCE);
    builder.entity(UserRecordInfo_.__INSTANCE);
    builder.entity(UserReportStatusInfo_.__INSTANCE);
    return builder;
  }

  /**
   * Gathers every entity declaration into one ModelBuilder and hands back the serialised model
   * that builder() passes to the BoxStoreBuilder constructor.
   */
  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // Entity id 10 with this uid is ArticleReadRecordInfo's own id and the highest entity id in
    // use, so a new entity would take 11 with a fresh uid.
    modelBuilder.lastEntityId(10, 747028727106680713L);
    // Index 3 with this uid is the one on UserReportStatusInfo.dateId; indexes 1 and 2 belong to
    // UserRecordInfo.dateId and UserProfileInfo.lastMensesDateId.
    modelBuilder.lastIndexId(3, 1843654267347344021L);
    // Zero: no entity below declares a standalone relation, and the CalendarDateInfo links are
    // properties carrying index ids rather than relation ids.
    modelBuilder.lastRelationId(0, 0L);

    // Each helper opens an entity and finishes it with entityDone() before the next one opens, so
    // these calls must stay sequential on the same builder, with build() only after all eight.
    buildEntityAppConfigInfo(modelBuilder);
    buildEntityAppTravelTaskInfo(modelBuilder);
    buildEntityArticleReadRecordInfo(modelBuilder);
    buildEntityCalendarDateInfo(modelBuilder);
    buildEntityMoodDiaryInfo(modelBuilder);
    buildEntityUserProfileInfo(modelBuilder);
    buildEntityUserRecordInfo(modelBuilder);
    buildEntityUserReportStatusInfo(modelBuilder);
    // Turns the collected entities and last-id values into the byte array consumed by the
    // BoxStoreBuilder constructor.
    return modelBuilder.build();
  }

  /**
   * AppConfigInfo is entity 1; its lastPropertyId is 6 while the highest declared property is 5,
   * so a property added here takes 7, not 6.
   */
  private static void buildEntityAppConfigInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppConfigInfo");
    entityBuilder.id(1, 420735911128670625L).lastPropertyId(6, 4665752586772300253L);
    // Flags 129 is odd like every id property's flags here (129, 3 or 1), keeping bit 1 set on the
    // id column.
    entityBuilder.property("id", 6).id(1, 5157521670510163209L).flags(129);
    entityBuilder.property("name", 9).id(2, 6267552111649105665L);
    entityBuilder.property("value", 9).id(3, 4608146457631991130L);
    entityBuilder.property("createTime", 6).id(4, 1166739573798737464L).flags(2);
    entityBuilder.property("updateTime", 6).id(5, 1392677229946854656L).flags(2);
    entityBuilder.entityDone();
  }

  /**
   * The lastPropertyId pair repeats createTime's id 5 and uid exactly, so changing one of them
   * means changing both.
   */
  private static void buildEntityAppTravelTaskInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppTravelTaskInfo");
    entityBuilder.id(7, 444528940701343652L).lastPropertyId(5, 8856735504404343623L);
    entityBuilder.property("id", 6).id(1, 3287045828581881419L).flags(3);
    entityBuilder.property("name", 9).id(2, 1484089897933349827L);
    entityBuilder.property("value", 9).id(3, 3717978336701754582L);
    entityBuilder.property("state", 5).id(4, 541292397924729023L).flags(2);
    entityBuilder.property("createTime", 6).id(5, 8856735504404343623L).flags(2);
    entityBuilder.entityDone();
  }

  /**
   * Entity id 10 and this uid are the same pair getModel() passes to lastEntityId.
   */
  private static void buildEntityArticleReadRecordInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ArticleReadRecordInfo");
    entityBuilder.id(10, 747028727106680713L).lastPropertyId(6, 2292484369502581343L);
    entityBuilder.property("id", 6).id(1, 2201919106061578845L).flags(3);
    entityBuilder.property("type", 5).id(2, 5398316275059091943L).flags(2);
    entityBuilder.property("articleId", 6).id(3, 263314236130794596L).flags(2);
    entityBuilder.property("title", 9).id(4, 3111802539012017283L);
    entityBuilder.property("createTime", 6).id(5, 2955275105522318515L).flags(2);
    entityBuilder.property("updateTime", 6).id(6, 2292484369502581343L).flags(2);
    entityBuilder.entityDone();
  }

  /**
   * Target of the three relation properties below; the name "CalendarDateInfo" here must match the
   * target name they pass.
   */
  private static void buildEntityCalendarDateInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CalendarDateInfo");
    // lastPropertyId 7 matches createTime, the highest property id in this entity.
    entityBuilder.id(2, 5709532763100156872L).lastPropertyId(7, 2704115357967920201L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 490929304099950320L).flags(1);
    entityBuilder.property("year", 5).id(2, 9205057368986545781L);
    entityBuilder.property("month", 5).id(3, 7589917520254230443L);
    entityBuilder.property("day", 5).id(4, 806153975876370345L);
    entityBuilder.property("dateStr", 9).id(5, 932894998514628229L);
    entityBuilder.property("dateTime", 6).id(6, 995833654955374283L);
    entityBuilder.property("createTime", 6).id(7, 2704115357967920201L);
    entityBuilder.entityDone();
  }

  /**
   * Entity 9; lastPropertyId 6 matches updateTime, the last property declared.
   */
  private static void buildEntityMoodDiaryInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MoodDiaryInfo");
    entityBuilder.id(9, 6280059525226613259L).lastPropertyId(6, 3133697008575977215L);
    entityBuilder.property("id", 6).id(1, 2941979738863070779L).flags(3);
    entityBuilder.property("uid", 6).id(2, 3243118773056499421L).flags(2);
    entityBuilder.property("content", 9).id(3, 5369709019444347393L);
    entityBuilder.property("recordDate", 9).id(4, 3760019769389606342L);
    entityBuilder.property("createTime", 6).id(5, 4301793859614475648L).flags(2);
    entityBuilder.property("updateTime", 6).id(6, 3133697008575977215L).flags(2);
    entityBuilder.entityDone();
  }

  /**
   * Properties are declared in field order, not id order: ids run 1, 2, 17, 11, 12, 3 and onward,
   * so each id and uid pair, not its position, identifies a column, and lastPropertyId 24 matches
   * roleType.
   */
  private static void buildEntityUserProfileInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserProfileInfo");
    entityBuilder.id(3, 7766937934171427948L).lastPropertyId(24, 4897066150259469017L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1239937545236880411L).flags(129);
    entityBuilder.property("uniqueUid", 9).id(2, 6038806212735251894L);
    entityBuilder.property("userId", 6).id(17, 8777409046802288619L).flags(2);
    entityBuilder.property("avatarUrl", 9).id(11, 5752929702739907809L);
    entityBuilder.property("nickName", 9).id(12, 5072105542556055648L);
    entityBuilder.property("mensesInterval", 5).id(3, 7073597674485590724L).flags(2);
    entityBuilder.property("mensesDayCount", 5).id(4, 8581953313631401683L).flags(2);
    entityBuilder.property("ageGroup", 9).id(7, 2977419332142961291L);
    entityBuilder.property("lockPassword", 9).id(8, 5790165574237789480L);
    entityBuilder.property("lastLoginType", 9).id(9, 654053549144903840L).flags(2);
    entityBuilder.property("privacyPwdPhone", 9).id(13, 8708254190962532390L);
    entityBuilder.property("medalName", 9).id(14, 7742909623369108372L);
    entityBuilder.property("medalUrl", 9).id(15, 2618737974314999910L);
    entityBuilder.property("isAutoSignIn", 1).id(16, 8042409941555031039L).flags(2);
    entityBuilder.property("roleType", 9).id(24, 4897066150259469017L).flags(2);
    entityBuilder.property("gender", 9).id(20, 8495428915146336660L).flags(2);
    entityBuilder.property("pivotInfo", 9).id(21, 3811477272066585580L).flags(2);
    entityBuilder.property("selfProfileInfo", 9).id(23, 4229677304169123736L).flags(2);
    entityBuilder.property("partnerInfo", 9).id(22, 4739217605291402577L).flags(2);
    // The four-argument overload names the target entity and the relation name lastMensesDate,
    // keeps the target's id in lastMensesDateId as type 11, and binds index 2 with its own uid.
    entityBuilder.property("lastMensesDateId", "CalendarDateInfo", "lastMensesDate", 11).id(10, 7714815283845620107L).flags(1544).indexId(2, 3431252913085559652L);
    entityBuilder.entityDone();
  }

  /**
   * lastPropertyId 11 matches hasMiniMensesTag, even though that property is declared seventh.
   */
  private static void buildEntityUserRecordInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserRecordInfo");
    entityBuilder.id(4, 7019485866629905224L).lastPropertyId(11, 7698997668814180754L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1690767074183178452L).flags(129);
    entityBuilder.property("dateSignType", 5).id(9, 8656530056000888334L).flags(2);
    entityBuilder.property("hasMensesTag", 5).id(2, 2036987368126492793L).flags(2);
    entityBuilder.property("hasNoteData", 5).id(10, 2227598071685634577L).flags(2);
    entityBuilder.property("expectType", 9).id(3, 6837974458328410464L);
    entityBuilder.property("noteData", 9).id(4, 4148836319263659553L);
    entityBuilder.property("hasMiniMensesTag", 1).id(11, 7698997668814180754L);
    entityBuilder.property("uniqueUid", 9).id(5, 5287898450988326069L);
    entityBuilder.property("createTime", 6).id(6, 8433812173464348503L).flags(2);
    entityBuilder.property("updateTime", 6).id(7, 2475336858269963300L).flags(2);
    // Same relation pattern as UserProfileInfo.lastMensesDateId, with relation name date and index
    // 1.
    entityBuilder.property("dateId", "CalendarDateInfo", "date", 11).id(8, 6474311838462327193L).flags(1544).indexId(1, 7193230806750380181L);
    entityBuilder.entityDone();
  }

  /**
   * Entity 6; lastPropertyId 8 matches dateId, the relation property declared last.
   */
  private static void buildEntityUserReportStatusInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserReportStatusInfo");
    entityBuilder.id(6, 4345733935924504755L).lastPropertyId(8, 1710134585998997657L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 85917563318453236L).flags(1);
    entityBuilder.property("reportOfStatus", 9).id(2, 2976374124340437872L);
    entityBuilder.property("reportOfMood", 9).id(3, 7368199462512183925L);
    entityBuilder.property("reportOfLife", 9).id(4, 8889000410837595700L);
    entityBuilder.property("reportOfBody", 9).id(5, 66617473185011893L);
    entityBuilder.property("createTime", 6).id(6, 3628503690008996578L).flags(2);
    entityBuilder.property("updateTime", 6).id(7, 5797067514200136487L).flags(2);
    // Index 3 with this uid is the pair getModel() passes to lastIndexId, so a new index anywhere
    // in the model would take 4.
    entityBuilder.property("dateId", "CalendarDateInfo", "date", 11).id(8, 1710134585998997657L).flags(1544).indexId(3, 1843654267347344021L);
    entityBuilder.entityDone();
  }
}
