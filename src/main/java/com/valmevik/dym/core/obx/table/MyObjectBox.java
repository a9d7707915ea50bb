/*
 * Builds the binary model of four entities and returns a BoxStoreBuilder with each entity's info
 * already registered. getModel() first records the last entity, index and relation ids. It then
 * adds each entity and its properties, each with a small id and a long uid, and closes each one
 * with entityDone(). build() turns the result into bytes. These ids must agree with those in the
 * matching underscore classes, because the cursors write values under them.
 */
package com.valmevik.dym.core.obx.table;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * ObjectBox模型定义与实体注册
 */
public class MyObjectBox {

  /**
   * The caller finishes configuring and builds the store from this builder.
   */
  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    // Each entity() call registers an EntityInfo instance; through it the store reaches that
    // entity's cursor factory and id getter.
    builder.entity(AppConfigInfo_.__INSTANCE);
    builder.entity(CalendarDateInfo_.__INSTANCE);
    builder.entity(UserProfileInfo_.__INSTANCE);
    builder.entity(UserRecordInfo_.__INSTANCE);
    return builder;
  }

  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // The last entity id 4 and its uid are the ones given to UserRecordInfo. The last index id 2
    // and its uid are the ones on UserProfileInfo's lastMensesDateId.
    modelBuilder.lastEntityId(4, 7019485866629905224L);
    modelBuilder.lastIndexId(2, 3431252913085559652L);
    modelBuilder.lastRelationId(0, 0L);
    buildEntityAppConfigInfo(modelBuilder);
    buildEntityCalendarDateInfo(modelBuilder);
    buildEntityUserProfileInfo(modelBuilder);
    buildEntityUserRecordInfo(modelBuilder);
    // build() runs only after every entity has called entityDone().
    return modelBuilder.build();
  }

  private static void buildEntityAppConfigInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppConfigInfo");
    // The entity id 1 matches AppConfigInfo_.__ENTITY_ID. lastPropertyId is the highest property
    // id recorded for the entity, not a count of properties, so it can exceed the largest id
    // listed below.
    entityBuilder.id(1, 420735911128670625L).lastPropertyId(6, 4665752586772300253L);
    // Each property call gives the name and a type code; id() then gives the property id that
    // AppConfigInfo_ uses, together with its uid.
    entityBuilder.property("id", 6).id(1, 5157521670510163209L)
        .flags(129);
    entityBuilder.property("name", 9).id(2, 6267552111649105665L);
    entityBuilder.property("value", 9).id(3, 4608146457631991130L);
    entityBuilder.property("createTime", 6).id(4, 1166739573798737464L)
        .flags(2);
    entityBuilder.property("updateTime", 6).id(5, 1392677229946854656L)
        .flags(2);
    entityBuilder.entityDone();
  }

  private static void buildEntityCalendarDateInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CalendarDateInfo");
    entityBuilder.id(2, 5709532763100156872L).lastPropertyId(7, 2704115357967920201L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 490929304099950320L)
        .flags(1);
    entityBuilder.property("year", 5).id(2, 9205057368986545781L)
        .flags(4);
    entityBuilder.property("month", 5).id(3, 7589917520254230443L)
        .flags(4);
    entityBuilder.property("day", 5).id(4, 806153975876370345L)
        .flags(4);
    entityBuilder.property("dateStr", 9).id(5, 932894998514628229L);
    entityBuilder.property("dateTime", 6).id(6, 995833654955374283L)
        .flags(4);
    entityBuilder.property("createTime", 6).id(7, 2704115357967920201L)
        .flags(4);
    entityBuilder.entityDone();
  }

  private static void buildEntityUserProfileInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserProfileInfo");
    // Property ids are not in declaration order here: avatarUrl and nickName carry 11 and 12.
    // lastPropertyId 12 shares its uid with nickName.
    entityBuilder.id(3, 7766937934171427948L).lastPropertyId(12, 5072105542556055648L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1239937545236880411L)
        .flags(129);
    entityBuilder.property("uniqueUid", 9).id(2, 6038806212735251894L);
    entityBuilder.property("avatarUrl", 9).id(11, 5752929702739907809L);
    entityBuilder.property("nickName", 9).id(12, 5072105542556055648L);
    entityBuilder.property("mensesInterval", 5).id(3, 7073597674485590724L)
        .flags(2);
    entityBuilder.property("mensesDayCount", 5).id(4, 8581953313631401683L)
        .flags(2);
    entityBuilder.property("ageGroup", 9).id(7, 2977419332142961291L);
    entityBuilder.property("lockPassword", 9).id(8, 5790165574237789480L);
    entityBuilder.property("lastLoginType", 9).id(9, 654053549144903840L);
    // This four-argument form declares lastMensesDateId as a to-one relation to CalendarDateInfo,
    // named lastMensesDate. Its index id 2 and uid are the same pair recorded by lastIndexId in
    // getModel().
    entityBuilder.property("lastMensesDateId", "CalendarDateInfo", "lastMensesDate", 11)
        .id(10, 7714815283845620107L).flags(1548).indexId(2, 3431252913085559652L);
    entityBuilder.entityDone();
  }

  private static void buildEntityUserRecordInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserRecordInfo");
    entityBuilder.id(4, 7019485866629905224L).lastPropertyId(8, 6474311838462327193L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1690767074183178452L)
        .flags(129);
    entityBuilder.property("hasMensesTag", 5).id(2, 2036987368126492793L)
        .flags(2);
    entityBuilder.property("expectType", 9).id(3, 6837974458328410464L);
    entityBuilder.property("noteData", 9).id(4, 4148836319263659553L);
    entityBuilder.property("uniqueUid", 9).id(5, 5287898450988326069L);
    entityBuilder.property("createTime", 6).id(6, 8433812173464348503L)
        .flags(2);
    entityBuilder.property("updateTime", 6).id(7, 2475336858269963300L)
        .flags(2);
    // dateId is declared the same way, as a to-one relation named date pointing to
    // CalendarDateInfo, with index id 1.
    entityBuilder.property("dateId", "CalendarDateInfo", "date", 11).id(8, 6474311838462327193L)
        .flags(1548).indexId(1, 7193230806750380181L);
    entityBuilder.entityDone();
  }
}
