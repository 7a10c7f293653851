/*
 * Contract for filling a Track's fields from a media file's path.
 */
package org.zalrerix.songreq.data;

import org.zalrerix.songreq.domain.Track;

public interface FilenameParser {
	
	public void parse(String filename, Track ret);
	
}
