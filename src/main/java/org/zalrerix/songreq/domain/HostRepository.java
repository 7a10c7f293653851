/*
 * Spring Data JPA repository for Host entities keyed by a String ID.
 */
package org.zalrerix.songreq.domain;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface HostRepository extends JpaRepository<Host, String> {

	/**
	 * Returns an empty Optional when no Host has the given ID.
	 */
	@Override
	public Optional<Host> findById(String hostID);

}
