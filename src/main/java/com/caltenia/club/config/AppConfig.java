package com.caltenia.club.config;

public class AppConfig {

	/** Logging and stack traces on; LocationReceiver then takes only GPS or network fixes. */
	public static final boolean debugMode = false;
}
