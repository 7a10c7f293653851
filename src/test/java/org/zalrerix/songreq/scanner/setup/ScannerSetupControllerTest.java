/*
 * Runs the scanner setup controller's steps against a live backend that is started on a random
 * port with a test database. It stores a host and points the controller at the server and a source
 * jar through system properties. Then it checks code validation, copying the jar into the home
 * folder, and writing the per-host properties file. All steps share that server, the database row
 * and those files, so the host must be saved and the properties set before any controller call.
 */
package org.zalrerix.songreq.scanner.setup;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javafx.collections.FXCollections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.zalrerix.songreq.data.Constants;
import org.zalrerix.songreq.domain.Host;
import org.zalrerix.songreq.domain.HostRepository;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
@AutoConfigureTestDatabase
class ScannerSetupControllerTest {

	@LocalServerPort
	private int port;

	@Autowired
	private HostRepository hostRepository;

	@Test
	void doneStepsAgainstBackEnd() throws Exception {
		Host host = new Host();
		host.setHostID("HOST1");
		host.setToken("secret");
		// Saved first so the validate endpoint can find HOST1 with its token.
		hostRepository.save(host);

		String endpoint = "http://localhost:" + port + "/sr-ep-api/";
		// Writes three known bytes so the copied jar can be compared byte for byte.
		Path jar = Files.write(Path.of(System.getProperty("user.home"), "sr-scanner-source.jar"), new byte[] {1, 2, 3});
		System.setProperty(Constants.END_POINT, endpoint);
		System.setProperty("scanner.jar", jar.toUri().toString());
		// Creates the home folder that the copied jar and the properties file are later read from.
		Files.createDirectories(Path.of(Constants.HOME_PATH));

		ScannerSetupController controller = new ScannerSetupController();
		assertNull(controller.validateCodes("HOST1", "secret"));
		// Null means success. A wrong token and an unknown host both give a message containing
		// mismatched, matching the 401 the backend returns in each case.
		assertTrue(controller.validateCodes("HOST1", "wrong").contains("mismatched"));
		assertTrue(controller.validateCodes("UNKNOWN", "secret").contains("mismatched"));

		assertNull(controller.copyApp());
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(Path.of(Constants.HOME_PATH, "sr-scanner.jar")));

		assertNull(controller.createConfig(FXCollections.observableArrayList("/music/a", "/music/b"), "HOST1", "secret"));
		Properties config = new Properties();
		try (Reader in = new FileReader(Constants.HOME_PATH + "HOST1.properties")) {
			config.load(in);
		}
		assertEquals("secret", config.getProperty(Constants.CLIENT_TOKEN));
		// Expects the folders joined with semicolons in the order given.
		assertEquals("/music/a;/music/b", config.getProperty(Constants.FOLDER_PATH));
		assertEquals(endpoint, config.getProperty(Constants.END_POINT));
	}

}
