package com.caltenia.club.config;

/**
 * The delete endpoints, as api2.ApiUrls holds them.
 */
public class url extends com.caltenia.club.api2.ApiUrls {
}
