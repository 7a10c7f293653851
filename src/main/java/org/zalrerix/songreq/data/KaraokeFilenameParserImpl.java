/*
 * Fills a Track's artist and title from a file path. It first takes the last path segment and
 * drops the extension. It then tries three name layouts in turn and stops at the first that
 * matches. If none fits, it only logs a warning and the Track is left unchanged.
 */
package org.zalrerix.songreq.data;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.zalrerix.songreq.domain.Track;

public class KaraokeFilenameParserImpl implements FilenameParser {

	private static final Logger logger = LoggerFactory.getLogger(KaraokeFilenameParserImpl.class);

	@Override
	public void parse(String filename, Track ret) {

		String[] nameParts = null;
		
		// Splits on the platform's separator, so on a '/' system a backslash path stays one
		// segment.
		if (File.separatorChar == '/') {
			nameParts = filename.split("/");
		} else {
			nameParts = filename.split("\\\\");
		}
		
		String fileName = nameParts[nameParts.length-1];
		// Only the last dot is removed, so "a.b.mp3" becomes "a.b"; a name with no dot is kept
		// whole.
		int lastDot = fileName.lastIndexOf('.');
		if (lastDot >= 0) {
			fileName = fileName.substring(0,lastDot);
		}
		
		// Order matters: type 01 needs exactly three " - " parts and type 02 exactly two, so they
		// never both match.
		if (tryType01(fileName,ret)) {
			return;
		}
		if (tryType02(fileName,ret)) {
			return;
		}
		if (tryType03(fileName,ret)) {
			return;
		}		
		
		logger.warn("Unrecognizable File Format: [{}]",filename);
	}
	
	private boolean tryType01(String fileName, Track ret) {
	
		// For "X - Artist - Title" the first part is discarded, giving artist "Artist" and title
		// "Title".
		String[] parts = fileName.split(" - ");
		if (parts.length != 3) {
			return false;
		}
		ret.setArtist(parts[1].trim());
		ret.setTitle(parts[2].trim());
		return true;
		
	}

	private boolean tryType02(String fileName, Track ret) {
		
		String[] parts = fileName.split(" - ");
		if (parts.length != 2) {
			return false;
		}
		
		// Two parts are accepted only when the second ends in "Karaoke]", and that suffix stays in
		// the title.
		if (parts[1].endsWith("Karaoke]")) {
			ret.setArtist(parts[0].trim());
			ret.setTitle(parts[1].trim());
			logger.warn("Non-Standard File Format: [{}]",fileName);
			return true;
		}
		
		return false;
	}

	private boolean tryType03(String fileName, Track ret) {
		
		// "Artist_-_Title_-_X" gives artist "Artist" and title "Title", with underscores turned
		// into spaces and the third part dropped.
		String[] parts = fileName.split("_-_");
		
		if (parts.length != 3) {
			return false;
		}
		
		ret.setArtist(parts[0].replaceAll("_", " ").trim());
		ret.setTitle(parts[1].replaceAll("_", " ").trim());
		logger.warn("Non-Standard File Format: [{}]",fileName);
		return true;
	}
	
}
