/*
 * Maps entity classes to SQLite tables by reflection. On first use of a class, ensureTable builds
 * a CREATE TABLE IF NOT EXISTS from the columns list and records the name in tables; query,
 * insert, delete and update then run against that table. values turns an object's column fields
 * into ContentValues for writes. query creates instances through the no-argument constructor and
 * fills them via read. columns alone decides which fields count, so table shape, writes and reads
 * follow the same field list.
 */
package com.gartatro.android.frame.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 简单的对象-表映射: 表名为实体类的简单类名, 列为实体类自身声明的非静态字段
 * (String/int, 存储的实体只有这两种). 表在第一次使用时创建.
 * where 条件为调用方给出的SQL, 原样使用.
 */
public class SQLiteDB {

	private final SQLiteDatabase db;

	/** 本次连接中已确认存在的表 */
	private final Set<String> tables = new HashSet<String>();

	/**
	 * Package-private: SQLiteDatabasePool wraps its writable database here.
	 */
	SQLiteDB(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * 查询满足where条件的所有记录, 没有记录时返回空列表
	 */
	public <T> List<T> query(Class<T> cls, String where) {
		String table = ensureTable(cls);
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" WHERE " + where, null);
		try {
			List<Field> fields = columns(cls);
			// Entities need a no-argument constructor; setAccessible lets a private one be used. A
			// missing constructor surfaces as the RuntimeException below, and the cursor is still
			// closed.
			Constructor<T> constructor = cls.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (cursor.moveToNext()) {
				T item = constructor.newInstance();
				for (Field field : fields) {
					int index = cursor.getColumnIndex(field.getName());
					// Fields with no matching column in the result, or a NULL value, keep whatever
					// the constructor gave them.
					if (index < 0 || cursor.isNull(index)) {
						continue;
					}
					field.set(item, read(cursor, index, field.getType()));
				}
				list.add(item);
			}
		} catch (Exception e) {
			throw new RuntimeException("读取 " + table + " 失败", e);
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * 插入一条记录, 返回新行的rowid (失败为-1)
	 */
	public long insert(Object entity) {
		String table = ensureTable(entity.getClass());
		// The table name is quoted, so a class name that is an SQL keyword still works as a table.
		return db.insert("\"" + table + "\"", null, values(entity));
	}

	/**
	 * 删除满足where条件的记录, 返回删除的行数
	 */
	public int delete(Class<?> cls, String where) {
		String table = ensureTable(cls);
		// A null where deletes every row of the table, as SQLiteDatabase.delete does.
		return db.delete("\"" + table + "\"", where, null);
	}

	/**
	 * 用实体的所有字段更新满足where条件的记录, 返回更新的行数
	 */
	public int update(Object entity, String where) {
		String table = ensureTable(entity.getClass());
		return db.update("\"" + table + "\"", values(entity), where, null);
	}

	/**
	 * Example: class User { String name; int age; } yields CREATE TABLE IF NOT EXISTS "User"
	 * ("name" TEXT, "age" INTEGER). IF NOT EXISTS makes the statement harmless when the table is
	 * left from an earlier run.
	 */
	private synchronized String ensureTable(Class<?> cls) {
		String table = cls.getSimpleName();
		if (!tables.contains(table)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (");
			List<Field> fields = columns(cls);
			for (int i = 0; i < fields.size(); i++) {
				Field field = fields.get(i);
				if (i > 0) {
					sql.append(", ");
				}
				sql.append('"').append(field.getName()).append("\" ").append(sqlType(field.getType()));
			}
			sql.append(")");
			db.execSQL(sql.toString());
			tables.add(table);
		}
		return table;
	}

	private static List<Field> columns(Class<?> cls) {
		List<Field> list = new ArrayList<Field>();
		for (Field field : cls.getDeclaredFields()) {
			// Skips static fields, synthetic fields (such as an inner class's reference to its
			// outer instance) and any type other than String or int. getDeclaredFields covers only
			// the class itself, so inherited fields never become columns.
			if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || sqlType(field.getType()) == null) {
				continue;
			}
			field.setAccessible(true);
			list.add(field);
		}
		return list;
	}

	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (type == int.class) {
			return "INTEGER";
		}
		return null;
	}

	private static ContentValues values(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(entity.getClass())) {
				String name = field.getName();
				Object value = field.get(entity);
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof String) {
					values.put(name, (String) value);
				} else {
					// Anything not a String here is a boxed int, because columns lets only String
					// and int fields through.
					values.put(name, (Integer) value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}

	private static Object read(Cursor cursor, int index, Class<?> type) {
		if (type == String.class) {
			return cursor.getString(index);
		}
		// Every non-String column comes from an int field, so getInt covers the rest.
		return cursor.getInt(index);
	}
}
