/*
 * Describes the ArticleReadRecordInfo entity to ObjectBox: stored name, entity id, six properties,
 * id property, id getter and cursor factory. ArticleReadRecordInfoCursor reads the property ids
 * defined here to tag each value it writes. Queries use the same Property objects as handles. Each
 * interface method returns a fixed static field, so a single __INSTANCE serves every caller.
 */
package com.valmevik.dym.data.obx.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 存储数据格式Entity类定义
 * 对entity定义，如字段
 */
public final class ArticleReadRecordInfo_ implements EntityInfo<ArticleReadRecordInfo> {

    public static final String __DB_NAME = "ArticleReadRecordInfo";
    /**
     * Entity id returned by getEntityId.
     */
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "ArticleReadRecordInfo";

    public static final Class<ArticleReadRecordInfo> __ENTITY_CLASS = ArticleReadRecordInfo.class;

    /**
     * The store uses this factory to create an ArticleReadRecordInfoCursor for each transaction
     * that touches this entity.
     */
    public static final CursorFactory<ArticleReadRecordInfo> __CURSOR_FACTORY = new ArticleReadRecordInfoCursor.Factory();

    /**
     * Also held by ArticleReadRecordInfoCursor, so both read ids the same way.
     */
    static final ArticleReadRecordInfoIdGetter __ID_GETTER = new ArticleReadRecordInfoIdGetter();

    /**
     * Must stay above the Property fields, which pass it to their constructors; static fields
     * start up in textual order, so moving it below them would give those properties a null
     * entity.
     */
    public final static ArticleReadRecordInfo_ __INSTANCE = new ArticleReadRecordInfo_();

    // =============================== 元属性，别名，可用于查询 ===============================
    public final static Property<ArticleReadRecordInfo> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id"); //标识
    /**
     * Arguments are entity, ordinal, property id, Java type and name; type has ordinal 1 and
     * property id 2.
     */
    public final static Property<ArticleReadRecordInfo> type = new Property<>(__INSTANCE, 1, 2, Integer.class, "type"); //类型
    public final static Property<ArticleReadRecordInfo> articleId = new Property<>(__INSTANCE, 2, 3, Long.class, "articleId"); //文章id
    /**
     * title has property id 4, the value behind the cursor's __ID_title.
     */
    public final static Property<ArticleReadRecordInfo> title = new Property<>(__INSTANCE, 3, 4, String.class, "title"); //标题
    public final static Property<ArticleReadRecordInfo> createTime = new Property<>(__INSTANCE, 4, 5, Long.class, "createTime"); //创建时间
    public final static Property<ArticleReadRecordInfo> updateTime = new Property<>(__INSTANCE, 5, 6, Long.class, "updateTime"); //更新时间

    /**
     * Listed in ordinal order 0 to 5, so an index here matches each property's ordinal.
     */
    public final static Property<ArticleReadRecordInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            articleId,
            title,
            createTime,
            updateTime
    };

    /**
     * Same object as id, the only property built with the id flag set to true.
     */
    public final static Property<ArticleReadRecordInfo> __ID_PROPERTY = id;

    @Override
    public Class<ArticleReadRecordInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<ArticleReadRecordInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<ArticleReadRecordInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ArticleReadRecordInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<ArticleReadRecordInfo> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * ID获取器 - ArticleReadRecordInfo
     */
    static final class ArticleReadRecordInfoIdGetter implements IdGetter<ArticleReadRecordInfo> {
        public long getId(ArticleReadRecordInfo object) {
            // A null id maps to 0, which ObjectBox reads as an object not yet stored.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
