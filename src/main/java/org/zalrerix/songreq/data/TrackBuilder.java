/*
 * Fluent builder for Track: it fills fields from a file name, a CSV record or direct setters, and
 * build returns the result.
 */
package org.zalrerix.songreq.data;

import org.apache.commons.csv.CSVRecord;
import org.zalrerix.songreq.domain.Track;

public interface TrackBuilder {

	public Track build();
	public TrackBuilder parseFileName(String filename);
	public TrackBuilder parseCSVRecord(CSVRecord csvRecord);
	public TrackBuilder setTitle(String title);
	public TrackBuilder setArtist(String artist);	
	
}
