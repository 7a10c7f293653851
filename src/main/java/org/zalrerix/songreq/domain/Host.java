/*
 * JPA entity that pairs a host id, used as the primary key, with the token that the validate
 * endpoint compares against client headers.
 */
package org.zalrerix.songreq.domain;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;

@Entity
public class Host {

	@Id
	private String hostID;
	private String token;

	public String getHostID() {
		return hostID;
	}

	public void setHostID(String hostID) {
		this.hostID = hostID;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
