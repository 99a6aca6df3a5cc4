/*
 * Single-method callback that receives the integer id of an item to delete.
 */
package com.caltenia.club.api2;

public interface DeleteCallback {

	public abstract void delete(int info_id);

}
