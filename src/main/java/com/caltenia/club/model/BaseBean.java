package com.caltenia.club.model;

/**
 * A reply that carries only a status.
 */
public class BaseBean {
	/**
	 * Only status is held; any other data in the reply has no field here.
	 */
	public int status;
}
