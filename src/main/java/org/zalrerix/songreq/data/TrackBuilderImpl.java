/*
 * Builder that holds one Track and fills it in place, passing file-name parsing to the injected
 * FilenameParser.
 */
package org.zalrerix.songreq.data;

import java.security.InvalidParameterException;

import org.apache.commons.csv.CSVRecord;
import org.zalrerix.songreq.domain.Track;

public class TrackBuilderImpl implements TrackBuilder {

	/**
	 * Created once per builder; build returns this same instance, so later builder calls still
	 * change an already returned Track.
	 */
	private Track track = null;
	private FilenameParser filenameParser = null;
	
	public TrackBuilderImpl(FilenameParser filenameParser) {
		this.track = new Track();
		this.filenameParser = filenameParser;
	}
	
	@Override
	public Track build() {
		return track;
	}

	@Override
	public TrackBuilder parseFileName(String fileName) {
		this.filenameParser.parse(fileName, track);	
		return this;
	}

	@Override
	public TrackBuilder parseCSVRecord(CSVRecord csvRecord) {

		// Any field count other than three throws; the fields are read as date, artist and title
		// in that order.
		if (csvRecord.size() != 3) {
			throw new InvalidParameterException("Not enough fields");
		}

		track.setDate(csvRecord.get(0));
		track.setArtist(csvRecord.get(1));
		track.setTitle(csvRecord.get(2));

		return this;
	}

	@Override
	public TrackBuilder setTitle(String title) {
		track.setTitle(title);
		return this;
	}

	@Override
	public TrackBuilder setArtist(String artist) {
		track.setArtist(artist);
		return this;
	}

	
}
