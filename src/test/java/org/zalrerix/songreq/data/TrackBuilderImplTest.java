/*
 * Checks that the track builder, using the karaoke file-name parser, takes artist and title from
 * file names under a fixed folder. It also checks that it fills date, artist and title from CSV
 * records and rejects records with too few fields.
 */
package org.zalrerix.songreq.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.security.InvalidParameterException;

import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.junit.jupiter.api.Test;
import org.zalrerix.songreq.domain.Track;

class TrackBuilderImplTest {

	private static final String FOLDER = "/music/karaoke/";

	private Track fromFileName(String fileName) {
		// Prefixes the folder so the parser gets a full path, then builds the track in one chain.
		return new TrackBuilderImpl(new KaraokeFilenameParserImpl()).parseFileName(FOLDER + fileName).build();
	}

	private CSVRecord record(String line) throws IOException {
		// Parses one line with the shared CSV format and keeps only its first record.
		return CSVParser.parse(line, Constants.CSV_FORMAT).getRecords().get(0);
	}

	@Test
	void parsesKaraokeFileNames() {
		Track ret = fromFileName("DISC01 - Artist - Title.mp3");
		assertEquals("Artist", ret.getArtist());
		assertEquals("Title", ret.getTitle());

		ret = fromFileName("Artist - Title [Karaoke].zip");
		assertEquals("Artist", ret.getArtist());
		assertEquals("Title [Karaoke]", ret.getTitle());

		// Expects underscores to turn into spaces and the part after the second separator to be
		// dropped.
		ret = fromFileName("Artist_Name_-_Song_Title_-_X.cdg");
		assertEquals("Artist Name", ret.getArtist());
		assertEquals("Song Title", ret.getTitle());

		// Expects a bare two-part name, with no disc prefix or underscore form, to leave both
		// artist and title null.
		ret = fromFileName("Artist - Title.mp3");
		assertNull(ret.getArtist());
		assertNull(ret.getTitle());
	}

	@Test
	void parsesCSVRecords() throws IOException {
		Track ret = new TrackBuilderImpl(new KaraokeFilenameParserImpl()).parseCSVRecord(record("2019-01-31;Artist;Title")).build();
		assertEquals("2019-01-31", ret.getDate());
		assertEquals("Artist", ret.getArtist());
		assertEquals("Title", ret.getTitle());

		// Expects parseCSVRecord itself to reject a two-field record, before build is ever
		// reached.
		CSVRecord twoFields = record("Artist;Title");
		assertThrows(InvalidParameterException.class, () -> new TrackBuilderImpl(new KaraokeFilenameParserImpl()).parseCSVRecord(twoFields));
	}

}
