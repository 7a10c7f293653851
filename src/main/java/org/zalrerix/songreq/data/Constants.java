/*
 * Shared constants: property keys, a date format, the per-user settings folder, the CSV format for
 * track records, and fixed strings used across the application.
 */
package org.zalrerix.songreq.data;

import java.io.File;
import java.text.SimpleDateFormat;

import org.apache.commons.csv.CSVFormat;

public class Constants {

	private Constants() {}
	
	/**
	 * Keys of the properties file that ScannerSetupController.createConfig writes for each host.
	 */
	public static final String FOLDER_PATH = "folder.songs";
	public static final String CLIENT_TOKEN = "client.token";
	public static final String END_POINT = "endpoint";

	public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Ends with a separator so a file name can be appended directly, as in HOME_PATH + hostId +
	 * ".properties".
	 */
	public static final String HOME_PATH = System.getProperty("user.home")+File.separator+".songreq"+File.separator;
	
	/**
	 * Track records are semicolon-separated and blank lines are skipped rather than read as empty
	 * records.
	 */
	public static final CSVFormat CSV_FORMAT = CSVFormat.DEFAULT.withIgnoreEmptyLines().withDelimiter(';');

	public static final String EMPTY = "";
	
	public static final String TOKEN_NAME = "srToken";
	
	public static final String ENTER = "enter";
	public static final String EXIT = "exit";
	
	public static final String CLIENT_FILE = "clientFile";
	public static final String CLIENT_INFO = "clientInfo";

}
