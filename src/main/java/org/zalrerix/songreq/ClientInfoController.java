/*
 * Answers a REST check of whether a client's token matches the token stored for a host. It looks
 * the host up by the path id, compares the request header to the stored token, and replies with a
 * status and no body.
 */
package org.zalrerix.songreq;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.zalrerix.songreq.data.Constants;
import org.zalrerix.songreq.domain.HostRepository;

@RestController
@RequestMapping(Constants.CLIENT_INFO)
public class ClientInfoController {

	private final HostRepository hostRepository;

	public ClientInfoController(HostRepository hostRepository) {
		this.hostRepository = hostRepository;
	}

	@GetMapping("validate/{hostId}")
	public ResponseEntity<Void> validate(@PathVariable String hostId, @RequestHeader(Constants.TOKEN_NAME) String srToken) {
		// An unknown host id yields false just like a wrong token, so both get 401. The header
		// value is the receiver of equals, so a host whose stored token is null compares false.
		boolean ret = hostRepository.findById(hostId).map(host -> srToken.equals(host.getToken())).orElse(false);
		return new ResponseEntity<>(ret ? HttpStatus.OK : HttpStatus.UNAUTHORIZED);
	}

}
