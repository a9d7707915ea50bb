/*
 * Writes UserProfileInfo entities, including their lastMensesDate to-one link to a
 * CalendarDateInfo. put() first stores the relation's target when the ToOne asks for it, so the
 * target has an id to link to. The fields then go out in two native calls: collect400000 with
 * PUT_FLAG_FIRST carries four strings, and collect313311 with PUT_FLAG_COMPLETE carries the rest
 * plus the target id and returns the assigned id. Finally the id is set on the entity and the
 * store is attached to it.
 */
package com.valmevik.dym.core.obx.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox cursor for {@link UserProfileInfo}.
 */
public final class UserProfileInfoCursor extends Cursor<UserProfileInfo> {
  private static final UserProfileInfo_.UserProfileInfoIdGetter ID_GETTER = UserProfileInfo_.__ID_GETTER;

  private static final int __ID_uniqueUid = UserProfileInfo_.uniqueUid.id;

  private static final int __ID_avatarUrl = UserProfileInfo_.avatarUrl.id;

  private static final int __ID_nickName = UserProfileInfo_.nickName.id;

  private static final int __ID_mensesInterval = UserProfileInfo_.mensesInterval.id;

  private static final int __ID_mensesDayCount = UserProfileInfo_.mensesDayCount.id;

  private static final int __ID_ageGroup = UserProfileInfo_.ageGroup.id;

  private static final int __ID_lockPassword = UserProfileInfo_.lockPassword.id;

  private static final int __ID_lastLoginType = UserProfileInfo_.lastLoginType.id;

  private static final int __ID_lastMensesDateId = UserProfileInfo_.lastMensesDateId.id;

  public UserProfileInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, UserProfileInfo_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(UserProfileInfo entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of this object within its box.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final long put(UserProfileInfo entity) {
    // Relations
    ToOne<CalendarDateInfo> lastMensesDateRelation = entity.lastMensesDate;
    // The target is put through a CalendarDateInfo cursor only when the ToOne reports that it must
    // be written first. This ensures getTargetId() below refers to a stored row.
    if (lastMensesDateRelation != null && lastMensesDateRelation.internalRequiresPutTarget()) {
      Cursor<CalendarDateInfo> targetCursor = getRelationTargetCursor(CalendarDateInfo.class);
      try {
        lastMensesDateRelation.internalPutTarget(targetCursor);
      } finally {
        // Closing in finally releases the target cursor even when writing the target throws.
        targetCursor.close();
      }
    }

    String uniqueUid = entity.getUniqueUid();
    int __id1 = uniqueUid != null ? __ID_uniqueUid : 0;
    String avatarUrl = entity.getAvatarUrl();
    int __id3 = avatarUrl != null ? __ID_avatarUrl : 0;
    String nickName = entity.getNickName();
    int __id4 = nickName != null ? __ID_nickName : 0;
    String ageGroup = entity.getAgeGroup();
    int __id5 = ageGroup != null ? __ID_ageGroup : 0;

    // This first call opens the row with PUT_FLAG_FIRST and an id of 0. The collect313311 call
    // below must follow it, because that call carries the real id and PUT_FLAG_COMPLETE to finish
    // the same row.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, uniqueUid, __id3, avatarUrl, __id4, nickName, __id5, ageGroup);

    String lockPassword = entity.getLockPassword();
    int __id7 = lockPassword != null ? __ID_lockPassword : 0;
    String lastLoginType = entity.getLastLoginType();
    int __id8 = lastLoginType != null ? __ID_lastLoginType : 0;
    Integer mensesInterval = entity.getMensesInterval();
    int __id9 = mensesInterval != null ? __ID_mensesInterval : 0;
    Integer mensesDayCount = entity.getMensesDayCount();
    int __id10 = mensesDayCount != null ? __ID_mensesDayCount : 0;

    // Only this call's return value is the assigned id. The Integer fields are unboxed only when
    // their id is non-zero; for example, a null mensesInterval gives __id9 = 0 and a value of 0,
    // so that slot is skipped. The relation is stored as the target's id under
    // __ID_lastMensesDateId.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id7, lockPassword, __id8, lastLoginType, 0, null, 0, null, __ID_lastMensesDateId, entity.lastMensesDate.getTargetId(), __id9, __id9 != 0 ? mensesInterval : 0, __id10, __id10 != 0 ? mensesDayCount : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    entity.setId(__assignedId);
    // Runs after setId so that the entity carries both its id and a store reference once put
    // returns.
    attachEntity(entity);
    return __assignedId;
  }

  private void attachEntity(UserProfileInfo entity) {
    // Gives the entity this cursor's store, for the entity's relations to use after the put.
    entity.__boxStore = boxStoreForEntities;
  }

  static final class Factory implements CursorFactory<UserProfileInfo> {
    @Override
    public Cursor<UserProfileInfo> createCursor(Transaction tx, long cursorHandle,
        BoxStore boxStoreForEntities) {
      return new UserProfileInfoCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
