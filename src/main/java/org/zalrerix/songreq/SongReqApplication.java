/*
 * Starts the Spring Boot application, which scans this package and its subpackages for components
 * such as the client-info controller.
 */
package org.zalrerix.songreq;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class SongReqApplication {

	public static void main(String[] args) {
		SpringApplication.run(SongReqApplication.class, args);
	}

}
