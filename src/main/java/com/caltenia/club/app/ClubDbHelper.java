/*
 * Configures AbDBHelper with the database file gc_club_baby.db, schema version 3 and
 * RedpointRecord as its only model class.
 */
package com.caltenia.club.app;

import android.content.Context;

import com.caltenia.club.lib.db.orm.AbDBHelper;
import com.caltenia.club.redpoint.model.RedpointRecord;

public class ClubDbHelper extends AbDBHelper {
	private static final Class<?>[] modelClasses = new Class<?>[]{RedpointRecord.class};

	public ClubDbHelper(Context context) {
		super(context, "gc_club_baby.db", null, 3, modelClasses);
	}
}
