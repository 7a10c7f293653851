/*
 * Plain mutable holder for one track's date, artist and title, all kept as strings. The tests fill
 * it through the track builder from file names or CSV records.
 */
package org.zalrerix.songreq.domain;

public class Track {

	private String date;
	private String artist;
	private String title;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
