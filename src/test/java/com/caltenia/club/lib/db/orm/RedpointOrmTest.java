/*
 * Runs RedpointRecordDao on a Robolectric application. It saves four records spread over two
 * users, two types and two club ids, then checks counts, a typed query and field-based deletes
 * against that same data. Type filters are passed as comma lists, written both as "4, 10" and as
 * "4,10".
 */
package com.caltenia.club.lib.db.orm;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.caltenia.club.apply.RedpointRecordDao;
import com.caltenia.club.redpoint.model.RedpointRecord;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Red-point records are saved, found and deleted by field through the app's DAO.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RedpointOrmTest {

	private static RedpointRecord record(int userId, int type, String shetuanId, String msg) {
		RedpointRecord record = new RedpointRecord();
		record.setUserId(userId);
		record.setType(type);
		record.setShetuanId(shetuanId);
		record.setMsg(msg);
		// The time is fixed, so the records differ only in user, type, club and message.
		record.setTime(1700000000L);
		return record;
	}

	@Test
	public void savesFindsAndDeletesByField() {
		RedpointRecordDao dao = new RedpointRecordDao(RuntimeEnvironment.getApplication());
		dao.save(record(7, 10, "12", "new post in 12"));
		dao.save(record(7, 10, "13", "new post in 13"));
		dao.save(record(7, 4, "12", "event notice"));
		dao.save(record(8, 10, "12", "someone else's"));

		// User 7 has three records of type 4 or 10; user 8's record is left out.
		assertEquals(3, dao.countByUserAndType("7", "4, 10"));
		assertEquals(1, dao.countByField("7", "10", "shetuan_id", "12"));
		List<RedpointRecord> found = dao.queryByUserAndType("7", "10");
		assertEquals(2, found.size());
		// The query returns the records in save order, club 12 before club 13.
		assertEquals("12", found.get(0).getShetuanId());
		assertEquals(10, found.get(0).getType());
		assertEquals("new post in 12", found.get(0).msg);

		dao.clearRecords("7", "10", "shetuan_id", "12");
		found = dao.queryByUserAndType("7", "10");
		assertEquals(1, found.size());
		assertEquals("13", found.get(0).getShetuanId());
		assertEquals("other users' records stay", 1, dao.countByUserAndType("8", "10"));

		// a value that looks like SQL is only a value
		dao.clearRecords("7", "10", "shetuan_id", "13' or '1'='1");
		// The quote-laden club id matches no record, so user 7 still has one record of type 10.
		assertEquals(1, dao.countByUserAndType("7", "10"));

		// Both types are removed for user 7, while user 8's record stays.
		dao.deleteByUserAndType("7", "4,10");
		assertEquals(0, dao.countByUserAndType("7", "4,10"));
		assertEquals(1, dao.countByUserAndType("8", "10"));
	}
}
