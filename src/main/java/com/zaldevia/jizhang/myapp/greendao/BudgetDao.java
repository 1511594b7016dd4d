/*
 * Maps Budget objects to and from rows of BUDGET for greenDAO's AbstractDao, which runs the
 * queries, identity caching and transactions. Column order is fixed by the Properties ordinals 0
 * to 9. createTable declares the columns in that order, bindValues binds each at SQL parameter
 * position ordinal plus one, and readEntity reads each at cursor offset plus ordinal. Adding or
 * moving a field means changing all three places together with Budget.
 */
package com.zaldevia.jizhang.myapp.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BUDGET", in the form greenDAO's generator writes it.
 */
public class BudgetDao extends AbstractDao<Budget, Long> {

    public static final String TABLENAME = "BUDGET";

    /**
     * Properties of entity Budget.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, Java property name, primary-key flag and
         * column name; the key column is "_id" while the Java field is id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property Year = new Property(2, String.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, String.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, String.class, "day", false, "DAY");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property Leibie = new Property(6, String.class, "leibie", false, "LEIBIE");
        public final static Property Shouru = new Property(7, double.class, "shouru", false, "SHOURU");
        public final static Property Zhichu = new Property(8, double.class, "zhichu", false, "ZHICHU");
        public final static Property Zhiorshou = new Property(9, int.class, "zhiorshou", false, "ZHIORSHOU");
    }

    public BudgetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing. DaoMaster.OpenHelper passes false because onCreate runs only
        // when the database file is new.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BUDGET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" TEXT," + // 1: date
                "\"YEAR\" TEXT," + // 2: year
                "\"MONTH\" TEXT," + // 3: month
                "\"DAY\" TEXT," + // 4: day
                "\"TIME\" TEXT," + // 5: time
                "\"LEIBIE\" TEXT," + // 6: leibie
                "\"SHOURU\" REAL NOT NULL ," + // 7: shouru
                "\"ZHICHU\" REAL NOT NULL ," + // 8: zhichu
                "\"ZHIORSHOU\" INTEGER NOT NULL );"); // 9: zhiorshou
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists keeps the drop from failing when the table is absent; DevOpenHelper's upgrade
        // passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUDGET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Budget entity) {
        // Bindings left from the previous entity are cleared first because the compiled statement
        // is reused. A null field then stays unbound, which SQLite treats as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT chooses the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The six text fields go to parameters 2 to 7 in column order; e.g. leibie, at index 5,
        // binds at 7.
        String[] texts = {entity.getDate(), entity.getYear(), entity.getMonth(), entity.getDay(), entity.getTime(), entity.getLeibie()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
        // The two doubles and the int are bound without null checks, as their columns are NOT
        // NULL.
        stmt.bindDouble(8, entity.getShouru());
        stmt.bindDouble(9, entity.getZhichu());
        stmt.bindLong(10, entity.getZhiorshou());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Budget entity) {
        // The raw SQLiteStatement overload wraps the statement and reuses the bindings above, so
        // column positions are kept in one place.
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the same code read an entity that starts partway along a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Budget readEntity(Cursor cursor, int offset) {
        Budget entity = new Budget();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Budget entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYear(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMonth(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDay(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLeibie(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // The numeric columns are read without isNull because NOT NULL guarantees each has a
        // value.
        entity.setShouru(cursor.getDouble(offset + 7));
        entity.setZhichu(cursor.getDouble(offset + 8));
        entity.setZhiorshou(cursor.getInt(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(Budget entity, long rowId) {
        // The new row id goes back into the entity so that a later update or delete finds the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Budget entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Budget entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update existing rows of this entity.
        return true;
    }
}
