/*
 * Maps HzUserFeature objects to rows of HZ_USER_FEATURE for greenDAO: column 0 is the
 * auto-incremented _id key, column 1 the user id text and column 2 the feature bytes as a blob.
 * AbstractDao calls bindValues to write an entity into a prepared statement. It calls readKey and
 * readEntity to build one from a cursor row starting at a column offset, and updateKeyAfterInsert
 * to copy the new row id back into the entity. The column order in Properties and createTable, the
 * one-based bind indexes and the zero-based cursor offsets must stay aligned, or values land in
 * the wrong fields.
 */
package com.fenneren.face.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenneren.face.db.bean.HzUserFeature;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HZ_USER_FEATURE".
*/
public class HzUserFeatureDao extends AbstractDao<HzUserFeature, Long> {

    public static final String TABLENAME = "HZ_USER_FEATURE";

    /**
     * Properties of entity HzUserFeature.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, used as the cursor offset in readEntity;
         * true marks Id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Feature = new Property(2, byte[].class, "feature", false, "FEATURE");
    }


    public HzUserFeatureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS keeps an existing table instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HZ_USER_FEATURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"FEATURE\" BLOB);"); // 2: feature
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HzUserFeature entity) {
        // The statement is reused between entities; clearing first makes every field skipped below
        // bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based: id 1, userId 2, feature 3. A null id leaves _id NULL, so
            // SQLite assigns the next AUTOINCREMENT value.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        byte[] feature = entity.getFeature();
        if (feature != null) {
            stmt.bindBlob(3, feature);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HzUserFeature entity) {
        // Wraps the Android statement and reuses the other overload, so both paths bind the same
        // way.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start; isNull keeps a NULL _id
        // as null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HzUserFeature readEntity(Cursor cursor, int offset) {
        HzUserFeature entity = new HzUserFeature( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2) // feature
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HzUserFeature entity, int offset) {
        // Refills an existing entity in place, with the same column mapping as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFeature(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HzUserFeature entity, long rowId) {
        // Receives SQLite's row id after an insert, so an entity inserted with a null id
        // afterwards holds its generated key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HzUserFeature entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            // A null entity yields a null key instead of throwing.
            return null;
        }
    }

    @Override
    public boolean hasKey(HzUserFeature entity) {
        // An entity whose id is null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO run UPDATE statements for this entity type.
        return true;
    }
    
}
