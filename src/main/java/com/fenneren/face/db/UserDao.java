/*
 * Maps User entities to the USER table for greenDAO: 21 columns, each with a Property whose
 * ordinal is both its cursor offset and, plus one, its statement parameter index. The base DAO
 * calls bindValues to fill insert and update statements, readEntity and readKey to turn cursor
 * rows back into entities, and updateKeyAfterInsert to store the generated row id. The schema
 * string, the Properties list, both bindValues overloads and both readEntity methods list the
 * columns in the same order and must change together.
 */
package com.fenneren.face.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenneren.face.db.bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * The table name also appears quoted in the create and drop statements below, which do not
     * read this constant.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key; its column is _id, the name Android cursor adapters
         * look for, and its Long type is this DAO's key type.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        /**
         * UserDBManager looks users up through this property; the schema puts no unique constraint
         * on USER_ID, so one row per id rests on the check in its addUser.
         */
        public final static Property UserID = new Property(2, String.class, "UserID", false, "USER_ID");
        public final static Property PWD = new Property(3, String.class, "PWD", false, "PWD");
        public final static Property Card = new Property(4, String.class, "Card", false, "CARD");
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0, with NULL for an unset
         * value.
         */
        public final static Property Fingers = new Property(5, Boolean.class, "Fingers", false, "FINGERS");
        public final static Property FaceEnrolled = new Property(6, Boolean.class, "FaceEnrolled", false, "FACE_ENROLLED");
        public final static Property Privilege = new Property(7, String.class, "Privilege", false, "PRIVILEGE");
        public final static Property NamelistId = new Property(8, String.class, "NamelistId", false, "NAMELIST_ID");
        public final static Property NamelistName = new Property(9, String.class, "NamelistName", false, "NAMELIST_NAME");
        public final static Property Enabled = new Property(10, Boolean.class, "Enabled", false, "ENABLED");
        /**
         * Time values are plain TEXT; nothing here parses or checks their format.
         */
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpStatus = new Property(12, String.class, "upStatus", false, "UP_STATUS");
        public final static Property DepartMent = new Property(13, String.class, "DepartMent", false, "DEPART_MENT");
        public final static Property ValidStartTime = new Property(14, String.class, "validStartTime", false, "VALID_START_TIME");
        public final static Property ValidEndTime = new Property(15, String.class, "validEndTime", false, "VALID_END_TIME");
        public final static Property UserDuty = new Property(16, String.class, "userDuty", false, "USER_DUTY");
        public final static Property BianHao = new Property(17, String.class, "bianHao", false, "BIAN_HAO");
        public final static Property IsNew = new Property(18, Boolean.class, "isNew", false, "IS_NEW");
        public final static Property ImgServerUrl = new Property(19, String.class, "imgServerUrl", false, "IMG_SERVER_URL");
        /**
         * The last column, ordinal 20, binds at parameter 21 and is read with getInt.
         */
        public final static Property DownLoadCount = new Property(20, Integer.class, "downLoadCount", false, "DOWN_LOAD_COUNT");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument constructor instead.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor offsets the read methods use: NAME is second, read at
        // offset plus 1 and bound at parameter 2; AUTOINCREMENT keeps SQLite from reusing the id
        // of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: Name
                "\"USER_ID\" TEXT," + // 2: UserID
                "\"PWD\" TEXT," + // 3: PWD
                "\"CARD\" TEXT," + // 4: Card
                "\"FINGERS\" INTEGER," + // 5: Fingers
                "\"FACE_ENROLLED\" INTEGER," + // 6: FaceEnrolled
                "\"PRIVILEGE\" TEXT," + // 7: Privilege
                "\"NAMELIST_ID\" TEXT," + // 8: NamelistId
                "\"NAMELIST_NAME\" TEXT," + // 9: NamelistName
                "\"ENABLED\" INTEGER," + // 10: Enabled
                "\"CREATE_TIME\" TEXT," + // 11: createTime
                "\"UP_STATUS\" TEXT," + // 12: upStatus
                "\"DEPART_MENT\" TEXT," + // 13: DepartMent
                "\"VALID_START_TIME\" TEXT," + // 14: validStartTime
                "\"VALID_END_TIME\" TEXT," + // 15: validEndTime
                "\"USER_DUTY\" TEXT," + // 16: userDuty
                "\"BIAN_HAO\" TEXT," + // 17: bianHao
                "\"IS_NEW\" INTEGER," + // 18: isNew
                "\"IMG_SERVER_URL\" TEXT," + // 19: imgServerUrl
                "\"DOWN_LOAD_COUNT\" INTEGER);"); // 20: downLoadCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement is a bare DROP TABLE, which fails when the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /**
     * Fills the generic statement for an insert or update; this overload and the SQLiteStatement
     * one below must bind the same values at the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first matters because statements are reused: a null field is simply not bound,
        // and after clearBindings an unbound parameter is NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next row id to
            // the INTEGER PRIMARY KEY column.
            stmt.bindLong(1, id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            // The parameter index is the Property ordinal plus one because statement parameters
            // count from 1.
            stmt.bindString(2, Name);
        }
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(3, UserID);
        }
 
        String PWD = entity.getPWD();
        if (PWD != null) {
            stmt.bindString(4, PWD);
        }
 
        String Card = entity.getCard();
        if (Card != null) {
            stmt.bindString(5, Card);
        }
 
        Boolean Fingers = entity.getFingers();
        if (Fingers != null) {
            // Fingers true binds 1, false binds 0, and null leaves the column NULL, so all three
            // states survive a round trip.
            stmt.bindLong(6, Fingers ? 1L: 0L);
        }
 
        Boolean FaceEnrolled = entity.getFaceEnrolled();
        if (FaceEnrolled != null) {
            stmt.bindLong(7, FaceEnrolled ? 1L: 0L);
        }
 
        String Privilege = entity.getPrivilege();
        if (Privilege != null) {
            stmt.bindString(8, Privilege);
        }
 
        String NamelistId = entity.getNamelistId();
        if (NamelistId != null) {
            stmt.bindString(9, NamelistId);
        }
 
        String NamelistName = entity.getNamelistName();
        if (NamelistName != null) {
            stmt.bindString(10, NamelistName);
        }
 
        Boolean Enabled = entity.getEnabled();
        if (Enabled != null) {
            stmt.bindLong(11, Enabled ? 1L: 0L);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
 
        String upStatus = entity.getUpStatus();
        if (upStatus != null) {
            stmt.bindString(13, upStatus);
        }
 
        String DepartMent = entity.getDepartMent();
        if (DepartMent != null) {
            stmt.bindString(14, DepartMent);
        }
 
        String validStartTime = entity.getValidStartTime();
        if (validStartTime != null) {
            stmt.bindString(15, validStartTime);
        }
 
        String validEndTime = entity.getValidEndTime();
        if (validEndTime != null) {
            stmt.bindString(16, validEndTime);
        }
 
        String userDuty = entity.getUserDuty();
        if (userDuty != null) {
            stmt.bindString(17, userDuty);
        }
 
        String bianHao = entity.getBianHao();
        if (bianHao != null) {
            stmt.bindString(18, bianHao);
        }
 
        Boolean isNew = entity.getIsNew();
        if (isNew != null) {
            stmt.bindLong(19, isNew ? 1L: 0L);
        }
 
        String imgServerUrl = entity.getImgServerUrl();
        if (imgServerUrl != null) {
            stmt.bindString(20, imgServerUrl);
        }
 
        Integer downLoadCount = entity.getDownLoadCount();
        if (downLoadCount != null) {
            // downLoadCount is widened from Integer to long for binding; a value of 5 is stored as
            // INTEGER 5.
            stmt.bindLong(21, downLoadCount);
        }
    }

    /**
     * Same binding as the overload above, written against Android's SQLiteStatement directly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(3, UserID);
        }
 
        String PWD = entity.getPWD();
        if (PWD != null) {
            stmt.bindString(4, PWD);
        }
 
        String Card = entity.getCard();
        if (Card != null) {
            stmt.bindString(5, Card);
        }
 
        Boolean Fingers = entity.getFingers();
        if (Fingers != null) {
            stmt.bindLong(6, Fingers ? 1L: 0L);
        }
 
        Boolean FaceEnrolled = entity.getFaceEnrolled();
        if (FaceEnrolled != null) {
            stmt.bindLong(7, FaceEnrolled ? 1L: 0L);
        }
 
        String Privilege = entity.getPrivilege();
        if (Privilege != null) {
            stmt.bindString(8, Privilege);
        }
 
        String NamelistId = entity.getNamelistId();
        if (NamelistId != null) {
            stmt.bindString(9, NamelistId);
        }
 
        String NamelistName = entity.getNamelistName();
        if (NamelistName != null) {
            stmt.bindString(10, NamelistName);
        }
 
        Boolean Enabled = entity.getEnabled();
        if (Enabled != null) {
            stmt.bindLong(11, Enabled ? 1L: 0L);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
 
        String upStatus = entity.getUpStatus();
        if (upStatus != null) {
            stmt.bindString(13, upStatus);
        }
 
        String DepartMent = entity.getDepartMent();
        if (DepartMent != null) {
            stmt.bindString(14, DepartMent);
        }
 
        String validStartTime = entity.getValidStartTime();
        if (validStartTime != null) {
            stmt.bindString(15, validStartTime);
        }
 
        String validEndTime = entity.getValidEndTime();
        if (validEndTime != null) {
            stmt.bindString(16, validEndTime);
        }
 
        String userDuty = entity.getUserDuty();
        if (userDuty != null) {
            stmt.bindString(17, userDuty);
        }
 
        String bianHao = entity.getBianHao();
        if (bianHao != null) {
            stmt.bindString(18, bianHao);
        }
 
        Boolean isNew = entity.getIsNew();
        if (isNew != null) {
            stmt.bindLong(19, isNew ? 1L: 0L);
        }
 
        String imgServerUrl = entity.getImgServerUrl();
        if (imgServerUrl != null) {
            stmt.bindString(20, imgServerUrl);
        }
 
        Integer downLoadCount = entity.getDownLoadCount();
        if (downLoadCount != null) {
            stmt.bindLong(21, downLoadCount);
        }
    }

    /**
     * Reads only the _id column, at the given offset, returning null when it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new User from the row whose first entity column sits at offset; with offset 0, _id
     * is column 0 and DOWN_LOAD_COUNT column 20, while with offset 3 they are columns 3 and 23.
     */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Each Boolean is read as a short and compared with 0, so 1 gives true, 0 gives false and
        // NULL gives null; any other nonzero value also reads as true.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // UserID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PWD
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Card
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // Fingers
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // FaceEnrolled
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Privilege
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // NamelistId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // NamelistName
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // Enabled
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // upStatus
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // DepartMent
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // validStartTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // validEndTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userDuty
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // bianHao
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // isNew
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // imgServerUrl
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // downLoadCount
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing User from the row, setting a field to null where its
     * column is NULL, so nothing from the entity's previous state remains.
     */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPWD(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCard(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFingers(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setFaceEnrolled(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setPrivilege(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNamelistId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNamelistName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEnabled(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpStatus(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDepartMent(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setValidStartTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setValidEndTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserDuty(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBianHao(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsNew(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setImgServerUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // A NULL count leaves downLoadCount null rather than 0.
        entity.setDownLoadCount(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    /**
     * After an insert the base DAO passes the new SQLite row id; it is written into the entity and
     * returned as the key, so an insert returning 42 leaves the entity with id 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of failing; an entity whose id is null also gives
     * null.
     */
    @Override
    public Long getKey(User entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey this reads the id without a null check, so the entity must not be null; a null
     * id means the entity has no key yet.
     */
    @Override
    public boolean hasKey(User entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base DAO treat User entities as updatable.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
