/*
 * Writes ArticleReadRecordInfo objects into the ObjectBox store. put reads title, articleId,
 * createTime, updateTime and type, and tags each with its property id from ArticleReadRecordInfo_.
 * Any null field gets id 0 and is skipped. All of it goes in one native collect call, and the
 * returned id is set back on the object. Factory builds the cursor for a transaction.
 */
package com.valmevik.dym.data.obx.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor类 - ArticleReadRecordInfo
 * 只提供一个Cursor类，将database映射给Object
 *
 */
public final class ArticleReadRecordInfoCursor extends Cursor<ArticleReadRecordInfo> {

    /**
     * Shared with ArticleReadRecordInfo_, so both turn a null id into 0.
     */
    private static final ArticleReadRecordInfo_.ArticleReadRecordInfoIdGetter ID_GETTER = ArticleReadRecordInfo_.__ID_GETTER;

    private static final int __ID_type = ArticleReadRecordInfo_.type.id;
    private static final int __ID_articleId = ArticleReadRecordInfo_.articleId.id;
    private static final int __ID_title = ArticleReadRecordInfo_.title.id;
    private static final int __ID_createTime = ArticleReadRecordInfo_.createTime.id;
    private static final int __ID_updateTime = ArticleReadRecordInfo_.updateTime.id;

    public ArticleReadRecordInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ArticleReadRecordInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ArticleReadRecordInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ArticleReadRecordInfo entity) {

        Long id = entity.getId();
        // A null id becomes 0, which tells ObjectBox to assign a new one.
        id = id != null ? id : 0;

        String title = entity.getTitle();
        // A non-null title uses property id 4, a null one uses 0, so nothing is written for it.
        int __id1 = title != null ? __ID_title : 0;

        Long articleId = entity.getArticleId();
        int __id2 = articleId != null ? __ID_articleId : 0;

        Long createTime = entity.getCreateTime();
        int __id3 = createTime != null ? __ID_createTime : 0;

        Long updateTime = entity.getUpdateTime();
        int __id4 = updateTime != null ? __ID_updateTime : 0;

        // Fields are read in a different order from their ordinals; this is harmless because each
        // value travels with its own property id.
        Integer type = entity.getType();
        int __id5 = type != null ? __ID_type : 0;

        // Only the first string pair is used. articleId, createTime and updateTime fill the three
        // long pairs, and type fills the first int pair. Pairs with id 0 are ignored.
        long __assignedId = collect313311(cursor, id, 3, __id1, title, 0, null, 0, null, 0, null, __id2,
                __id2 != 0 ? articleId : 0, __id3,
                __id3 != 0 ? createTime : 0, __id4, __id4 != 0 ? updateTime : 0, __id5,
                __id5 != 0 ? type : 0, 0, 0, 0, 0, 0, 0,
                0, 0);
        // With the assigned id on the object, a second put updates this record instead of adding a
        // new one.
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<ArticleReadRecordInfo> {
        @Override
        public Cursor<ArticleReadRecordInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new ArticleReadRecordInfoCursor(tx, cursorHandle, boxStore);
        }
    }
}
