/*
 * Reads and writes red-point records through the generic AbDBDaoImpl base, backed by ClubDbHelper.
 * Each public method opens the database, runs one count, query, insert or delete, and closes it
 * again, so no connection stays open between calls. Type filters arrive as comma-separated strings
 * that typeList turns into a numeric IN list, and column names pass through columnName for
 * quoting. User ids and compared values are either bound as parameters or escaped with
 * DatabaseUtils.sqlEscapeString.
 */
package com.caltenia.club.apply;

import android.content.Context;
import android.database.DatabaseUtils;

import com.caltenia.club.app.ClubDbHelper;
import com.caltenia.club.lib.db.orm.dao.AbDBDaoImpl;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.redpoint.model.RedpointRecord;

import java.util.List;

/**
 * 小红点记录表的数据库操作
 * */
public class RedpointRecordDao extends AbDBDaoImpl<RedpointRecord>{

	/**
	 * Each DAO instance builds its own ClubDbHelper from the given context.
	 */
	public RedpointRecordDao(Context context) {
		super(new ClubDbHelper(context), RedpointRecord.class);
	}
	
	/**
	 *	参数：type_cdt，写成"1, 2, 3"这种形式
	 * */
	public int countByField(String userid, String type_cdt, String field_cdt, String value) {
		startReadableDatabase();
		// Only userid and value are bound; the type list and column are inlined after sanitising.
		// Example: type_cdt "1, 2", field_cdt "nosee", value "0" gives user_id = ? and type in (1,
		// 2) and "nosee" = ?.
		int count = queryCount("user_id = ? and type in ("+typeList(type_cdt)+") and "+columnName(field_cdt)+" = ?",
				new String[]{String.valueOf(userid), String.valueOf(value)});
		closeDatabase();
		return count;
	}	
	
	/**添加一条记录*/
	public long insertRecord(RedpointRecord mRedpointRecord) {
		startWritableDatabase(false);
		long count = insert(mRedpointRecord);
		closeDatabase();
		return count!=-1?count:-1;
	}

	/**添加一条记录（同insertRecord）*/
	public long save(RedpointRecord mRedpointRecord) {
		return insertRecord(mRedpointRecord);
	}
	
	/**根据条件查询数据*/
	public List<RedpointRecord> queryBySelection(String selection) {
		startReadableDatabase();
		// The selection string is used as-is with no arguments, so the caller must build and
		// escape it.
		List<RedpointRecord> count = queryList(null, selection, null, null, null, null, null);
		closeDatabase();
		return count;
	}
	
	/**查询table数据*/
	public List<RedpointRecord> queryByUserAndType(String userid, String type){
		startReadableDatabase();
		List<RedpointRecord> count = queryList(null, "user_id = ? and type in ("+typeList(type)+")", new String[]{String.valueOf(userid)}, null, null, null, null);
		closeDatabase();
		return count;
	}
	
	/**查询table数据条数*/
	public int countByUserAndType(String userid, String type){
		startReadableDatabase();
		int count = queryCount("user_id = ? and type in ("+typeList(type)+")", new String[]{String.valueOf(userid)});
		closeDatabase();
		return count;
	}
	
	/**
	 * 清楚同类小红点命令消息：level不为空时查询condition = level对应的值
	 * */
	public void deleteByField(String userid,String type, String level, String condition) {
		startWritableDatabase(false);
		// If isEmpty2 reports level empty, every record of the user with those types is removed;
		// otherwise only rows whose level column equals condition are removed, and the delete's
		// return value is logged.
		if(StringUtils.isEmpty2(level))
			delete("user_id = "+DatabaseUtils.sqlEscapeString(String.valueOf(userid))+" and type in ("+typeList(type)+")");
		else
			LogUtil.debugD("delete=====>>>>"+delete("user_id = "+DatabaseUtils.sqlEscapeString(String.valueOf(userid))+" and type in ("+typeList(type)+") and "+columnName(level)+" = "+DatabaseUtils.sqlEscapeString(String.valueOf(condition))));
		closeDatabase();
	}

	/**清除同类小红点命令消息（同deleteByField）*/
	public void clearRecords(String userid, String type, String level, String condition) {
		deleteByField(userid, type, level, condition);
	}

	/**从表删除该用户指定类型的数据*/
	public void deleteByUserAndType(String userid, String type) {
		startWritableDatabase(false);
		delete("user_id = "+DatabaseUtils.sqlEscapeString(String.valueOf(userid))+" and type in ("+typeList(type)+")");
		closeDatabase();
	}

	/**将"1, 2, 3"形式的类型列表转换为数字列表*/
	private static String typeList(String types) {
		// Null yields "in (null)", which matches no row because SQL never treats a comparison with
		// NULL as true. Blank entries are skipped, so " 3, ,07" becomes "3, 7". A non-numeric
		// entry makes Long.parseLong throw NumberFormatException out of the calling method.
		if (types == null)
			return "null";
		StringBuilder sb = new StringBuilder();
		for (String t : types.split(",")) {
			t = t.trim();
			if (t.length() == 0)
				continue;
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(Long.parseLong(t));
		}
		return sb.toString();
	}

	/**列名加引号*/
	private static String columnName(String name) {
		// Wraps the name in double quotes and doubles any inner quote, so a"b becomes "a""b" and
		// is read as one identifier; null becomes "null".
		return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
	}

}
