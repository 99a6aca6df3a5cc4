package com.caltenia.club.lib.db.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caltenia.club.lib.db.orm.AbDBHelper;
import com.caltenia.club.lib.db.orm.annotation.Column;
import com.caltenia.club.lib.db.orm.annotation.Id;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 实体类T对应表的增删查；先startReadableDatabase/startWritableDatabase，用完closeDatabase
 */
public class AbDBDaoImpl<T> {

	private final SQLiteOpenHelper dbHelper;
	private final Class<T> clazz;
	private final String tableName;
	private final List<Field> fields;
	private SQLiteDatabase db;
	private boolean transaction;

	public AbDBDaoImpl(SQLiteOpenHelper dbHelper, Class<T> clazz) {
		this.dbHelper = dbHelper;
		this.clazz = clazz;
		this.tableName = AbDBHelper.getTableName(clazz);
		this.fields = AbDBHelper.getColumnFields(clazz);
	}

	public void startReadableDatabase() {
		db = dbHelper.getReadableDatabase();
	}

	/** transaction为true时开启事务，closeDatabase时提交 */
	public void startWritableDatabase(boolean transaction) {
		db = dbHelper.getWritableDatabase();
		this.transaction = transaction;
		if (transaction) {
			db.beginTransaction();
		}
	}

	public void closeDatabase() {
		if (db == null) {
			return;
		}
		if (transaction) {
			db.setTransactionSuccessful();
			db.endTransaction();
			transaction = false;
		}
		db.close();
		db = null;
	}

	/** 插入一条记录，返回行号，失败为-1 */
	public long insert(T entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : fields) {
				if (field.isAnnotationPresent(Id.class)) {
					continue;
				}
				String column = field.getAnnotation(Column.class).name();
				Object value = field.get(entity);
				if (value == null) {
					values.putNull(column);
				} else if (value instanceof Boolean) {
					values.put(column, (Boolean) value ? 1 : 0);
				} else if (value instanceof Float || value instanceof Double) {
					values.put(column, ((Number) value).doubleValue());
				} else if (value instanceof Number) {
					values.put(column, ((Number) value).longValue());
				} else {
					values.put(column, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			return -1;
		}
		return db.insert(AbDBHelper.quote(tableName), null, values);
	}

	/** 按条件查询，参数同SQLiteDatabase.query */
	public List<T> queryList(String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.query(AbDBHelper.quote(tableName), columns, selection, selectionArgs, groupBy, having, orderBy, limit);
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.newInstance();
				for (Field field : fields) {
					int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
					if (index >= 0) {
						setField(entity, field, cursor, index);
					}
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	/** 满足条件的记录数 */
	public int queryCount(String where, String[] whereArgs) {
		return (int) DatabaseUtils.queryNumEntries(db, AbDBHelper.quote(tableName), where, whereArgs);
	}

	/** 按条件删除，返回删除的条数 */
	public int delete(String whereClause) {
		return db.delete(AbDBHelper.quote(tableName), whereClause, null);
	}

	private static void setField(Object entity, Field field, Cursor cursor, int index) throws IllegalAccessException {
		Class<?> type = field.getType();
		if (cursor.isNull(index)) {
			if (!type.isPrimitive()) {
				field.set(entity, null);
			}
		} else if (type == int.class || type == Integer.class) {
			field.set(entity, cursor.getInt(index));
		} else if (type == long.class || type == Long.class) {
			field.set(entity, cursor.getLong(index));
		} else if (type == short.class || type == Short.class) {
			field.set(entity, cursor.getShort(index));
		} else if (type == boolean.class || type == Boolean.class) {
			field.set(entity, cursor.getInt(index) != 0);
		} else if (type == float.class || type == Float.class) {
			field.set(entity, cursor.getFloat(index));
		} else if (type == double.class || type == Double.class) {
			field.set(entity, cursor.getDouble(index));
		} else {
			field.set(entity, cursor.getString(index));
		}
	}
}
